/*
 * Lets the user pick a topic and hands it back to the calling activity as the "topic" extra with
 * RESULT_OK. A caller starts it through show, whose list fills the hot-topic flow, while the
 * search history kept by PreferenceManager fills the history flow. Typing switches between the
 * no-input panel and the results panel. Pressing search saves the query, reloads the history and
 * posts a like-query: matches fill the more-topic flow, and an empty answer puts the query into
 * the add-topic text so it can be returned as a new topic. Tapping any topic chip ends in onClick,
 * which finishes with that chip's text.
 */
package com.jalvotec.pixiuquan.ui.dynamic.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.Gson;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.manager.user.PreferenceManager;
import com.jalvotec.pixiuquan.model.postbean.TopicByLikeBean;
import com.jalvotec.pixiuquan.model.responsebean.TopicsResult;
import com.jalvotec.pixiuquan.network.AbsPostJsonStringCb;
import com.jalvotec.pixiuquan.ui.base.BaseActivity;
import com.jalvotec.pixiuquan.utils.DialogUtils;
import com.jalvotec.pixiuquan.utils.DrawableUtils;
import com.jalvotec.pixiuquan.utils.OkGoUtils;
import com.jalvotec.pixiuquan.widget.FlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SearchOrAddTopicActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.activity_search_or_add_et_search)
    EditText etSearch;
    @BindView(R.id.activity_search_or_add_ll_no_input)
    LinearLayout llNoInput;
    @BindView(R.id.activity_search_or_add_tv_add_topic)
    TextView tvAddTopic;
    @BindView(R.id.activity_search_or_add_ll_has_input)
    LinearLayout llHasInput;
    @BindView(R.id.activity_search_or_add_fl_history_topic)
    FlowLayout flHistoryTopic;
    @BindView(R.id.activity_search_or_add_fl_hot_topic)
    FlowLayout flHotTopic;
    @BindView(R.id.activity_search_or_add_fl_more_topic)
    FlowLayout flMoreTopic;
    @BindView(R.id.iv_back)
    RelativeLayout ivBack;
    DialogUtils mDialogUtils;
    private List<String> historyTopicList = new ArrayList<>();
    private PreferenceManager instence;
    private List<String> hotTopicList;

    /**
     * The cast needs the caller to pass an ArrayList, or a ClassCastException is thrown; the list
     * travels as a Serializable extra that initView reads back.
     */
    public static void show(Activity activity, List<String> strings, int requestCode) {
        Intent intent = new Intent(activity, SearchOrAddTopicActivity.class);
        intent.putExtra("topicList", (ArrayList<String>) strings);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initView() {
        mDialogUtils = new DialogUtils(this);
        // Reads the extra written by show; showFlowLayout calls size on this list, so the activity
        // relies on being started through show.
        hotTopicList = (List<String>) getIntent().getSerializableExtra("topicList");
        showFlowLayout(flHotTopic, hotTopicList);
        // Must be set before showHistoryTopic, which reads it; the search action listener also
        // saves queries through it.
        instence = PreferenceManager.getInstence();
        showHistoryTopic();
    }

    /**
     * Rebuilds a flow with one single-line TextView chip per topic, at most nine, all sharing one
     * params object. Each chip uses this activity as its click listener, so a tap runs onClick and
     * then toPublicDynamic.
     */
    private void showFlowLayout(FlowLayout fl, List<String> topicList) {
        TextView tv;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(10, 5, 10, 5);
        if (fl != null) {
            // Clears chips from an earlier call so a new search or history reload replaces the old
            // chips instead of adding to them.
            fl.removeAllViews();
        }
        // Caps the chips at nine: a 12-item list shows its first 9, a 3-item list shows all 3.
        int size = topicList.size() > 9 ? 9 : topicList.size();
        for (int i = 0; i < size; i++) {
            tv = new TextView(this);
            tv.setPadding(28, 10, 28, 10);
            //设置文本颜色
            tv.setTextColor(getResources().getColor(R.color.black));
            tv.setText(topicList.get(i));
            tv.setMaxEms(10);
            tv.setSingleLine();
            tv.setLayoutParams(params);
            tv.setOnClickListener(SearchOrAddTopicActivity.this);
            fl.addView(tv, params);
        }
    }

    /**
     * Rebuilds historyTopicList from the comma-joined string in preferences each time, so a search
     * shows its new entry at once.
     */
    private void showHistoryTopic() {
        historyTopicList.clear();
        String historyTopics = instence.getHistoryTopics();
        String[] topic = historyTopics.split(",");
        // Arrays.asList returns a fixed-size list, so it is copied into historyTopicList before
        // the remove below, which would throw on the fixed-size list.
        historyTopicList.addAll(Arrays.asList(topic));
        // Drops the first split element. For a stored ",a,b" the split gives "", "a", "b"; this
        // leaves a and b, and the reverse shows b first. A stored value with no comma leaves an
        // empty list.
        historyTopicList.remove(0);
        Collections.reverse(historyTopicList);
        showFlowLayout(flHistoryTopic, historyTopicList);
    }

    @Override
    public void initListener() {
        tvAddTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add-topic text is non-empty only after a like-query found no match, so a tap
                // in any other state does nothing.
                if (!TextUtils.isEmpty(tvAddTopic.getText().toString())) {
                    // A topic containing a space is refused with a toast and the activity stays
                    // open.
                    if (tvAddTopic.getText().toString().contains(" ")) {
                        Toast.makeText(SearchOrAddTopicActivity.this, "话题中不能包含空格", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent intent = new Intent();
                    // Stores the text as a CharSequence from getText, whereas chip taps store a
                    // String through toPublicDynamic.
                    intent.putExtra("topic", tvAddTopic.getText());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search IME action is consumed (true); other actions return false and
                // keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // History is saved and redrawn before the request so the new query shows right
                    // away, then the keyboard is hidden before the loading dialog appears.
                    instence.saveHistoryTopics(etSearch.getText().toString());
                    showHistoryTopic();
                    KeyboardUtils.hideSoftInput(etSearch);
                    getTopicByLike();
                    return true;
                }
                return false;
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The no-input panel shows when an edit leaves the field empty.
                // Clearing "abcde" gives start 0, count 5, after 0. Any other edit shows the
                // results panel.
                if (s.length() - count + after == 0) {
                    if (llNoInput.getVisibility() != View.VISIBLE) {
                        llNoInput.setVisibility(View.VISIBLE);
                        llHasInput.setVisibility(View.GONE);
                    }
                } else {
                    if (llNoInput.getVisibility() != View.GONE) {
                        llNoInput.setVisibility(View.GONE);
                        llHasInput.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Tapping the right-hand drawable of the search field clears it; that empty text fires the
        // watcher above, which brings back the no-input panel.
        new DrawableUtils(etSearch, new DrawableUtils.OnDrawableListener() {
            @Override
            public void onRight(View v, Drawable drawable) {
                etSearch.setText("");
            }
        });
    }

    /**
     * Sends the current search text to the topic like-query and shows the answer in the more-topic
     * flow or the add-topic text; the loading dialog opened here is closed in onFinish whatever
     * the outcome.
     */
    private void getTopicByLike() {
        mDialogUtils.showLoadProgress(getString(R.string.loading));
        // The 9 in the request matches the nine-chip cap in showFlowLayout.
        final String json = new Gson().toJson(new TopicByLikeBean(etSearch.getText().toString(), 1, 9));
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(this, json, "https://prod.api.example/app/square/getTopicByLike", new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String s) {
                TopicsResult topicsResult = new Gson().fromJson(s, TopicsResult.class);
                // A null or empty data list means no topic matched: the query becomes the
                // add-topic text and old result chips are removed.
                if (topicsResult.getData() == null || topicsResult.getData().size() == 0) {
                    // Reads the field when the response arrives, so text typed while the request
                    // was running is what gets offered.
                    tvAddTopic.setText(etSearch.getText().toString());
                    flMoreTopic.removeAllViews();
                } else {
                    // Clearing the add-topic text makes its click handler ignore taps while
                    // matches are shown.
                    tvAddTopic.setText("");
                    showFlowLayout(flMoreTopic, topicsResult.getData());
                }
            }

            @Override
            public void onFinish() {
                mDialogUtils.dismissLoadProgress();
            }
        }));
    }

    /**
     * Shared by every chip built in showFlowLayout; the cast assumes only TextViews register this
     * listener.
     */
    @Override
    public void onClick(View textView) {
        String topic = ((TextView) textView).getText().toString();
        toPublicDynamic(topic);
    }

    /**
     * Returns the chosen topic to the caller with RESULT_OK and closes this screen.
     */
    private void toPublicDynamic(String topic) {
        Intent intent = new Intent();
        intent.putExtra("topic", topic);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public int initLayout(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_search_or_add;
    }

    @Override
    public String setTitle() {
        return "添加话题";
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // No result is set on this path, so the caller receives RESULT_CANCELED.
        finish();
    }
}
