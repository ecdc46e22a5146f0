/*
 * Extends the library's pay entry activity unchanged, placing it in this app's wxapi package.
 */
package com.dalleria.merge.number.wxapi;

public class WXPayEntryActivity extends com.sugame.social.wechat.WXPayEntryActivity {

}
