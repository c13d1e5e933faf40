/*
 * Base activity that adds two helpers for starting another activity of this app by class name,
 * with the MAIN action and any extras given; gowithFinish also closes the caller.
 */
package com.torlalin.projects.ycwb.utils;

import android.content.Intent;
import android.os.Bundle;

import roboguice.activity.RoboActivity;

public class MyActivity extends RoboActivity {

	public void go(Class<?> activity, Bundle bundle) {
		Intent it = new Intent();
		it.setClassName(getPackageName(), activity
				.getCanonicalName());
		// The class name set above already picks the target, so the action does not affect which
		// activity starts.
		it.setAction("android.intent.action.MAIN");
		if (bundle != null) {
			it.putExtras(bundle);
		}
		startActivity(it);
	}

	public void gowithFinish(Class<?> activity, Bundle bundle) {
		Intent it = new Intent();
		it.setClassName(getPackageName(), activity
				.getCanonicalName());
		it.setAction("android.intent.action.MAIN");
		if (bundle != null) {
			it.putExtras(bundle);
		}
		startActivity(it);
		// Called after startActivity so that the caller leaves the back stack.
		finish();

	}
}
