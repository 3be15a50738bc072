/*
 * Activity with no body of its own; all behaviour comes from AbsWXCallbackActivity.
 */
package com.fenrovan.app.wxapi;

import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;

public class WXEntryActivity extends AbsWXCallbackActivity {
}
