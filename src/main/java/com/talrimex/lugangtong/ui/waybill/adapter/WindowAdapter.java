package com.talrimex.lugangtong.ui.waybill.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;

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
        TextView tvInfo = new TextView(context);
        tvInfo.setBackgroundColor(Color.WHITE);
        tvInfo.setTextColor(Color.BLACK);
        tvInfo.setTextSize(12);
        tvInfo.setPadding(20, 10, 20, 10);
        tvInfo.setText(marker.getSnippet());
        return tvInfo;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
