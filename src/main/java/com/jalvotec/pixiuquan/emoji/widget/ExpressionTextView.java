/*
 * Turns expression codes in displayed text into inline images, while the code characters stay in
 * the text. ExpressionEditText reuses addExpressionSpans on each text change.
 */
package com.jalvotec.pixiuquan.emoji.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jalvotec.pixiuquan.emoji.core.ExpressionCache;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * TextView that shows each [&koi]name[koi&] code as its expression image.
 */
public class ExpressionTextView extends TextView {

    /**
     * Non-greedy, so each match runs from a start marker to the nearest end marker rather than to
     * the last one.
     */
    private static final Pattern CODE = Pattern.compile("\\[&koi\\].*?\\[koi&\\]");

    public ExpressionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (text == null) {
            super.setText(text, type);
            return;
        }
        // A new SpannableString accepts spans whatever CharSequence came in; the buffer type is
        // then always forced to SPANNABLE.
        SpannableString spannable = new SpannableString(text);
        addExpressionSpans(getContext(), spannable, (int) (getTextSize() * 1.3f));
        super.setText(spannable, BufferType.SPANNABLE);
    }

    /**
     * Puts an image over every known code that has none yet; the text itself keeps the codes.
     */
    static void addExpressionSpans(Context context, Spannable text, int size) {
        Matcher matcher = CODE.matcher(text);
        while (matcher.find()) {
            Integer res = ExpressionCache.getAllExpressionTable().get(matcher.group());
            // Ranges that already carry an image are skipped, so repeated calls on the same text,
            // as the edit field makes, do not stack images.
            if (res == null || text.getSpans(matcher.start(), matcher.end(), ImageSpan.class).length > 0) {
                continue;
            }
            Drawable drawable = ContextCompat.getDrawable(context, res);
            if (drawable == null) {
                continue;
            }
            // A square image whose side comes from the caller; both views pass 1.3 times their
            // text size.
            drawable.setBounds(0, 0, size, size);
            // Exclusive bounds keep text typed at either edge of a code outside its image span.
            text.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), matcher.start(), matcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
