package com.torlalin.projects.ycwb;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ViewFlipper;

import com.torlalin.projects.ycwb.utils.MyActivity;

import roboguice.inject.InjectView;

/**
 * The guide shown on the first start: a tap shows the next picture; a tap on the last one records
 * that the guide was seen and opens the main view.
 */
public class IntroPage extends MyActivity {
	@InjectView(R.id.viewpager) ViewFlipper flipper;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.intro_page);
		flipper.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Every picture but the last only advances; just a tap on the last writes the flag
				// and leaves the guide.
				if (flipper.getDisplayedChild() < flipper.getChildCount() - 1) {
					flipper.showNext();
				} else {
					// With "first" set to false in the "setting" preferences, later starts skip
					// this guide. commit() writes it before the main view opens.
					getSharedPreferences("setting", Context.MODE_PRIVATE).edit()
							.putBoolean("first", false).commit();
					gowithFinish(MainActivity.class, null);
				}
			}
		});
	}
}
