/*
 * Lists the user's advanced teams in two recyclers: teams the current account created and teams it
 * only joined. initLazyData queries the team service, splits the result by comparing each team's
 * creator with the logged-in account, sorts both halves by the pinyin of the team name and hands
 * each half to its adapter. Tapping a child view in either list opens that team's chat screen. A
 * failed or thrown query shows a short toast instead of filling the lists.
 */
package com.jalvotec.pixiuquan.ui.chat.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.adapter.ContactsGroupAdapter;
import com.jalvotec.pixiuquan.im.custonization.MyDefaultTeamSessionCustomization;
import com.jalvotec.pixiuquan.ui.base.LazyFragment;
import com.jalvotec.pixiuquan.ui.chat.activity.MyTeamMessageActivity;
import com.jalvotec.pixiuquan.utils.PinYinUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GroupChatFragment extends LazyFragment {
    @BindView(R.id.fragment_chat_group_chat_rv_create)
    RecyclerView rvCreate;
    @BindView(R.id.fragment_chat_group_chat_rv_join)
    RecyclerView rvJoin;
    private ContactsGroupAdapter createGroupAdapter;
    private ContactsGroupAdapter joinGroupAdapter;
    /**
     * Filled by initLazyData's success callback and handed to joinGroupAdapter as is.
     */
    private List<Team> joinTeamList = new ArrayList<>();
    private List<Team> createTeamList = new ArrayList<>();

    @Override
    protected void initView() {
        // The tag strings tell the two adapters apart, and each gets its own label pair: dissolve
        // for created teams, quit for joined ones.
        createGroupAdapter = new ContactsGroupAdapter(R.layout.item_recyclerview_contacts_team,"GroupChatFragment_Create",
                getString(R.string.dissolve),getString(R.string.true_dissolve));
        joinGroupAdapter = new ContactsGroupAdapter(R.layout.item_recyclerview_contacts_team,"GroupChatFragment_Join",
                getString(R.string.quit),getString(R.string.true_quit));
        rvCreate.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvJoin.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvCreate.setAdapter(createGroupAdapter);
        rvJoin.setAdapter(joinGroupAdapter);
    }

    @Override
    protected void initListener() {
        joinGroupAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Team team = (Team) adapter.getData().get(position);
                // Both lists open the same chat screen with the default team session
                // customization.
                MyTeamMessageActivity.start(getActivity(), team.getId(), new MyDefaultTeamSessionCustomization(), null, null);
            }
        });
        createGroupAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Team team = (Team) adapter.getData().get(position);
                MyTeamMessageActivity.start(getActivity(), team.getId(), new MyDefaultTeamSessionCustomization(), null, null);
            }
        });
    }

    @Override
    protected void initLazyData() {
        NIMClient.getService(TeamService.class).queryTeamListByType(TeamTypeEnum.Advanced).setCallback(new RequestCallback<List<Team>>() {
            @Override
            public void onSuccess(List<Team> teams) {
                for (Team team : teams) {
                    // A team goes to the created list only when its creator equals the current
                    // account; every other team goes to the joined list.
                    if(team.getCreator().equals(NimUIKit.getAccount())){
                        createTeamList.add(team);
                    }else {
                        joinTeamList.add(team);
                    }
                }
                // Sorting before setNewData makes each adapter show team names in pinyin order.
                Collections.sort(createTeamList,new MapComparator());
                Collections.sort(joinTeamList,new MapComparator());
                createGroupAdapter.setNewData(createTeamList);
                joinGroupAdapter.setNewData(joinTeamList);
            }

            @Override
            public void onFailed(int i) {
                showLoadError();
            }

            @Override
            public void onException(Throwable throwable) {
                showLoadError();
            }
        });
    }

    private void showLoadError() {
        // The callback can arrive after the fragment is detached; with no activity there is no
        // context for the toast, so it returns.
        if (getActivity() == null) {
            return;
        }
        Toast.makeText(getActivity(), "Failed to load teams", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected int initLayout(Bundle savedInstanceState) {
        return R.layout.fragment_chat_group_chat;
    }
    /**
     * Orders teams by comparing the pinyin strings of their names with String.compareTo, so order
     * is lexicographic and case-sensitive; for example "beijing" sorts before "shanghai".
     */
    class MapComparator implements Comparator<Team> {

        @Override
        public int compare(Team lhs, Team rhs) {
            // 根据拼音进行排序
            String pinyin_lhs = PinYinUtil.getPinYin(lhs.getName());
            String pinyin_rhs = PinYinUtil.getPinYin(rhs.getName());
            return pinyin_lhs.compareTo(pinyin_rhs);
        }
    }
}
