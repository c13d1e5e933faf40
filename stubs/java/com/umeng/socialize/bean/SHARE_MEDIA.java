// Stand-in for the share and sign-in SDK (no registry serves it): the platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	WEIXIN, WEIXIN_CIRCLE, TENCENT, SINA, SMS, EMAIL
}
