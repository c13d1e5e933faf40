/*
 * Lists the issues in DataInterface.paperList, one row per issue labelled with its day and
 * weekday. A tap switches the app to that issue. The issue becomes DataInterface.YWPaper, and its
 * columns are loaded over the network on the first visit. The page and column indexes are then
 * reset, and BanList is messaged to rebuild, so BanList.banHandler must exist before any row is
 * tapped.
 */
package com.torlalin.projects.ycwb;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torlalin.ycwb.bo.DataInterface;
import com.torlalin.ycwb.bo.PaperInfo;

/**
 * Lists the past issues by date; tapping one makes it the current paper and shows its pages.
 */
public class OldListActivity extends Activity {
	/**
	 * Static so other screens can reach the adapter; it is replaced on each onCreate.
	 */
	public static BaseAdapter listAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.popupwindowlist);

		ListView lv = (ListView) findViewById(R.id.lvGroup);
		listAdapter = new OldListAdapter(this);
		lv.setAdapter(listAdapter);
		lv.setOnItemClickListener(itemClickHandler);
	}

	private AdapterView.OnItemClickListener itemClickHandler = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> list, View view, int position, long id) {
			PaperInfo paper = DataInterface.paperList.get(position);
			DataInterface.YWPaper = paper;
			// Columns are kept on the PaperInfo, so a later tap on the same issue does not fetch
			// them again.
			if (paper.Columns == null) {
				paper.Columns = DataInterface.getPaperColumsFromNet(paper.paperPath);
			}
			// The reset comes before the message, so the rebuild starts at the first column and
			// page rather than at indexes left over from the previous issue.
			MainActivity.CurPage = 0;
			BanList.CurBanMian = 0;
			// Rebuilds the header and shows the first column's pages of this issue.
			BanList.banHandler.sendEmptyMessage(0);
		}
	};

	private class OldListAdapter extends BaseAdapter {
		private Context mContext;

		public OldListAdapter(Context context) {
			this.mContext = context;
		}

		@Override
		public int getCount() {
			return DataInterface.paperList.size();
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
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.popupwindownlistitem, null);
			}
			TextView t = (TextView) convertView.findViewById(R.id.groupItem);
			String date = DataInterface.paperList.get(position).publish_date;
			// Both labels are derived from the same publish date string of the issue.
			t.setText(DataInterface.getDayOfDate(date) + " " + DataInterface.getDayOfWeek(date));
			return convertView;
		}
	}
}
