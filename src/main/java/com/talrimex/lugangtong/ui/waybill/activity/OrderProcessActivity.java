/*
 * Shows a waybill's transport progress. On every resume it posts the order code from the launching
 * intent to the trajectory endpoint, parses the reply into a ProcessBean off the main thread, and
 * on the main thread fills the latest-status header, the collapsible progress list and the map
 * track. The track is a solid polyline through the start coordinate and each usable trajectory
 * point, then a dotted line over the same points extended to the end coordinate, with start, end
 * and per-point markers. onCreate uses the injected views right after setContentView, so they must
 * already be bound at that point.
 */
package com.talrimex.lugangtong.ui.waybill.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.google.gson.Gson;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.http.HttpTool;
import com.talrimex.lugangtong.ui.base.activity.BaseActivity;
import com.talrimex.lugangtong.ui.waybill.adapter.OrderProcessAdapter;
import com.talrimex.lugangtong.ui.waybill.adapter.WindowAdapter;
import com.talrimex.lugangtong.ui.waybill.bean.ProcessBean;
import com.talrimex.lugangtong.utils.AMapUtil;
import com.talrimex.lugangtong.utils.PublicApplication;
import com.talrimex.lugangtong.utils.ScreenManager;
import com.talrimex.lugangtong.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderProcessActivity extends BaseActivity {

    /**
     * Intent extra key under which the launching screen passes the order code, sent as "code" in
     * the trajectory request.
     */
    public static final String orderCodeKey = "order_code";

    TextView tvTitle;
    TextView tvBack;
    TextView tvLatestStatus;//最新运输状态
    TextView tvPhone;//手机号
    TextView tvOprateTime;//更新时间
    /**
     * The text switches between expand and collapse wording, and onClick reads the current state
     * from whether it contains 展开.
     */
    TextView tvShouqizhankai;//收起展开进度详情
    ImageView ivShouqizhankai;//收起展开
    RecyclerView mRecycler;//进度展开列表
    private OrderProcessAdapter processAdapter;

    private MapView mapView;
    private AMap aMap;
    private RouteSearch routeSearch;
    private DriveRouteResult driveRouteResult;
    private final int routeType = 2;// 2代表驾车模式
    private Context context;
    private String orderCode;
    /**
     * Set from the server reply with entry 0 removed after it has been shown in the header. It is
     * shared by the adapters built in showProcess and onClick.
     */
    List<ProcessBean.Data.Process> processes;
    GeocodeSearch geocodeSearch;
    /**
     * These four fields are filled by parsing "longitude,latitude" strings in buildRoutePoints and
     * appendEndPoint, and they keep their earlier values (0.0 at first) when a string cannot be
     * split.
     */
    private double startLongitude;
    private double startLatitude;
    private double endLongitude;
    private double endLatitude;
    /**
     * Together with mapClickPending, this implements a two-tap dismissal. A marker tap records the
     * marker and resets the flag, the first map tap while its info window shows only sets the
     * flag, and the second tap hides the window.
     */
    private Marker clickedMarker;
    private boolean mapClickPending;
    /**
     * Holds the solid-track points; appendEndPoint later adds the end point to this same list.
     */
    private List<LatLng> routePoints;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenManager.getInstance().pushActivity(this);

        setContentView(R.layout.activity_order_process_layout);

        // 隐私合规设置
        ServiceSettings.updatePrivacyShow(this, true, true);  // 设置是否显示隐私政策和是否弹窗
        ServiceSettings.updatePrivacyAgree(this, true);      // 设置用户是否同意隐私政策


        mapView = findViewById(R.id.map);
        // MapView needs every activity lifecycle call forwarded to it; onResume, onPause,
        // onSaveInstanceState and onDestroy below do the same.
        mapView.onCreate(savedInstanceState);
        if (mapView != null) {
            aMap = mapView.getMap();
            try {
                geocodeSearch = new GeocodeSearch(this);
            } catch (AMapException e) {
                e.printStackTrace();
            }
        }

        orderCode = getIntent().getStringExtra(orderCodeKey);
        tvTitle.setText("运单进度");
        tvBack.setText("运单详情");

        LinearLayoutManager mManager = new LinearLayoutManager(this);
        mManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycler.setLayoutManager(mManager);
        // Turning off nested scrolling makes the list move with its scrolling parent instead of
        // scrolling on its own.
        mRecycler.setNestedScrollingEnabled(false);
        // processes is still null here; showProcess later installs a new adapter with the loaded
        // list.
        processAdapter = new OrderProcessAdapter(R.layout.item_order_process_layout, processes);
        mRecycler.setAdapter(processAdapter);

        try {
            routeSearch = new RouteSearch(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        // Reloads on each resume, so returning to this screen fetches the progress again and draws
        // it on the map again.
        loadProcess();
    }


    /**
     * Sends {"code": orderCode} with auth on an io thread and parses the reply on that thread. The
     * resulting bean is delivered to showProcess on the main thread.
     */
    private void loadProcess() {
        Map<String, String> map = new HashMap<>();
        map.put("code", orderCode);

        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                String result = HttpTool.postJsonWithAuth(PublicApplication.httpUrl.orderTrajectory, gson.toJson(map));
                // A null reply emits nothing and only completes, so the screen keeps its previous
                // content.
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).map(new Function<String, ProcessBean>() {
            @Override
            public ProcessBean apply(String s) throws Exception {
                return new Gson().fromJson(s, ProcessBean.class);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ProcessBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Adds the subscription to the inherited disposables container when that container
                // exists.
                if (disposables != null)
                    disposables.add(d);
            }

            @Override
            public void onNext(ProcessBean bean) {
                showProcess(bean);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Only the code "success" updates the screen; "2" and any other code leave it unchanged.
     */
    public void showProcess(ProcessBean bean) {
        switch (bean.getCode()) {
            case "success":
                processes = bean.getData().getProcess();
                // The header shows entry 0: its state value and creator on one line separated by
                // two spaces, then the phone and the time, each passed through safeText.
                if (processes != null && !processes.isEmpty() && processes.get(0) != null) {
                    tvLatestStatus.setText(safeText(processes.get(0).getStateValue()) + "  " + safeText(processes.get(0).getCreateUser()));
                    tvPhone.setText(safeText(processes.get(0).getPhone()));
                    tvOprateTime.setText(safeText(processes.get(0).getOperateTime()));
                }

                if (processes != null && processes.size()>0){
                    // Removing entry 0 keeps the header item out of the expanded list. For
                    // example, a reply with 3 entries lists 2, and a reply with 1 entry lists
                    // none.
                    processes.remove(0);//去掉列表中最顶部的一项
                }
                // A fresh adapter is needed because processes now points to a different list from
                // the one the earlier adapter received.
                processAdapter = new OrderProcessAdapter(R.layout.item_order_process_layout, processes);
                mRecycler.setAdapter(processAdapter);
                // The from and end coordinates arrive from initialPoint as "longitude,latitude"
                // strings.
                drawTrack(bean.getData().getInitialPoint().getFromCoordinates(),bean.getData().getInitialPoint().getEndCoordinates(),bean);
                break;
            case "2":
                break;
        }
    }

    /**
     * Adds an empty green polyline and starts an asynchronous driving-route search in mode 0
     * between the fixed startPoint and endPoint. It returns early when the map is missing.
     */
    private void drawDefaultRoute() {
        if (aMap == null)
            return;
        PolylineOptions options = new PolylineOptions();
        options.width(5).geodesic(true).color(Color.GREEN);
        aMap.addPolyline(options);

        searchDriveRoute(routeType, 0);
    }

    /**
     * Reached through the ViewBinding listeners for the back row and the progress toggle row.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_shouqijindu:
                // Expanding also rebuilds the adapter from the current processes so the list
                // reflects the latest load; collapsing only hides the list.
                if (tvShouqizhankai.getText().toString().contains("展开")) {
                    tvShouqizhankai.setText("收起进度详情");
                    ivShouqizhankai.setBackgroundResource(R.drawable.shouqi);
                    mRecycler.setVisibility(View.VISIBLE);
                    processAdapter = new OrderProcessAdapter(R.layout.item_order_process_layout, processes);
                    mRecycler.setAdapter(processAdapter);
                } else {
                    tvShouqizhankai.setText("展开查看进度详情");
                    ivShouqizhankai.setBackgroundResource(R.drawable.zhankai);
                    mRecycler.setVisibility(View.GONE);
                }
                break;
        }
    }


    /**
     * Fixed default endpoints used by searchDriveRoute and addStartEndMarkers. drawTrack places
     * its markers from the parsed coordinates instead.
     */
    private LatLonPoint startPoint = new LatLonPoint(39.942295, 116.335891);//起点
    private LatLonPoint endPoint = new LatLonPoint(39.995576, 116.481288);//终点

    /**
     * mode goes straight into DriveRouteQuery as the driving strategy. Only routeType 2 issues a
     * query, and its result arrives asynchronously.
     */
    public void searchDriveRoute(int routeType, int mode) {
        if (startPoint == null) {
            ToastUtil.show("定位中，稍后再试...");
            return;
        }
        if (endPoint == null) {
            ToastUtil.show("终点未设置");
        }
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                startPoint, endPoint);
        if (routeType == 2) {// 驾车路径规划
            // 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, mode,
                    null, null, "");
            routeSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
        }
    }

    /**
     * 在地图上添加起点、终点图标
     */
    private void addStartEndMarkers() {
        aMap.addMarker(new MarkerOptions().position(AMapUtil.toLatLng(startPoint))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_start)));
        aMap.addMarker(new MarkerOptions().position(AMapUtil.toLatLng(endPoint))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_end)));
    }

    /**
     * Builds the solid-track point list: the start point first, then one point for each trajectory
     * record with usable coordinates, in record order. Along the way it installs the info window
     * adapter and the marker and map click listeners, and adds one marker per usable record. It
     * also parses the end coordinate into the end fields but does not add it to the list.
     */
    private List<LatLng> buildRoutePoints(String start, String coordinates, ProcessBean bean) {
        List<LatLng> latLngList = new ArrayList<>();

        // A missing or comma-free start adds (0,0), so index 0 always exists for drawTrack's
        // camera. For example, "120.38,36.07" gives longitude 120.38 and latitude 36.07, stored as
        // LatLng(36.07, 120.38) because LatLng takes latitude first.
        if (TextUtils.isEmpty(start) || !start.contains(",")) {
            latLngList.add(new LatLng(0.0, 0.0));
        } else {
            startLongitude = parseCoordinate(start.substring(0, start.indexOf(",")));
            startLatitude = parseCoordinate(start.substring(start.indexOf(",") + 1));
            latLngList.add(new LatLng(startLatitude, startLongitude));
        }

        aMap.setInfoWindowAdapter(new WindowAdapter(this));

        //监听标记点点击事件，记录被点击的标记点
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                mapClickPending = false;//监听到标记点点击，标记点信息框必正常显示，所以第一次设为false
                clickedMarker = marker;
                return false;
            }
        });


        //设置地图监听事件，是否隐藏标记点信息
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                if (clickedMarker != null && clickedMarker.isInfoWindowShown() && !mapClickPending) {//true，表明标记点信息面板会显示
                    mapClickPending = true;
                    return;
                } else if (clickedMarker != null && clickedMarker.isInfoWindowShown() && mapClickPending) {//true，表明标记点信息面板会显示,而且第二次监听到地图点击
                    clickedMarker.hideInfoWindow(); // 隐藏标记点信息
                }
            }
        });


        List<ProcessBean.Data.Trajectories> trajectories = new ArrayList<>();
        trajectories.addAll(bean.getData().getTrajectories());
        for (int i = 0, size = trajectories.size(); i < size; i++) {

            String latitude = trajectories.get(i).getLatitudes();
            String longitude = trajectories.get(i).getLongitude();
            // Records whose latitude or longitude is empty or the literal text "null" are skipped
            // completely, with no point and no marker.
            if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude) && !latitude.equals("null") && !longitude.equals("null")) {

                //标记点信息框的内容
                String markTitle = "时间：" + safeText(trajectories.get(i).getTrajectoryReceiveTime())
                        + "\n速度：" + safeText(trajectories.get(i).getVehicleCurrentSpeed()) + "  km/h"
                        + "\n位置：" + safeText(trajectories.get(i).getVehicleGeographyPosition());

                // Trajectory records carry latitude and longitude as separate strings, so no
                // splitting is needed. A value that fails to parse becomes 0.0.
                LatLng latLng = new LatLng(parseCoordinate(latitude), parseCoordinate(longitude));
                latLngList.add(latLng);
                aMap.addMarker(new MarkerOptions().position(AMapUtil.toLatLng(new LatLonPoint(parseCoordinate(latitude), parseCoordinate(longitude))))
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.dingwei))
                        .snippet(markTitle));
            }
        }

        // This only sets the end fields; appendEndPoint adds the end point to the list.
        if (!TextUtils.isEmpty(coordinates) && coordinates.contains(",")) {
            endLongitude = parseCoordinate(coordinates.substring(0, coordinates.indexOf(",")));
            endLatitude = parseCoordinate(coordinates.substring(coordinates.indexOf(",") + 1));
        }

        return latLngList;
    }

    /**
     * Appends the end coordinate to the given list in place and returns that same list, so
     * routePoints grows by one. Missing or comma-free input appends (0,0).
     */
    private List<LatLng> appendEndPoint(String start, String coordinates, List<LatLng> latLngList) {
        if (TextUtils.isEmpty(coordinates) || !coordinates.contains(",")) {
            latLngList.add(new LatLng(0.0, 0.0));
        } else {
            endLongitude = parseCoordinate(coordinates.substring(0, coordinates.indexOf(",")));
            endLatitude = parseCoordinate(coordinates.substring(coordinates.indexOf(",") + 1));
            latLngList.add(new LatLng(endLatitude, endLongitude));
        }
        return latLngList;
    }

    /**
     * Any unparsable text yields 0.0 after the stack trace is printed, so a bad value puts the
     * point at 0 on that axis instead of failing.
     */
    private double parseCoordinate(String value) {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 0.0;
        }
    }

    /**
     * Draws in this order: a cyan solid line over routePoints, then a grey dotted line over that
     * list extended by the end point, then the start and end markers.
     */
    private void drawTrack(String start, String coordinates, ProcessBean bean) {
        routePoints = buildRoutePoints(start, coordinates, bean);
        // Index 0 is always present because buildRoutePoints adds a start entry first; the camera
        // centres there at zoom 7.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(routePoints.get(0), 7f));
        aMap.setMapTextZIndex(2);

        aMap.setMapTextZIndex(2);


        aMap.addPolyline(new PolylineOptions()
                .addAll(routePoints)
                .width(15)
                .setDottedLine(false)
                .geodesic(true)
                .color(Color.argb(255, 0, 205, 255)));


        // The start fields come from buildRoutePoints. When the start string could not be split
        // they keep earlier values, so on a first load the marker lands at (0,0).
        LatLonPoint startLatLng = new LatLonPoint(startLatitude, startLongitude);
        aMap.addPolyline(new PolylineOptions()
                .addAll(appendEndPoint(start, coordinates, routePoints))
                .width(15)
                .setDottedLine(true)
                .geodesic(true)
                .color(Color.argb(255, 192, 192, 192)));
        aMap.addMarker(new MarkerOptions().position(AMapUtil.toLatLng(startLatLng))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_start)));

        // The end fields were just set by appendEndPoint, with the same fallback to earlier
        // values.
        LatLonPoint endLatLon = new LatLonPoint(endLatitude, endLongitude);
        aMap.addMarker(new MarkerOptions().position(AMapUtil.toLatLng(endLatLon))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_end)));

    }


    @Override
    protected void onPause() {
        super.onPause();
        // Pauses map rendering together with the activity.
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map save its own state into the bundle that onCreate passes back to it.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the map's resources; the map view must not be used after this call.
        mapView.onDestroy();
    }
}
