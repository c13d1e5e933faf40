package com.torlalin.projects.ycwb;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener of the picture popup's flipper: a swipe to the right pages back, a swipe to the
 * left pages forward.
 */
public class ViewFlipterListener implements View.OnTouchListener {
	private static final int SWIPE_DISTANCE = 50;
	private float downX;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			break;
		case MotionEvent.ACTION_UP:
			float dx = event.getX() - downX;
			// A move of more than 50 px to the right sends 0 (back), and more than 50 px to the
			// left sends 1 (forward). Anything shorter pages nothing.
			if (dx > SWIPE_DISTANCE) {
				NewsActivity.newsAc.pageing.sendEmptyMessage(0);
			} else if (dx < -SWIPE_DISTANCE) {
				NewsActivity.newsAc.pageing.sendEmptyMessage(1);
			}
			break;
		}
		// Returning true claims every event, so the ACTION_DOWN that sets downX always reaches
		// this listener.
		return true;
	}
}
