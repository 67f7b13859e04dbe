/*
 * Shows a recharge screen: on start it posts to the billing goods endpoint, parses the reply with
 * Gson into a RechargeResult, shows the balance and fills a RecyclerView whose adapter keeps one
 * selected item through checkList and lastPosition. Two footer buttons turn the selected item into
 * an order request, one for WeChat Pay and one for Alipay, and the server's reply is handed to the
 * matching SDK. The Alipay call runs on a new thread and its result comes back to the main thread
 * through mHandler, while rechargeVip receives a RechargeEventBean over EventBus, which is why
 * isRegisterEventBus returns true. Both paths raise the balance label by the selected goods' count
 * when its type is 1.
 */
package com.jalvotec.pixiuquan.ui.my.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.adapter.RechargeAdapter;
import com.jalvotec.pixiuquan.app.MyApplication;
import com.jalvotec.pixiuquan.event.model.RechargeEventBean;
import com.jalvotec.pixiuquan.model.postbean.WxPayOrderBean;
import com.jalvotec.pixiuquan.model.responsebean.PayResult;
import com.jalvotec.pixiuquan.model.responsebean.RechargeResult;
import com.jalvotec.pixiuquan.network.AbsPostJsonStringCb;
import com.jalvotec.pixiuquan.ui.base.BaseActivity;
import com.jalvotec.pixiuquan.utils.DialogUtils;
import com.jalvotec.pixiuquan.utils.OkGoUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class RechargeActivity extends BaseActivity {

  @BindView(R.id.activity_recharge_tv_balance) TextView tvBalance;
  @BindView(R.id.activity_recharge_rv_goods) RecyclerView rvGoods;

  private DialogUtils dialogUtils;
  /**
   * Parsed reply of the goods query; null until the request in initData succeeds, and its balance
   * is the base every later balance update adds to.
   */
  private RechargeResult rechargeResult;
  /**
   * Created only in the goods callback, so the footer buttons, item clicks, mHandler and
   * rechargeVip all need the goods request to have succeeded first.
   */
  private RechargeAdapter rechargeAdapter;

  public static void show(Context context) {
    context.startActivity(new Intent(context, RechargeActivity.class));
  }

  @Override protected boolean isRegisterEventBus() {
    return true;
  }

  @Override public void initView() {
    // initData shows the loading dialog through dialogUtils straight away, so it must be created
    // before initData runs.
    dialogUtils = new DialogUtils(this);
  }

  @Override public int initLayout(@Nullable Bundle savedInstanceState) {
    return R.layout.activity_recharge;
  }

  @Override public String setTitle() {
    return "充值";
  }

  @Override public void initListener() {

  }

  @Override public void initData(@Nullable Bundle savedInstanceState) {
    // The dialog shown here is closed in this request's onFinish callback.
    dialogUtils.showLoadProgress(getString(R.string.loading));
    OkGoUtils.postJsonStringCallback(
        new OkGoUtils.RequestOption(this, "", "https://prod.api.example/app/billing/queryPayGoods",
            new AbsPostJsonStringCb() {
              @Override public void onSuccess(String response) {
                rechargeResult = new Gson().fromJson(response, RechargeResult.class);
                tvBalance.setText("当前余额："+rechargeResult.getData().getBalance()+"钻石");
                // The layout manager and adapter are only attached once the goods list has
                // arrived, so the list stays empty while loading or if the request does not
                // succeed.
                rvGoods.setLayoutManager(new LinearLayoutManager(RechargeActivity.this));
                rechargeAdapter = new RechargeAdapter(R.layout.item_recharge_good, rechargeResult.getData().getBillingGoods());
                rvGoods.setAdapter(rechargeAdapter);

                // The decor view only supplies layout params; attachToRoot is false, so the
                // footers are not added to the window but to the adapter below.
                ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
                View footPayType = getLayoutInflater().inflate(R.layout.item_foot_pay_type, decorView, false);
                View footVipIntroduce = getLayoutInflater().inflate(R.layout.item_foot_vip_introduce, decorView, false);
                TextView tvVipIntroduce = footVipIntroduce.findViewById(R.id.tv_vip_introduce);
                tvVipIntroduce.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG );
                footPayType.findViewById(R.id.tv_wechat_pay).setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                    // lastPosition is -1 when nothing is selected; otherwise it indexes the
                    // adapter's data, and that goods item is used to build the order.
                    if(rechargeAdapter.lastPosition != -1) {
                      createWeChatPayOrder(rechargeAdapter.getData().get(rechargeAdapter.lastPosition));
                    } else {
                      Toast.makeText(RechargeActivity.this, "请选择充值类别", Toast.LENGTH_SHORT).show();
                    }
                  }
                });
                footPayType.findViewById(R.id.tv_ali_pay).setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                    if(rechargeAdapter.lastPosition != -1) {
                      createAlipayOrder(rechargeAdapter.getData().get(rechargeAdapter.lastPosition));
                    } else {
                      Toast.makeText(RechargeActivity.this, "请选择充值类别", Toast.LENGTH_SHORT).show();
                    }
                  }
                });
                // Index 0 keeps the pay buttons above the VIP introduction footer at index 1.
                rechargeAdapter.addFooterView(footPayType, 0);
                rechargeAdapter.addFooterView(footVipIntroduce, 1);
                rechargeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                  @Override
                  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Single-selection toggle: tapping the selected row unchecks it and resets
                    // lastPosition to -1; tapping another row checks it and unchecks and redraws
                    // the old one. For example, with row 2 selected, tapping row 4 sets entry 4
                    // true and entry 2 false, redraws row 2, makes lastPosition 4, and row 4 is
                    // redrawn below.
                    if(rechargeAdapter.checkList.get(position)) {
                      rechargeAdapter.checkList.put(position, false);
                      rechargeAdapter.lastPosition = -1;
                    } else {
                      rechargeAdapter.checkList.put(position, true);
                      if(rechargeAdapter.lastPosition != -1) {
                        rechargeAdapter.checkList.put(rechargeAdapter.lastPosition, false);
                        rechargeAdapter.notifyItemChanged(rechargeAdapter.lastPosition);
                      }
                      rechargeAdapter.lastPosition = position;
                    }
                    rechargeAdapter.notifyItemChanged(position);
                  }
                });

              }

              @Override public void onFinish() {
                dialogUtils.dismissLoadProgress();
              }
            }));
  }

  private void createWeChatPayOrder(RechargeResult.DataBean.BillingGoodsBean rechargeGood) {
    // The same WxPayOrderBean is used for both payment kinds; the third argument is fixed at 1 and
    // the rest come from the chosen goods item.
    WxPayOrderBean wxOrderBean = new WxPayOrderBean(rechargeGood.getGoodsAmount(), rechargeGood.getGoodsCode(), 1, rechargeGood.getGoodsDesc(), rechargeGood.getGoodsName());
    OkGoUtils.postJsonStringCallback(
        new OkGoUtils.RequestOption(this, new Gson().toJson(wxOrderBean),
            "https://prod.api.example/app/billing/createWechatOrder",
            new AbsPostJsonStringCb() {
              @Override public void onSuccess(String response) {
                wxPay(response);
              }

              @Override public void onFinish() {
                // Once the order request ends, isPaying is reset and the progress dialog is
                // closed.
                isPaying = false;
                dialogUtils.dismissLoadProgress();
              }
            }));
  }

  private void wxPay(String response) {// response为微信订单
    try {
      // Reads the prepay fields from the reply's data object; a missing key throws JSONException,
      // which is printed, and no payment request is sent.
      JSONObject data = new JSONObject(response).getJSONObject("data");
      String partnerid = data.getString("partnerid");
      String prepayid = data.getString("prepayid");
      String packageValue = data.getString("package");
      String noncestr = data.getString("noncestr");
      String timestamp = data.getString("timestamp");
      String paySign = data.getString("paySign");

      PayReq mPayReq = new PayReq();

      mPayReq.appId = "YOUR_WECHAT_APP_ID";
      mPayReq.partnerId = partnerid;      // 商户号
      mPayReq.prepayId = prepayid;        //预支付交易会话ID
      mPayReq.packageValue = packageValue;
      mPayReq.nonceStr = noncestr;          // 随机字符串
      mPayReq.timeStamp = timestamp;      // 时间戳
      mPayReq.sign = paySign; // 签名

      // The toast shows the boolean that sendReq returns, not the payment outcome.
      boolean ret2 = MyApplication.getContext().wxapi.sendReq(mPayReq);//发送调起微信的请求
      Toast.makeText(RechargeActivity.this, "调起支付结果:" + ret2, Toast.LENGTH_LONG).show();
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  private void createAlipayOrder(RechargeResult.DataBean.BillingGoodsBean rechargeGood) {
    WxPayOrderBean aliOrderBean = new WxPayOrderBean(rechargeGood.getGoodsAmount(), rechargeGood.getGoodsCode(), 1, rechargeGood.getGoodsDesc(), rechargeGood.getGoodsName());
    OkGoUtils.postJsonStringCallback(
        new OkGoUtils.RequestOption(this, new Gson().toJson(aliOrderBean),
            "https://prod.api.example/app/billing/createAlipayOrder",
            new AbsPostJsonStringCb() {
              @Override public void onSuccess(String response) {
                try {
                  // The reply's data field is taken as one string and passed whole to the Alipay
                  // SDK as the order info.
                  String orderInfo = new JSONObject(response).getString("data");

                  alipay(orderInfo);
                } catch (JSONException e) {
                  e.printStackTrace();
                }
              }

              @Override public void onFinish() {
                isPaying = false;
                dialogUtils.dismissLoadProgress();
              }
            }));
  }

  /**
   * Tag placed in msg.what for Alipay results; mHandler matches it with the literal case 1, so the
   * two must stay equal.
   */
  private int SDK_PAY_FLAG = 1;

  /**
   * payV2 blocks while the user pays in the Alipay UI, so it runs on a new thread, and its result
   * map is posted to mHandler for handling on the main thread.
   */
  private void alipay(final String orderInfo) {
    Runnable payRunnable = new Runnable() {

      @Override
      public void run() {
        PayTask alipay = new PayTask(RechargeActivity.this);
        Map<String, String> result = alipay.payV2(orderInfo, true);
        Message msg = new Message();
        msg.what = SDK_PAY_FLAG;
        msg.obj = result;
        mHandler.sendMessage(msg);
      }
    };

    Thread payThread = new Thread(payRunnable);
    payThread.start();
  }

  @SuppressLint("HandlerLeak")
  private Handler mHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case 1:
          @SuppressWarnings("unchecked")
          PayResult payResult = new PayResult((Map<String, String>) msg.obj);
          payResult.getResult();
          String resultStatus = payResult.getResultStatus();
          // 判断resultStatus 为9000则代表支付成功
          if (TextUtils.equals(resultStatus, "9000")) {
            Toast.makeText(RechargeActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
            // lastPosition must still point at the paid item here. For type 1 goods the label
            // shows the balance loaded at start plus the goods count; with a balance of 100 and a
            // count of 50 it reads 当前余额：150钻石.
            RechargeResult.DataBean.BillingGoodsBean billingGoodsBean = rechargeAdapter.getData().get(rechargeAdapter.lastPosition);
            if(billingGoodsBean.getGoodsType() == 1) {
              tvBalance.setText("当前余额："+ (rechargeResult.getData().getBalance() + billingGoodsBean.getGoodsCount()) + "钻石");
            }

          } else {
            Toast.makeText(RechargeActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
          }
          break;
        default:
          break;
      }
    }
  };
  /**
   * Both order callbacks set this back to false when their request ends.
   */
  private boolean isPaying = false;

  private static void showAlert(Context ctx, String info) {
    new AlertDialog.Builder(ctx)
        .setMessage(info)
        .setPositiveButton("确定", null)
        .setOnDismissListener(null)
        .show();
  }

  /**
   * Bound to the back icon by the generated binding and closes the activity.
   */
  @OnClick({R.id.iv_back}) public void onViewClicked(View view) {
    if(view.getId() == R.id.iv_back) {
      finish();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void rechargeVip(RechargeEventBean rechargeEventBean) {
    RechargeResult.DataBean.BillingGoodsBean billingGoodsBean = rechargeAdapter.getData().get(rechargeAdapter.lastPosition);
    if(billingGoodsBean.getGoodsType() == 1) {
      tvBalance.setText("当前余额："+ (rechargeResult.getData().getBalance() + billingGoodsBean.getGoodsCount()) + "钻石");
    }
  }
}
