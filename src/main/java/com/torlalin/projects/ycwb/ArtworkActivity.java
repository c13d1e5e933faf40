/*
 * Lists every page of every column of the current paper and opens a chosen page's PDF in
 * ArtworkDetail. onCreate flattens DataInterface.YWPaper's columns into the static pages list,
 * which both the adapter and ArtworkDetail read. Picking a row downloads the PDF on a worker
 * thread into ArtworkDetail.pdfdata, then LoadHandler starts ArtworkDetail with that index; a
 * "next" or "pre" result moves the index and repeats the download. A static jump_page, matched by
 * name, opens a page on arrival.
 */
package com.torlalin.projects.ycwb;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torlalin.ycwb.bo.DataInterface;
import com.torlalin.ycwb.bo.YWColumnPage;

import java.util.ArrayList;

public class ArtworkActivity extends Activity {
	/**
	 * Matched against pages by name; onCreate clears it after use.
	 */
	public static YWColumnPage jump_page = null;
	public BaseAdapter listAdapter;// 自定义适配器
	private ListView ak_listview; // 声明一个ListView对象
	public static ArtworkActivity art;
	/**
	 * Index into pages of the page being loaded; the worker thread reads it, so it is set before
	 * the thread starts.
	 */
	public int CurBan = 0;

	private ProgressDialog loadingDialog;

	/**
	 * Shared with ArtworkDetail, which indexes it with the position passed in the intent.
	 */
	public static ArrayList<YWColumnPage> pages=new ArrayList();

	/**
	 * Also called directly with null parent and view by the jump code; only position is used.
	 */
	private AdapterView.OnItemClickListener itemClickHandler = new AdapterView.OnItemClickListener() {
		public void onItemClick(final AdapterView<?> parent,
				final View view, final int position, final long id) {
			CurBan = position;
			loading();
			Thread th = new Thread(new Runnable() {
				@Override
				public void run() {
					String pdflink = pages.get(CurBan).pdfLink;
					try {
						// The bytes go into a static field that ArtworkDetail.onCreate opens. If
						// the download fails, message 0 only closes the loading dialog.
						ArtworkDetail.pdfdata = ArtworkDetail.getPDF(pdflink);
						Message message = new Message();
						message.what = 1;
						LoadHandler.sendMessage(message);
					} catch (Exception e) {
						e.printStackTrace();
						LoadHandler.sendEmptyMessage(0);
					}
				}
			});
			th.start();
		}
	};

	/**
	 * Runs on the main thread: message 0 only closes the dialog, message 1 also opens
	 * ArtworkDetail for CurBan with a request code so its result returns to onActivityResult.
	 */
	public Handler LoadHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				stopLoading();
				break;
			case 1:
				stopLoading();
				Intent it = new Intent();
				it.setClass(ArtworkActivity.this, ArtworkDetail.class);
				it.putExtra(ArtworkDetail.Page, CurBan);
				startActivityForResult(it, 0);
				break;
			}
		}
	};


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Cleared first so a re-created activity does not append the pages twice; order is column
        // order, then page order within each column.
        pages.clear();
        for (int i=0;i<DataInterface.YWPaper.Columns.size();i++){
            pages.addAll(DataInterface.YWPaper.Columns.get(i).pages);
        }
        setContentView(R.layout.popupwindowlist);
		art = ArtworkActivity.this;

		ak_listview = (ListView) findViewById(R.id.lvGroup);
		listAdapter = new TextImageAdapter(ArtworkActivity.this); // 创建自定义的适配器
		ak_listview.setAdapter(listAdapter); // 为listview设置适配器

		ak_listview.setOnItemClickListener(itemClickHandler);
        if (jump_page != null) {
            // pages.size() marks not found; e.g. with 12 pages and a name match at index 3, loc
            // becomes 3 and page 3 is opened.
            int loc = pages.size();
            for (int i = 0; i < pages.size(); i++) {
                YWColumnPage p = pages.get(i);
                if (p.name.equals(jump_page.name)) {
                    loc = i;
                    break;
                }
            }
            if (loc < pages.size()) {
                itemClickHandler.onItemClick(null, null, loc, 0L);
            }
        }
        // Cleared so a later onCreate does not reopen the same page.
        jump_page = null;
    }

    /**
     * Same search as onCreate for an existing instance, but jump_page is left set.
     */
    public void jump_page() {
        if (jump_page != null) {
            int loc = pages.size();
            for (int i = 0; i < pages.size(); i++) {
                YWColumnPage p = pages.get(i);
                if (p.name.equals(jump_page.name)) {
                    loc = i;
                    break;
                }
            }
            if (loc < pages.size()) {
                itemClickHandler.onItemClick(null, null, loc, 0L);
            }
        }
    }

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	// 自定义适配器，继承自BaseAdapter
	private class TextImageAdapter extends BaseAdapter {
		private Context mContext;

		public TextImageAdapter(Context c) {
			mContext = c;
		}

		/**
		 * Row count follows the shared pages list; clicks work from position, not getItem or
		 * getItemId.
		 */
		public int getCount() {
			return pages.size();
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// 通过inflate方法加载布局
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.popupwindownlistitem, null);
			}
			TextView textName = (TextView) convertView
					.findViewById(R.id.groupItem); // 获取布局文件中的控件

			// Each row shows the page name and description joined by "-- ".
			YWColumnPage p = pages.get(position);
			textName.setText(p.name + "-- " + p.desp);
			textName.setTextSize(18);
			return convertView;
		}
	}

	/**
	 * Only RESULT_OK moves the index: "next" adds one, "pre" subtracts one, and any other op
	 * reloads the same page. ArtworkDetail returns these only when a neighbour exists, so CurBan
	 * stays within pages.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (resultCode) {
		case RESULT_OK:
			Bundle bundle = data.getExtras();
			String op = bundle.getString("op");
			if (op.equals("next")) {
				CurBan++;
			} else if (op.equals("pre")) {
				CurBan--;
			}
			loading();
			Thread th = new Thread(new Runnable() {
				@Override
				public void run() {
					String pdflink = pages.get(CurBan).pdfLink;
					try {
						ArtworkDetail.pdfdata = ArtworkDetail.getPDF(pdflink);
						Message message = new Message();
						message.what = 1;
						LoadHandler.sendMessage(message);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			th.start();
			break;

		default:
			break;
		}
	}

	/**
	 * Each call creates a new dialog and keeps only the newest, which stopLoading dismisses;
	 * touches outside do not close it.
	 */
	public void loading() {
		loadingDialog = new ProgressDialog(ArtworkActivity.this);
		loadingDialog.setTitle("正在获取数据...");
		loadingDialog.setMessage("請稍等...");
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.show();
	}

	public void stopLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}
}
