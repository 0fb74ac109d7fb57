/*
 * Builds a launcher for PictureSelectActivity tied to an activity or a fragment, held through weak
 * references so the selector does not keep them alive. launch packs the crop switch, the output
 * size and the aspect ratio into intent extras. It starts the activity from the fragment when one
 * was given, so the result reaches that fragment's onActivityResult, and otherwise from the
 * activity.
 */
package com.talrimex.lugangtong.utils.choosepicture;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import java.lang.ref.WeakReference;

public class PictureSelector {

    public static final int REQUEST_SELECT = 0x15;


    public static final String IMAGE_PATH = "image_Path";

    /**
     * Both references are weak, so get() returns null once the target has been collected.
     */
    private final WeakReference<Activity> activityRef;

    private final WeakReference<Fragment> fragmentRef;

    private int requestCode;


    /**
     * The code is the request code passed to startActivityForResult.
     */
    public static PictureSelector forActivity(Activity activity, int code) {
        return new PictureSelector(activity, code);
    }

    public static PictureSelector forFragment(Fragment fragment, int code) {
        return new PictureSelector(fragment, code);
    }

    private PictureSelector(Activity activity, int code) {
        this(activity, null, code);
    }

    private PictureSelector(Fragment fragment, int code) {
        // Also keeps the fragment's host activity, which serves as the Context for the launch
        // intent.
        this(fragment.getActivity(), fragment, code);
    }

    private PictureSelector(Activity activity, Fragment fragment, int code) {
        this.activityRef = new WeakReference<>(activity);
        this.fragmentRef = new WeakReference<>(fragment);
        this.requestCode = code;
    }


    /**
     * Quick launch an image picker with default crop settings.
     */
    public void selectPicture() {
        // Crops to 200 by 200 at a 1:1 ratio.
        launch(true, 200, 200, 1, 1);
    }



    /**
     * 启动图片选择页面
     */
    public void launch(boolean isCrop, int outputX, int outputY,int aspectX, int aspectY) {
        Activity activity = activityRef.get();
        Fragment fragment = fragmentRef.get();
        Intent intent = new Intent(activity, PictureSelectActivity.class);
        // These extra keys are what PictureSelectActivity has to read, so renaming one means
        // changing both sides.
        intent.putExtra("enable_crop", isCrop);
        intent.putExtra("crop_width", outputX);
        intent.putExtra("crop_Height", outputY);
        intent.putExtra("ratio_Width", aspectX);
        intent.putExtra("ratio_Height", aspectY);
        // When built for an activity the fragment reference holds null, so the activity path is
        // taken.
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }

    }

}
