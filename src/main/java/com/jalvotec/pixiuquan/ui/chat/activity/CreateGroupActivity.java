/*
 * initView seeds the member grid with the signed-in account, the account passed to start and two
 * action tiles. initData asks the server for the slots left and the location service for a place.
 * The slot check boxes toggle each other so only one kind is chosen. Tapping an action tile sends
 * a copy of members to SelectGroupMemberActivity, and its result replaces the list whole.
 * createGroup checks the name, joins the member ids other than the caller's, maps the join radio
 * to an IM verify type and posts a CreateGroupBean; success closes the screen.
 */
package com.jalvotec.pixiuquan.ui.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.team.constant.VerifyTypeEnum;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.adapter.GroupMemberAdapter;
import com.jalvotec.pixiuquan.model.postbean.CreateGroupBean;
import com.jalvotec.pixiuquan.model.responsebean.FriendResult;
import com.jalvotec.pixiuquan.model.responsebean.UserHasGroupCountResult;
import com.jalvotec.pixiuquan.network.AbsPostJsonStringCb;
import com.jalvotec.pixiuquan.network.UrlsManager;
import com.jalvotec.pixiuquan.ui.base.BaseActivity;
import com.jalvotec.pixiuquan.utils.DialogUtils;
import com.jalvotec.pixiuquan.utils.GDLocationUtil;
import com.jalvotec.pixiuquan.utils.GlideUtils;
import com.jalvotec.pixiuquan.utils.OkGoUtils;
import com.jalvotec.pixiuquan.widget.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Creates a group with the friend the chat settings were opened for: picture, name, intro, place,
 * join mode, a normal or a VIP slot (the slots left come from the server), and members picked
 * through SelectGroupMemberActivity. The server makes the IM team.
 */
public class CreateGroupActivity extends BaseActivity {

    /** Sizes of a normal and of a VIP group, as ModificationGroupCountActivity sends them. */
    private static final int NORMAL_COUNT = 50;
    private static final int VIP_COUNT = 200;
    /**
     * Matched against resultCode in onActivityResult, not requestCode: the member screen's answer
     * is recognized by these values.
     */
    private static final int ADD_MEMBER = 10001;
    private static final int REMOVE_MEMBER = 10002;
    /**
     * Request code for the single-picture pick of the group picture.
     */
    private static final int REQUEST_PICK = 100;

    @BindView(R.id.activity_create_group_rv_member)
    RecyclerView rvMember;
    @BindView(R.id.activity_create_group_civ_head)
    CircleImageView civHead;
    @BindView(R.id.activity_create_group_tv_group_address)
    TextView tvGroupAddress;
    @BindView(R.id.activity_create_group_rg_group_check)
    RadioGroup rgGroupCheck;
    @BindView(R.id.activity_create_group_btn_creat)
    Button btnCreat;
    @BindView(R.id.activity_create_group_et_group_name)
    EditText etGroupName;
    @BindView(R.id.activity_create_group_et_group_introduce)
    EditText etGroupIntroduce;
    @BindView(R.id.activity_create_group_rg_group_check_button)
    RadioGroup rgGroupCheckButton;
    @BindView(R.id.cb_normal)
    CheckBox cbNormal;
    @BindView(R.id.cb_vip)
    CheckBox cbVip;
    @BindView(R.id.tv_normal_residue_group_num)
    TextView tvNormalResidueGroupNum;
    @BindView(R.id.ll_normal_residue_group_num)
    LinearLayout llNormalResidueGroupNum;
    @BindView(R.id.tv_vip_residue_group_num)
    TextView tvVipResidueGroupNum;
    @BindView(R.id.ll_vip_residue_group_num)
    LinearLayout llVipResidueGroupNum;

    private GroupMemberAdapter memberAdapter;
    /** The members shown, ending with the "footAdd" and "footRemove" tiles SelectGroupMemberActivity expects. */
    private List<FriendResult.DataBean> members = new ArrayList<>();
    /**
     * Path of the picked group picture, sent as is; empty until one is picked.
     */
    private String groupPic = "";
    /**
     * Filled by the location callback; until it arrives, createGroup sends an empty place and 0
     * for lat and lon.
     */
    private String location = "";
    private double lat;
    private double lon;
    private DialogUtils dialogUtils;

