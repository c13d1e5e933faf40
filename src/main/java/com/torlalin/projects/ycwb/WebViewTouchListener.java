package com.torlalin.projects.ycwb;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener of the article's WebView: a horizontal swipe moves to the previous (to the right)
 * or next (to the left) article; every other touch goes on to the WebView.
 */
public class WebViewTouchListener implements View.OnTouchListener {
	private static final int SWIPE_DISTANCE = 100;
	private float downX;
	private float downY;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
			float dx = event.getX() - downX;
			// A swipe needs more than 100 px sideways and more sideways than vertical motion, so
			// scrolling never changes article. For example, 150 across and 40 down passes.
			if (Math.abs(dx) > SWIPE_DISTANCE && Math.abs(dx) > Math.abs(event.getY() - downY)) {
				if (dx > 0) {
					// Going through the buttons applies their own checks, such as the
					// first-article toast.
					NewsActivity.newsAc.btn_pre_article.performClick();
				} else {
					NewsActivity.newsAc.btn_next_article.performClick();
				}
				// Only a swipe is consumed. Every other event returns false, so the WebView still
				// scrolls and takes taps.
				return true;
			}
			break;
		}
		return false;
	}
}
