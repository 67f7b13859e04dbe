/*
 * Fetches the signed-in user's invite code from the server and shows it. It also builds an
 * off-screen share card holding the code and a QR code of the invite URL. The user can copy the
 * code, send the card image to WeChat friends, or save it as a JPEG. initData posts the request,
 * and its success callback sets inviteCodeResult, fills the spaced code text, and inflates, lays
 * out and fills mingpianView. The share and save paths both need mingpianView to be non-null,
 * which only a successful response makes true; both render that view to a bitmap through a Canvas.
 */
package com.jalvotec.pixiuquan.ui.my.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.app.MyApplication;
import com.jalvotec.pixiuquan.model.responsebean.InviteCodeResult;
import com.jalvotec.pixiuquan.network.AbsPostJsonStringCb;
import com.jalvotec.pixiuquan.ui.base.BaseActivity;
import com.jalvotec.pixiuquan.utils.OkGoUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;

public class MyInviteCodeActivity extends BaseActivity {

    @BindView(R.id.activity_invite_code_tv_invite_code)
    TextView tvInviteCode;
    @BindView(R.id.activity_invite_code_btn_copy)
    Button btnCopy;

    /**
     * Parsed server response; null until onSuccess runs, and the copy button reads the raw code
     * from it.
     */
    private InviteCodeResult inviteCodeResult;
    /**
     * Share card view that is never attached to the window, so layoutView must size it by hand
     * before it can be drawn; null until the first successful response, which is what the share
     * and save buttons check.
     */
    private View mingpianView;
    /**
     * Set only inside savePic: true when the JPEG was fully written, false on a compress failure
     * or IOException.
     */
    private boolean compress;
    private FileOutputStream stream;

    /**
     * Side in pixels of the square WeChat thumbnail; the whole card is squeezed to 150x150
     * whatever its aspect ratio.
     */
    private static final int THUMB_SIZE = 150;

    @Override
    public int initLayout(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_my_invite_code;
    }

    @Override
    public void initView() {

    }

    public static void show(Context context) {
        context.startActivity(new Intent(context, MyInviteCodeActivity.class));
    }


