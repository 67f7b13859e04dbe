/* Stand-in for the IM UI kit (com.netease.nim.uikit), on the IM SDK stand-in. */
package com.netease.nim.uikit.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Switch;

/** An on/off switch; only the user's toggles reach the listener, not setCheck. */
public class SwitchButton extends Switch {
    private OnChangedListener listener;
    private boolean setting;

    public interface OnChangedListener {
        void OnChanged(View v, boolean checkState);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnCheckedChangeListener((button, checked) -> {
            if (!setting && listener != null) {
                listener.OnChanged(this, checked);
            }
        });
    }

    public void setCheck(boolean checked) {
        setting = true;
        setChecked(checked);
        setting = false;
    }

    public void setOnChangedListener(OnChangedListener listener) {
        this.listener = listener;
    }
}
