/*
 * Shows a map centred on the device's location, loads nearby sellers from the server and puts one
 * animated marker per seller on it. A location change first triggers showMyLocation, which calls
 * getSellerList, then addCustomMarkersToMap, addCustomMarker and customizeMarkerIcon. Each marker
 * is added only when its icon image has loaded. Picking a seller, by tapping a marker or choosing
 * a search result, fills the detail panel and starts an asynchronous walking-route search that
 * onWalkRouteSearched draws. The current fix, the selected seller and its point, the seller list
 * and the last built marker icon are fields shared across these callbacks.
 */
package com.syvenor.pay.ui.home;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.syvenor.pay.R;
import com.syvenor.pay.model.bean.SellerBean;
import com.syvenor.pay.model.response.SellerListResponse;
import com.syvenor.pay.ui.base.BaseActivity;
import com.syvenor.pay.ui.me.AcMe;
import com.syvenor.pay.ui.me.AcTuiGuangDetail;
import com.syvenor.pay.ui.myview.promptDialog.MapSearchDialogFragment;
import com.syvenor.pay.ui.myview.promptDialog.PromptExitDialogFragment;
import com.syvenor.pay.ui.pay.AcPay;
import com.syvenor.pay.ui.splash_and_login.AcLogin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import overlay.WalkRouteOverlay;

import unnamed.ActivityCollector;
import unnamed.ErrorResponse;
import unnamed.HttpRequestUtils;
import unnamed.PermissionCallback;
import unnamed.ResultCallback;
import unnamed.SpUtils;
import unnamed.ViewBitmapUtil;

/**
 * The activity registers itself as the route-search listener, so every walking route it requests
 * comes back to onWalkRouteSearched.
 */
public class AcHome extends BaseActivity implements RouteSearch.OnRouteSearchListener{

    private static final String TAG = "AcHome";

    /**
     * These views are null until ButterKnife.bind runs in onCreate, so nothing may touch them
     * before that call.
     */
    @BindView(R.id.map) MapView map;
    @BindView(R.id.laySearch) LinearLayout laySearch;
    @BindView(R.id.layMe) LinearLayout layMe;
    @BindView(R.id.layPay) LinearLayout layPay;
    @BindView(R.id.layCash) LinearLayout layCash;
    /**
     * The detail panel and the search bar are shown alternately. onBackPressed reads this panel's
     * visibility to decide between returning to browsing and asking to exit.
     */
    @BindView(R.id.layDetail) LinearLayout layDetail;
    @BindView(R.id.imgLocation) ImageView imgLocation;
    @BindView(R.id.imgDetail) ShapedImageView imgDetail;
    @BindView(R.id.imgColse) ImageView imgColse;
    @BindView(R.id.tvPay) TextView tvPay;
    @BindView(R.id.tvDistance) TextView tvDistance;
    @BindView(R.id.tvTitle) TextView tvTitle;
    @BindView(R.id.tvProvinceName) TextView tvProvinceName;
    @BindView(R.id.tvCityName) TextView tvCityName;
    @BindView(R.id.tvCounty) TextView tvCounty;
    @BindView(R.id.tvTime) TextView tvTime;
    @BindView(R.id.tvZheKo) TextView tvZheKo;
    @BindView(R.id.tvContent) TextView tvContent;

    /**
     * Holds the overlay built last; each route result replaces it.
     */
    private WalkRouteOverlay walkRouteOverlay;

