/*
 * Resizes an activity's content view when the soft keyboard covers part of the window, so the
 * content stays within the visible area. assistActivity must run after the content view is set,
 * since it takes the first child of android.R.id.content, and the instance lives on through its
 * layout listener. Each global layout compares the visible window height with the root height and
 * sets the content height to match.
 */
package com.talrimex.lugangtong.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class SoftHideKeyBoardUtil {

	public static void assistActivity(Activity activity) {
		new SoftHideKeyBoardUtil(activity);
	}

	private FrameLayout.LayoutParams contentLayoutParams;
	private int bottomOffset;
	private int lastVisibleHeight;
	private int originalHeight;
	private View contentView;
	private boolean isFirstLayout = true;

	private SoftHideKeyBoardUtil(Activity activity) {
		FrameLayout content = activity.findViewById(android.R.id.content);
		contentView = content.getChildAt(0);
		contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// The height from the first layout pass is the one restored when the keyboard
				// hides.
				if (isFirstLayout) {
					originalHeight = contentView.getHeight();
					isFirstLayout = false;
				}
				adjustContentHeight();
			}
		});
		contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
	}

	private void adjustContentHeight() {
		int visibleHeight = getVisibleHeight();
		// requestLayout triggers another global layout; skipping unchanged heights stops that from
		// repeating without end.
		if (visibleHeight != lastVisibleHeight) {
			int rootViewHeight = contentView.getRootView().getHeight();
			int softInputHeight = rootViewHeight - visibleHeight;
			// 遮挡高度超过根视图四分之一时视为软键盘弹出
			if (softInputHeight > rootViewHeight / 4) {
				// Example: a root of 1920 and a visible height of 1100 leave 820 covered, above
				// 480, so the content height becomes 1100 plus bottomOffset.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
					contentLayoutParams.height = rootViewHeight - softInputHeight + bottomOffset;
				} else {
					contentLayoutParams.height = rootViewHeight - softInputHeight;
				}
			} else {
				contentLayoutParams.height = originalHeight;
			}
			contentView.requestLayout();
			lastVisibleHeight = visibleHeight;
		}
	}

	private int getVisibleHeight() {
		Rect r = new Rect();
		contentView.getWindowVisibleDisplayFrame(r);
		return (r.bottom - r.top);
	}
}
