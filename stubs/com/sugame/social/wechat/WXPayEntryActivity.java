/*
 * Stand-in for the sugame social plugin's WeChat pay entry activity (WeChat Pay results; WeChat
 * itself is not here): hands its intent on like the entry activity.
 */
package com.sugame.social.wechat;

public class WXPayEntryActivity extends WXEntryActivity {
}
