/*
 * Holds shared constants and static helpers for the app's social features. After a server login it
 * signs in to the NIM chat SDK, stores the user and routes to the next screen. It builds image
 * file names and maps follow-relation codes to icons and toggled states. It lays out a post's
 * pictures as one large image or a grid, each opening a preview on tap, and records JAnalytics
 * count events. No mutable static state lives here; user data goes to DemoCache and
 * LoginInfoManager.
 */
package com.jalvotec.pixiuquan.manager.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.Toast;

import cn.jiguang.analytics.android.api.CountEvent;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.imagepicker.bean.ImageItem;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.im.cache.DemoCache;
import com.jalvotec.pixiuquan.manager.user.LoginInfoManager;
import com.jalvotec.pixiuquan.model.responsebean.RegistAndLoginResult;
import com.jalvotec.pixiuquan.ui.dynamic.activity.ImgDetailActivity;
import com.jalvotec.pixiuquan.ui.main.activity.MainActivity;
import com.jalvotec.pixiuquan.ui.main.activity.SettingPersonInfoActivity;
import com.jalvotec.pixiuquan.ui.main.activity.login.BindPhoneActivity;
import com.jalvotec.pixiuquan.utils.GlideUtils;
import com.jalvotec.pixiuquan.widget.GifImageView;
import com.jalvotec.pixiuquan.widget.SquareImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * @Description：常用数据
 */
public class CommonValue {

    public final static String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";//微信的AppId

    /**
     * Codes that identify the three feed tabs.
     */
    public static final int RECOMMEND_FRAGMENT = 1;       //推荐
    public static final int ATTENTION_FRAGMENT = 2;       //关注
    public static final int NEARBY_FRAGMENT = 3;        //附近


    //请求数据的页码大小
    public static final int PAGE_SIZE = 10;


    //动态类型，话题和地址
    public static final int TOPIC = 1;//话题
    public static final int ADDRESS = 2;//地址


    /**
     * Sort modes for the post list on a topic or address detail page.
     */
    public static final int ADDRESS_AND_TOPIC_DYNAMIC_TYPE_HOTTEST = 1;//地址、话题详情热门
    public static final int ADDRESS_AND_TOPIC_DYNAMIC_TYPE_LATELY = 2;//地址、话题详情最新


    //用户登录成功，保存登录信息
    public static void loginSuccess(String json, Context context) {

        // result and result.getData() must be non-null. The user ID and token from this response
        // feed the NIM login, and on success the same result is saved.
        final RegistAndLoginResult result = new Gson().fromJson(json, RegistAndLoginResult.class);
        // NIM SDK需要的主要数据是帐号+token
        LoginInfo info = new LoginInfo(result.getData().getUserId(), result.getData().getToken());
        // Only onSuccess saves data and opens a page. On failure or exception a toast is shown.
        RequestCallback<LoginInfo> callback =
                new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo param) {
                        // Tells the UIKit which account is now signed in, before the user data is
                        // saved and a new page opens.
                        NimUIKit.loginSuccess(result.getData().getUserId());
                        //保存数据
                        saveData(result, context);
                    }

                    @Override
                    public void onFailed(int code) {
                        Toast.makeText(context, "登录失败: " + code, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onException(Throwable exception) {
                        Toast.makeText(context, "登录失败", Toast.LENGTH_SHORT).show();
                    }
                };
        // The login is asynchronous: this method returns before any callback runs, and the
        // callbacks use the captured result and context.
        NimUIKit.login(info, callback);

    }

    //获取图片名称
    public static String getPicName(boolean gif) {

        StringBuffer picNameBuffer = new StringBuffer();
        // hh is the 12-hour hour field of SimpleDateFormat.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy_MM_dd_hh_mm_ss");
        String timeStr = TimeUtils.getNowString(simpleDateFormat);

        // The resulting name is the time part, then _img_, then eight random digits, then the
        // extension, for example the time part followed by _img_40917265.png.
        if (gif) {
            picNameBuffer.append(timeStr + "_img_" + getRandom(8) + ".gif");
        } else

        {
            picNameBuffer.append(timeStr + "_img_" + getRandom(8) + ".png");
        }

        return picNameBuffer.toString();
    }

