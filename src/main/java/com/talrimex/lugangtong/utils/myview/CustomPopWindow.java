/*
 * Wraps an Android PopupWindow behind a builder: PopupWindowBuilder writes options into a private
 * CustomPopWindow, and build() calls createPopupWindow once to inflate or take the content view,
 * optionally dim the host activity's window, create and configure the PopupWindow and measure its
 * size. The show methods then display that window and do nothing if no window was created.
 * Dismissal passes through dismiss(), which calls the caller's listener and restores the activity
 * window's alpha.
 */
package com.talrimex.lugangtong.utils.myview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

@SuppressWarnings("unused")
public class CustomPopWindow implements PopupWindow.OnDismissListener {

	private static final String TAG = "CustomPopWindow";
	private static final float DEFAULT_ALPHA = 0.7f;
	private int width;// 宽
	private int height;// 高
	private View contentView;
	private Context context;
	private boolean focusable; // 是否需要获取焦点
	private boolean outsideTouchable; // 设置同意在外点击消失
	private int layoutId;// 设置PopupWindow的contentView
	private PopupWindow popupWindow;
	private int animationStyle;// 动画样式
	private boolean clippingEnabled;
	private boolean ignoreCheekPress;
	/**
	 * -1 means "leave the PopupWindow default"; only other values are applied. layoutId and
	 * animationStyle use the same sentinel.
	 */
	private int inputMethodMode = -1;
	private int softInputMode = -1;
	private boolean touchable;// 设置PopupWindow可触摸
	private PopupWindow.OnDismissListener dismissListener;// 监听PopupWindow消失事件
	private View.OnTouchListener touchInterceptor;
	private boolean darkenBackground;
	/**
	 * Used only when strictly between 0 and 1; other values fall back to 0.7.
	 */
	private float darkenAlpha;
	/**
	 * Set only when darkening was applied; dismiss() uses it to reset alpha to 1.0.
	 */
	private Window window;
	private boolean useColorBackground;// 设置背景颜色为透明色

	private CustomPopWindow(Context context) {
		this.focusable = true;
		this.outsideTouchable = true;
		this.layoutId = -1;
		this.animationStyle = -1;
		this.clippingEnabled = true;
		this.ignoreCheekPress = false;
		this.inputMethodMode = -1;
		this.softInputMode = -1;
		this.touchable = true;
		this.darkenBackground = false;
		this.darkenAlpha = 0.0F;
		this.useColorBackground = true;
		this.context = context;
	}

	public int getWidth() {
		return this.width;
	}

	public int getHeight() {
		return this.height;
	}

	public CustomPopWindow showAsDropDownWithOffset(View anchor, int xoff, int yoff) {
		if (popupWindow != null) {
			this.popupWindow.showAsDropDown(anchor, xoff, yoff);
		}

		return this;
	}

	public CustomPopWindow showAsDropDown(View anchor) {
		if (popupWindow != null) {
			this.popupWindow.showAsDropDown(anchor);
		}
		return this;
	}

	public CustomPopWindow showAsDropDownWithGravity(View anchor, int xoff, int yoff, int gravity) {
		if (popupWindow != null) {
			this.popupWindow.showAsDropDown(anchor, xoff, yoff, gravity);
		}
		return this;
	}

