/*
 * Builds the expression panel: a ViewPager of ExpressionGridFragment pages, with the recent page
 * first and the six fixed pages after it. A row of tabs sits below, and tab i always matches page
 * i. A tab click moves the pager, and a page change selects its tab and refreshes that page. The
 * static input and delete helpers edit an EditText in terms of whole codes, each wrapped in
 * CODE_START and CODE_END.
 */
package com.jalvotec.pixiuquan.emoji;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.emoji.core.ExpressionCache;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情面板：“最近”加六页表情，底部按页切换。页面把它放进自己的 fl_emogi 并实现 ExpressionGridFragment 的两个监听。
 */
public class ExpressionShowFragment extends Fragment {

    /**
     * Markers around every expression code; delete relies on them to remove a code as one unit.
     */
    private static final String CODE_START = "[&koi]";
    private static final String CODE_END = "[koi&]";

    /**
     * These are fields because selectTab and the pager callbacks read them; onCreateView clears
     * both because it can run again for the same fragment.
     */
    private List<ExpressionGridFragment> pages = new ArrayList<>();
    private List<TextView> tabs = new ArrayList<>();

    public static Fragment newInstance() {
        return new ExpressionShowFragment();
    }

    /**
     * Puts the code at the cursor, in place of any selection.
     */
    public static void input(EditText editText, String code) {
        // Selection indexes are -1 when the field has no cursor, so they are clamped to 0; min and
        // max also handle a selection made backwards.
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        editText.getText().replace(Math.min(start, end), Math.max(start, end), code);
    }

    /**
     * Deletes the whole code before the cursor, or else one character.
     */
    public static void delete(EditText editText) {
        // Only the selection start counts; a selected range is not removed as a whole.
        int end = editText.getSelectionStart();
        if (end <= 0) {
            return;
        }
        Editable text = editText.getText();
        String before = text.subSequence(0, end).toString();
        if (before.endsWith(CODE_END)) {
            // For example, the text hi followed by a code with a one-letter name is 15 characters
            // long. With the cursor at 15, the last CODE_START is at index 2, so characters 2 to
            // 15 are removed, leaving hi. With no CODE_START before the end marker, one character
            // goes.
            int start = before.lastIndexOf(CODE_START);
            if (start >= 0) {
                text.delete(start, end);
                return;
            }
        }
        text.delete(end - 1, end);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_expression_show, container, false);
        final ViewPager viewPager = view.findViewById(R.id.expression_show_vp);
        LinearLayout llTabs = view.findViewById(R.id.expression_show_ll_tabs);

        pages.clear();
        tabs.clear();
        pages.add(ExpressionGridFragment.newInstance(null));
        // Tab i switches to page i, so this page order and the title order from getPageTitle must
        // agree.
        for (String[] page : new String[][]{ExpressionCache.page_1, ExpressionCache.page_2, ExpressionCache.page_3,
                ExpressionCache.page_4, ExpressionCache.page_5, ExpressionCache.page_6}) {
            pages.add(ExpressionGridFragment.newInstance(page));
        }
        String[] titles = ExpressionCache.getPageTitle();
        for (int i = 0; i < titles.length; i++) {
            TextView tab = (TextView) inflater.inflate(R.layout.item_expression_tab, llTabs, false);
            tab.setText(titles[i]);
            final int position = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            llTabs.addView(tab);
            tabs.add(tab);
        }

        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
                // Refreshing here lets the recent page show codes tapped since it was last
                // visible.
                pages.get(position).refresh();
            }
        });
        // 有最近使用的表情时先显示“最近”
        int first = ExpressionCache.getRecentExpression()[0] == null ? 1 : 0;
        viewPager.setCurrentItem(first);
        // The tab is selected directly instead of relying on the page listener for the initial
        // page.
        selectTab(first);
        return view;
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setSelected(i == position);
        }
    }
}
