/*
 * Hosts the app's main screen: a tab activity whose five content activities are switched by a
 * scrollable strip of text labels, because the built-in tab widget is hidden. onCreate wires the
 * header, builds the tabs, shows the current weather and then calls setupTabHost, which fills the
 * strip from the paper's columns and then adds fixed labels. Most state lives in static fields, so
 * other classes and the static handlers can reach the views. CurPage records the selected label
 * index, and each label's cloumType tag tells a click which tab to show. The back key and
 * mainHandler switch the header between a plain mode and one with a back button.
 */
package com.torlalin.projects.ycwb;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.torlalin.projects.ycwb.utils.AsyncBitmapLoader;
import com.torlalin.ycwb.bo.DataInterface;
import com.torlalin.ycwb.bo.YWColumn;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;

import roboguice.activity.RoboTabActivity;
import roboguice.inject.InjectView;

public class MainActivity extends RoboTabActivity {
	private static AsyncBitmapLoader asyncLoader = new AsyncBitmapLoader();  
	/**
	 * Index of the selected strip label; each click compares against it, so tapping the already
	 * selected label only moves the pointer.
	 */
	public static int CurPage = 0;			
	/**
	 * Indicator under the strip, laid out to span the left and right edges of the selected label.
	 */
	public static ImageView pointView;
	public static LinearLayout headView;
	private static HorizontalScrollView scrollview;
	public static TabHost mTabHost;	
	private static int fistViewWidth;
	private static int secondViewWidth;
	public static DisplayMetrics dm;
	public static int FontWidth = 0;
	public static View yuanbanView;
	/**
	 * Listener of the original-edition label, kept in a static field next to yuanbanView.
	 */
	public static OnClickListener yuanban_cl;
	public ImageView btnBack;
	public ImageView header;
	public static Context mct;
	public static MainActivity mainAct;
	/**
	 * Label whose index matched CurPage when the strip was built; ChangePointerHandler places the
	 * pointer under it.
	 */
	private static TextView CurTV;
	
	/**
	 * Assigned in onCreate, so it is null until the activity has been created.
	 */
	public static Handler mainHandler;
	
	/**
	 * The two weather views are bound from the main layout by RoboGuice, so they are only usable
	 * after setContentView.
	 */
	@InjectView(R.id.weatherIcon)
	ImageView image_weather;
	
	@InjectView(R.id.txt_weather)
	TextView txt_weather;
	
