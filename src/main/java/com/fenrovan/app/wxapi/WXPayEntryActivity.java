/*
 * Passes the WeChat pay intent it was started with to the React Native WeChat module, then closes
 * itself at once.
 */
package com.fenrovan.app.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.theweflex.react.WeChatModule;

public class WXPayEntryActivity extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		WeChatModule.handleIntent(getIntent());
		finish();
	}

}
