/*
 * Launch screen. On the first run it shows a looping three-page image guide, and the last page
 * reveals a button that leads to phone login. On later runs it fades straight to the login screen
 * and finishes. A stored boolean is set on the first run, so the guide appears only until then.
 * The inner holder class turns each drawable id into a full-size image page.
 */
package com.jalvotec.pixiuquan.ui.main.activity.login;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.manager.user.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe：启动界面
 */

public class SplashActivity extends AppCompatActivity {

    @BindView(R.id.cb_test)
    ConvenientBanner cbTest;
    @BindView(R.id.btn_test)
    Button btnTest;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        //如果不是第一次启动，直接进入登陆界面
        if (PreferenceManager.getInstence().getBoolean("isFirstStart")) {
            LoginPhoneActivity.show(this);
            overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
            finish();
        }else{//如果是第一次启动
            PreferenceManager.getInstence().putBoolean("isFirstStart",true);
        }
        initGuidePage();
    }
    private void initGuidePage() {
        // The list holds local drawable ids, not network images, and its order sets the page
        // order.
        List<Integer> networkImages=new ArrayList<>();
        networkImages.add(R.mipmap.guide_pi);
        networkImages.add(R.mipmap.guide_xiu);
        networkImages.add(R.mipmap.guide_quan);

        //本地图片引导页
        cbTest.setCanLoop(true);
        cbTest.setPages(
                        new CBViewHolderCreator() {
                            @Override
                            public Object createHolder() {
                                return new NetWorkImageHolderView();
                            }
                        }, networkImages)
                //设置指示器图片
                .setPageIndicator(new int[]{R.mipmap.uncheck_dot, R.mipmap.check_dot})
                .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        //最后一页显示进入按钮
                        if (position == 2) {
                            btnTest.setVisibility(View.VISIBLE);
                        } else {
                            btnTest.setVisibility(View.GONE);
                        }
                    }
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }
                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                })
                //设置指示器的方向
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                //设置指示器是否可见
                .setPointViewVisible(true)
                .setScrollDuration(1000);

    }
    /**
     * Each holder keeps the ImageView it inflated in createView and reuses it in UpdateUI, so
     * createView must run first on the same holder.
     */
    public class NetWorkImageHolderView implements Holder<Integer> {
        private ImageView imageView;
        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_recommend_img, null);
            imageView = view.findViewById(R.id.iv_head);
            // FIT_XY stretches each guide image to fill the page, ignoring its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return view;
        }

        @Override
        public void UpdateUI(Context context, int position, Integer data) {
            // data is one of the drawable ids from networkImages.
            imageView.setImageResource(data);
        }
    }
    @OnClick(R.id.btn_test)
    public void onViewClicked() {
        // The button is visible only on the last guide page, so this is reached from there.
        LoginPhoneActivity.show(this);
    }
}
