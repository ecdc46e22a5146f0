/*
 * Extends the library's entry activity unchanged, placing it in this app's wxapi package.
 */
package com.dalleria.merge.number.wxapi;

public class WXEntryActivity extends com.sugame.social.wechat.WXEntryActivity {
}
