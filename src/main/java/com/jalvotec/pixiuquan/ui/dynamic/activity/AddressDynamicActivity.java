/*
 * Shows a two-tab feed of dynamic posts, "latest" and "hottest", for either a topic or a place,
 * and picks the mode from the launch intent. The two show overloads write the extras, and
 * getIntentData reads them during initData. In topic mode the page titles itself with "#" plus the
 * topic and posts a sticky TopicEventBean. In address mode it posts a sticky AddressEventBean and
 * draws a map marker at the passed coordinates. Each mode first removes the other mode's sticky
 * event, so subscribers only see the one for this page. The lifecycle overrides forward to the map
 * only when address mode created it.
 */
package com.jalvotec.pixiuquan.ui.dynamic.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.event.eventbusutils.EventBusUtils;
import com.jalvotec.pixiuquan.event.model.AddressEventBean;
import com.jalvotec.pixiuquan.event.model.TopicEventBean;
import com.jalvotec.pixiuquan.ui.base.BaseActivity;
import com.jalvotec.pixiuquan.ui.dynamic.fragment.HottestDynamicFragment;
import com.jalvotec.pixiuquan.ui.dynamic.fragment.LatelyDynamicFragment;
import com.readystatesoftware.chuck.internal.support.SimpleOnPageChangedListener;

public class AddressDynamicActivity extends BaseActivity {

    @BindView(R.id.activity_address_dynamic_vp_content)
    ViewPager vpContent;
    @BindView(R.id.activity_address_dynamic_tv_title)
    TextView tvTitle;
    @BindView(R.id.activity_address_dynamic_tl)
    SmartTabLayout tlTitle;
    /**
     * Index of the tab whose label was last enlarged. -1 means no tab label has been enlarged
     * yet.
     */
    private int lastPosition = -1;
    /**
     * Stays null in topic mode because only initGDMap assigns it, which is why every lifecycle
     * override checks it before forwarding.
     */
    MapView mMapView =null;
    /**
     * Longitude and latitude are read in address mode and default to 0.0 when the extra is absent.
     */
    private double lon;
    private double lat;

    @Override
    public int initLayout(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_address_dynamic;
    }

    /**
     * Address-mode entry: no "topic" extra is written, so getIntentData takes its address branch.
     */
    public static void show(Context context, String address, double lon, double lat){
        Intent intent = new Intent(context, AddressDynamicActivity.class);
        intent.putExtra("lon", lon);
        intent.putExtra("lat", lat);
        intent.putExtra("address", address);
        context.startActivity(intent);
    }

    /**
     * Topic-mode entry. A null topic makes getStringExtra return null, so the page then opens in
     * address mode with a null title and coordinates 0.0, 0.0.
     */
    public static void show(Context context,String topic){
        Intent intent = new Intent(context,AddressDynamicActivity.class);
        intent.putExtra("topic",topic);
        context.startActivity(intent);
    }

    @Override
    public String setTitle() {
        return null;
    }

    @Override
    public void initView() {
        initViewPager();
    }

