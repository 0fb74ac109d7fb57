/*
 * Subclasses WXCallbackActivity without adding members, so all callback handling comes from that
 * library class.
 */
package com.talrimex.lugangtong.ui.me.activity;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