    //count是需要生成的位数
    public static String getRandom(int count) {
        // A new Random is made on each call. Each loop step appends one digit from 0 to 9, so
        // count 3 can yield "007", and a count of 0 or less yields the empty string.
        Random random = new Random();
        String n = "";
        for (int i = 0; i < count; i++) {
            n += String.valueOf(random.nextInt(10));
        }
        return n;
    }

    //保存数据
    private static void saveData(RegistAndLoginResult result, Context context) {

        //保存账号
        DemoCache.setAccount(result.getData().getUserId() + "");
        // Both are stored before any page opens, so the next screen, and
        // StatsConfig.setTagAndAlias, can read the user bean.
        LoginInfoManager.getInstance().setUserInfoBean(result.getData());
        //根据资料完整度跳转页面

        LogUtils.e(result.getData().toString());
        String msg;
        // The checks run in order, so a user missing both a phone number and a gender goes to
        // phone binding first. Gender 0 alone leads to the profile settings page.
        if (TextUtils.isEmpty(result.getData().getPhoneNum())) {
            msg = context.getString(R.string.bind_phone);
            BindPhoneActivity.show(context);

        } else if (result.getData().getGender() == 0) {
            msg = context.getString(R.string.setting_person_info);
            SettingPersonInfoActivity.show(context);
        } else {
            msg = context.getString(R.string.login_success);
            MainActivity.show(context);
        }
        // The toast text always matches the page that was just opened.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();

    }

    /**
     * 显示关注状态
     */
    public static void showAttention(ImageView imageView, int relation) {

        // Any value other than 1, 2 or 3, such as 0, shows attention0.
        switch (relation) {

            case 1: // 已关注
                imageView.setImageResource(R.mipmap.attention1);
                break;
            case 2: //未关注
                imageView.setImageResource(R.mipmap.attention2);
                break;
            case 3: //互相关注
                imageView.setImageResource(R.mipmap.attention3);
                break;

            default:
                imageView.setImageResource(R.mipmap.attention0);
        }

    }

    /**
     * 得到关注状态
     */
    public static int getRelation(Context context, int relation) {

        int returnRelation;

        // Returns the state after a toggle and shows the matching toast. 1→0 and 3→2 show the
        // unfollow toast; 2→3 and any other value→1 show the follow toast. For example, relation 3
        // returns 2 with the unfollow toast. getOnlyRelation uses the same mapping without a
        // toast.
        switch (relation) {

            case 1: // 已关注
            case 3: //互相关注

                if (relation == 1) {
                    returnRelation = 0;
                } else {
                    returnRelation = 2;
                }

                Toast.makeText(context, context.getString(R.string.unfollow_success), Toast.LENGTH_SHORT).show();
                break;
            case 2: //未关注
                returnRelation = 3;
                Toast.makeText(context, context.getString(R.string.follow_success), Toast.LENGTH_SHORT).show();
                break;

            default:
                returnRelation = 1;
                Toast.makeText(context, context.getString(R.string.follow_success), Toast.LENGTH_SHORT).show();
        }

        return returnRelation;

    }

