/*
 * Wraps one PopupWindow built around a caller-supplied content view, sized to wrap its content.
 * The window takes focus and closes when the back key reaches the content view. The show methods
 * do nothing while the window is already visible, and dismiss only acts on a visible window.
 */
package com.talrimex.lugangtong.utils.myview;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class PopupWindowFactory {

	private PopupWindow popupWindow;

	/**
	 * The only public constructor, so every instance wraps its content in both dimensions.
	 */
	public PopupWindowFactory(View contentView) {
		this(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	private PopupWindowFactory(View contentView, int width, int height) {
		initPopup(contentView, width, height);
	}

	/**
	 * <p>
	 * 初始化PopupWindow
	 */
	private void initPopup(final View contentView, int width, int height) {
		// The content view must be focusable to receive key events, otherwise the back-key
		// listener below never fires.
		contentView.setFocusable(true);// 这个很重要
		contentView.setFocusableInTouchMode(true);
		popupWindow = new PopupWindow(contentView, width, height,
				true);
		popupWindow.setOutsideTouchable(false);
		popupWindow.setFocusable(true);

		// 返回键关闭弹窗
		contentView.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Consumes the back key after dismissing; any other key returns false so normal
				// handling continues.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					popupWindow.dismiss();
					return true;
				}
				return false;
			}
		});
	}

	/**
	 * PopupWindow
	 *
	 * @return PopupWindow
	 */
	public PopupWindow getPopupWindow() {
		return popupWindow;
	}

	public void showAtLocation(View parent, int gravity, int x, int y) {
		// Returns early on a visible window, so repeated calls cannot re-show it at a new
		// location.
		if (popupWindow.isShowing()) {
			return;
		}
		popupWindow.showAtLocation(parent, gravity, x, y);
	}

	/**
	 * Drops the window directly below the anchor with zero offsets.
	 */
	public void show(View anchor) {
		showAsDropDown(anchor, 0, 0);
	}

	public void showAsDropDown(View anchor, int xoff, int yoff) {
		// Same guard as showAtLocation: an already visible window keeps its current anchor.
		if (popupWindow.isShowing()) {
			return;
		}

		popupWindow.showAsDropDown(anchor, xoff, yoff);
	}

	public void dismiss() {
		if (popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

}
