/*
 * Lets the user search for users or groups, either by name or by numeric ID, and open the result.
 * Typing shows four search options that echo the typed text. Choosing one builds a
 * UserGroupSearchBean and posts it as JSON. The response fills an exact-match card and, for name
 * searches, a four-column grid of related users or groups. The fields id and data keep the last
 * exact match so that tapping the card opens that user's profile or the group application screen,
 * and clearing the text returns the screen to the option list.
 */
package com.jalvotec.pixiuquan.ui.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.netease.nim.uikit.api.NimUIKit;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.adapter.AddFriendSearchAdapter;
import com.jalvotec.pixiuquan.adapter.AddFriendSearchGroupAdapter;
import com.jalvotec.pixiuquan.model.postbean.UserGroupSearchBean;
import com.jalvotec.pixiuquan.model.responsebean.GetGroupSearchResult;
import com.jalvotec.pixiuquan.model.responsebean.GetUserGroupSearchResult;
import com.jalvotec.pixiuquan.network.AbsPostJsonStringCb;
import com.jalvotec.pixiuquan.ui.base.BaseActivity;
import com.jalvotec.pixiuquan.ui.dynamic.activity.PersonalManagementActivity;
import com.jalvotec.pixiuquan.utils.GlideUtils;
import com.jalvotec.pixiuquan.utils.OkGoUtils;
import com.jalvotec.pixiuquan.utils.StringUtils;
import com.jalvotec.pixiuquan.widget.CircleImageView;

