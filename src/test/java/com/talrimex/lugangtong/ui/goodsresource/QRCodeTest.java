/*
 * Drives a goods source's QR-code screen and checks what its save button writes to external
 * storage. The first test expects a success toast and one non-empty screenshot file. A source
 * without a code must show no toast and write no file. Each test starts logged in on the goods tab
 * through openTab, and screenshots() is the only check of what reached storage.
 */
package com.talrimex.lugangtong.ui.goodsresource;

import android.os.Environment;

import com.talrimex.lugangtong.AppTestBase;
import com.talrimex.lugangtong.ui.goodsresource.activity.QRCodeActivity;

import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The QR codes of a goods source, from its detail, and "下载" that saves the screen to the album. */
public class QRCodeTest extends AppTestBase {

    @Before
    public void openTab() {
        logIn("13800000001", "Admin@123");
        app.tap("rb_huoyuan");
    }

    private File[] screenshots() {
        // listFiles returns null when the directory cannot be listed. The name filter keeps only
        // files ending in _screenshot.png, so other files in storage do not change the counts.
        File[] files = Environment.getExternalStorageDirectory().listFiles((dir, name) -> name.endsWith("_screenshot.png"));
        // Mapping null to an empty array lets the second test assert a count of 0 instead of
        // failing on a null array.
        return files == null ? new File[0] : files;
    }

    @Test
    public void savesTheScreenToTheAlbum() {
        app.tapText("铁矿石");
        app.tap("ll_ckewm");
        assertTrue(app.current() instanceof QRCodeActivity);
        app.tap("tv_save");
        assertEquals("货源二维码已保存到手机相册", lastToast());
        assertEquals(1, screenshots().length);
        assertTrue(screenshots()[0].length() > 0);
    }

    @Test
    public void sourceWithoutCodeSavesNothing() {
        app.tapText("钢材");
        app.tap("ll_ckewm");
        // Calling news() here drains the events from opening the screen, so the later call holds
        // only what the save tap produced.
        app.news();
        app.tap("tv_save");
        List<String> news = app.news();
        assertFalse(news.toString(), news.stream().anyMatch(n -> n.startsWith("toast:")));
        assertEquals(0, screenshots().length);
    }
}
