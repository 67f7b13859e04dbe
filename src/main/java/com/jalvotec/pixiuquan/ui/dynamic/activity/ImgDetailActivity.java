/*
 * Reads the picture list and the start index from the intent and shows one picture per page. An
 * "n/total" counter is kept in step by the page listener. Pages are plain ImageViews, made on
 * demand and loaded at screen size through ImagePicker's image loader. nickName is static, so it
 * holds the value from whichever screen was opened last.
 */
package com.jalvotec.pixiuquan.ui.dynamic.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.ui.base.BaseActivity;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

/**
 * Full-screen pager over a post's pictures, opened by CommonValue.previewImg. A tap closes it.
 */
public class ImgDetailActivity extends BaseActivity {

    /**
     * The author's name, drawn by WaterMarkTransformation on every remote picture. Set from the
     * "nickName" extra before any picture loads.
     */
    public static String nickName;

    @BindView(R.id.activity_img_detail_vp_img)
    ViewPager vpImg;
    @BindView(R.id.activity_img_detail_tv_index)
    TextView tvIndex;
    /**
     * Never null after initView, because a missing extra gives an empty list.
     */
    private ArrayList<ImageItem> imageItems;

    @Override
    public int initLayout(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_img_detail;
    }

    @Override
    public String setTitle() {
        return null;
    }

    @Override
    public void initView() {
        // Set first, before the adapter exists and can load any picture.
        nickName = getIntent().getStringExtra("nickName");
        imageItems = (ArrayList<ImageItem>) getIntent().getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
        if (imageItems == null) {
            imageItems = new ArrayList<>();
        }
        vpImg.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageItems.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key is its own ImageView, since instantiateItem returns that view.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(ImgDetailActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                DisplayMetrics dm = getResources().getDisplayMetrics();
                // Requests the picture at the screen's width and height in pixels.
                ImagePicker.getInstance().getImageLoader().displayImagePreview(ImgDetailActivity.this,
                        imageItems.get(position).path, imageView, dm.widthPixels, dm.heightPixels);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
    }

    @Override
    public void initListener() {
        vpImg.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Defaults to the first picture; passing false makes the jump happen without animation.
        int position = getIntent().getIntExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, 0);
        vpImg.setCurrentItem(position, false);
        // Called directly because the pager does not report selecting a page that is already
        // current, such as page 0.
        showIndex(position);
    }

    private void showIndex(int position) {
        // For example, position 2 of 5 pictures shows "3/5".
        tvIndex.setText((position + 1) + "/" + imageItems.size());
    }
}
