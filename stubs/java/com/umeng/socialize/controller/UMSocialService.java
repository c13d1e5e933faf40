// Stand-in for the share and sign-in SDK (no registry serves it): shareTo hands the text to
// Android's own share; the bound accounts are kept in memory and no network is reached.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;

import java.util.EnumSet;
import java.util.Set;

public class UMSocialService {
	private SocializeConfig config = new SocializeConfig();
	private final Set<SHARE_MEDIA> bound = EnumSet.noneOf(SHARE_MEDIA.class);

	public SocializeConfig getConfig() {
		return config;
	}

	public void setConfig(SocializeConfig config) {
		this.config = config;
	}

	public void shareTo(Activity activity, String content, byte[] image) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_TEXT, content);
		activity.startActivity(Intent.createChooser(send, "分享"));
	}

	public boolean isBound(SHARE_MEDIA platform) {
		return bound.contains(platform);
	}

	public void setBound(SHARE_MEDIA platform, boolean isBound) {
		if (isBound) {
			bound.add(platform);
		} else {
			bound.remove(platform);
		}
	}
}