public class AddFriendActivity extends BaseActivity {
    @BindView(R.id.activity_add_friend_civ_user_head)
    CircleImageView civUserHead;
    @BindView(R.id.activity_add_friend_tv_user_name)
    TextView tvUserName;
    @BindView(R.id.activity_add_friend_tv_user_id)
    TextView tvUserId;
    @BindView(R.id.activity_add_friend_ll_correlation_user)
    LinearLayout llCorrelationUser;
    @BindView(R.id.activity_add_friend_rl_no_group)
    RelativeLayout rlNoGroup;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.rl_team)
    RelativeLayout rlTeam;
    @BindView(R.id.activity_add_friend_rv_correlation_group)
    RecyclerView rvCorrelationGroup;
    @BindView(R.id.activity_add_friend_tv_no_group)
    TextView tvNoGroup;
    @BindView(R.id.activity_add_friend_rv_correlation_user)
    RecyclerView rvCorrelationUser;
    @BindView(R.id.activity_add_friend_tv_correlation_user)
    TextView tvCorrelationUser;
    @BindView(R.id.activity_add_friend_et_search)
    EditText etSearch;
    @BindView(R.id.activity_add_friend_ll_search_result)
    LinearLayout llSearchResult;
    @BindView(R.id.activity_add_friend_ll_select_type)
    LinearLayout llSelectType;
    @BindView(R.id.activity_add_friend_tv_type_user_name)
    TextView tvTypeUserName;
    @BindView(R.id.activity_add_friend_tv_type_user_id)
    TextView tvTypeUserId;
    @BindView(R.id.activity_add_friend_tv_type_group_name)
    TextView tvTypeGroupName;
    @BindView(R.id.activity_add_friend_tv_type_group_id)
    TextView tvTypeGroupId;
    @BindView(R.id.activity_add_friend_tv_id)
    TextView tvId;
    /**
     * Separate grid adapters for related users and related groups share one item layout; after a
     * name search only one of the two RecyclerViews is left visible.
     */
    private AddFriendSearchAdapter addFriendSearchAdapter;
    private AddFriendSearchGroupAdapter addFriendSearchGroupAdapter;
    /**
     * Last group search result, kept so the card click handler can read the exact-match group ID
     * from it.
     */
    private GetGroupSearchResult.DataBean data;
    /**
     * User ID of the last exact user match; it is reset to null on every group search so that a
     * card tap then takes the group branch.
     */
    private String id;

    @Override
    public int initLayout(@Nullable Bundle savedInstanceState) {
        return R.layout.add_friend_activity;
    }

    @Override
    public void initView() {
        // Shows the current account ID after the "my ID" label.
        tvId.setText(getString(R.string.my_id) + NimUIKit.getAccount());
        addFriendSearchAdapter = new AddFriendSearchAdapter(R.layout.item_recyclerview_search_layout);
        rvCorrelationUser.setLayoutManager(new GridLayoutManager(this, 4));
        rvCorrelationUser.setAdapter(addFriendSearchAdapter);
        addFriendSearchGroupAdapter = new AddFriendSearchGroupAdapter(R.layout.item_recyclerview_search_layout);
        rvCorrelationGroup.setLayoutManager(new GridLayoutManager(this, 4));
        rvCorrelationGroup.setAdapter(addFriendSearchGroupAdapter);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
    }

    public static final void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, AddFriendActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initListener() {
        addFriendSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items in the user grid are ReUserProfileBean, so the tapped user's ID is passed
                // on to open their profile management screen.
                PersonalManagementActivity.show(AddFriendActivity.this, ((GetUserGroupSearchResult.DataBean.ReUserProfileBean) addFriendSearchAdapter.getData().get(position)).getUserId());
            }
        });
        addFriendSearchGroupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Group grid items carry their group ID, which opens the screen for applying to
                // join that group.
                GetGroupSearchResult.DataBean.ReChatGroupBean reChatGroupBean = (GetGroupSearchResult.DataBean.ReChatGroupBean) adapter.getData().get(position);
                ApplyGroupActivity.start(AddFriendActivity.this,reChatGroupBean.getGroupId());
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field resets the screen to the option list and hides both the result
                // area and the no-data view, so the next search starts from that state.
                if (TextUtils.isEmpty(s)) {
                    llSelectType.setVisibility(View.VISIBLE);
                    llSearchResult.setVisibility(View.GONE);
                    rlNoData.setVisibility(View.GONE);
                }
                // While the options are visible, each one shows its label followed by the typed
                // text; typing 123 gives the user ID label followed by 123. After a search the
                // options are hidden and stop updating until the field is emptied.
                if (llSelectType.getVisibility() == View.VISIBLE) {
                    tvTypeUserName.setText(getString(R.string.search_user_nickname) + s);
                    tvTypeUserId.setText(getString(R.string.search_user_id) + s);
                    tvTypeGroupName.setText(getString(R.string.search_group_name) + s);
                    tvTypeGroupId.setText(getString(R.string.search_group_id) + s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        rlTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // id is set only when a user search finds an exact profile and is cleared by group
                // searches, so a short non-empty id means the card shows a user; otherwise the
                // group held in data is used.
                if (!TextUtils.isEmpty(id)&&id.length()<10){  // 长度小于10的id为用户，否则为群
                    PersonalManagementActivity.show(AddFriendActivity.this,id);
                }else {
                    ApplyGroupActivity.start(AddFriendActivity.this,data.getChatGroup().getGroupId());
                }
            }
        });
    }


    @Override
    public String setTitle() {
        return getString(R.string.add_buddy);
    }

    /**
     * Closes this screen when the bound view is tapped.
     */
    @OnClick({2131297035})
    public void onViewClicked() {
        finish();
    }

    @OnClick({R.id.activity_add_friend_tv_type_user_name, R.id.activity_add_friend_tv_type_user_id, R.id.activity_add_friend_tv_type_group_name, R.id.activity_add_friend_tv_type_group_id})
    public void onViewClicked(View view) {
        // An empty query gets a toast and no request, and the option list stays visible.
        if (TextUtils.isEmpty(etSearch.getText().toString())) {
            Toast.makeText(this, getString(R.string.input_search_content), Toast.LENGTH_SHORT).show();
            return;
        }
        switch (view.getId()) {
            case R.id.activity_add_friend_tv_type_user_name:
                // Name searches use the three-argument constructor with "0" first; onSuccess
                // checks getId() against "0" to decide whether to show the related grid, and the
                // type (1 for users, 2 for groups) to choose the parser.
                getUserGroupSearchData(new UserGroupSearchBean("0", etSearch.getText().toString(), 1));
                break;
            case R.id.activity_add_friend_tv_type_user_id:
                // ID searches accept only numeric input; other input gets a toast and returns
                // before the option list is hidden.
                if (!StringUtils.isNumeric(etSearch.getText().toString())) {
                    Toast.makeText(this, getString(R.string.account_only_number), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The two-argument constructor carries the typed ID, so onSuccess hides the
                // related grid and its empty message for this search.
                getUserGroupSearchData(new UserGroupSearchBean(etSearch.getText().toString(), 1));
                break;
            case R.id.activity_add_friend_tv_type_group_name:
                getUserGroupSearchData(new UserGroupSearchBean("0", etSearch.getText().toString(), 2));
                break;
            case R.id.activity_add_friend_tv_type_group_id:
                if (!StringUtils.isNumeric(etSearch.getText().toString())) {
                    Toast.makeText(this, getString(R.string.group_account_only_number), Toast.LENGTH_SHORT).show();
                    return;
                }
                getUserGroupSearchData(new UserGroupSearchBean(etSearch.getText().toString(), 2));
                break;
        }
        // Reached only after a request was sent. The result area is shown before the response
        // arrives, and the callback may replace it with the no-data view.
        llSelectType.setVisibility(View.GONE);
        llSearchResult.setVisibility(View.VISIBLE);
    }

    private void getUserGroupSearchData(final UserGroupSearchBean userGroupSearchBean) {
        // The bean is serialized with Gson as the JSON body of a POST, and the callback below
        // handles the response text.
        OkGoUtils.RequestOption requestOption = new OkGoUtils.RequestOption(this, new Gson().toJson(userGroupSearchBean), "https://api.app.example/app/user/getUserGroupSearch", new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String response) {
                // Type 1 parses the response as a user result; every other type parses it as a
                // group result.
                if (userGroupSearchBean.getType() == 1) {
                    GetUserGroupSearchResult.DataBean data = new Gson().fromJson(response, GetUserGroupSearchResult.class).getData();
                    // A search counts as found when there is an exact profile or a non-empty
                    // related list. Otherwise the no-data view replaces the whole result area.
                    if ((data.getReUserProfile() != null && data.getReUserProfile().size() > 0)||data.getUserProfile()!=null) {
                        // 搜索人
                        if(data.getUserProfile()==null){
                            // No exact profile: the card shows the "no such user" text without an
                            // avatar or ID and is disabled, so tapping it does nothing while
                            // related users may still be listed.
                            civUserHead.setVisibility(View.GONE);
                            tvUserName.setText(getString(R.string.without_this_user));
                            tvUserId.setVisibility(View.GONE);
                            rlTeam.setEnabled(false);
                        }else{
                            rlTeam.setEnabled(true);
                            // Kept for the card click handler, which opens this user's profile.
                            id=data.getUserProfile().getUserId();
                            civUserHead.setVisibility(View.VISIBLE);
                            GlideUtils.loadhead(AddFriendActivity.this, data.getUserProfile().getHeadIcon(), civUserHead);
                            tvUserName.setText(data.getUserProfile().getNickName());
                            tvUserId.setVisibility(View.VISIBLE);
                            tvUserId.setText("TA" + getString(R.string.of) + "ID： " + data.getUserProfile().getUserId());
                        }
                        // Only name searches fill the related-users grid; for ID searches both the
                        // grid section and the "no relevant users" message are hidden.
                        if (userGroupSearchBean.getId().equals("0")) {
                            if (data.getReUserProfile().size() == 0) {
                                llCorrelationUser.setVisibility(View.GONE);
                                rlNoGroup.setVisibility(View.VISIBLE);
                                tvNoGroup.setText(getString(R.string.no_relevant_users));
                            } else {
                                llCorrelationUser.setVisibility(View.VISIBLE);
                                rlNoGroup.setVisibility(View.GONE);
                                // The related section's title and grids are shared with group
                                // searches, so the title is set here and the group grid is hidden
                                // explicitly.
                                tvCorrelationUser.setText(getString(R.string.correlation_user));
                                rvCorrelationGroup.setVisibility(View.GONE);
                                rvCorrelationUser.setVisibility(View.VISIBLE);
                                // setNewData replaces the grid's items with this search's related
                                // users.
                                addFriendSearchAdapter.setNewData(data.getReUserProfile());
                            }
                        } else {
                            llCorrelationUser.setVisibility(View.GONE);
                            rlNoGroup.setVisibility(View.GONE);
                        }
                    } else {
                        rlNoData.setVisibility(View.VISIBLE);
                        llSearchResult.setVisibility(View.GONE);
                    }
                } else {
                    // 群搜索结果不沿用之前搜索到的用户
                    id = null;
                    // Assigned to the field, not to a local, because the card click reads the
                    // exact group's ID from it later.
                    data = new Gson().fromJson(response, GetGroupSearchResult.class).getData();
                    // && binds tighter than ||, so this reads as (a related list exists and is not
                    // empty) or an exact group exists.
                    if (data.getReChatGroup() != null&& data.getReChatGroup().size() > 0||data.getChatGroup()!=null) {
                        // 搜索群组
                        if(data.getChatGroup()==null){
                            // No exact group: the card shows the "no such group" text and is
                            // disabled, mirroring the user branch.
                            civUserHead.setVisibility(View.GONE);
                            tvUserName.setText(getString(R.string.without_this_group));
                            tvUserId.setVisibility(View.GONE);
                            rlTeam.setEnabled(false);
                        }else{
                            rlTeam.setEnabled(true);
                            civUserHead.setVisibility(View.VISIBLE);
                            GlideUtils.loadGroupHead(AddFriendActivity.this, data.getChatGroup().getGroupPic(), civUserHead);
                            tvUserName.setText(data.getChatGroup().getGroupName());
                            tvUserId.setVisibility(View.VISIBLE);
                            tvUserId.setText("TA" + getString(R.string.of) + "ID： " + data.getChatGroup().getGroupId());
                        }
                        if (userGroupSearchBean.getId().equals("0")) {
                            // The same section that lists related users is reused here, with the
                            // group grid shown, the user grid hidden, and the title switched to
                            // the group label.
                            if (data.getReChatGroup().size() == 0) {
                                llCorrelationUser.setVisibility(View.GONE);
                                rlNoGroup.setVisibility(View.VISIBLE);
                                tvNoGroup.setText(getString(R.string.no_relevant_group));
                            } else {
                                tvCorrelationUser.setText(getString(R.string.correlation_group));
                                llCorrelationUser.setVisibility(View.VISIBLE);
                                rlNoGroup.setVisibility(View.GONE);
                                rvCorrelationGroup.setVisibility(View.VISIBLE);
                                rvCorrelationUser.setVisibility(View.GONE);
                                addFriendSearchGroupAdapter.setNewData(data.getReChatGroup());
                            }
                        } else {
                            // Group ID searches hide the related section and its empty message.
                            llCorrelationUser.setVisibility(View.GONE);
                            rlNoGroup.setVisibility(View.GONE);
                        }
                    } else {
                        // Neither an exact group nor related groups: only the no-data view is
                        // shown.
                        rlNoData.setVisibility(View.VISIBLE);
                        llSearchResult.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFinish() {
            }
        });
        // Nothing is sent until this call, which posts the JSON string built in the request
        // option.
        OkGoUtils.postJsonStringCallback(requestOption);
    }
}
