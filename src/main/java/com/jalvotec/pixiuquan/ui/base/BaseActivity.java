/*
 * Gives every screen a fixed onCreate sequence: it asks the subclass for a layout id, inflates and
 * binds it, applies a white status bar with dark icons, sets up the toolbar, then calls initView,
 * initListener and initData in that order. It can also register with the event bus in onStart and
 * forward non-null events to receiveEvent. It keeps at most one blocking wait dialog, and hides
 * the soft keyboard when a press lands outside the focused EditText. Binding and event-bus
 * registration are released in onDestroy.
 */
package com.jalvotec.pixiuquan.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.InflateException;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.event.eventbusutils.EventBusUtils;
import com.jalvotec.pixiuquan.event.model.Event;
import com.jalvotec.pixiuquan.widget.CustomDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 基于compat的基类activity, 所有activity需继承此类，但不要在用的过程当中不停的更改这里
 */
@SuppressWarnings("unused")
public abstract class BaseActivity extends AppCompatActivity implements IActivity{

    protected final String TAG = this.getClass().getSimpleName();
    private Unbinder mUnbinder;

    private CustomDialog mDialogWaiting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title window feature requested next has to be set before any content view exists,
        // which is why inflation comes after it.
        super.onCreate(savedInstanceState);

        //请将隐藏Toolbar的代码在抽象initLayout()中操作
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //请将Activity的全屏问题放在在抽象initLayout()中操作
        //initLayout里面检测layoutResID是否有效
        try {
            // A returned id of 0 skips setContentView and ButterKnife binding, leaving mUnbinder
            // null; the hooks below still run.
            int layoutResID = initLayout(savedInstanceState);
            if (layoutResID != 0) {
                setContentView(layoutResID);
                mUnbinder = ButterKnife.bind(this);
            }
        } catch (Exception e) {
            // Layout inflation failures are rethrown so the screen crashes visibly; any other
            // exception is printed and swallowed, and onCreate continues.
            if( e instanceof InflateException) throw e;
            e.printStackTrace();
        }

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .init();

        // The toolbar lookup needs the inflated content, and the subclass hooks rely on the
        // toolbar, so this order must be kept.
        initToolBar();//初始化toolbar, 所以onCreate中其他方法得放在这个方法之下调用
        initView();
        initListener();
        initData(savedInstanceState);
    }

    private void initToolBar() {
        //如果不需要展示toolbar, 请在布局文件, 找不到id，直接忽略
        //toolbar的标准写法
        if (findViewById(R.id.toolbar) != null) {
            if (this instanceof AppCompatActivity) {
                setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
                getSupportActionBar().setDisplayShowTitleEnabled(false);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//如果版本高于 LOLLIPOP
                setActionBar((android.widget.Toolbar) findViewById(R.id.toolbar));
                getActionBar().setDisplayShowTitleEnabled(false);
            }
        }
        // Each toolbar view is optional; a layout without these ids simply skips that step.
        if (findViewById(R.id.toolbar_title) != null) {
            ((TextView) findViewById(R.id.toolbar_title)).setText(setTitle());
        }
        if (findViewById(R.id.toolbar_back) != null) {
            findViewById(R.id.toolbar_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    /**event bus start*/
    protected boolean isRegisterEventBus() { return false;}
    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, so the isRegister check prevents a
        // second registration; unregistering happens only in onDestroy.
        if (isRegisterEventBus() && !EventBusUtils.isRegister(this))
            EventBusUtils.register(this);
    }


    /**
     * Events are delivered on the main thread, so receiveEvent may touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(Event event) {
        if (event != null) receiveEvent(event);
    }

    protected void receiveEvent(Event event) {   }

    /**event bus end*/

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // ButterKnife hands back Unbinder.EMPTY when nothing was bound, and that one needs no
        // unbind call.
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) mUnbinder.unbind();
        mUnbinder = null;
        if (isRegisterEventBus()) EventBusUtils.unregister(this);
    }

    public Dialog showWaitingDialog(String loading) {
        // Closing any earlier dialog first keeps one tracked instance, so one hideWaitingDialog
        // call clears it; null or empty text keeps the layout's default tip.
        hideWaitingDialog();
        View view = View.inflate(this, R.layout.dialog_waiting, null);
        if (!TextUtils.isEmpty(loading)) {
            TextView tvTip = view.findViewById(R.id.tvTip);
            tvTip.setText(loading);
        }
        mDialogWaiting = new CustomDialog(this ,view, R.style.MyDialog);
        mDialogWaiting.show();
        mDialogWaiting.setCancelable(false);
        return mDialogWaiting;
    }

    public void hideWaitingDialog() {
        if (mDialogWaiting != null) {
            mDialogWaiting.dismiss();
            mDialogWaiting = null;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, and the event is always passed on to super, so views still
        // get the touch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时没必要隐藏
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            // Bounds are in window coordinates. Example: an EditText at (40, 200) sized 300x60
            // gives right 340 and bottom 260.
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // Inequalities are strict, so a press exactly on an edge counts as outside. With the
            // bounds above, a press at (100, 230) returns false and one at (100, 300) returns
            // true.
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }
}