    private AMap aMap;
    /**
     * Reference point for the 10 km reload rule. It is set on the first fix and moved only when a
     * reload happens.
     */
    private LatLng oldLatLng = null;
    private boolean isChangMarker=true;
    /**
     * True until the first location callback, which always reloads sellers whatever the distance.
     */
    boolean isLocationFirst=true;
    /**
     * Replaced by each successful seller query; marker taps look up the tapped seller in it.
     */
    private List<SellerBean> sellerList;
    /**
     * The seller whose details are shown; it starts as an empty bean, so it is never null when
     * tvPay reads its id.
     */
    private SellerBean sellerBean = new SellerBean();
    /**
     * Latest device position, null until the first location callback. It is the start of every
     * route and the centre of every seller query.
     */
    private LatLonPoint latLonPoint;
    /**
     * Destination of the current walking route, taken from a tapped marker or a chosen search
     * result.
     */
    private LatLonPoint sellerLatLonPoint;
    ArrayList<LatLng> pointList=new ArrayList<>();
    /**
     * Written by customizeMarkerIcon just before it calls its listener, and read inside that
     * listener by addCustomMarker.
     */
    BitmapDescriptor bitmapDescriptor;
    /**
     * A new search object is made for each selection, with this activity as its listener.
     */
    private RouteSearch routeSearch;

    /**
     * Location, storage and phone-state permissions requested together at startup.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    /**
     * Asks at runtime only on Android M and above; older versions grant these at install. Both
     * callbacks only log, and map setup continues whatever the user decides.
     */
    private void getPermissions(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            super.requestRuntimePermissions(PERMISSIONS_STORAGE, new PermissionCallback() {
                @Override
                public void granted() {
                    Log.d(TAG, "权限申请通过了");
                }

                @Override
                public void denied(List<String> deniedPermissions) {
                    // 处理被拒绝的权限
                    for (String deniedPermission : deniedPermissions) {
                        Log.d(TAG, deniedPermission + "权限申请未通过");
                    }
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and the bind must run before initMap,
        // which uses the bound map view.
        setContentView(R.layout.ac_home);
        ButterKnife.bind(this);
        getPermissions();
        setStatusBarColor(false, R.color.colorWhite);
        if (getIntent() != null) {
            // A non-empty "message" extra opens AcMe on top at once, with this screen left beneath
            // it.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("message"))){
                startActivity(new Intent(this,AcMe.class).putExtra("message","message"));
            }
        }
        initMap(savedInstanceState);
    }

    private void initMap(Bundle savedInstanceState){
        // The MapView must get onCreate, with any saved state, before getMap returns a usable map.
        map.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = map.getMap();
        }
        //设置地图加载完成之后显示当前位置
        MyLocationStyle myLocationStyle = new MyLocationStyle();// 自定义定位蓝点图标
        // 设置定位蓝点的Style
        myLocationStyle.anchor(0.5f, 0.65f);//设置定位点图标的经纬位置
        myLocationStyle.myLocationType(5);
        myLocationStyle.strokeColor(getResources().getColor(R.color.c224084fa));
        myLocationStyle.radiusFillColor(getResources().getColor(R.color.c224084fa));
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_mylocation));
        //每秒定位一次
        myLocationStyle.interval(1000);
        myLocationStyle.showMyLocation(true);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
        aMap.showIndoorMap(true);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.setMyLocationEnabled(true);
        //缩放控键
        aMap.getUiSettings().setScaleControlsEnabled(false);
        //指南针
        aMap.getUiSettings().setCompassEnabled(false);
        //放大缩小按键
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // Starting zoom; the first fix later animates to zoom 16 in showMyLocation.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(13));
        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                // Updated on every fix, so later routes and queries use the newest position.
                latLonPoint = new LatLonPoint(location.getLatitude(),location.getLongitude());

                if (oldLatLng==null) {
                    // On the first fix the reference equals the fix itself, so the computed
                    // distance is 0.
                    oldLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                }
                // Straight-line distance in metres from the reference point, not a road distance.
                float distance= AMapUtils.calculateLineDistance(oldLatLng,new LatLng(location.getLatitude(), location.getLongitude()));