	// The back key is routed through onKeyDown so it is handled there; other keys go to the
	// focused view as usual.
	@Override 
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		if (event.getKeyCode() != KeyEvent.KEYCODE_BACK)
		{
			return super.dispatchKeyEvent(event);
		}
		return onKeyDown(event.getKeyCode(), event);
	}
	@Override 
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		// The back key is acted on once per press, not again on release.
		boolean ret = true;
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
		{
			// While the header back button is visible, the key does what that button does: it
			// sends message 1 to BanList.banHandler and is consumed.
			if(btnBack.getVisibility() == View.VISIBLE)
			{
				BanList.banHandler.sendEmptyMessage(1);
				return ret;
			}
			else
			{
				// Otherwise the user is asked to confirm, and the activity finishes only on the
				// positive button.
				new AlertDialog.Builder(this).setTitle("羊城晚报") .setMessage("是否退出") 
				.setPositiveButton("是", new DialogInterface.OnClickListener() 
				{ 
					public void onClick(DialogInterface dialog, int which) 
					{ 
						dialog.dismiss();
		                finish();
					} 
				}) .setNegativeButton("否",new DialogInterface.OnClickListener() { 
					public void onClick(DialogInterface dialog, int which) { 
						dialog.dismiss();
					} 
				}) .show(); 
			}
		}
		// Other keys, the back key's release, and a press that opened the dialog all reach the
		// default handling.
		ret = super.onKeyDown(keyCode, event);
		return ret; 
	}
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.main);
		// Used for the dp-to-pixel conversions and for the screen-width check in
		// ChangePointerHandler.
		dm = getResources().getDisplayMetrics();	
		mct = this;
		// The scroll arrows are handed to ScrollTouchListen before setupTabHost runs, because it
		// hides preView and its pointer handler toggles nextView.
		ScrollTouchListen.preView = (ImageView)findViewById(R.id.back);
		ScrollTouchListen.nextView = (ImageView)findViewById(R.id.forward);
		
		btnBack = (ImageView)findViewById(R.id.header_back);
		header = (ImageView)findViewById(R.id.header);
		btnBack.setOnClickListener(new OnClickListener()
		{
			public void onClick(View arg0) 
			{
				BanList.banHandler.sendEmptyMessage(1);
			}
		});
		// Message 1 switches to detail mode: the back button is shown and the news header image is
		// centred. Message 2 restores the plain header aligned left with no back button. Fresh
		// layout params replace the old ones each time, so a rule from one mode never carries
		// over.
		mainHandler = new Handler()
		{
			@Override
			public void handleMessage(Message msg)
			{
				switch (msg.what)
				{
				case 1:
					btnBack.setVisibility(View.VISIBLE);
					header.setImageResource(R.drawable.news_header);
					RelativeLayout.LayoutParams relLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					relLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);  
					header.setLayoutParams(relLayoutParams);
					break;
				case 2:
					btnBack.setVisibility(View.GONE);
					header.setImageResource(R.drawable.header);
					relLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					relLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);  
					header.setLayoutParams(relLayoutParams);
					break;
				}
			}
		};
		pointView = (ImageView )findViewById(R.id.pagepoint);
		headView = (LinearLayout )findViewById(R.id.headlayout);		
		scrollview = (HorizontalScrollView)findViewById(R.id.horizontalScrollView1);
		scrollview.setOnTouchListener(new ScrollTouchListen());		
		// buildTabSpec reads mTabHost, so it must be assigned before any tab is added. The strip
		// labels select tabs by these tags.
		mTabHost = getTabHost();
		mTabHost.getTabWidget().setVisibility(View.GONE);		
		mTabHost.addTab(buildTabSpec("banlist", 0, 0, new Intent(this,BanList.class)));
		mTabHost.addTab(buildTabSpec("NewsList", 0, 0, new Intent(this,NewsListActivity.class)));
		mTabHost.addTab(buildTabSpec("Favoritelist", 0, 0, new Intent(this,FavoriteNewsListActivity.class)));
		mTabHost.addTab(buildTabSpec("Artworklist", 0, 0, new Intent(this,ArtworkActivity.class)));
		mTabHost.addTab(buildTabSpec("Oldlist", 0, 0, new Intent(this,OldListActivity.class)));
		mTabHost.setCurrentTabByTag("banlist");	
		
		// Only the first weather entry is shown. Its first "℃~" becomes a slash, so "20℃~28℃"
		// turns into "20/28℃", and a city line is put above it. If the list is null, both weather
		// views are hidden.
		DataInterface.weatherList =DataInterface.getWeatherListFromNet();
		if(DataInterface.weatherList!=null){
			String realTemp = DataInterface.weatherList.get(0).temperture.replaceFirst("℃~", "/");
			realTemp="广州\n"+realTemp;
			Bitmap bm = DataInterface.getWeatherBitmap(DataInterface.weatherList.get(0).imageLink);
			if (bm != null) {
				image_weather.setImageBitmap(bm);
			}
			if(DataInterface.weatherList!=null){
				txt_weather.setText(realTemp);
				// A separate thread waits about one second after onCreate, then the click handler
				// for the weather text is attached on the UI thread.
				new Thread() {
					public void run() {
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						
						runOnUiThread(new Runnable() {
							public void run() {
								txt_weather.setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View v) {
										Intent it = new Intent();  
										// The target is named by its package and class name,
										// together with the MAIN action.
										it.setClassName(WeatherActivity.class.getPackage().getName(), WeatherActivity.class.getCanonicalName());  
										it.setAction("android.intent.action.MAIN");  
										startActivity(it);
									}
								});
							}
						});
					}
				}.start();
			}

		}else{
			image_weather.setVisibility(View.INVISIBLE);
			txt_weather.setVisibility(View.INVISIBLE);
		}
		// setupTabHost reads dm and mct, so it has to run after both are set.
		setupTabHost();
	}
	/**
	 * Rebuilds the strip, removing all views first so that a repeat call replaces the labels
	 * instead of appending to them. One label is added per entry of DataInterface.YWPaper.Columns,
	 * indexed from 0. Fixed labels follow for original edition, past issues, favourites and
	 * settings, each tagged with a cloumType. The pointer stays hidden until ChangePointerHandler
	 * places it.
	 */
	public static void setupTabHost()
	{
		headView.removeAllViews();
		int col = 0;
		int curWidth = 0;
		ScrollTouchListen.preView.setVisibility(View.GONE);
		for(YWColumn _cloumn : DataInterface.YWPaper.Columns)
		{
			TextView t = new TextView(mct);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			cloumType type = new cloumType(col,"banlist");
			
			// 53 dp is scaled by the screen density and truncated; at density 1.5 that gives 79.5,
			// so 79 px.
			curWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 53, dm);
			
			// The width of the label at index 1 is kept in secondViewWidth.
			if(col == 1)
				secondViewWidth = curWidth;
			t.setWidth(curWidth);
			t.setTag(type);
			t.setLayoutParams(lp);
			t.setText(_cloumn.name);
			t.setTextSize(15);
			t.setGravity(Gravity.CENTER);
			t.setTextColor(Color.WHITE);
				
			headView.addView(t);
			
			// The label matching the saved CurPage becomes CurTV for pointer placement.
			if (CurPage == type.i)
				CurTV = t;
			t.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Every column label shows the same banlist tab and passes its column index to
					// BanList.ChangeDataHandler as msg.what.
					pointView.layout(v.getLeft(), pointView.getTop(), v.getRight(), pointView.getBottom());
					cloumType type = (cloumType)v.getTag();
					if(CurPage != type.i)
					{
						CurPage = type.i;
						mTabHost.setCurrentTabByTag(type.id);
						Message msg = new Message();
						msg.what = type.i;
						BanList.ChangeDataHandler.sendMessage(msg);
					}
				}
			});
			
			col++;
		}

		// After the loop, col equals the column count, and this increment lifts it by one more.
		// For example, with 4 columns the fixed labels get 5, 6, 7 and 8.
		col++;
		{
			TextView t = new TextView(mct);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.FILL_PARENT);
			cloumType type = new cloumType(col,"Artworklist");
			// This label is 66 dp, wider than the others; at density 2 that is 132 px against 106
			// px.
			curWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 66, dm);
			t.setWidth(curWidth);
			String title="原版";
			t.setTag(type);
			t.setLayoutParams(lp);
			t.setText(title);
			t.setTextSize(15);
			t.setGravity(Gravity.CENTER);
			t.setTextColor(Color.WHITE);
				
			if (CurPage == type.i)
				CurTV = t;
			headView.addView(t);
			yuanbanView = t;
			// Unlike the column labels, this one only switches tabs and sends no message.
			OnClickListener cl = new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					pointView.layout(v.getLeft(), pointView.getTop(), v.getRight(), pointView.getBottom());
					cloumType type = (cloumType)v.getTag();
					Log.v("ff", "page = " + CurPage);
					if(CurPage != type.i)
					{
						CurPage = type.i;
						mTabHost.setCurrentTabByTag(type.id);
					}
				}
			};
			yuanban_cl = cl;
			t.setOnClickListener(cl);
		}
		col++;
		{
			TextView t = new TextView(mct);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.FILL_PARENT);
			String title="往期";
			cloumType type = new cloumType(col,"Oldlist");
			t.setTag(type);
			curWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 53, dm);
    	    t.setWidth(curWidth);
			t.setLayoutParams(lp);
			t.setText(title);
			t.setTextSize(15);
			t.setGravity(Gravity.CENTER);
			t.setTextColor(Color.WHITE);
				
			headView.addView(t);
			t.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					pointView.layout(v.getLeft(), pointView.getTop(), v.getRight(), pointView.getBottom());
					cloumType type = (cloumType)v.getTag();
					if(CurPage != type.i)
					{
						CurPage = type.i;
						mTabHost.setCurrentTabByTag(type.id);
						// OldListActivity's static listAdapter is read here, so it has to be
						// non-null when this label is tapped.
						OldListActivity.listAdapter.notifyDataSetChanged();
					}
				}
				
			});
		}
		
		
		col++;
		{
			TextView t = new TextView(mct);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.FILL_PARENT);
			String title="收藏";
			cloumType type = new cloumType(col,"Favoritelist");
			
			t.setTag(type);
			curWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 53, dm);
			t.setWidth(curWidth);
			
			t.setLayoutParams(lp);
			t.setText(title);
			t.setTextSize(15);
			t.setGravity(Gravity.CENTER);
			t.setTextColor(Color.WHITE);
				
			headView.addView(t);
			t.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					pointView.layout(v.getLeft(), pointView.getTop(), v.getRight(), pointView.getBottom());
					cloumType type = (cloumType)v.getTag();
					if(CurPage != type.i)
					{
						CurPage = type.i;
						mTabHost.setCurrentTabByTag(type.id);
						// Likewise, the favourites activity instance and its adapter must already
						// exist before this label is tapped.
						FavoriteNewsListActivity.favoriteNewsListActivity.listAdapter.notifyDataSetChanged();
					}
				}
				
			});
		}
		
		col++;
		{
			TextView t = new TextView(mct);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.FILL_PARENT);
			String title="设置";
			// This label reuses the Favoritelist tag, but its click never reads the tag: it opens
			// UserCenterActivity through mct and leaves CurPage unchanged.
			cloumType type = new cloumType(col,"Favoritelist");
					
					
			t.setTag(type);
			curWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 53, dm);
			t.setWidth(curWidth);
			
			t.setLayoutParams(lp);
			t.setText(title);
			t.setTextSize(15);
			t.setGravity(Gravity.CENTER);
			t.setTextColor(Color.WHITE);
			
			headView.addView(t);
			t.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {				
					UMServiceFactory.getUMSocialService("ycwb2", RequestType.SOCIAL);
					Intent in = new Intent(mct, UserCenterActivity.class);
					mct.startActivity(in);
				}
				
			});
		}
		
		
		pointView.setVisibility(View.INVISIBLE);
		// Positioning is queued on ChangePointerHandler rather than done inline, so it runs in a
		// later message after this call returns.
		ChangePointerHandler.sendEmptyMessage(1);
	}
	/**
	 * Shows the next arrow only when the strip is wider than the screen. It then stretches the
	 * pointer across CurTV's edges and makes it visible. Being static, it is bound to the looper
	 * of the thread that first loads this class.
	 */
	private static Handler ChangePointerHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			if (headView.getWidth() > dm.widthPixels)
			{
				ScrollTouchListen.nextView.setVisibility(View.VISIBLE);
			}
			else
			{
				ScrollTouchListen.nextView.setVisibility(View.GONE);
			}
			pointView.layout(CurTV.getLeft(), pointView.getTop(), CurTV.getRight(), pointView.getBottom());
			pointView.setVisibility(View.VISIBLE);
		}
	};
	/**
	 * Tag attached to each strip label: i is the index compared with CurPage, and id is the tab
	 * tag to select.
	 */
	public static class cloumType
	{
		public int i = 0;
		public String id = null;
		public cloumType(int _i,String _id)
		{
			i = _i;
			id = _id;
			
		}
	}	 
	
	/**
	 * Only the tag and intent are used. resLabel and resIcon are ignored, and the indicator is
	 * left empty because the tab widget is hidden.
	 */
	private TabHost.TabSpec buildTabSpec(String tag, int resLabel,int resIcon,final Intent content) {
        return mTabHost.newTabSpec(tag).setIndicator(null , null).setContent(content);
	}	

}