    public static void start(Context context, String account) {
        Intent intent = new Intent();
        intent.putExtra("account", account);
        intent.setClass(context, CreateGroupActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int initLayout(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_create_group;
    }

    @Override
    public void initView() {
        dialogUtils = new DialogUtils(this);
        // The caller's own account is listed so it shows in the grid, but createGroup leaves it
        // out of the ids it sends.
        members.add(member(NimUIKit.getAccount()));
        members.add(member(getIntent().getStringExtra("account")));
        members.add(new FriendResult.DataBean("footAdd"));
        members.add(new FriendResult.DataBean("footRemove"));
        memberAdapter = new GroupMemberAdapter(R.layout.item_recyclerview_group_member, members);
        // Five tiles per row.
        rvMember.setLayoutManager(new GridLayoutManager(this, 5));
        rvMember.setAdapter(memberAdapter);
    }

    /**
     * A member tile for an account; the adapter loads its avatar from the IM user info.
     */
    private static FriendResult.DataBean member(String account) {
        // Builds the bean through a JSON round trip from a map, so only userId and nickName are
        // filled and every other field keeps its default; the display name is read once here and
        // is not refreshed.
        Map<String, String> map = new HashMap<>();
        map.put("userId", account);
        map.put("nickName", UserInfoHelper.getUserDisplayName(account));
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(map), FriendResult.DataBean.class);
    }

    @Override
    public void initListener() {
        // The two slot boxes act as one choice; the slots left show for the chosen kind.
        cbNormal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking one box unchecks the other, and that box's listener then calls
                // setChecked with the value this box already has, which fires no callback, so the
                // pair settles. Tapping the checked box switches to the other kind, so exactly one
                // stays checked.
                cbVip.setChecked(!isChecked);
                llNormalResidueGroupNum.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
        cbVip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                cbNormal.setChecked(!isChecked);
                llVipResidueGroupNum.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
        memberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tiles are told apart by the value of their head icon field; entries for people
                // fall through and do nothing.
                String tile = members.get(position).getHeadIcon();
                if ("footAdd".equals(tile)) {
                    // Passes a new list, so the member screen cannot change members until it
                    // returns a result.
                    SelectGroupMemberActivity.start(CreateGroupActivity.this, new ArrayList<>(members), ADD_MEMBER);
                } else if ("footRemove".equals(tile)) {
                    SelectGroupMemberActivity.start(CreateGroupActivity.this, new ArrayList<>(members), REMOVE_MEMBER);
                }
            }
        });
        btnCreat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createGroup();
            }
        });
        // Runs after both listeners are set, so the normal label shows and cbVip is forced off; if
        // cbVip is already unchecked its listener does not fire, which is why the VIP label is
        // hidden on the next line.
        cbNormal.setChecked(true);
        llVipResidueGroupNum.setVisibility(View.GONE);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The count request and the location lookup are independent and fill separate views.
        getGroupCount();
        GDLocationUtil.getLocation(new GDLocationUtil.MyLocationListener() {
            @Override
            public void result(AMapLocation aMapLocation) {
                lat = aMapLocation.getLatitude();
                lon = aMapLocation.getLongitude();
                // Falls back to the coordinates when the address is empty: lat 30.123456 and lon
                // 120.5 give "30.1235,120.5000".
                location = TextUtils.isEmpty(aMapLocation.getAddress())
                        ? String.format("%.4f,%.4f", lat, lon) : aMapLocation.getAddress();
                tvGroupAddress.setText(location);
            }
        });
    }

    private void getGroupCount() {
        // Posts an empty body.
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(this, "", UrlsManager.userHasGroupCount, new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String s) {
                UserHasGroupCountResult.DataBean data = new Gson().fromJson(s, UserHasGroupCountResult.class).getData();
                // Fills both labels, though only the label for the checked kind is visible.
                tvNormalResidueGroupNum.setText(String.valueOf(data.getNormalCount()));
                tvVipResidueGroupNum.setText(String.valueOf(data.getVipCount()));
            }

            @Override
            public void onFinish() {
            }
        }));
    }

    private void createGroup() {
        String name = etGroupName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, getString(R.string.input_group_name), Toast.LENGTH_SHORT).show();
            return;
        }
        // Joins member ids with commas, skipping the caller and any entry whose userId is null:
        // members me, a, b plus the two tiles yield "a,b".
        StringBuilder ids = new StringBuilder();
        for (FriendResult.DataBean bean : members) {
            if (bean.getUserId() != null && !bean.getUserId().equals(NimUIKit.getAccount())) {
                // The separator goes before every id except the first, so there is no leading or
                // trailing comma.
                ids.append(ids.length() == 0 ? "" : ",").append(bean.getUserId());
            }
        }
        int auth;
        // A missing or unknown selection falls to Apply, so a join mode is always sent.
        switch (rgGroupCheck.getCheckedRadioButtonId()) {
            case R.id.activity_create_group_rb_free:
                auth = VerifyTypeEnum.Free.getValue();
                break;
            case R.id.activity_create_group_rb_private:
                auth = VerifyTypeEnum.Private.getValue();
                break;
            default:
                auth = VerifyTypeEnum.Apply.getValue();
                break;
        }
        // The size sent follows the VIP box: 200 when it is checked, otherwise 50.
        CreateGroupBean bean = new CreateGroupBean(auth, cbVip.isChecked() ? VIP_COUNT : NORMAL_COUNT,
                etGroupIntroduce.getText().toString().trim(), name, groupPic, "", lat, location, lon, 0, ids.toString());
        dialogUtils.showLoadProgress(getString(R.string.submit));
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(this, new Gson().toJson(bean), UrlsManager.createGroup, new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String s) {
                Toast.makeText(CreateGroupActivity.this, getString(R.string.create_group_success), Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onFinish() {
                dialogUtils.dismissLoadProgress();
            }
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // Any returning request with one of these result codes and a member list replaces members
        // outright. The adapter is switched to the new list, so later clicks and createGroup see
        // the same one.
        if ((resultCode == ADD_MEMBER || resultCode == REMOVE_MEMBER) && data.getSerializableExtra("member") != null) {
            members = (List<FriendResult.DataBean>) data.getSerializableExtra("member");
            memberAdapter.setNewData(members);
        } else if (requestCode == REQUEST_PICK && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            ArrayList<ImageItem> items = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            if (items != null && !items.isEmpty()) {
                // Single mode is set before this pick, so only the first item is used.
                groupPic = items.get(0).path;
                GlideUtils.load(this, groupPic, civHead);
            }
        }
    }

    @Override
    public String setTitle() {
        return null;
    }

    @OnClick({R.id.iv_back, R.id.toolbar, R.id.ll_add_pic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.toolbar:
                KeyboardUtils.hideSoftInput(this);
                break;
            case R.id.ll_add_pic:
                // ImagePicker is shared, and ComplaintActivity turns multi mode on, so it is
                // switched off here before each pick.
                ImagePicker.getInstance().setMultiMode(false);
                startActivityForResult(new Intent(this, ImageGridActivity.class), REQUEST_PICK);
                break;
        }
    }
}
