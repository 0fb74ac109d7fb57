/*
 * Shows a cargo source's QR codes and route details and saves a picture of the screen on request.
 * onCreate reads a HuoYuanBean.Data from the intent, and bindData fills the two QR images, using a
 * fallback drawable when a path is empty, plus the company, start, end and goods texts. Tapping
 * the download text (view id tv_save) calls saveScreenshot, which writes a PNG and posts 0 or 1 to
 * the handler for a success or failure toast.
 */
package com.talrimex.lugangtong.ui.goodsresource.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.ui.base.activity.BaseActivity;
import com.talrimex.lugangtong.ui.goodsresource.bean.HuoYuanBean;
import com.talrimex.lugangtong.utils.GlideUtils;
import com.talrimex.lugangtong.utils.ScreenManager;
import com.talrimex.lugangtong.utils.ToastUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * @desc   : 货源的二维码
 */
public class QRCodeActivity extends BaseActivity {

    ImageView ivAppEwm;
    ImageView ivWxEwm;

    TextView tvQiye;
    TextView tvQidian;
    TextView tvZhongdian;
    TextView tvHwlx;
    TextView tvTitle;
    TextView tvBack;
    TextView tvDownload;
    LinearLayout llQRApp;
    LinearLayout llQRWx;

    HuoYuanBean.Data data;

    public static final String EXTRA_FLAG = "flag";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenManager.getInstance().pushActivity(this);
        setContentView(R.layout.activity_qr_code_layout);

        // bindData reads data at once, so the launcher must put a HuoYuanBean.Data under
        // EXTRA_FLAG.
        data = (HuoYuanBean.Data) getIntent().getSerializableExtra(EXTRA_FLAG);
        bindData(data);
    }

    private void bindData(HuoYuanBean.Data data) {
        // An empty or missing path sets the shixiao drawable as the view background instead of
        // loading an image.
        if (!TextUtils.isEmpty(data.getQrcodePhoto())){
            GlideUtils.loadImage(this, data.getQrcodePhoto(), ivWxEwm);
        } else {
            ivWxEwm.setBackgroundResource(R.drawable.shixiao);
        }

        if (!TextUtils.isEmpty(data.getWxappQrcodePhoto())){
            GlideUtils.loadImage(this, data.getWxappQrcodePhoto(), ivAppEwm);
        } else {
            ivAppEwm.setBackgroundResource(R.drawable.shixiao);
        }

        tvTitle.setText("货源二维码");
        // A missing extra counts as 1 and gives the "货源详情" back label; any other value gives "货源".
        int activityCode = getIntent().getIntExtra("activity_code", 1);
        switch (activityCode) {
            case 1:
                tvBack.setText("货源详情");
                break;
            default:
                tvBack.setText("货源");
                break;
        }
        // tvDownload is the view with id tv_save, so its clicks reach the tv_save case in onClick.
        tvDownload.setVisibility(View.VISIBLE);
        tvDownload.setTextColor(Color.RED);
        tvDownload.setText("下载");

        tvQiye.setText(safeText(data.getCompanyName()));
        tvQidian.setText(safeText(data.getFromName()));
        tvZhongdian.setText(safeText(data.getEndName()));
        tvHwlx.setText(safeText(data.getGoodsName()));
    }

    /**
     * Message 0 means the file was written and 1 means writing failed; returning false lets the
     * Handler run its own handleMessage as well.
     */
    Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    ToastUtil.show("货源二维码已保存到手机相册");
                    break;
                case 1:
                    ToastUtil.show("保存图片失败");
                    break;
            }
            return false;
        }

    });

    /**
     * Captures the whole window, not just the QR images. The QR photo path is only a gate: null saves
     * nothing. The file goes to the external storage root as "<millis>_screenshot.png".
     */
    private void saveScreenshot(String qrPhotoPath) {

        if (qrPhotoPath == null)
            return;

        View decorview = getWindow().getDecorView();

        decorview.setDrawingCacheEnabled(true);
        decorview.buildDrawingCache();

        Bitmap cache = decorview.getDrawingCache();
        // getDrawingCache can return null, in which case the method returns with no file and no
        // toast.
        if (cache == null) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(cache);
        String path = Environment.getExternalStorageDirectory().getPath() + File.separator
                + System.currentTimeMillis() + "_screenshot.png";

        File file = new File(path);

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);

            fos.flush();
            fos.close();
            // Success is posted only after flush and close succeed; the broadcast then asks the
            // media scanner to index the new file.
            handler.sendEmptyMessage(0);
            // 把文件插入到系统图库
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(new File(file.getPath()))));

        } catch (Exception e) {
            // Any exception from opening through closing posts the failure message; fos is closed
            // here because the success path closes it itself.
            handler.sendEmptyMessage(1);
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Copies oldfile into newfile in 1024-byte chunks until read returns zero or less; errors are
     * printed, not rethrown, so the caller cannot tell a partial copy from a full one.
     */
    public void copyFile(File oldfile, File newfile) {
        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            in = new FileInputStream(oldfile);
            out = new FileOutputStream(newfile);
            byte[] buffer = new byte[1024];
            int temp = 0;
            while ((temp = in.read(buffer)) > 0) {
                out.write(buffer, 0, temp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                this.finish();
                break;

            case R.id.tv_save:
                // The qrcodePhoto path only decides whether anything is saved; the case then falls
                // through to default, which just breaks.
                String qrPhotoPath = data.getQrcodePhoto();
                saveScreenshot(qrPhotoPath);
            default:
                break;
        }
    }
}
