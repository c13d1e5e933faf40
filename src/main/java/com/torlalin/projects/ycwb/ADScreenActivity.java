/*
 * Shows a splash screen that loads the paper data and an advert image, then moves on to either the
 * intro pages or the main screen. onCreate checks the network, fetches update info, the paper list
 * and the first paper's columns into DataInterface's static fields, picks the advert image and may
 * offer an update dialog. Both the button and a message posted five seconds later lead to
 * goToMainView, and the btnClicked flag lets only the first of them navigate.
 */
package com.torlalin.projects.ycwb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.torlalin.projects.ycwb.utils.MyActivity;
import com.torlalin.ycwb.bo.DataInterface;
import com.torlalin.ycwb.bo.YWDB;
import com.torlalin.ycwb.vo.UpdateChecker;

import roboguice.inject.InjectView;

public class ADScreenActivity extends MyActivity {
	/**
	 * Set by the first call to goToMainView, so a button tap and the delayed message cannot both
	 * start the next screen.
	 */
	private boolean btnClicked;

	@InjectView(R.id.imgAD)
	ImageView imgAD;
	@InjectView(R.id.ad_screen_btn)
	Button btn;

	private View.OnClickListener clickHandler = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			goToMainView();
		}
	};

	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			goToMainView();
		}
	};

	/**
	 * The "first" flag in the "setting" preferences decides the target: missing or true opens
	 * IntroPage, false opens MainActivity; a null preferences object also counts as a first
	 * launch.
	 */
	private void goToMainView() {
		if (btnClicked != true) {
			btnClicked = true;
			SharedPreferences userInfo = getSharedPreferences("setting",
					Context.MODE_PRIVATE); // 实例化SharedPreferences对象（参数1：存储文件名称，参数2：存错文件的打开方式为私有）
			boolean first = true;
			if (userInfo != null) {
				first = userInfo.getBoolean("first", true);
			}
			if (first) {
				gowithFinish(IntroPage.class, null);
			} else {
				gowithFinish(MainActivity.class, null);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ad_screen);
		btn.setOnClickListener(clickHandler);
		imgAD.setHorizontalScrollBarEnabled(false);// 不显示水平滚动条
		imgAD.setVerticalScrollBarEnabled(false); // 不显示垂直滚动条
		// Stored in a static field before any fetch so other screens can reach the database
		// through DataInterface.
		DataInterface.ywdb = new YWDB(getApplicationContext());
		if (networkIsAvailable(this)) {
			UpdateChecker updateChecker = getUpdateChecker(this);
			// A null checker covers both a failed network check and a failed fetch; the exit
			// dialog appears, the default image is set and no delayed message is posted.
			if (updateChecker == null) {
				ExitDialog(this);
				imgAD.setBackgroundResource(R.drawable.gold_rams);
			} else {
                // The first paper in the fetched list becomes the current one, and its columns are
                // fetched only when it has a paper path.
                DataInterface.paperList = DataInterface.getPaperInfoListFromNet();
                DataInterface.YWPaper = DataInterface.paperList.get(0);
                if (DataInterface.YWPaper.paperPath != null) {
                    DataInterface.YWPaper.Columns = DataInterface
                            .getPaperColumsFromNet(DataInterface.YWPaper.paperPath);
                }
                //如果在线更新的信息不为空的话，就取出启示详情图片URL
                if (updateChecker != null){
                    String url = null;
                    Bitmap adBitmap = null;
                    // URLs shorter than ten characters count as absent and the default background
                    // is used; a longer URL whose bitmap comes back null gets the same default.
                    if(updateChecker.getFullScreenAdvUrl().length() < 10){
                        url = null;
                    }else{
                        url = updateChecker.getFullScreenAdvUrl();
                        adBitmap = DataInterface.getWeatherBitmap(url);
                    }
                    if (adBitmap != null) {
                        imgAD.setImageBitmap(adBitmap);
                    } else {
                        imgAD.setBackgroundResource(R.drawable.gold_rams);
                    }
                    // 获取UI上现在的Version版本信息
                    String localVersionName = getVersionName();
                    // Versions compare as floats, e.g. local "1.2" and remote "1.3" give 1.3 > 1.2
                    // and the update dialog appears; a name that is not a number makes
                    // Float.valueOf throw.
                    Float localVersion = Float.valueOf(localVersionName);
                    Float newVersion = Float.valueOf(updateChecker.getVersion());
                    if (newVersion > localVersion) {
                        updateVer(this, false, false);
                    }
                }
                // Message 0 reaches handler after five seconds and calls goToMainView unless the
                // button was tapped first.
                handler.sendEmptyMessageDelayed(0, 5000);
			}
		} else {
			// Without a network nothing is fetched and no delayed message is posted, so only the
			// button moves on.
			imgAD.setBackgroundResource(R.drawable.gold_rams);
		}
	}

	/**
	 * Returns the manifest versionName, or null when the package lookup fails.
	 */
	private String getVersionName() {
		// 获取packagemanager的实例
		PackageManager packageManager = getPackageManager();
		// getPackageName()是你当前类的包名，0代表是获取版本信息
		PackageInfo packInfo;
		String version = null;
		try {
			packInfo = packageManager.getPackageInfo(getPackageName(), 0);
			version = packInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}

	/**
	 * Null network info counts as unavailable. When MacaoDailyApp.networkPrompt is true and there
	 * is no network, a dialog is also shown whose OK clears the flag, finishes the activity and
	 * ends the process.
	 */
	public boolean networkIsAvailable(final Activity activity) {
		boolean st = false;
		ConnectivityManager connectivity = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
		if (networkInfo != null) {
			st = connectivity.getActiveNetworkInfo().isAvailable();
		}

		if (MacaoDailyApp.networkPrompt & !st) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity)
					.setTitle("没有可用的网络").setMessage("请打开网络，按确定退出程序");
			builder.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							MacaoDailyApp.networkPrompt = false;
							dialog.cancel();
							activity.finish();
							System.exit(0);
						}
					}).show();
		}
		return st;
	}

	public void ExitDialog(final Activity activity) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity)
				.setTitle("无法获取数据").setMessage("请检查网络，按确定退出程序");
		builder.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						MacaoDailyApp.networkPrompt = false;
						dialog.cancel();
						System.exit(0);
					}
				}).show();
	}

	/**
	 * The flags choose what OK does after closing the dialog: finish the activity, end the
	 * process, both or neither.
	 */
	public void networkError(final Activity activity,
			final boolean finishActivity, final boolean exit) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity)
				.setTitle("没有可用的网络").setMessage("不能从网络取得数据！");
		builder.setPositiveButton("确认",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.cancel();
						if (finishActivity) {
							activity.finish();
						}
						if (exit) {
							System.exit(0);
						}
					}
				}).show();
	}

	/**
	 * The positive button opens a fixed web address in a viewer activity; the negative one only
	 * closes the dialog.
	 */
	public void updateVer(final Activity activity,
			final boolean finishActivity, final boolean exit) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity)
				.setTitle("软件更新").setMessage("有新版本更新");
		builder.setPositiveButton("更新",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.cancel();
						String url = "http://www.baidu.com";
						Intent intent = new Intent(Intent.ACTION_VIEW,
								Uri.parse(url));
						startActivity(intent);
					}
				});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.cancel();
			}
		}).show();
	}

	/**
	 * Fetches only when networkIsAvailable passes, otherwise returns null.
	 */
	public UpdateChecker getUpdateChecker(Activity activity) {
		UpdateChecker updateChecker = null;
		if (networkIsAvailable(activity) == true) {
			updateChecker = DataInterface.getUpdateCheckerFromNet();
		}
		return updateChecker;
	}
}
