package com.talrimex.lugangtong.ui.me.fragment;

import android.os.Bundle;

/**
 * 我的专区：本人反馈的数据问题（isMe = 1），列表、刷新与展开由 DataQuestionFragment 完成
 */
public class MyZoneFragment extends DataQuestionFragment {

    public MyZoneFragment() {
        // DataQuestionFragment 读取参数 position
        Bundle bundle = new Bundle();
        bundle.putInt("position", 0);
        setArguments(bundle);
    }
}
