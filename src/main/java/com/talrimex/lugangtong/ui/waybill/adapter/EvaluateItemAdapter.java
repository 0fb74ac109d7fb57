/*
 * Shows each string in the list as a tag in a FlowLayout and tracks which tags are selected. The
 * selection is held as parallel lists of keys and names, changed only through toggleSelection.
 * getView colours a tag as selected when its position, written as a string, is among the keys. So
 * callers must pass the position as the id for the highlight to match. A toggle does not redraw
 * any tag; the new state shows only when getView runs again.
 */
package com.talrimex.lugangtong.ui.waybill.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.talrimex.lugangtong.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.List;

public class EvaluateItemAdapter extends TagAdapter {

    private Activity activity = null;
    private  int layoutId;
    private List<String> data;
    private int selectedPosition = -1;
    /**
     * Keys compared against ""+position in getView, so position 3 must be stored as "3".
     */
    private List<String> selectedKeys = new ArrayList<>();
    /**
     * Kept in step with selectedKeys by toggleSelection; when a name repeats, remove drops its
     * first occurrence.
     */
    private List<String> selectedNames = new ArrayList<>();

    public EvaluateItemAdapter(Activity activity, int layoutId, List<String> data) {
        super(data);
        this.activity = activity;
        this.layoutId = layoutId;
        this.data = data;
    }

    // 切换当前item的选中状态
    public void toggleSelection(String id, String keyName) {
        // A key already present is removed, so calling twice with the same id and name leaves both
        // lists as before.
        if (selectedKeys.indexOf(id) != -1) {
            selectedKeys.remove(id);
            selectedNames.remove(keyName);
        } else {
            // 保存选中状态
            selectedKeys.add(id);
            selectedNames.add(keyName);
        }
    }
    /**
     * Returns the live list, not a copy, so later toggles show up in anything the caller kept.
     */
    public List<String> getSelectedNames() {
        return selectedNames;
    }

    @Override
    public View getView(FlowLayout parent, int position, Object o) {
        // A fresh view is inflated on every call, so the selection styling is set from scratch
        // each time.
        View tagView = activity.getLayoutInflater().inflate(layoutId, null);
        TextView textView = tagView.findViewById(R.id.tv_name);
        // 根据选中状态设置样式
        if(selectedKeys.indexOf(""+position) != -1) {
            textView.setTextColor(0xFFFF0000);// 设置当前文字是红色
            textView.setBackgroundResource(R.drawable.shape_evaluate_red_corner);
        } else {
            textView.setTextColor(0xFF999999);// 设置当前文字是灰色
            textView.setBackgroundResource(R.drawable.shape_evaluate_corner);
        }
        textView.setText(data.get(position));
        return tagView;
    }

}
