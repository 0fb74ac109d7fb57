/*
 * Scales a view from 0.8 to full size with a ViewPropertyAnimator and a custom interpolator shaped
 * like a damped oscillation, which can overshoot before settling.
 */
package com.talrimex.lugangtong.utils.ocrcam;

import android.view.View;
import android.view.animation.Interpolator;

/**
 * 弹簧效果的出现动画：控件从 0.8 倍大小弹到原大小
 */
public class AnimSpring {

    private final View view;

    private AnimSpring(View view) {
        this.view = view;
    }

    public static AnimSpring create(View view) {
        return new AnimSpring(view);
    }

    /**
     * @param tension  弹性系数，越大振动越快
     * @param friction 阻尼，越大停得越快（也是动画时长，毫秒）
     */
    public void startSpring(float tension, float friction) {
        // Angular speed is the square root of tension, and damping is 0.35 of it; tension 100
        // gives omega 10 and damping 3.5, about 1.6 oscillations over the run.
        final double omega = Math.sqrt(tension);
        final double damping = omega * 0.35;
        view.setScaleX(0.8f);
        view.setScaleY(0.8f);
        // Cancels any running animation so it does not fight the reset scale.
        view.animate().cancel();
        view.animate()
                .scaleX(1f)
                .scaleY(1f)
                .setDuration((long) friction)
                .setInterpolator(new Interpolator() {
                    @Override
                    public float getInterpolation(float input) {
                        // 阻尼振动：1 - e^(-d·t)·cos(ω·t)，t 取 0~1 秒
                        return (float) (1 - Math.exp(-damping * input) * Math.cos(omega * input) * (1 - input));
                    }
                })
                .start();
    }
}
