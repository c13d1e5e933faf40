// Stand-in for the share and sign-in SDK (no registry serves it): keeps the share settings the
// app makes; Android's own share offers the targets.
package com.umeng.socialize.bean;

import android.content.Context;

public class SocializeConfig {
	private SHARE_MEDIA[] platforms = SHARE_MEDIA.values();

	public void supportWXPlatform(Context context, String appId, String link) {
	}

	public void supportWXCirclePlatform(Context context, String appId, String link) {
	}

	public void setPlatforms(SHARE_MEDIA... platforms) {
		this.platforms = platforms;
	}

	public void setPlatformOrder(SHARE_MEDIA... platforms) {
		this.platforms = platforms;
	}
}
