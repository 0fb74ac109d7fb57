package com.talrimex.lugangtong.ui.sendorder;

import android.app.Activity;
import android.content.Intent;

import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.ui.waybill.activity.SearchActivity;
import com.talrimex.lugangtong.ui.waybill.bean.SearchAgentBean;
import com.talrimex.lugangtong.ui.waybill.bean.SearchCaptainBean;
import com.talrimex.lugangtong.utils.SearchRecordUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shared search/pick screen (SearchActivity) in the modes its callers start it in.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchScreenTest extends SendOrderTestBase {

    private Activity search(int codeFlag, String idFlag, String keyword) {
        Intent intent = intent(SearchActivity.class).putExtra("code_flag", codeFlag);
        if (idFlag != null) {
            intent.putExtra("id_flag", idFlag);
        }
        if (codeFlag == 5) {
            intent.putExtra("company_id", 5001);
        }
        Activity screen = app.start(intent);
        app.type("et_search", keyword);
        app.tap("iv_sousuo_flag");
        return screen;
    }

    @Test
    public void textModesReturnTheTextAndKeepItInTheHistory() {
        String historyKey = RuntimeEnvironment.getApplication().getString(R.string.sp_record_order_name);
        ShadowActivity waybillSearch = shadowOf(search(100, null, "鲁B12345"));
        assertEquals(100, waybillSearch.getResultCode());
        assertEquals("鲁B12345", waybillSearch.getResultIntent().getStringExtra("content"));
        assertTrue(SearchRecordUtils.getRecords(historyKey).contains("鲁B12345"));
        ShadowActivity memberSearch = shadowOf(search(201, null, "孙"));
        assertEquals(201, memberSearch.getResultCode());
        assertEquals("孙", memberSearch.getResultIntent().getStringExtra("content"));
    }

    @Test
    public void agentModeReturnsThePickedAgentAndClearsOnRepick() {
        ShadowActivity picked = shadowOf(search(5, null, "王"));
        tapRow("王经纪");
        assertEquals(5, picked.getResultCode());
        SearchAgentBean.Data agent = (SearchAgentBean.Data) picked.getResultIntent().getSerializableExtra("jjr_bean");
        assertEquals("2101", agent.getEndAgentId());
        assertEquals("13900000021", agent.getEndAgentPhone());

        ShadowActivity repicked = shadowOf(search(5, "2101", "王"));
        tapRow("王经纪");
        SearchAgentBean.Data cleared = (SearchAgentBean.Data) repicked.getResultIntent().getSerializableExtra("jjr_bean");
        assertNull(cleared.getEndAgentId());
    }

    @Test
    public void captainModeReturnsThePickedCaptain() {
        ShadowActivity picked = shadowOf(search(9, null, "孙"));
        tapRow("孙队长");
        assertEquals(9, picked.getResultCode());
        SearchCaptainBean.Data captain = (SearchCaptainBean.Data) picked.getResultIntent().getSerializableExtra("captain_bean");
        assertEquals("4001", captain.getId());
    }
}
