/*
 * Shows the articles the user saved as favorites and lets them open or delete one. The adapter's
 * getCount reloads newsList from the database on every call, and getView reads rows from that
 * list. Any notifyDataSetChanged, from onResume, after a delete, or from BanList through the
 * static favoriteNewsListActivity, therefore re-queries the stored favorites. A tap passes the
 * article to NewsActivity through its static news field. A long press asks for confirmation and
 * then deletes by article ID.
 */
package com.torlalin.projects.ycwb;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torlalin.projects.ycwb.utils.AsyncBitmapLoader;
import com.torlalin.projects.ycwb.utils.MyActivity;
import com.torlalin.ycwb.bo.DataInterface;
import com.torlalin.ycwb.bo.YWColumnPage;
import com.torlalin.ycwb.bo.YWNewsItem;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.InjectView;

public class FavoriteNewsListActivity extends MyActivity {
	/**
	 * Set at the end of onCreate so other screens can reach listAdapter; it is null before this
	 * activity is first created.
	 */
	public static FavoriteNewsListActivity favoriteNewsListActivity;
	public List<YWNewsItem> newsList = new ArrayList<YWNewsItem>();
	YWColumnPage page;
	@InjectView(R.id.favNewslist) ListView lv_news;
	public BaseAdapter listAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.favorite_news_list);
		
		// lv_news is injected by @InjectView and used only after setContentView has set the layout
		// it lives in.
		listAdapter = new TextImageAdapter(this, lv_news);
		lv_news.setAdapter(listAdapter);
		lv_news.setOnItemClickListener(itemClickHandler);
		lv_news.setOnItemLongClickListener(itemLongClickHandler);
		favoriteNewsListActivity = this;
	}
	
	/**
	 * Refreshing on every return makes favorites added or removed on other screens visible.
	 */
	@Override
	protected void onResume() {
		listAdapter.notifyDataSetChanged();
		super.onResume();
	}

	private class TextImageAdapter extends BaseAdapter {
		
		private Context mContext;
		private AsyncBitmapLoader asyncLoader = null;
		
		public TextImageAdapter(Context context, ListView listView) {
			this.mContext = context;
			asyncLoader = new AsyncBitmapLoader();
		}

		@Override
		public int getCount() {
			// The list is replaced here rather than in getView, so getView sees whatever the last
			// count query returned; a null result shows zero rows.
			newsList = DataInterface.getFavoriteNewsFromDB();
			if (newsList != null) {
				Log.v("haha", "size = "+newsList.size());
				return newsList.size();
			}
			return 0;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh holder is made on every call and not stored on the row, so it only groups
			// the lookups for this call.
			ItemViewCache viewCache = new ItemViewCache();
			if (convertView == null){
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.item, null);
			}
			viewCache.flagRead = (ImageView) convertView.findViewById(R.id.imgReadMark);
			viewCache.mTitleView = (TextView) convertView.findViewById(R.id.title);
			viewCache.mDateTimeView = (TextView) convertView.findViewById(R.id.pubtime);
			viewCache.mImageView = (ImageView) convertView.findViewById(R.id.img);
			if(newsList.get(position).isRead) {
				viewCache.flagRead.setImageResource(R.drawable.read);
			} else {
				viewCache.flagRead.setImageResource(R.drawable.unread);
			}
			String iconLink = newsList.get(position).iconLink;
			Drawable image = null;
			if(iconLink!=null)
			{
				viewCache.mImageView.setVisibility(View.VISIBLE);
				// 浏览的时候显示图片
				image = asyncLoader.loadDrawable(viewCache.mImageView,iconLink,new AsyncBitmapLoader.ImageCallBack()
				{

					@Override
					public void imageLoad(ImageView iv,
							Drawable image) {
						if (image == null) {
							iv.setImageResource(R.drawable.defaultloading);
						} else {
							iv.setImageDrawable(image);
						}
					}
						
				});
			}
			else {
				viewCache.mImageView.setVisibility(View.GONE);
			}
			// When the call returns no drawable, or the item has no icon link, the row shows the
			// loading placeholder for now.
			if (image == null) {
				viewCache.mImageView.setImageResource(R.drawable.defaultloading);
			} else {
				viewCache.mImageView.setImageDrawable(image);
			}
			String title = newsList.get(position).title;
			// Turns the literal "<BR/>" markers into spaces so the title fits on the row; other
			// casings are left as they are.
			title = title.replaceAll("<BR/>", " ");
			viewCache.mTitleView.setText(title);
			
			// Every row shows the paper's publish date, not a date of its own.
			String pubTime = DataInterface.YWPaper.publish_date;
			viewCache.mDateTimeView.setText(pubTime);
			
			return convertView;
		}

	}

	private static class ItemViewCache {
		public ImageView flagRead;
		public ImageView mImageView;
		public TextView mTitleView;
		public TextView mDateTimeView;
	}

	private AdapterView.OnItemClickListener itemClickHandler = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> list, View view, int position, long id) {
			// The article is handed over through a static field, which must be set before
			// NewsActivity starts.
			NewsActivity.news = newsList.get(position);
			if (NewsActivity.news != null) {
				Intent it = new Intent();
				it.setClass(FavoriteNewsListActivity.this,
						NewsActivity.class);
				startActivity(it);
			}
		}
	};
	
	private AdapterView.OnItemLongClickListener itemLongClickHandler = new AdapterView.OnItemLongClickListener() {

		@Override
		public boolean onItemLongClick(AdapterView<?> list, View view, int location, long id) {
			// The ID is captured in a final local so the confirm callback deletes the article that
			// was pressed even if newsList is reloaded meanwhile.
			final String newsId = newsList.get(location).ID;
			AlertDialog.Builder b = new AlertDialog.Builder(FavoriteNewsListActivity.this) .setTitle("请确认") .setMessage("是否刪除該收藏文章？");

			b.setPositiveButton("确认", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					DataInterface.deleteFavoriteArticle(newsId);
					// Deletion happens by ID in the database, and this refresh re-runs getCount to
					// reload the shorter list.
					listAdapter.notifyDataSetChanged();
					dialog.cancel();
				}
			}).setNeutralButton("取消", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					dialog.cancel();
				}
			}).show();
			// Returning true consumes the long press, so the normal click does not also fire.
			return true;
		}
	};
}
