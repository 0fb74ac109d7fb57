/*
 * Stand-in for AndroidPicker's single picker (cn.qqtheme.framework.picker.SinglePicker). show()
 * opens a Dialog at the bottom of the screen: a title bar with a cancel button and a ListView of
 * the items' toString(), the selected index checked. Tapping an item closes the dialog and hands
 * (index, item) to the OnItemPickListener.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A tap on a list item picks it at once, closing the dialog and then calling the listener with
 * that index and item; AndroidPicker's own single picker instead turns a wheel and calls the
 * listener only when its confirm button is pressed. The cancel text closes the dialog without
 * calling the listener. A selected index set before show() is checked and scrolled to, and each
 * pick also becomes the checked row the next time show() runs.
 */
public class SinglePicker<T> {

    private final Activity activity;
    private final List<T> items;
    private OnItemPickListener<T> onItemPickListener;
    private int selectedIndex = 0;
    private boolean canceledOnTouchOutside = true;
    private int textSize = 16;
    private int textColor = Color.BLACK;
    private int titleTextSize = 16;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;

    public SinglePicker(Activity activity, List<T> items) {
        this.activity = activity;
        this.items = items == null ? new ArrayList<T>() : items;
    }

    /** Ignored when the index is outside the items. */
    public void setSelectedIndex(int index) {
        if (index >= 0 && index < items.size()) {
            selectedIndex = index;
        }
    }

    public void setCanceledOnTouchOutside(boolean flag) {
        canceledOnTouchOutside = flag;
    }

    /** Kept for the API; a list does not wrap around either way. */
    public void setCycleDisable(boolean cycleDisable) {
    }

    /** Item text size in sp. */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /** Title bar text size in sp. */
    public void setTitleTextSize(int titleTextSize) {
        this.titleTextSize = titleTextSize;
    }

    /** Dialog height in px. */
    public void setHeight(int height) {
        this.height = height;
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        onItemPickListener = listener;
    }

    public void show() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        TextView cancel = new TextView(activity);
        cancel.setText("取消");
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        cancel.setPadding(padding, padding, padding, padding);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        root.addView(cancel);

        final ListView listView = new ListView(activity);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<T>(activity, android.R.layout.simple_list_item_single_choice, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                view.setTextColor(textColor);
                view.setGravity(Gravity.CENTER);
                return view;
            }
        });
        if (selectedIndex < items.size()) {
            listView.setItemChecked(selectedIndex, true);
            listView.setSelection(selectedIndex);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedIndex = position;
                dialog.dismiss();
                if (onItemPickListener != null) {
                    onItemPickListener.onItemPicked(position, items.get(position));
                }
            }
        });
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        dialog.show();
    }

    public interface OnItemPickListener<T> {
        void onItemPicked(int index, T item);
    }
}
