/*
 * Tracks open activities in one static stack, so any code can finish the top one, a given one, all
 * but one class, or all of them. The stack is created by the first pushActivity; before that
 * getActivityCount and getPreviousActivity return 0 and null, while the other methods dereference
 * the null stack. getInstance creates the single instance on its first call, and the stack is
 * static, so it is shared regardless of instance.
 */
package com.talrimex.lugangtong.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * activity堆栈式管理
 */
public class ScreenManager {
	private static Stack<Activity> activityStack;
	private static ScreenManager instance;

	private ScreenManager() {

	}

	/**
	 * 单一实例
	 */
	public static ScreenManager getInstance() {
		if (instance == null) {
			instance = new ScreenManager();
		}
		return instance;
	}

	/**
	 * 结束堆栈顶部activity
	 */
	public void finishTopActivity() {
		// Throws if the stack is empty. The finished activity is removed from the stack.
		Activity activity = activityStack.lastElement();
		activityStack.remove(activityStack.size() - 1);
		if (activity != null) {
			activity.finish();
		}
	}

	/**
	 * 结束指定的Activity
	 */
	public void finishActivity(Activity activity) {
		if (activity != null) {
			activity.finish();
			activityStack.remove(activity);
		}
	}

	/**
	 * 获得当前栈顶Activity
	 */
	public Activity getTopActivity() {
		return activityStack.lastElement();
	}

	/**
	 * 添加Activity到堆栈
	 */
	public void pushActivity(Activity activity) {
		if (activityStack == null) {
			activityStack = new Stack<Activity>();
		}
		activityStack.add(activity);
	}

	/**
	 * 结束除指定类之外的所有activity
	 */
	public void finishAllActivitiesExcept(Class<?> cls) {
		// Walks from the top down because finishActivity removes entries; removing index i leaves
		// the indices below it unchanged, so no entry is skipped. Every instance of cls is kept.
		for (int i = activityStack.size() - 1; i >= 0; i--) {
			if (activityStack.get(i).getClass().equals(cls)) {
				continue;
			}
			finishActivity(activityStack.get(i));
		}
	}

	/**
	 * 结束所有activity
	 */
	public void finishAllActivities() {
		int activitySize = activityStack.size();
		for (int i = 0; i < activitySize; i++) {
			if (activityStack.get(i) != null) {
				activityStack.get(i).finish();
			}
		}

		activityStack.clear();
	}

	/**
	 * 获取堆栈中activity的数量
	 */
	public int getActivityCount() {
		int size = 0;
		if (activityStack != null) {
			size = activityStack.size();
		}
		return size;
	}

	/**
	 * 获取前一个activity
	 */
	public Activity getPreviousActivity() {
		if (activityStack != null && activityStack.size() > 1) {
			return activityStack.get(activityStack.size() - 2);
		}
		return null;
	}
}
