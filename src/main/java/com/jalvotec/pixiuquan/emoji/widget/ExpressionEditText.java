package com.jalvotec.pixiuquan.emoji.widget;

import android.content.Context;
import android.text.Spannable;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText that shows the expression codes typed or inserted as images; getText() keeps the codes.
 */
public class ExpressionEditText extends EditText {

    public ExpressionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (lengthAfter > 0 && text instanceof Spannable) {
            ExpressionTextView.addExpressionSpans(getContext(), (Spannable) text, (int) (getTextSize() * 1.3f));
        }
    }
}
