/*
 * Shows the articles of one page as a list and opens the tapped one in NewsActivity. setNewsList
 * fills newsList, fetching the page's articles over the network only the first time and keeping
 * them on the page. The adapter reads newsList on every call, so each notifyDataSetChanged redraws
 * from whatever list is there. The static fields let other screens reach this list: the current
 * instance, a handler for previous and next, and the open position and list size. onCreate must
 * run before setNewsList or any handler message, because it creates the adapter and handler they
 * use.
 */
package com.torlalin.projects.ycwb;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

/**
 * Lists the articles of one page; tapping one opens it, and NewsActivity's previous / next come
 * back through newsListHandler.
 */
public class NewsListActivity extends MyActivity {
	/**
	 * Assigned at the end of onCreate, so it points at the most recently created instance; the
	 * tests read lv_news through it.
	 */
	public static NewsListActivity newsListActivity;
	/**
	 * Index in newsList of the article opened last. Previous and next are counted from it: with 0
	 * open, message 2 opens index 1.
	 */
	public static int currPosition = 0;
	public static int listSize = 0;
	/**
	 * Replaced on every onCreate; a message sent to it runs openNews on the main thread.
	 */
	public static Handler newsListHandler;
	/**
	 * Never null: setNewsList puts an empty list here when the page has none, so getCount returns
	 * 0.
	 */
	public List<YWNewsItem> newsList = new ArrayList<YWNewsItem>();
	@InjectView(R.id.main_info) ListView lv_news;
	@InjectView(R.id.main_Loading) View loading;
	/**
	 * Created in onCreate; onResume and setNewsList both call notifyDataSetChanged on it, so
	 * neither may run before onCreate.
	 */
	public BaseAdapter listAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, which Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.news_list);

		listAdapter = new TextImageAdapter(this);
		lv_news.setAdapter(listAdapter);
		lv_news.setOnItemClickListener(itemClickHandler);
		// Message 1 opens the previous article and 2 the next one.
		newsListHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 1) {
					// openNews moves currPosition, so repeated messages walk through the list one
					// step at a time.
					openNews(currPosition - 1);
				} else if (msg.what == 2) {
					openNews(currPosition + 1);
				}
			}
		};
		newsListActivity = this;
	}

	@Override
	protected void onResume() {
		// Shows the read marks of the articles opened meanwhile.
		listAdapter.notifyDataSetChanged();
		super.onResume();
	}

	/**
	 * Shows the page's articles, fetching them once and keeping them on the page.
	 */
	public void setNewsList(YWColumnPage p) {
		// The fetched list is stored on the YWColumnPage, so coming back to a page reuses it. The
		// fetch runs on the calling thread.
		if (p.newsList == null) {
			p.newsList = DataInterface.getPageListFromNet(p.contentLink);
		}
		// If the fetch also gives null, an empty list is shown, so no row is drawn.
		newsList = p.newsList != null ? p.newsList : new ArrayList<YWNewsItem>();
		listSize = newsList.size();
		// The loading view is hidden once the fetch attempt is over, even when nothing came back.
		loading.setVisibility(View.GONE);
		listAdapter.notifyDataSetChanged();
	}

	private void openNews(int position) {
		currPosition = position;
		// The article goes to NewsActivity through its static field, not the Intent, so it has to
		// be set before startActivity. position must lie within newsList, or get throws.
		NewsActivity.news = newsList.get(position);
		Intent it = new Intent();
		it.setClass(NewsListActivity.this, NewsActivity.class);
		startActivity(it);
	}

	/**
	 * Item and id are not needed: the click listener and the message handler work only from the
	 * position.
	 */
	private class TextImageAdapter extends BaseAdapter {

		private Context mContext;
		private AsyncBitmapLoader asyncLoader = new AsyncBitmapLoader();

		public TextImageAdapter(Context context) {
			this.mContext = context;
		}

		@Override
		public int getCount() {
			return newsList.size();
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
			// A recycled row still shows the previous item, which is why every view below is set
			// again and not only on inflation.
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.item, null);
			}
			ImageView flagRead = (ImageView) convertView.findViewById(R.id.imgReadMark);
			TextView titleView = (TextView) convertView.findViewById(R.id.title);
			TextView dateTimeView = (TextView) convertView.findViewById(R.id.pubtime);
			ImageView imageView = (ImageView) convertView.findViewById(R.id.img);
			YWNewsItem item = newsList.get(position);
			flagRead.setImageResource(item.isRead ? R.drawable.read : R.drawable.unread);
			if (item.iconLink != null) {
				imageView.setVisibility(View.VISIBLE);
				// The loader returns a cached picture at once, or null. On null the placeholder
				// shows now, and the callback puts in the picture once the worker thread ends, or
				// keeps the placeholder if the load fails.
				Drawable image = asyncLoader.loadDrawable(imageView, item.iconLink,
						new AsyncBitmapLoader.ImageCallBack() {
							@Override
							public void imageLoad(ImageView iv, Drawable image) {
								if (image == null) {
									iv.setImageResource(R.drawable.defaultloading);
								} else {
									iv.setImageDrawable(image);
								}
							}
						});
				if (image == null) {
					imageView.setImageResource(R.drawable.defaultloading);
				} else {
					imageView.setImageDrawable(image);
				}
			} else {
				// The VISIBLE above is needed because a reused row may still have the image hidden
				// from an earlier item without an icon.
				imageView.setVisibility(View.GONE);
			}
			// Line-break tags in the title become spaces so it reads as one line; the title must
			// not be null.
			titleView.setText(item.title.replaceAll("<BR/>", " "));
			// Every row shows the current paper's publish date, not a date of its own.
			dateTimeView.setText(DataInterface.YWPaper.publish_date);
			return convertView;
		}
	}

	private AdapterView.OnItemClickListener itemClickHandler = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> list, View view, int position, long id) {
			openNews(position);
		}
	};
}