    /**
     * 动态改变图片布局
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static void updateViewGroup(GridLayout gridLayout, final GifImageView iv, String picString, final Context context, Activity activity, String nickName) {

        // picString must be non-null. The literal text "null" means no pictures and hides both
        // views in the final else branch.
        if (!picString.equals("null")) {

            // picString is a JSON array of image path strings. The raw ArrayList is shared by
            // every click listener created below.
            final ArrayList picList = new Gson().fromJson(picString, new TypeToken<List<String>>() {
            }.getType());
            // 移除所有布局
            gridLayout.removeAllViews();

            // A single picture uses the large iv instead of the grid, and the method returns
            // early.
            if (picList.size() == 1) {
                gridLayout.setVisibility(View.GONE);
                iv.setVisibility(View.VISIBLE);

                String head = picList.get(0).toString();
                // This is a case-sensitive suffix test: a path ending in "gif" loads as an
                // animation, and anything else loads as a bitmap.
                if (head.endsWith("gif")) {
                    iv.isGif(true);
                    GlideUtils.loadGif2(context, picList.get(0), iv);

                    iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            previewImg(picList, context, 0, activity, nickName);
                        }
                    });
                } else {
                    iv.isGif(false);
                    // For a static image the click listener is attached only once the bitmap
                    // arrives, so tapping iv does nothing before loading finishes.
                    Glide.with(context)
                            .asBitmap()
                            .load((String) picList.get(0))
                            .apply(GlideUtils.mOptionsBigTransform)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    iv.setImageBitmap(resource);
                                    iv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            previewImg(picList, context, 0, activity, nickName);
                                        }
                                    });
                                }
                            });
                }
                return;
            }
            // Two or more pictures reach this point. An empty list also reaches it and leaves an
            // empty grid visible.
            iv.setVisibility(View.GONE);
            gridLayout.setVisibility(View.VISIBLE);

            //列数
            int screenWidth = gridLayout.getColumnCount();

            //图片间距
            int padding = (int) (4 * Resources.getSystem().getDisplayMetrics().density + 0.5f);
            int pisSize = picList.size();

            // Cell i goes to row i / columns and column i % columns, so with 3 columns i = 4 lands
            // in row 1, column 1. Four pictures use 2 columns instead and form a 2x2 block.
            for (int i = 0; i < pisSize; i++) {
                // A copy of i is needed because the anonymous listener can only capture an
                // effectively final local.
                int j = i;
                GridLayout.Spec rowSpec;
                GridLayout.Spec columnSpec;
                if (picList.size() == 4) {

                    // 四张图按两列排列
                    rowSpec = GridLayout.spec(i / 2);
                    columnSpec = GridLayout.spec(i % 2, 1.0f);

                } else {
                    rowSpec = GridLayout.spec(i / screenWidth);

                    //counts col
                    columnSpec = GridLayout.spec(i % screenWidth, 1.0f);
                }


                SquareImageView squareImageView = new SquareImageView(context);
                squareImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                squareImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        previewImg(picList, context, j, activity, nickName);
                    }
                });
                // A width of 0 plus the 1.0f column weights lets the columns split the available
                // width equally; the height wraps content.
                GridLayout.LayoutParams params = new GridLayout.LayoutParams(new ViewGroup.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT));
                params.rowSpec = rowSpec;
                params.columnSpec = columnSpec;

                // padding is 4dp converted to pixels and rounded, applied on every side. For
                // example, density 2.0 gives (int)(8 + 0.5) = 8 px.
                params.setMargins(padding, padding, padding, padding);

                // This is the same gif suffix test as the single-picture case, but it uses the
                // grid-sized loaders.
                String head = picList.get(i).toString();
                if (head.endsWith("gif")) {
                    GlideUtils.loadGif(context, picList.get(i), squareImageView);

                } else {
                    GlideUtils.loadTransform(context, picList.get(i), squareImageView);

                }

                gridLayout.addView(squareImageView, params);
            }
        } else {

            iv.setVisibility(View.GONE);
            gridLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 预览图片
     */
    private static void previewImg(ArrayList picList, Context context, int position, Activity activity, String nickName) {

        // Wraps each path in an ImageItem, the type the preview screen receives as its image list.
        ArrayList<ImageItem> items = new ArrayList<ImageItem>();
        for (Object path : picList) {
            ImageItem image = new ImageItem();
            image.path = path.toString();
            items.add(image);
        }

        Intent intent = new Intent(context, ImgDetailActivity.class);
        // These extras tell ImgDetailActivity which picture to open first and carry the nickName.
        // 1003 is the request code returned to the activity's onActivityResult.
        intent.putExtra("selected_image_position", position);
        intent.putExtra("extra_image_items", items);
        intent.putExtra("nickName", nickName);
        intent.putExtra("isOrigin", false);
        intent.putExtra("extra_from_items", true);
        activity.startActivityForResult(intent, 1003);
    }


    public static void statistics(Context context, String s) {
        // Records one JAnalytics count event whose event ID is s, with no extra keys.
        JAnalyticsInterface.onEvent(context, new CountEvent(s));
    }

    /**
     * 得到切换关注后的关注状态（不提示）
     *
     * @param relation 当前关注状态
     * @return 切换后的关注状态
     */
    public static int getOnlyRelation(int relation) {

        int returnRelation;

        // Same mapping as getRelation but with no toast: 1→0, 3→2, 2→3, and anything else→1.
        switch (relation) {

            case 1: // 已关注
            case 3: //互相关注
                returnRelation = relation == 1 ? 0 : 2;
                break;
            case 2: //未关注
                returnRelation = 3;
                break;

            default:
                returnRelation = 1;
                break;
        }

        return returnRelation;

    }
}
