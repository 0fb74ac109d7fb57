package com.talrimex.lugangtong.ui.me.activity;

import com.umeng.socialize.media.DingCallBack;

//钉钉的回调
public class DDShareActivity extends DingCallBack {
}