    /**
     * Builds the two fragment tabs and wires the tab strip to the pager. It enlarges the first tab
     * label by hand and sets lastPosition to 0, so the first page switch shrinks that label back
     * to 16.
     */
    private void initViewPager() {
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add("最新", LatelyDynamicFragment.class)
                .add("最热", HottestDynamicFragment.class)
                .create());
        vpContent.setAdapter(adapter);
        // With only two pages, a limit of 1 keeps the page that is not showing loaded as well.
        vpContent.setOffscreenPageLimit(1);
        tlTitle.setViewPager(vpContent);
        tlTitle.setOnPageChangeListener(simpleOnPageChangedListener);
        // The tab view must contain a view with id tv_txt; otherwise the cast result is null and
        // setTextSize throws.
        TextView tvTxt = (TextView) tlTitle.getTabAt(0).findViewById(R.id.tv_txt);
        tvTxt.setTextSize(18);
        lastPosition = 0;
    }

    /**
     * Keeps exactly one enlarged label. Example: going from tab 0 to tab 1 sets tab 0 to 16,
     * stores 1 and sets tab 1 to 18.
     */
    private SimpleOnPageChangedListener simpleOnPageChangedListener = new SimpleOnPageChangedListener(){
        @Override
        public void onPageSelected(int position) {
            // The -1 guard only applies if a page is selected before initViewPager has recorded
            // position 0.
            if(lastPosition != -1){
                TextView tvTxt = (TextView) tlTitle.getTabAt(lastPosition).findViewById(R.id.tv_txt);
                tvTxt.setTextSize(16);
            }
            lastPosition = position;
            TextView tvTxt = (TextView) tlTitle.getTabAt(position).findViewById(R.id.tv_txt);
            tvTxt.setTextSize(18);
        }
    };

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        getIntentData(savedInstanceState);
    }

    /**
     * The presence of the "topic" extra alone selects the mode; the address extras are ignored
     * whenever a topic is present.
     */
    private void getIntentData(Bundle savedInstanceState) {
        if(getIntent().getStringExtra("topic") != null){
            String topic = getIntent().getStringExtra("topic");
            tvTitle.setText("#"+topic);
            // Remove-then-send order clears a sticky event of the other kind left by an earlier
            // page, so fragments do not pick up the wrong filter.
            EventBusUtils.removeStickyEvent(AddressEventBean.class);
            EventBusUtils.sendStickyEvent(new TopicEventBean(1,topic));
        } else {
            String address = getIntent().getStringExtra("address");
            lon = getIntent().getDoubleExtra("lon", 0.0d);
            lat = getIntent().getDoubleExtra("lat", 0.0d);
            tvTitle.setText(address);
            EventBusUtils.removeStickyEvent(TopicEventBean.class);
            EventBusUtils.sendStickyEvent(new AddressEventBean(2, address));
            // The map is set up only in address mode, after the coordinates have been stored in
            // lon and lat.
            initGDMap(address, savedInstanceState);
        }

    }

    /**
     * The map view's onCreate must receive the saved state before getMap is used. The view is made
     * visible only here, so topic mode never shows it. The marker is added at once, but the camera
     * moves wait for the map to finish loading.
     */
    private void initGDMap(String address, @Nullable Bundle savedInstanceState) {
        mMapView = findViewById(R.id.activity_address_dynamic_mapView);
        mMapView.onCreate(savedInstanceState);// 此方法必须重写
        mMapView.setVisibility(android.view.View.VISIBLE);
        final AMap finalAMap = mMapView.getMap();
        // LatLng takes latitude first, so lat and lon are passed in that order.
        final LatLng latLng1 = new LatLng(lat,lon);
        finalAMap.addMarker(new MarkerOptions().position(latLng1).title(address)
                .snippet(""));
        // Centres on the marker and then zooms to level 18 once loading is done, so the camera
        // change is applied to a ready map.
        finalAMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                finalAMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng1));
                finalAMap.moveCamera(CameraUpdateFactory.zoomTo(18));
            }
        });
    }

    @Override
    public void initListener() {

    }

    /**
     * The back view closes the page and the add view opens PublishDynamicActivity. A click on the
     * notice view is received but does nothing.
     */
    @OnClick({R.id.activity_address_dynamic_iv_back, R.id.activity_address_dynamic_iv_add_dnamic, R.id.activity_address_dynamic_iv_notice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_address_dynamic_iv_back:
                finish();
                break;
            case R.id.activity_address_dynamic_iv_add_dnamic:
                PublishDynamicActivity.show(this);
                break;
            case R.id.activity_address_dynamic_iv_notice:
                break;
        }
    }

    /**
     * 方法必须重写，在所使用的Activity的onDestroy
     *中调用mMapView.onDestroy()销毁地图，并且不能再使用地图相关功能。
     */
    @Override
         protected void onDestroy() {
        super.onDestroy();
        // The map exists only in address mode, so in topic mode the forward is skipped.
        if(mMapView != null) {
            mMapView.onDestroy();
        }
     }


    /**
     * 方法必须重写
     */
    @Override
        protected void onResume() {
        super.onResume();
        if(mMapView != null) {
            mMapView.onResume();
        }
    }


    /**
     * 方法必须重写
     */
    @Override
        protected void onPause() {
        super.onPause();
        if(mMapView != null) {
            mMapView.onPause();
        }
    }


    /**
     * 方法必须重写,在所使用的Activity 的onSaveInstanceState中执行mMapView.onSaveInstanceState (outState)，
     * 保存地图当前的状态
     */
    @Override
        protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(mMapView != null) {
            mMapView.onSaveInstanceState(outState);
        }
    }
}
