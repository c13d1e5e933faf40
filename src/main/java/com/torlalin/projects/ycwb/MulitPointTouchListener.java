package com.torlalin.projects.ycwb;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.view.View;

/**
 * Holds the fitted matrix of ArtworkDetail's picture and measures the status bar.
 */
public class MulitPointTouchListener {
	public Matrix oldMatrix = new Matrix();

	/**
	 * The status bar's height: the top of the view's visible display frame.
	 */
	public static int GetStatusHeight(View view) {
		Rect frame = new Rect();
		// The top of the visible frame is where the app's area begins, below the status bar.
		view.getWindowVisibleDisplayFrame(frame);
		return frame.top;
	}
}