    @Override
    public void initListener() {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The request body is the JSON {"deviceType":"1"}; all follow-up work happens in the
        // success callback.
        HashMap<String, String> map = new HashMap<>();
        map.put("deviceType", "1");
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(this, new Gson().toJson(map), "https://api.example/app/user/getUserInviteInfo", new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String s) {
                inviteCodeResult = new Gson().fromJson(s, InviteCodeResult.class);
                // The regex matches every character not followed by end of input and appends two
                // spaces, so only the last character gets none: "AB12" is shown as "A  B  1  2".
                tvInviteCode.setText(inviteCodeResult.getCode().replaceAll(".{1}(?!$)", "$0  "));

                // Screen width becomes the card's fixed width; screen height is only used for the
                // first provisional layout.
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                int width = dm.widthPixels;
                int height = dm.heightPixels;

                //获取view
                mingpianView = LayoutInflater.from(MyInviteCodeActivity.this).inflate(R.layout.layout_share_invite_code, null, false);
                // The card must be measured and laid out here because it is never attached;
                // afterwards the code text and a 120x120 px QR bitmap of the invite URL (UTF-8,
                // error level H, margin 1) are set into it.
                layoutView(mingpianView, width, height);
                ((TextView) mingpianView.findViewById(R.id.tv_code)).setText(inviteCodeResult.getCode());
                ((ImageView) mingpianView.findViewById(R.id.iv_code)).setImageBitmap(createQRCodeBitmap(inviteCodeResult.getUrl(), 120, 120, "UTF-8",
                        "H", "1", Color.BLACK, Color.WHITE));
            }

            @Override
            public void onFinish() {

            }
        }));
    }

    @Override
    public String setTitle() {
        return "我的邀请码";
    }

    /**
     * Sizes a detached view: an initial layout to the full screen, then a measure with an exact
     * width and a height that wraps content up to 10000 px, then a final layout at the measured
     * size. For example, with a 1080 px wide screen the card becomes 1080 wide and as tall as its
     * content, so getWidth/getHeight are usable for drawing.
     */
    private void layoutView(View v, int width, int height) {
        // 整个View的大小 参数是左上角 和右下角的坐标
        v.layout(0, 0, width, height);
        // AT_MOST 10000 lets the height follow the content instead of being forced to the screen
        // height.
        v.measure(View.MeasureSpec.makeMeasureSpec(width,
                View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10000,
                View.MeasureSpec.AT_MOST));
        // Second layout with the measured size, so the view's bounds match what measure computed.
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }

    /**
     * 生成二维码
     *
     * @param content         展示URL字符串
     * @param widthPix        二维码宽度 单位 像素
     * @param heightPix       二维码高度 单位 像素
     * @param character_set   编码方式（一般用UTF-8）
     * @param error_correction 错误等级，有4个等级，【L(7%)、M(15%)、Q(25%)、H(30%)】,其中H的复杂度最高，扫描速度最慢，但可以在污损30%的情况下被扫描识别
     * @param margin          空白边距（二维码与边框的空白区域）
     * @param color_black     黑色色块
     * @param color_white     白色色块
     * @return 二维码图片，内容为空、尺寸为负或生成失败时返回null
     */
    public static Bitmap createQRCodeBitmap(String content, int widthPix, int heightPix, String character_set,
                                            String error_correction, String margin, int color_black, int color_white) {
        // 字符串内容判空
        if (TextUtils.isEmpty(content)) {
            // Null or empty content yields no bitmap; callers receive null.
            return null;
        }

        // 宽和高>=0
        if (widthPix >= 0 && heightPix >= 0) {
            /** 1.设置二维码相关配置 */
            Hashtable<EncodeHintType, String> hints = new Hashtable<>();
            // 字符转码格式设置
            if (!TextUtils.isEmpty(character_set)) {
                // Each hint is only added when its string is non-empty, leaving ZXing's defaults
                // for the rest.
                hints.put(EncodeHintType.CHARACTER_SET, character_set);
            }
            // 容错率设置
            if (!TextUtils.isEmpty(error_correction)) {
                hints.put(EncodeHintType.ERROR_CORRECTION, error_correction);
            }
            // 空白边距设置
            if (!TextUtils.isEmpty(margin)) {
                hints.put(EncodeHintType.MARGIN, margin);
            }

            try {
                /** 2.将配置参数传入到QRCodeWriter的encode方法生成BitMatrix(位矩阵)对象 */
                BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix,
                        hints);

                /** 3.创建像素数组,并根据BitMatrix(位矩阵)对象为数组元素赋颜色值 */
                int[] pixels = new int[widthPix * heightPix];
                // Copies the bit matrix row by row into a row-major array: with widthPix 120,
                // module (x=5, y=2) lands at index 2*120+5 = 245.
                for (int y = 0; y < heightPix; y++) {
                    for (int x = 0; x < widthPix; x++) {
                        // bitMatrix.get(x,y)方法返回true是黑色色块，false是白色色块
                        if (bitMatrix.get(x, y)) {
                            pixels[y * widthPix + x] = color_black;// 黑色色块像素设置
                        } else {
                            pixels[y * widthPix + x] = color_white;// 白色色块像素设置
                        }

                    }

                }

                /** 4.创建Bitmap对象,根据像素数组设置Bitmap每个像素点的颜色值,并返回Bitmap对象 */
                Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
                // Offset 0 and stride widthPix match the row-major layout filled above, covering
                // the whole bitmap.
                bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);

                return bitmap;

            } catch (WriterException e) {
                // An encoding failure falls through to the final return, so it also yields null;
                // so does a negative width or height.
                e.printStackTrace();
            }
        }
        return null;
    }
    /**
     * One handler serves the four views wired by the binding class; the view id selects the
     * action.
     */
    @OnClick({R.id.iv_back, R.id.activity_invite_code_iv_wechat_share, R.id.activity_invite_code_iv_download, R.id.activity_invite_code_btn_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.activity_invite_code_iv_wechat_share://微信好友分享
                if (mingpianView != null) {
                    // Without a card the share click does nothing, while the download click below
                    // shows a toast instead.
                    sharePicture(SendMessageToWX.Req.WXSceneSession);
                }
                break;


            case R.id.activity_invite_code_iv_download://保存图片到本地
                if (mingpianView != null) {
                    savePic();
                } else {
                    Toast.makeText(MyInviteCodeActivity.this, "无法生成二维码", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.activity_invite_code_btn_copy:
                // Checks the displayed text, but copies the unspaced code from inviteCodeResult,
                // so the clipboard gets "AB12", not "A  B  1  2".
                if (!TextUtils.isEmpty(tvInviteCode.getText().toString())) {
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText("simple text copy", inviteCodeResult.getCode());
                    cm.setPrimaryClip(clipData);
                    Toast.makeText(this, getString(R.string.copy_success), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "该账号无邀请码", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * 将邀请码名片视图绘制成图片并分享到微信
     */
    private void sharePicture(int scene) {

        //使用canvas（画布）将自定义View控件内容画到bitmap中
        final Bitmap bm = Bitmap.createBitmap(mingpianView.getWidth(), mingpianView.getHeight(), Bitmap.Config.ARGB_4444);
        // Draws the card at its laid-out size into an ARGB_4444 bitmap; this only works because
        // layoutView gave the view non-zero bounds.
        Canvas canvas = new Canvas(bm);
        mingpianView.draw(canvas);

        //初始化WXImageObject和WXMediaMessage对象
        WXImageObject imgObj = new WXImageObject(bm);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        //设置缩略图
        Bitmap bmp = bm;
        // Scales to 150x150 with filtering, ignoring the card's aspect ratio.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE
                , true);
        bmp.recycle();

        // The thumbnail goes to WeChat as PNG bytes.
        msg.thumbData = bmpToByteArray(thumbBmp);

        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The tag is "imgshareappdata" followed by the current milliseconds, giving each request
        // its own transaction id.
        req.transaction = buildTransaction("imgshareappdata");//transaction字段用于唯一标识一个请求
        req.message = msg;
        req.scene = scene;

        //调用api接口发送数据到微信
        MyApplication.getContext().wxapi.sendReq(req);
    }

    /**
     * bitmap转化为bytes数组输出
     *
     * @param bmp
     * @return PNG格式的字节数组
     */
    public static byte[] bmpToByteArray(Bitmap bmp) {
        // PNG is lossless, so the quality value 100 has no effect on the output.
        final ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        return output.toByteArray();
    }

    private String buildTransaction(final String type) {
        // A null type gives the milliseconds alone; otherwise the type is prefixed to them.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 将邀请码名片视图保存为图片到SD卡
     */
    private void savePic() {
        //使用canvas（画布）将自定义View控件内容画到bitmap中
        final Bitmap bm = Bitmap.createBitmap(mingpianView.getWidth(), mingpianView.getHeight(), Bitmap.Config.ARGB_8888);
        // Full-quality ARGB_8888 render of the card, unlike the 4444 one used for sharing.
        Canvas canvas = new Canvas(bm);
        mingpianView.draw(canvas);
        File picFile;
        // The name is the time to the second, so two saves within the same second reuse one name
        // and the second overwrites the first file.
        String fileName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());//系统时间
        // Files go to a "doutu" folder at the root of external storage, created with any missing
        // parents.
        String sdcardPath = Environment.getExternalStorageDirectory().getPath() + "/doutu/";
        File file = new File(sdcardPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        picFile = new File(sdcardPath + fileName + ".jpg");
        try {
            stream = new FileOutputStream(picFile);
            // compress reports whether the JPEG was written; the stream is closed right after on
            // the success path.
            compress = bm.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            stream.close();
        } catch (IOException e) {
            // An IOException while opening, writing or closing counts as failure, so no scan or
            // toast follows.
            compress = false;
            e.printStackTrace();
        }
        if (compress) {
            // Asks the media scanner to index the new file so it shows in the gallery, then toasts
            // the full path.
            this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(picFile)));
            Toast.makeText(getApplicationContext(), "保存到：" + picFile, Toast.LENGTH_SHORT).show();
        }

    }
}
