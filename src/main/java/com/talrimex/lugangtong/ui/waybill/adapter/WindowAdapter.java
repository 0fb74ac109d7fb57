/*
 * Supplies the map's marker info window. getInfoWindow inflates a new TextView on every call and
 * shows the marker's snippet in it. Because that method returns a view, the view is used as the
 * whole window, and getInfoContents returning null adds nothing.
 */
package com.talrimex.lugangtong.ui.waybill.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.talrimex.lugangtong.R;

/**
 * 轨迹点信息窗：显示标记点的 snippet（时间、速度、位置）
 */
public class WindowAdapter implements AMap.InfoWindowAdapter {

    private Context context;

    public WindowAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // The layout's root must be a TextView or this cast throws. Inflating with a null parent
        // means the root's own layout params are not applied.
        TextView tvInfo = (TextView) LayoutInflater.from(context).inflate(R.layout.item_info_window_layout, null);
        tvInfo.setText(marker.getSnippet());
        return tvInfo;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
