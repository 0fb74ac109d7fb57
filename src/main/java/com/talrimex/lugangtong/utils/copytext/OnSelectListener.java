/*
 * Callback that receives the selected text whenever the selection is set or copied.
 */
package com.talrimex.lugangtong.utils.copytext;

public interface OnSelectListener {

    void onSelect(CharSequence selectedText);
}
