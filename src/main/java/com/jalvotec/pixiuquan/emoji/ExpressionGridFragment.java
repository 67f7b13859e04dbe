/*
 * Shows one page of the expression panel as a grid. The page is either a fixed set of codes passed
 * in the arguments or, when none is passed, the recently used codes followed by a delete slot. A
 * tap on a code moves it to the front of the recent array and forwards it to the host activity. A
 * tap on the empty-string slot forwards a delete instead. refresh rebuilds the list the adapter
 * reads, and does nothing until onCreateView has created the adapter.
 */
package com.jalvotec.pixiuquan.emoji;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.emoji.core.ExpressionCache;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 表情面板的一页：点表情交给页面的 ExpressionClickListener，点最后的删除键交给 ExpressionDeleteClickListener。
 */
public class ExpressionGridFragment extends Fragment {

    private static final String CODES = "codes";
    //最近使用的表情个数，最后一格是删除键
    private static final int RECENT_COUNT = 20;

    //为空时是“最近”页
    private String[] codes;
    /**
     * Backing list of the grid: codes in display order, with an empty string standing for the
     * delete slot.
     */
    private List<String> items = new ArrayList<>();
    private ExpressionAdapter adapter;

    public interface ExpressionClickListener {
        void expressionClick(String code);
    }

    public interface ExpressionDeleteClickListener {
        void expressionDeleteClick(View v);
    }

    /**
     * @param codes one page of ExpressionCache, ending with the "" delete slot; null for the recent
     *              page
     */
    public static ExpressionGridFragment newInstance(String[] codes) {
        ExpressionGridFragment fragment = new ExpressionGridFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArray(CODES, codes);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_expression_grid, container, false);
        // Read here rather than in onCreate, so codes is null both for the recent page and when
        // the arguments are missing.
        codes = getArguments() == null ? null : getArguments().getStringArray(CODES);
        GridView gridView = view.findViewById(R.id.expression_grid_gv);
        adapter = new ExpressionAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                String code = items.get(position);
                // The host activity must implement both listener interfaces, or these casts throw
                // ClassCastException.
                if (TextUtils.isEmpty(code)) {
                    ((ExpressionDeleteClickListener) getActivity()).expressionDeleteClick(v);
                } else {
                    // Recording happens here, so every tapped code, on any page including the
                    // recent page itself, reaches the front of the recent array.
                    addRecent(code);
                    ((ExpressionClickListener) getActivity()).expressionClick(code);
                }
            }
        });
        refresh();
        return view;
    }

    /**
     * Re-reads the page; the recent page changes as expressions are used.
     */
    public void refresh() {
        // There is no adapter to notify before onCreateView; ExpressionShowFragment may call this
        // on pages whose views are not built yet.
        if (adapter == null) {
            return;
        }
        items.clear();
        if (codes != null) {
            items.addAll(Arrays.asList(codes));
        } else {
            String[] recent = ExpressionCache.getRecentExpression();
            // Null slots are skipped, so only filled entries show; the recent array must hold at
            // least RECENT_COUNT entries.
            for (int i = 0; i < RECENT_COUNT; i++) {
                if (recent[i] != null) {
                    items.add(recent[i]);
                }
            }
            items.add("");
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Moves the code to the front of the shared recent list.
     */
    private static void addRecent(String code) {
        String[] recent = ExpressionCache.getRecentExpression();
        // Default used when the code is absent: shifting 19 entries drops whatever sat in the last
        // slot.
        int from = RECENT_COUNT - 1;
        for (int i = 0; i < RECENT_COUNT; i++) {
            if (code.equals(recent[i])) {
                from = i;
                break;
            }
        }
        // arraycopy copies overlapping ranges as if through a temporary array. For example, with
        // a, b, c at the front and code c found at index 2, entries 0 and 1 move to 1 and 2,
        // giving a, a, b; writing c to index 0 then gives c, a, b. A code already first has from
        // 0, and nothing moves.
        System.arraycopy(recent, 0, recent, 1, from);
        recent[0] = code;
    }

    private class ExpressionAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Two view types keep recycled delete-slot views apart from expression image views, so
            // getView never receives the wrong kind of convertView.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return TextUtils.isEmpty(items.get(position)) ? 1 : 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            String code = items.get(position);
            if (TextUtils.isEmpty(code)) {
                return convertView != null ? convertView
                        : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expression_delete, parent, false);
            }
            ImageView imageView = (ImageView) (convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expression, parent, false));
            Integer res = ExpressionCache.getAllExpressionTable().get(code);
            if (res != null) {
                imageView.setImageResource(res);
            }
            return imageView;
        }
    }
}
