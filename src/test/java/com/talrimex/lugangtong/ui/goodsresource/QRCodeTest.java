package com.talrimex.lugangtong.ui.goodsresource;

import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.talrimex.lugangtong.ui.goodsresource.activity.QRCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J19: the QR codes of a goods source and "下载". */
@RunWith(RobolectricTestRunner.class)
public class QRCodeTest extends GoodsSourceTestBase {

    /** As the detail's ll_ckewm does: activity_code 1 and the bean under "flag". */
    private void start(String id) {
        Intent i = intent(QRCodeActivity.class);
        i.putExtra("activity_code", 1);
        i.putExtra("flag", bean(id));
        start(i);
    }

    private File[] screenshots() {
        return Environment.getExternalStorageDirectory().listFiles((dir, name) -> name.endsWith("_screenshot.png"));
    }

    @Test
    public void showsTheSourceAndSavesTheScreen() {
        start("3001");
        assertEquals("货源二维码", ((TextView) app.find("tv_title")).getText().toString());
        assertTrue(app.shows("青岛港源物流有限公司"));
        assertTrue(app.shows("潍坊市坊子区"));
        assertEquals("下载", ((TextView) app.find("tv_save")).getText().toString());
        tap("tv_save");
        assertEquals("货源二维码已保存到手机相册", ShadowToast.getTextOfLatestToast());
        assertEquals(1, screenshots().length);
        assertTrue(screenshots()[0].length() > 0);
    }

    @Test
    public void sourceWithoutCodeSavesNothing() {
        start("3003");
        tap("tv_save");
        assertNull(ShadowToast.getTextOfLatestToast());
        File[] files = screenshots();
        assertTrue(files == null || files.length == 0);
    }
}
