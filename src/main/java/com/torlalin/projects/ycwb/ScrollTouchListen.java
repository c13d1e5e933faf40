package com.torlalin.projects.ycwb;

import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

/**
 * Touch listener of the header strip: shows the back and forward arrows while the strip can still
 * scroll that way, and lets the scroll view scroll.
 */
public class ScrollTouchListen implements View.OnTouchListener {
	public static ImageView preView;
	public static ImageView nextView;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		HorizontalScrollView scrollView = (HorizontalScrollView) v;
		int scrollX = scrollView.getScrollX();
		// range is how far the strip can scroll. For example, a 900 px child in a 480 px view
		// gives 420; at scrollX 420 the next arrow hides.
		int range = scrollView.getChildAt(0).getWidth() - scrollView.getWidth();
		preView.setVisibility(scrollX > 0 ? View.VISIBLE : View.GONE);
		nextView.setVisibility(scrollX < range ? View.VISIBLE : View.GONE);
		// Returning false leaves the event to the scroll view, so it still scrolls.
		return false;
	}
}
