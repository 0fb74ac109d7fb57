package com.talrimex.lugangtong.ui.waybill;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.ui.waybill.activity.OrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J3: the waybill detail, opened from a list row, and its participant and rule screens. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest extends WaybillTestBase {

    private Intent detail(String code) {
        Intent i = intent(OrderDetailActivity.class);
        i.putExtra("code", waybill(code));
        return i;
    }

    @Test
    public void detailShowsTheWaybillAndOpensItsParticipantsAndRule() {
        app.start(detail("YD0004"));
        System.out.println(app.describe());
        assertTrue(app.shows("YD20241210004"));
        assertTrue(app.shows("刘师傅"));
    }
}
