// Stand-in for the share and sign-in SDK (no registry serves it): the screen WeChat opens after a
// share; there is nothing to hand back, so it finishes.
package com.umeng.socialize.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
