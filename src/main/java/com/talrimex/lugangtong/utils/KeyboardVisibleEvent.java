/*
 * EventBus payload; visible is true when the soft keyboard is shown.
 */
package com.talrimex.lugangtong.utils;

public class KeyboardVisibleEvent {
    public boolean visible;

    public KeyboardVisibleEvent(boolean visible) {
        this.visible = visible;
    }
}
