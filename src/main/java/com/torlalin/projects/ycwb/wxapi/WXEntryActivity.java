/*
 * Adds no members; all behavior comes from the inherited WXCallbackActivity.
 */
package com.torlalin.projects.ycwb.wxapi;

import com.umeng.socialize.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
