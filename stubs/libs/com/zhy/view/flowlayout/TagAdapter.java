/*
 * Stand-in for the zhy flow layout library (com.zhy.view.flowlayout.TagAdapter): supplies one view
 * per item to a TagFlowLayout. notifyDataChanged() makes the layout rebuild its tags.
 */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class TagAdapter<T> {

    private final List<T> mTagDatas;
    private Runnable mOnDataChanged;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas == null ? new ArrayList<T>() : datas;
    }

    public int getCount() {
        return mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Rebuilds the tags of the TagFlowLayout showing this adapter. */
    public void notifyDataChanged() {
        if (mOnDataChanged != null) {
            mOnDataChanged.run();
        }
    }

    /** Called by TagFlowLayout.setAdapter. */
    void setOnDataChangedListener(Runnable onDataChanged) {
        mOnDataChanged = onDataChanged;
    }
}
