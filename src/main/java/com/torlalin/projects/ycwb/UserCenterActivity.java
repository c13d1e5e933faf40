/*
 * Shows, for each of two Weibo accounts, whether it is bound in the share service, with a button
 * that flips that state. setupAccount draws the row once and wires its button. Each click writes
 * the opposite of isBound through setBound and then redraws the same row from the service.
 */
package com.torlalin.projects.ycwb;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.torlalin.projects.ycwb.utils.MyActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import roboguice.inject.InjectView;

/**
 * The share accounts: whether the Sina and Tencent Weibo accounts are bound, with a button that
 * binds or unbinds each.
 */
public class UserCenterActivity extends MyActivity {
	@InjectView(R.id.tw_sina) TextView tw_sina;
	@InjectView(R.id.btn_sina) Button btn_sina;
	@InjectView(R.id.tw_tx) TextView tw_tx;
	@InjectView(R.id.btn_tx) Button btn_tx;
	private UMSocialService mController;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.custom_umeng_socialize_ucenter);
		// One controller for the descriptor "ycwb2" serves both rows; it must exist before
		// setupAccount reads isBound.
		mController = UMServiceFactory.getUMSocialService("ycwb2", RequestType.SOCIAL);
		setupAccount(tw_sina, btn_sina, SHARE_MEDIA.SINA, "新浪微博");
		setupAccount(tw_tx, btn_tx, SHARE_MEDIA.TENCENT, "腾讯微博");
	}

	private void setupAccount(final TextView tw, final Button btn, final SHARE_MEDIA media, final String name) {
		showAccount(tw, btn, media, name);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reads the current state and writes its opposite, so one click binds an unbound
				// account and the next click unbinds it.
				mController.setBound(media, !mController.isBound(media));
				showAccount(tw, btn, media, name);
			}
		});
	}

	private void showAccount(TextView tw, Button btn, SHARE_MEDIA media, String name) {
		boolean bound = mController.isBound(media);
		tw.setText(name + (bound ? "：已绑定" : "：未绑定"));
		// The button names the action the next click will take, which is the opposite of the state
		// shown in the label.
		btn.setText(bound ? "解除绑定" : "绑定");
	}
}
