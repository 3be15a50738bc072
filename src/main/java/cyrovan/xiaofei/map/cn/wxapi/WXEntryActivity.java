/*
 * Activity whose behavior comes entirely from the inherited AbsWXCallbackActivity class.
 */
package cyrovan.xiaofei.map.cn.wxapi;

import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;

public class WXEntryActivity extends AbsWXCallbackActivity {

}
