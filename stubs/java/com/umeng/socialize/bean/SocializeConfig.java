// Stand-in for the share and sign-in SDK (no registry serves it): takes the share settings the
// app makes; Android's own share offers the targets, so none of them is kept.
package com.umeng.socialize.bean;

import android.content.Context;

public class SocializeConfig {
	public void supportWXPlatform(Context context, String appId, String link) {
	}

	public void supportWXCirclePlatform(Context context, String appId, String link) {
	}

	public void setPlatforms(SHARE_MEDIA... platforms) {
	}

	public void setPlatformOrder(SHARE_MEDIA... platforms) {
	}
}
