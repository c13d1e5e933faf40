/*
 * Drives the app under Robolectric with native graphics, so views really draw. It shows the
 * launched activity, calls App.pass(5000), and then starts and shows each Intent that App.next()
 * hands out until it gives null. show prints the activity's simple class name and its visible
 * texts, adds those of the latest alert dialog if it is still showing, and draws the decor view
 * into a PNG named after the class.
 */
package com.torlalin.projects.ycwb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the app as a phone does (README: the run command), not a test: for each screen up to the
 * first that waits for the user it prints the activity's name and texts and writes
 * target/screens/NAME.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
	@Test
	public void run() throws Exception {
		show(App.launch());
		App.pass(5000);
		// The loop ends only when App.next() returns null; two screens with the same simple class
		// name write the same PNG, so the later one overwrites the earlier.
		for (Intent next = App.next(); next != null; next = App.next()) {
			show(App.start(next));
		}
	}

	private static void show(Activity activity) throws Exception {
		String name = activity.getClass().getSimpleName();
		System.out.println("== " + name);
		View root = activity.getWindow().getDecorView();
		printTexts(root);
		// A dialog draws in its own window, not under the activity's decor view, so its texts need
		// a separate walk; a dismissed dialog fails isShowing and is skipped.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog.isShowing()) {
			printTexts(dialog.getWindow().getDecorView());
		}
		File dir = new File("target/screens");
		dir.mkdirs();
		// Bitmap.createBitmap throws when the width or height is zero, so this needs the decor
		// view already laid out.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (OutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	private static void printTexts(View view) {
		// isShown checks every ancestor too, so a hidden view skips its whole subtree.
		if (!view.isShown()) {
			return;
		}
		// A TextView (or subclass such as a button) with empty text prints nothing.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
