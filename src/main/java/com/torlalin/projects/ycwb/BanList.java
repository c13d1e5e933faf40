/*
 * Lists the pages of the currently selected newspaper column and rebuilds the horizontal header
 * strip in MainActivity that switches between columns and fixed tabs. The list rows come from the
 * static DataList, which is reset from DataInterface.YWPaper.Columns whenever ChangeDataHandler
 * receives a column index. Picking a row sets ChildBanName and calls ResetHead to redraw the
 * header. It then switches MainActivity to the "NewsList" tab and hands the chosen page to
 * NewsListActivity. State is shared through static fields (CurBanMian, DataList, ChildBanName,
 * banlist, banHandler, listAdapter). onCreate must run before ChangeDataHandler is used, because
 * that handler refreshes listAdapter.
 */
package com.torlalin.projects.ycwb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torlalin.ycwb.bo.DataInterface;
import com.torlalin.ycwb.bo.YWColumn;
import com.torlalin.ycwb.bo.YWColumnPage;

import java.util.ArrayList;

public class BanList extends Activity{

	public ListView lv;
	/**
	 * Static so other classes can post to it; any message rebuilds the tab host, selects the
	 * "banlist" tab, reloads the list for MainActivity.CurPage and sends 2 to mainHandler, while
	 * the message's own contents are ignored.
	 */
	public static Handler banHandler;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.popupwindowlist);
		
		// Starts with the first column's pages, matching CurBanMian's initial value of 0; Columns
		// must already hold at least one entry here.
		DataList=DataInterface.YWPaper.Columns.get(0).pages;
		
		lv=(ListView)findViewById(R.id.lvGroup);
		// The adapter reads the static DataList on every call, so reassigning DataList and then
		// calling notifyDataSetChanged is enough to show another column.
		listAdapter=new BanListAdapter(this,lv);
		lv.setAdapter(listAdapter);

		lv.setOnItemClickListener(itemClickHandler);//区分版面
		banlist=this;
		banHandler=new Handler()
		{
			@Override
			public void handleMessage(android.os.Message msg) {
				MainActivity.setupTabHost();
				MainActivity.mTabHost.setCurrentTabByTag("banlist");
				Message msg1=new Message();
				// ChangeDataHandler treats what as a column index, so MainActivity.CurPage must be
				// a valid index into Columns when this message arrives.
				msg1.what=MainActivity.CurPage;
				ChangeDataHandler.sendMessage(msg1);
				MainActivity.mainHandler.sendEmptyMessage(2);
			};
		};
	}
	
    public static BanList banlist;
    public static BaseAdapter listAdapter;
    
	/**
	 * Clears headView and adds one label per column, then the page name after the current column's
	 * label, then fixed "Artworklist", "Oldlist", "Favoritelist" and settings labels. Each label
	 * except settings is tagged with a cloumType holding its running index and tab id. With 3
	 * columns the indices are 0, 1, 2, then i reaches 3, the extra increment makes the
	 * original-edition label 4, and the next two labels get 5 and 6; index 3 is not given to any
	 * label.
	 */
	public void ResetHead()
	{
			//初始化主页列表横向滚动head
			MainActivity.headView.removeAllViews();
			ScrollTouchListen.preView.setVisibility(View.GONE);
			
			int i=0;
			for(YWColumn column:DataInterface.YWPaper.Columns)
			{
				TextView textView=new TextView(this);
				LinearLayout.LayoutParams params=new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT,
						  LinearLayout.LayoutParams.FILL_PARENT);
				MainActivity.cloumType type=new MainActivity.cloumType(i, "banlist");
			  	textView.setTag(type);
			  	textView.setLayoutParams(params);
			  	
			  	int px;
			  	// Labels of other columns get a fixed 66dp width, while the current column's label
			  	// wraps its text plus a trailing space and is remembered in CurTV so the pointer
			  	// can be placed under it later.
			  	if(CurBanMian!=i)//非当前版面
			  	{
			  		// Converts dp to pixels with the screen density; at density 2.0, 66dp becomes
			  		// 132px.
			  		px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 66, MainActivity.dm);
			  		textView.setWidth(px);
				  	textView.setText(column.name);
			  	}
			  	else//当前版面
			  	{
			  		if(type.i==0)//若为头版 左边距为10
			  		{
			  			int px1 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,10, MainActivity.dm);
			  			textView.setPadding(px1, 0, 0, 0);
			  		}
			  		CurTV=textView;
			  		textView.setText(column.name+" ");
			  	}
			  	
			  	textView.setTextSize(15);
			  	textView.setGravity(Gravity.CENTER);
			  	textView.setTextColor(Color.WHITE);

		    	MainActivity.headView.addView(textView);//添加各版块
			    
			    // Selecting a column sets CurPage and CurBanMian to its index, rebuilds the tab
			    // host, shows the "banlist" tab and sends the index to ChangeDataHandler to swap
			    // DataList. The header itself is not rebuilt here, so it still marks the old
			    // column until a page is picked.
			    textView.setOnClickListener(new View.OnClickListener()
			    {
					@Override
					public void onClick(View v) {
						MainActivity.cloumType type=(MainActivity.cloumType)v.getTag();
					 
						CurPage = type.i;
						CurBanMian = type.i;
						
						System.out.println("CurPage:"+CurPage+"   CurBanMian:"+CurBanMian);
						
						MainActivity.CurPage = CurBanMian;
					    MainActivity.setupTabHost();
					    MainActivity.mTabHost.setCurrentTabByTag(type.id);
					    Message msg=new Message();
					    msg.what=type.i;
					    System.out.println("type.id:"+type.id+"   type.i:"+type.i);
					    ChangeDataHandler.sendMessage(msg);	
		    			MainActivity.mainHandler.sendEmptyMessage(2);
					}
			    });
			    
			    // The page name is added as its own smaller label right after the current column,
			    // so it appears only once a page of that column has been chosen.
			    if(CurBanMian==i)//当前版面后显示子版名称
			    {
			    	textView=new TextView(this);
			    	params=new LinearLayout.LayoutParams(
			    			  LinearLayout.LayoutParams.WRAP_CONTENT,
				    		  LinearLayout.LayoutParams.FILL_PARENT);
				    textView.setLayoutParams(params);
				    textView.setText(ChildBanName);
				    textView.setGravity(Gravity.CENTER_VERTICAL);
				    textView.setTextSize(12);
				    textView.setTextColor(Color.WHITE);
				    MainActivity.headView.addView(textView);
			    }
			  
			i++;
			}
	
			//原版
			i++;
			TextView yuanbanTextView=new TextView(this);
			LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(
					  LinearLayout.LayoutParams.WRAP_CONTENT,
					  LinearLayout.LayoutParams.FILL_PARENT);
			MainActivity.cloumType type=new MainActivity.cloumType(i, "Artworklist");
			int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,66, MainActivity.dm);
			yuanbanTextView.setWidth(px);
		  	yuanbanTextView.setTag(type);
		  	yuanbanTextView.setLayoutParams(params);
		  	yuanbanTextView.setText("原版");
		  	yuanbanTextView.setTextSize(15);
		  	yuanbanTextView.setGravity(Gravity.CENTER);
		  	yuanbanTextView.setTextColor(Color.WHITE);
		  	yuanbanView=yuanbanTextView;//原版 标签
		 
	    	MainActivity.headView.addView(yuanbanTextView);//添加原版标签

	    	// Moves the pointer to span the tapped label horizontally; the tab only switches when
	    	// CurPage differs, so repeated taps just reposition the pointer.
	    	yuanban_cl = new View.OnClickListener()//原版点击事件
		    {
				@Override
				public void onClick(View v) {
					MainActivity.pointView.layout(v.getLeft(), 
				    		  MainActivity.pointView.getTop(), 
				    		  v.getRight(), 
				    		  MainActivity.pointView.getBottom());
					
					MainActivity.cloumType type=(MainActivity.cloumType)v.getTag();
				    if(CurPage!=type.i)
				    {
				    	CurPage = type.i;
					   	MainActivity.CurPage = CurPage;
					   	MainActivity.setupTabHost();
				    	MainActivity.mTabHost.setCurrentTabByTag(type.id);
				    	MainActivity.mainHandler.sendEmptyMessage(2);
				    	return;
				    }
				}
				
		    };
		    yuanbanTextView.setOnClickListener(yuanban_cl);
		
		//往期
		i++;
			TextView oldTextView=new TextView(this);
			params=new LinearLayout.LayoutParams(
					  LinearLayout.LayoutParams.WRAP_CONTENT,
					  LinearLayout.LayoutParams.FILL_PARENT);
			type=new MainActivity.cloumType(i, "Oldlist");
		  	oldTextView.setTag(type);
			px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,53, MainActivity.dm);
		  	oldTextView.setWidth(px);
		  	oldTextView.setLayoutParams(params);
		  	oldTextView.setText("往期");
		  	oldTextView.setTextSize(15);
		  	oldTextView.setGravity(Gravity.CENTER);
		  	oldTextView.setTextColor(Color.WHITE);
		  	
	    	MainActivity.headView.addView(oldTextView);//添加往期标签
	    	// Unlike the original-edition label, this handler does not rebuild the tab host or set
	    	// MainActivity.CurPage; it only switches tabs and refreshes OldListActivity's list.
	    	oldTextView.setOnClickListener(new View.OnClickListener()//往期单击事件
		    {
				@Override
				public void onClick(View v) {
					MainActivity.pointView.layout(v.getLeft(), 
				    		  MainActivity.pointView.getTop(), 
				    		  v.getRight(), 
				    		  MainActivity.pointView.getBottom());
					
					MainActivity.cloumType type=(MainActivity.cloumType)v.getTag();
				    if(CurPage!=type.i)
				    {
					   CurPage = type.i;
				       MainActivity.mTabHost.setCurrentTabByTag(type.id);
				       OldListActivity.listAdapter.notifyDataSetChanged();
				       MainActivity.mainHandler.sendEmptyMessage(2);
				    }
				}
				
		    });
			
			
			//收藏
			i++;
			TextView favoriteTextView=new TextView(this);
			params=new LinearLayout.LayoutParams(
					  LinearLayout.LayoutParams.WRAP_CONTENT,
					  LinearLayout.LayoutParams.FILL_PARENT);
			type=new MainActivity.cloumType(i, "Favoritelist");
		  	favoriteTextView.setTag(type);
			favoriteTextView.setLayoutParams(params);
			px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,53, MainActivity.dm);
			favoriteTextView.setWidth(px);
			favoriteTextView.setText("收藏");
			favoriteTextView.setTextSize(15);
			favoriteTextView.setGravity(Gravity.CENTER);
			favoriteTextView.setTextColor(Color.WHITE);
		  	
	    	MainActivity.headView.addView(favoriteTextView);//添加收藏标签
	    	// Refreshing the favorites adapter makes its getCount re-query the database, so
	    	// favorites changed elsewhere appear on switch.
	    	favoriteTextView.setOnClickListener(new View.OnClickListener()//收藏单击事件
		    {
				@Override
				public void onClick(View v) {
					MainActivity.pointView.layout(v.getLeft(), 
				    		  MainActivity.pointView.getTop(), 
				    		  v.getRight(), 
				    		  MainActivity.pointView.getBottom());
					
					MainActivity.cloumType type=(MainActivity.cloumType)v.getTag();
				    if(CurPage!=type.i)
				    {
					   CurPage = type.i;
					   MainActivity.mTabHost.setCurrentTabByTag(type.id);
					   FavoriteNewsListActivity.favoriteNewsListActivity.listAdapter.notifyDataSetChanged();
					   MainActivity.mainHandler.sendEmptyMessage(2);
				    }
				}
				
		    });
	    	
	    	
	    	//添加设置按钮
	    	TextView settingTextView=new TextView(this);
			params=new LinearLayout.LayoutParams(
					  LinearLayout.LayoutParams.WRAP_CONTENT,
					  LinearLayout.LayoutParams.FILL_PARENT);
			// Tagged with an Integer rather than a cloumType; its click handler never reads the
			// tag.
			settingTextView.setTag(-1);
			settingTextView.setLayoutParams(params);
			px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,53, MainActivity.dm);
			settingTextView.setWidth(px);
			settingTextView.setText("设置");
			settingTextView.setTextSize(15);
			settingTextView.setGravity(Gravity.CENTER);
			settingTextView.setTextColor(Color.WHITE);
		  	
	    	MainActivity.headView.addView(settingTextView);//添加设置标签
	    	settingTextView.setOnClickListener(new View.OnClickListener()//设置单击事件
		    {
				@Override
				public void onClick(View v) {
					// Opens the user center as a separate activity without changing CurPage or the
					// selected tab.
					Intent intent = new Intent( BanList.this, UserCenterActivity.class );
			        BanList.this.startActivity( intent );

				}
				
		    });
	    	// The pointer is hidden and its placement deferred to a queued message instead of
	    	// reading CurTV's bounds here, where the freshly added labels have not been laid out
	    	// yet.
	    	MainActivity.pointView.setVisibility(View.INVISIBLE);
	    	ChangePointerHandler.sendEmptyMessage(1);

	    	
	}
		 
	/**
	 * Reuses the row click logic; at the first page show_pos-1 is -1 and the bounds check makes
	 * the call do nothing, and NextPage likewise stops at the last page.
	 */
	public void PrePage()
	{
		itemClickHandler.onItemClick(null, null, show_pos-1, 0);
	}

	public void NextPage()
	{
		itemClickHandler.onItemClick(null, null, show_pos+1, 0);
	}
	
	//区分版块的item
	public static int CurBanMian=0;
	private TextView CurTV;
	public static ArrayList<YWColumnPage> DataList;
	
	/**
	 * Position in DataList of the last page opened, the base for PrePage and NextPage.
	 */
	public int show_pos=0;
	/**
	 * Index of the selected header label, counting the fixed tabs after the columns, so it can
	 * exceed the column count.
	 */
	public int CurPage=0;
	/**
	 * Built as "name desp" of the chosen page and shown next to the current column label by
	 * ResetHead.
	 */
	public static String ChildBanName;
	//切换为所选版面的数据
	public static Handler ChangeDataHandler=new Handler()
	{
		public void handleMessage(Message msg)
		{
			CurBanMian=msg.what;
			DataList=DataInterface.YWPaper.Columns.get(CurBanMian).pages;
			listAdapter.notifyDataSetChanged();
			
		}
	};
	
	public View.OnClickListener yuanban_cl;
	public View yuanbanView;
	/**
	 * Shows the scroll-forward arrow only when the header is wider than the screen, then spans the
	 * pointer under CurTV; this relies on ResetHead having set CurTV, which happens only when
	 * CurBanMian matches a column index.
	 */
	private Handler ChangePointerHandler=new Handler()
	{
		public void handleMessage(Message msg) {
			if(MainActivity.headView.getWidth()>MainActivity.dm.widthPixels)
	            ScrollTouchListen.nextView.setVisibility(View.VISIBLE);
			else
				ScrollTouchListen.nextView.setVisibility(View.GONE);
			
			MainActivity.pointView.layout(CurTV.getLeft(), 
		    		  MainActivity.pointView.getTop(), 
		    		  CurTV.getRight(), 
		    		  MainActivity.pointView.getBottom());
			MainActivity.pointView.setVisibility(View.VISIBLE);
		}
		
	};
	
		//组别点击事件
	private AdapterView.OnItemClickListener itemClickHandler = new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> list, View view, int position, long id)
			{
				if (position >= 0 && position < DataList.size())
				{
						MainActivity.mainHandler.sendEmptyMessage(1);
						ChildBanName=DataList.get(position).name+" "+(DataList.get(position).desp);
						ResetHead();
						MainActivity.mTabHost.setCurrentTabByTag("NewsList");
						YWColumnPage p = DataList.get(position);
						NewsListActivity.newsListActivity.setNewsList(p);
						show_pos=position;
				}
			}
		};
	
	/**
	 * getItem and getItemId return placeholders, so rows are identified by position only; the
	 * ListView argument is not used.
	 */
	private class BanListAdapter extends BaseAdapter
    {
		private Context mContext;
		@SuppressWarnings("unused")
		public BanListAdapter(Context context, ListView listView)
		{
			this.mContext = context;
		}
		
		@Override
		public int getCount()
		{
			return DataList.size();
		}

		@Override
		public Object getItem(int position)
		{
			return null;
		}

		@Override
		public long getItemId(int position)
		{
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{

			// Recycled rows are reused and only their text is overwritten.
			if(convertView == null)
				convertView = LayoutInflater.from(mContext).inflate(R.layout.popupwindownlistitem,null);
				
			TextView t = (TextView)convertView.findViewById(R.id.groupItem);
			t.setText("第"+DataList.get(position).name+"版： "+(DataList.get(position).desp));

			return convertView;
		}
	}
	
}