                // 首次定位或移动超过10公里时刷新
                if (isLocationFirst){
                    isLocationFirst=false;
                    showMyLocation();
                }else if (distance>=10000){
                    oldLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                    showMyLocation();
                }
            }
        });
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(final Marker marker) {
                // The route runs from the latest fix to the tapped marker's position.
                sellerLatLonPoint = new LatLonPoint(marker.getPosition().latitude,marker.getPosition().longitude);
                routeSearch = new RouteSearch(AcHome.this);
                routeSearch.setRouteSearchListener(AcHome.this);
                RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(latLonPoint, sellerLatLonPoint);
                RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo, 0);
                routeSearch.calculateWalkRouteAsyn(query);//开始搜索路径规划方案
                float distance= AMapUtils.calculateLineDistance(new LatLng(latLonPoint.getLatitude(),latLonPoint.getLongitude()),
                        new LatLng(sellerLatLonPoint.getLatitude(),sellerLatLonPoint.getLongitude()));
                // The straight-line distance is cut to whole metres, so 1234.7 shows as "1234".
                tvDistance.setText(String.valueOf((int)distance));
                layDetail.setVisibility(View.VISIBLE);
                laySearch.setVisibility(View.GONE);
                // Markers are placed from these same bean coordinates, so exact double equality
                // finds the tapped seller. If several sellers share a point, the last one in the
                // list wins.
                for (SellerBean bean : sellerList){
                    //判断点击的是哪一个商家
                    if (marker.getPosition().latitude == bean.getLat() && marker.getPosition().longitude == bean.getLng()){
                        sellerBean = bean;
                        tvTitle.setText(bean.getName());
                        tvProvinceName.setText(bean.getProvince());
                        tvCityName.setText(bean.getCity());
                        tvCounty.setText(bean.getCounty());
                        tvTime.setText(bean.getDoDate());
                        // Shows the discount times ten to one decimal place: 0.85 shows as "8.5", 0.92 as "9.2".
                        tvZheKo.setText(String.valueOf(Math.round(bean.getDiscount()*100)/10.0));
                        tvContent.setText(bean.getContent());
                        Glide.with(AcHome.this).load(bean.getPhotoAppend()).into(imgDetail);
                    }
                }
                // Returning false leaves the map's default marker-click handling in place as well.
                return false;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The MapView needs each lifecycle event forwarded to it, so these calls must stay paired
        // with the activity's.
        map.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        map.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        map.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        map.onSaveInstanceState(outState);
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int errorCode) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int errorCode) {
        // 1000 is the search's success code; a failed search keeps the map as it is.
        if (errorCode != 1000 || walkRouteResult == null) {
            return;
        }
        // Clearing removes the seller markers and any earlier route before the new route is drawn.
        // Markers come back only through showMyLocation.
        aMap.clear();
        List<WalkPath> paths = walkRouteResult.getPaths();
        // One overlay is added per returned path; the field keeps only the last.
        for (WalkPath walkPath : paths) {
            walkRouteOverlay = new WalkRouteOverlay(
                    AcHome.this, aMap, walkPath,
                    latLonPoint,sellerLatLonPoint);
            walkRouteOverlay.addToMap();
        }
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int errorCode) {

    }

    @OnClick({R.id.tvPay, R.id.imgColse, R.id.laySearch, R.id.layCash, R.id.layMe, R.id.layPay, R.id.imgLocation})
    public void onClick(View view){
        switch (view.getId()){
            // Closing the details falls through to the same action as recentering: hide the panel,
            // clear the map and reload sellers around the latest fix.
            case R.id.imgColse:
            case R.id.imgLocation:
                showMyLocation();
                break;
            case R.id.laySearch:
                // The search bar is hidden while the dialog is open; the dialog's onClick callback
                // shows it again.
                laySearch.setVisibility(View.GONE);
                showMapSearchDialog(new MapSearchDialogFragment.PromptBtnListener(){

                    @Override
                    public void onClick(View v) {
                        laySearch.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void itemClick(SellerBean item) {
                        Log.d(TAG,"item被点击了");
                        sellerBean = item;
                        sellerLatLonPoint = new LatLonPoint(item.getLat(),item.getLng());
                        routeSearch = new RouteSearch(AcHome.this);
                        routeSearch.setRouteSearchListener(AcHome.this);
                        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(latLonPoint, sellerLatLonPoint);
                        RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo, 0);
                        routeSearch.calculateWalkRouteAsyn(query);//开始搜索路径规划方案
                        float distance= AMapUtils.calculateLineDistance(new LatLng(latLonPoint.getLatitude(),latLonPoint.getLongitude()),
                                new LatLng(sellerLatLonPoint.getLatitude(),sellerLatLonPoint.getLongitude()));
                        tvDistance.setText(String.valueOf((int)distance));
                        layDetail.setVisibility(View.VISIBLE);
                        laySearch.setVisibility(View.GONE);
                        tvTitle.setText(item.getName());
                        tvProvinceName.setText(item.getProvince());
                        tvCityName.setText(item.getCity());
                        tvCounty.setText(item.getCounty());
                        tvTime.setText(item.getDoDate());
                        tvZheKo.setText(String.valueOf(Math.round(item.getDiscount()*100)/10.0));
                        tvContent.setText(item.getContent());
                        Glide.with(AcHome.this).load(item.getPhotoAppend()).into(imgDetail);
                    }
                },latLonPoint);

                break;
            case R.id.layMe:
                startActivity(new Intent(this,AcMe.class));
                break;
            case R.id.layPay:
                startActivity(new Intent(this, AcPay.class));
                break;
            case R.id.layCash:
                startActivity(new Intent(this,AcTuiGuangDetail.class));
                break;
            case R.id.tvPay:
                // Pays the seller currently shown in the detail panel by passing its id to AcPay.
                startActivity(new Intent(this,AcPay.class).putExtra("sellerId",sellerBean.getId()));
                break;
        }
    }

    /**
     * Returns the screen to browsing mode. Before the first fix it only clears the map, with no
     * camera move and no query.
     */
    private void showMyLocation(){
        layDetail.setVisibility(View.GONE);
        laySearch.setVisibility(View.VISIBLE);
        aMap.clear();
        if (latLonPoint!=null){
            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(
                    new LatLng(latLonPoint.getLatitude(),latLonPoint.getLongitude()),16f));
            aMap.animateCamera(cameraUpdate);
            // An empty keyword asks for all sellers around the point.
            getSellerList(latLonPoint.getLatitude(),latLonPoint.getLongitude(),"");
        }
    }

    //显示搜索对话框
    protected void showMapSearchDialog(MapSearchDialogFragment.PromptBtnListener listener, LatLonPoint latLonPoint){
        // The dialog gets the current point, which is still null before the first fix.
        MapSearchDialogFragment fragment = new MapSearchDialogFragment(this,latLonPoint);
        if (getSupportFragmentManager() != null) {
            getSupportFragmentManager().beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            fragment.show(getSupportFragmentManager());
            // The listener is attached right after show; the dialog's buttons report through it.
            fragment.setPromptBtnListener(listener);
        }
    }

    /**
     * Sends the stored token, a fixed distance value of 20000, the position and the keyword as a
     * form post. The response is cast to SellerListResponse.
     */
    private void getSellerList(double latitude,double longitude,String keyWord){
        String token = SpUtils.getString(this,"token","");
        Map<String, String> params = new HashMap<>();
        params.put("token",token);
        params.put("distance","20000");
        params.put("lat",String.valueOf(latitude));
        params.put("lng",String.valueOf(longitude));
        params.put("keyWord",keyWord);
        // The loading dialog is hidden in both callbacks, so every request closes it.
        showLoadDialog();
        HttpRequestUtils.postForm("https://pay-service.example/api/yue/v1/consumer/sellerList", params, new ResultCallback() {
            @Override
            public void onSuccess(Object string) {
                hideLoadDialog();
                final SellerListResponse response = (SellerListResponse) string;
                // Replacing the list and redrawing keeps the markers matched to the newest query.
                sellerList = response.getData().getList();
                addCustomMarkersToMap();
            }

            @Override
            public void onFailure(Object string) {
                hideLoadDialog();
                ErrorResponse error = (ErrorResponse) string;
                Log.e(TAG,"请求失败：" + "error = " + error.getCode());
                // Error code "200" sends the user to login in a fresh task that clears the back
                // stack; any other code shows a retry prompt.
                if ("200".equals(error.getCode())){
                    Intent intent = new Intent(AcHome.this, AcLogin.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }else {
                    showPromptDialog("请求失败，请稍后重试！", null, null);
                }
            }
        }, SellerListResponse.class);
    }

    /**
     * Inflates the marker layout and adds an icon whose side grows with level: level 0 gives 100
     * px, level 3 gives 160 px. Glide loads the image asynchronously; when it is ready, the whole
     * view is rendered to a bitmap and the listener is called. Only onResourceReady is handled, so
     * a failed load never calls the listener and that seller gets no marker.
     */
    private void customizeMarkerIcon(String url, int level, final OnMarkerIconLoadListener listener) {
        final View markerView = LayoutInflater.from(this).inflate(R.layout.my_marker_layout, null);
        RelativeLayout layMarker = markerView.findViewById(R.id.layMarker);
        final ImageView icon = new ImageView(this);
        // 图标大小随等级增大
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(100 +level*20 ,100 + level*20);
        icon.setLayoutParams(lp);
        layMarker.addView(icon);
        Glide.with(this).asBitmap().load(url).thumbnail(0.2f).into(new SimpleTarget<Bitmap>(){

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                icon.setImageBitmap(resource);
                // The snapshot is taken after the bitmap is set, so the icon image appears in the
                // marker.
                bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(ViewBitmapUtil.toBitmap(markerView));
                listener.markerIconLoadingFinished(markerView);
            }
        });
    }

    /**
     * Called once a marker's view is ready to become an icon.
     */
    public interface OnMarkerIconLoadListener {
        void markerIconLoadingFinished(View markerView);
    }

    private void addCustomMarker(SellerBean bean, int index) {
        //设置渐变动画
        Animation markerAnimation = new ScaleAnimation(0, 1, 0, 1);
        markerAnimation.setDuration(1000);
        // The level image URL and the trade level both come from the bean; the level sets the icon
        // size.
        final String url = bean.getTradeLevelAppend();
        final MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.setFlat(true);
        // Anchors the marker near its bottom centre, so that point sits on the seller's
        // coordinates.
        markerOptions.anchor(0.5f,0.89f);
        markerOptions.position(new LatLng(bean.getLat(), bean.getLng()));
        // The trade level must be an integer string; otherwise Integer.parseInt throws
        // NumberFormatException.
        customizeMarkerIcon(url, Integer.parseInt(bean.getTradeLevel()), new OnMarkerIconLoadListener() {
            @Override
            public void markerIconLoadingFinished(View markerView) {
                // Uses the descriptor customizeMarkerIcon stored just before calling this
                // listener.
                markerOptions.icon(bitmapDescriptor);
                Marker marker = aMap.addMarker(markerOptions);
                // The seller's index in sellerList is stored on the marker.
                marker.setObject(index);
                //给Marker设置动画
                marker.setAnimation(markerAnimation);
                //开始动画
                marker.startAnimation();
            }
        });
    }

    private void addCustomMarkersToMap() {
        // Clears old markers and routes first. Markers then appear in the order their icons finish
        // loading, not in list order.
        aMap.clear();
        for (int i=0;i<sellerList.size();i++){
            addCustomMarker(sellerList.get(i), i);
        }
    }

    @Override
    public void onBackPressed() {
        // With details open, Back returns to browsing as the close button does. Otherwise it asks
        // for confirmation and, if the user confirms, finishes every activity tracked by
        // ActivityCollector.
        if (layDetail.getVisibility()==View.VISIBLE){
            showMyLocation();
        }else {
            showPromptExitDialog("您确认要退出吗？", new PromptExitDialogFragment.PromptBtnListener() {
                @Override
                public void onClick(View v) {
                    ActivityCollector.finishAll();
                }
            });
        }
    }

}