	public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
		if (popupWindow != null) {
			this.popupWindow.showAtLocation(parent, gravity, x, y);
		}
		return this;
	}

	private void applyConfig(PopupWindow popupWindow) {
		popupWindow.setClippingEnabled(this.clippingEnabled);
		if (this.ignoreCheekPress) {
			popupWindow.setIgnoreCheekPress();
		}

		if (this.inputMethodMode != -1) {
			popupWindow.setInputMethodMode(this.inputMethodMode);
		}

		if (this.softInputMode != -1) {
			popupWindow.setSoftInputMode(this.softInputMode);
		}
		// createPopupWindow replaces this listener right after applyConfig by registering the
		// CustomPopWindow itself; the caller's listener is invoked from dismiss() instead.
		if (this.dismissListener != null) {
			popupWindow.setOnDismissListener(this.dismissListener);
		}
		if (this.touchInterceptor != null) {
			popupWindow.setTouchInterceptor(this.touchInterceptor);
		}

		popupWindow.setTouchable(this.touchable);
	}

	private PopupWindow createPopupWindow() {
		if (this.contentView == null) {
			// With no view set, layoutId must name a layout; setContentView sets it to -1, so one
			// of the two setters must be used.
			this.contentView = LayoutInflater.from(this.context).inflate(this.layoutId, null);
		}

		// The content view's context must be an Activity or this cast throws; that activity's
		// window is the one dimmed.
		Activity activity = (Activity) this.contentView.getContext();
		if (activity != null && this.darkenBackground) {
			// Example: darkenAlpha 0 (the default) or 1.5 falls back to 0.7, while 0.4 is used as
			// is.
			float alpha = this.darkenAlpha > 0.0F && this.darkenAlpha < 1.0F ? this.darkenAlpha : 0.7F;
			this.window = activity.getWindow();
			WindowManager.LayoutParams params = this.window.getAttributes();
			params.alpha = alpha;
			this.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			this.window.setAttributes(params);
		}

		// A size is used only when both dimensions are non-zero; otherwise both are -2,
		// WRAP_CONTENT.
		if (this.width != 0 && this.height != 0) {
			this.popupWindow = new PopupWindow(this.contentView, this.width, this.height);
		} else {
			this.popupWindow = new PopupWindow(this.contentView, -2, -2);
		}

		if (this.animationStyle != -1) {
			this.popupWindow.setAnimationStyle(this.animationStyle);
		}

		this.applyConfig(this.popupWindow);
		// measure(0, 0) passes UNSPECIFIED specs, so width and height become the content's natural
		// size; the touch interceptor below uses them as its bounds.
		if (this.width == 0 || this.height == 0) {
			this.popupWindow.getContentView().measure(0, 0);
			this.width = this.popupWindow.getContentView().getMeasuredWidth();
			this.height = this.popupWindow.getContentView().getMeasuredHeight();
		}

		this.popupWindow.setOnDismissListener(this);
		// Without the transparent background the window is focusable and not outside-touchable,
		// and handles Back and outside touches itself, replacing any interceptor given to the
		// builder.
		if (!this.useColorBackground) {
			this.popupWindow.setFocusable(true);
			this.popupWindow.setOutsideTouchable(false);
			this.popupWindow.setBackgroundDrawable(null);
			this.popupWindow.getContentView().setFocusable(true);
			this.popupWindow.getContentView().setFocusableInTouchMode(true);
			this.popupWindow.getContentView().setOnKeyListener(new View.OnKeyListener() {
				public boolean onKey(View v, int keyCode, KeyEvent event) {
					// Key code 4 is KEYCODE_BACK; other keys are passed on.
					if (keyCode == 4) {
						CustomPopWindow.this.popupWindow.dismiss();
						return true;
					} else {
						return false;
					}
				}
			});
			this.popupWindow.setTouchInterceptor(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					int x = (int) event.getX();
					int y = (int) event.getY();
					// Action 0 is ACTION_DOWN: a press outside the measured box is consumed, and
					// action 4, ACTION_OUTSIDE, is consumed too, so such touches do not dismiss
					// the window.
					if (event.getAction() == 0 && (x < 0 || x >= CustomPopWindow.this.width || y < 0 || y >= CustomPopWindow.this.height)) {
						Log.e(CustomPopWindow.TAG, "out side ");
						Log.e(CustomPopWindow.TAG, "width:" + CustomPopWindow.this.popupWindow.getWidth() + "height:" + CustomPopWindow.this.popupWindow.getHeight() + " x:" + x + " y  :" + y);
						return true;
					} else if (event.getAction() == 4) {
						Log.e(CustomPopWindow.TAG, "out side ...");
						return true;
					} else {
						return false;
					}
				}
			});
		} else {
			this.popupWindow.setFocusable(this.focusable);
			this.popupWindow.setBackgroundDrawable(new ColorDrawable(0));
			this.popupWindow.setOutsideTouchable(this.outsideTouchable);
		}

		this.popupWindow.update();
		return this.popupWindow;
	}

	public void onDismiss() {
		dismiss();
	}

	/**
	 * Runs twice when the window is showing: the first call dismisses it and returns, PopupWindow
	 * then calls onDismiss, and the second call, finding it no longer showing, notifies the
	 * caller's listener and resets alpha to 1.0.
	 */
	public void dismiss() {
		if (popupWindow != null && popupWindow.isShowing()) {
			this.popupWindow.dismiss();
			return;
		}
		if (dismissListener != null)
			this.dismissListener.onDismiss();

		if (window != null) {
			WindowManager.LayoutParams params = this.window.getAttributes();
			params.alpha = 1.0F;
			this.window.setAttributes(params);
		}
	}

	public PopupWindow getPopupWindow() {
		return this.popupWindow;
	}

	/**
	 * build() creates the PopupWindow from the options set so far; setters called afterwards do
	 * not reconfigure it.
	 */
	public static class PopupWindowBuilder {
		private CustomPopWindow popWindow;

		public PopupWindowBuilder(Context context) {
			this.popWindow = new CustomPopWindow(context);
		}

		/**
		 * Both must be non-zero to take effect; a zero in either makes build() wrap content and
		 * overwrite both with the measured size.
		 */
		public PopupWindowBuilder setSize(int width, int height) {
			this.popWindow.width = width;
			this.popWindow.height = height;
			return this;
		}

		public PopupWindowBuilder setFocusable(boolean focusable) {
			this.popWindow.focusable = focusable;
			return this;
		}

		/**
		 * Clears any previous view so the layout is inflated at build time; the later of
		 * setContentViewId and setContentView wins.
		 */
		public PopupWindowBuilder setContentViewId(int layoutId) {
			this.popWindow.layoutId = layoutId;
			this.popWindow.contentView = null;
			return this;
		}

		public PopupWindowBuilder setContentView(View contentView) {
			this.popWindow.contentView = contentView;
			this.popWindow.layoutId = -1;
			return this;
		}

		public PopupWindowBuilder setOutsideTouchable(boolean outsideTouchable) {
			this.popWindow.outsideTouchable = outsideTouchable;
			return this;
		}

		public PopupWindowBuilder setAnimationStyle(int animationStyle) {
			this.popWindow.animationStyle = animationStyle;
			return this;
		}

		public PopupWindowBuilder setClippingEnabled(boolean enabled) {
			this.popWindow.clippingEnabled = enabled;
			return this;
		}

		public PopupWindowBuilder setInputMethodMode(int mode) {
			this.popWindow.inputMethodMode = mode;
			return this;
		}

		public PopupWindowBuilder setIgnoreCheekPress(boolean ignoreCheekPress) {
			this.popWindow.ignoreCheekPress = ignoreCheekPress;
			return this;
		}

		public PopupWindowBuilder setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
			this.popWindow.dismissListener = onDismissListener;
			return this;
		}

		public PopupWindowBuilder setSoftInputMode(int softInputMode) {
			this.popWindow.softInputMode = softInputMode;
			return this;
		}

		public PopupWindowBuilder setTouchable(boolean touchable) {
			this.popWindow.touchable = touchable;
			return this;
		}

		public PopupWindowBuilder setTouchInterceptor(View.OnTouchListener touchInterceptor) {
			this.popWindow.touchInterceptor = touchInterceptor;
			return this;
		}

		public PopupWindowBuilder setDarkenBackground(boolean darken) {
			this.popWindow.darkenBackground = darken;
			return this;
		}

		public PopupWindowBuilder setDarkenAlpha(float alpha) {
			this.popWindow.darkenAlpha = alpha;
			return this;
		}

		public PopupWindowBuilder setUseColorBackground(boolean flag) {
			this.popWindow.useColorBackground = flag;
			return this;
		}

		public CustomPopWindow build() {
			this.popWindow.createPopupWindow();
			return this.popWindow;
		}
	}
}
