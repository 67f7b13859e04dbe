/*
 * Keeps a post in progress in fields (pics, topics, aiteUsers, address, lat, lon and visible) next
 * to the text box. showPics, showPlace, showTopicChips and showContent each redraw one part from
 * that state. initData restores a stored draft before the first redraw, and only then asks the
 * server for topic chips, so restored topics come up checked. Topic and mention marks are written
 * into the text and tracked in the list and the map, and publish sends only those whose mark is
 * still in the text. publish and onBackPressed decide whether the stored draft is wiped, kept or
 * left alone.
 */
package com.jalvotec.pixiuquan.ui.dynamic.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.adapter.AddressAdapter;
import com.jalvotec.pixiuquan.adapter.PicAdapter;
import com.jalvotec.pixiuquan.adapter.PublishDynamicTopicsAdapter;
import com.jalvotec.pixiuquan.manager.user.LoginInfoManager;
import com.jalvotec.pixiuquan.manager.user.PreferenceManager;
import com.jalvotec.pixiuquan.model.postbean.MessageNewsBean;
import com.jalvotec.pixiuquan.model.responsebean.PublishDynamicDraftResult;
import com.jalvotec.pixiuquan.model.responsebean.TopicsResult;
import com.jalvotec.pixiuquan.network.AbsPostJsonStringCb;
import com.jalvotec.pixiuquan.network.UrlsManager;
import com.jalvotec.pixiuquan.ui.base.BaseActivity;
import com.jalvotec.pixiuquan.utils.AiAndTopicUtils;
import com.jalvotec.pixiuquan.utils.DialogUtils;
import com.jalvotec.pixiuquan.utils.GDLocationUtil;
import com.jalvotec.pixiuquan.utils.OkGoUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Compose a post: text with "#topic " and "@name " marks, pictures from the picker (their local
 * paths; nothing is uploaded), a place, and who may see it. Cancelling with something typed offers
 * to keep it as the draft, which the next visit restores.
 */
public class PublishDynamicActivity extends BaseActivity {

    /**
     * Request codes that onActivityResult uses to tell the topic, mention and picture screens
     * apart.
     */
    private static final int REQUEST_TOPIC = 201;
    private static final int REQUEST_AITE = 202;
    private static final int REQUEST_PIC = 203;
    /**
     * Hard cap on pictures: it limits the picker's selection and the adding loop, and decides
     * whether the add tile shows.
     */
    public static final int MAX_PIC = 9;
    /**
     * The picture grid's last tile, which opens the picker (see PicAdapter).
     */
    private static final String ADD_IMAGE = "addImage";
    /**
     * messageVisible 1, 2 and 3.
     */
    private static final String[] VISIBLE_NAMES = {"公开", "仅好友可见", "仅自己可见"};

    @BindView(R.id.activity_publish_dynamic_et_content)
    EditText etContent;
    @BindView(R.id.activity_publish_dynamic_rv_images)
    RecyclerView rvImages;
    @BindView(R.id.activity_publish_dynamic_rv_topics)
    RecyclerView rvTopics;
    @BindView(R.id.activity_publish_dynamic_tv_address)
    TextView tvAddress;
    @BindView(R.id.activity_publish_dynamic_tv_visible)
    TextView tvVisible;

    private DialogUtils dialogUtils;
    private PicAdapter picAdapter;
    private PublishDynamicTopicsAdapter topicsAdapter;
    /**
     * Local paths of the chosen pictures, never including the add tile. It is final, so a draft is
     * added into it rather than replacing it.
     */
    private final List<String> pics = new ArrayList<>();
    /**
     * Topics added to the text, in order.
     */
    private List<String> topics = new ArrayList<>();
    /**
     * Mentioned users: name as written after "@", and user id.
     */
    private Map<String, String> aiteUsers = new LinkedHashMap<>();
    /**
     * Empty means no place, and both showPlace and isBlank test for that.
     */
    private String address = "";
    /**
     * Place coordinates, 0 when no place is set; drafts save them as strings.
     */
    private double lat;
    private double lon;
    /**
     * Ranges from 1 to 3 and is shown as VISIBLE_NAMES[visible - 1]; it starts at 1.
     */
    private int visible = 1;
    /**
     * True only when a non-blank draft was loaded; leaving the screen blank then also wipes the
     * stored draft.
     */
    private boolean draftRestored;

    public static void show(Context context) {
        context.startActivity(new Intent(context, PublishDynamicActivity.class));
    }

    @Override
    public int initLayout(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_publish_dynamic;
    }

    @Override
    public String setTitle() {
        return null;
    }

    @Override
    public void initView() {
        dialogUtils = new DialogUtils(this);
        // Four tiles per row. The adapter starts empty, and showPics fills it in initData.
        rvImages.setLayoutManager(new GridLayoutManager(this, 4));
        picAdapter = new PicAdapter(R.layout.item_recyclerview_pic, new ArrayList<String>());
        picAdapter.isShowDel = true;
        rvImages.setAdapter(picAdapter);
        rvTopics.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        topicsAdapter = new PublishDynamicTopicsAdapter(R.layout.item_recyclerview_publish_topic, new ArrayList<String>());
        rvTopics.setAdapter(topicsAdapter);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Restores only when the stored draft's isQUIT flag is set. saveDraft builds its draft
        // with true, and the clears build theirs with false.
        PublishDynamicDraftResult draft = PreferenceManager.getInstence().getDynamicDraft();
        if (draft.isQUIT()) {
            restoreDraft(draft);
        }
        // The redraws run after any restore so they show the restored pictures, place and
        // visibility.
        showPics();
        showPlace();
        tvVisible.setText(VISIBLE_NAMES[visible - 1]);
        // Runs last, so that when the chips arrive showTopicChips checks the restored topics.
        getTopics();
    }

    private void restoreDraft(PublishDynamicDraftResult draft) {
        Gson gson = new Gson();
        if (!TextUtils.isEmpty(draft.getDYNAMIC_PIC_URL())) {
            // saveDraft stores the pictures as a JSON list of paths.
            pics.addAll(gson.<List<String>>fromJson(draft.getDYNAMIC_PIC_URL(), new TypeToken<List<String>>() {
            }.getType()));
        }
        if (!TextUtils.isEmpty(draft.getDYNAMIC_TOPIC())) {
            topics = gson.fromJson(draft.getDYNAMIC_TOPIC(), new TypeToken<List<String>>() {
            }.getType());
        }
        if (!TextUtils.isEmpty(draft.getDYNAMIC_FRIEND())) {
            // A LinkedHashMap keeps the order of mentions, which fixes the order of the ids that
            // publish sends.
            aiteUsers = gson.fromJson(draft.getDYNAMIC_FRIEND(), new TypeToken<LinkedHashMap<String, String>>() {
            }.getType());
        }
        address = draft.getDYNAMIC_ADDRESS() == null ? "" : draft.getDYNAMIC_ADDRESS();
        lat = parseDouble(draft.getLatitude());
        lon = parseDouble(draft.getLongitude());
        // Values outside 1 to 3 keep the default of 1, so VISIBLE_NAMES[visible - 1] stays in
        // range.
        if (draft.getDYNAMIC_VISIABLE() >= 1 && draft.getDYNAMIC_VISIABLE() <= 3) {
            visible = draft.getDYNAMIC_VISIABLE();
        }
        String text = draft.getDYNAMIC_TXT() == null ? "" : draft.getDYNAMIC_TXT();
        etContent.setText(text);
        // Colours the restored marks and puts the cursor at the end; for example, "hi #a " leaves
        // the cursor at 6.
        showContent(text.length());
        // The saved flag is shared with the secret draft, so an empty post draft is not ours.
        draftRestored = !isBlank();
    }

    private boolean isBlank() {
        // Whitespace-only text counts as empty. Topics, mentions and visibility do not by
        // themselves make the post non-blank.
        return etContent.getText().toString().trim().isEmpty() && pics.isEmpty() && TextUtils.isEmpty(address);
    }

    /**
     * A draft's saved coordinate; 0 when missing or unreadable.
     */
    public static double parseDouble(String value) {
        try {
            // For example, "30.5" gives 30.5, while null or "" gives 0, and "abc" throws and is
            // caught, which also gives 0.
            return TextUtils.isEmpty(value) ? 0 : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Topics offered as chips under the text.
     */
    private void getTopics() {
        // Posts an empty body. A response with no data leaves the chip row empty.
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(this, "", UrlsManager.getTopics, new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String json) {
                TopicsResult topicsResult = new Gson().fromJson(json, TopicsResult.class);
                if (topicsResult.getData() != null) {
                    topicsAdapter.setNewData(topicsResult.getData());
                    showTopicChips();
                }
            }

            @Override
            public void onFinish() {
            }
        }));
    }

    private void showTopicChips() {
        // Each chip's checked state is recomputed from topics by position. For example, chips [A,
        // B, C] with topics [C] give 0 false, 1 false and 2 true, and then the row redraws.
        List<String> chips = topicsAdapter.getData();
        for (int i = 0; i < chips.size(); i++) {
            topicsAdapter.sparseBooleanArray.put(i, topics.contains(chips.get(i)));
        }
        topicsAdapter.notifyDataSetChanged();
    }

    private void showPics() {
        // Works on a copy so the add tile never enters pics. With 3 pictures the grid has 4 items,
        // with the tile at position 3; with 9 pictures there is no tile.
        List<String> shown = new ArrayList<>(pics);
        if (pics.size() < MAX_PIC) {
            shown.add(ADD_IMAGE);
        }
        picAdapter.setNewData(shown);
    }

    private void showPlace() {
        tvAddress.setText(TextUtils.isEmpty(address) ? "添加位置" : address);
    }

    /**
     * Colours the "@name " and "#topic " marks and puts the cursor at the given place.
     */
    private void showContent(int cursor) {
        String text = etContent.getText().toString();
        try {
            // getAtUserSpan receives the mention names and the topics to mark. If it throws, the
            // text stays as it was, without styling.
            etContent.setText(AiAndTopicUtils.getAtUserSpan(text, new ArrayList<>(aiteUsers.keySet()), topics));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Clamped to the text length, because setSelection past the end throws.
        etContent.setSelection(Math.min(cursor, etContent.length()));
    }

    private void insertContent(String mark) {
        // getSelectionStart is -1 when there is no cursor, so the mark then goes at the start. For
        // example, cursor 4 and "#a " insert at 4 and leave the cursor at 7.
        int start = Math.max(etContent.getSelectionStart(), 0);
        etContent.getText().insert(start, mark);
        showContent(start + mark.length());
    }

    private void addTopic(String topic) {
        // Null, empty or already-added topics are ignored, so this path marks each topic only
        // once.
        if (TextUtils.isEmpty(topic) || topics.contains(topic)) {
            return;
        }
        // Added to topics before insertContent so that showContent colours the new mark.
        topics.add(topic);
        insertContent("#" + topic + " ");
        showTopicChips();
    }

    private void removeTopic(String topic) {
        // Dropped from topics first so the redraw no longer colours it.
        topics.remove(topic);
        String text = etContent.getText().toString();
        // Only the first "#topic " is cut, and topic length plus 2 covers the # and the space. For
        // example, "abc" at index 5 removes characters 5 to 9 and leaves the cursor at 5. If the
        // user already deleted the mark, only the list and the chips change.
        int at = text.indexOf("#" + topic + " ");
        if (at >= 0) {
            etContent.setText(text.substring(0, at) + text.substring(at + topic.length() + 2));
            showContent(at);
        }
        showTopicChips();
    }

    @Override
    public void initListener() {
        picAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the add tile opens the picker, and the limit is whatever room is left; for
                // example, 3 pictures allow 6 more.
                if (ADD_IMAGE.equals(adapter.getData().get(position))) {
                    ImagePicker.getInstance().setMultiMode(true);
                    ImagePicker.getInstance().setSelectLimit(MAX_PIC - pics.size());
                    startActivityForResult(new Intent(PublishDynamicActivity.this, ImageGridActivity.class), REQUEST_PIC);
                }
            }
        });
        picAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position check stops a tap on the add tile, which has no entry in pics, from
                // removing anything.
                if (view.getId() == R.id.item_recyclerview_pic_delect && position < pics.size()) {
                    pics.remove(position);
                    showPics();
                }
            }
        });
        topicsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A chip tap toggles: a checked topic is removed from the text and the list, and
                // any other is added.
                String topic = topicsAdapter.getData().get(position);
                if (topics.contains(topic)) {
                    removeTopic(topic);
                } else {
                    addTopic(topic);
                }
            }
        });
    }

    @OnClick({R.id.activity_publish_dynamic_and_secret_btn_canle, R.id.activity_publish_dynamic_btn_publish,
            R.id.activity_publish_dynamic_tv_topic, R.id.activity_publish_dynamic_tv_aite,
            R.id.activity_publish_dynamic_tv_address, R.id.activity_publish_dynamic_tv_visible})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Cancel goes through onBackPressed so it gets the same draft prompt as the back key.
            case R.id.activity_publish_dynamic_and_secret_btn_canle:
                onBackPressed();
                break;
            case R.id.activity_publish_dynamic_btn_publish:
                publish();
                break;
            case R.id.activity_publish_dynamic_tv_topic:
                // Passes a copy of the current chips; the chosen topic comes back under
                // REQUEST_TOPIC.
                SearchOrAddTopicActivity.show(this, new ArrayList<>(topicsAdapter.getData()), REQUEST_TOPIC);
                break;
            case R.id.activity_publish_dynamic_tv_aite:
                AiTeContactActivity.show(this, REQUEST_AITE);
                break;
            case R.id.activity_publish_dynamic_tv_address:
                // An empty name from the dialog's no-place button clears the place and sets the
                // coordinates to 0.
                pickAddress(this, new OnAddressPickListener() {
                    @Override
                    public void onPick(String name, double latitude, double longitude) {
                        address = name;
                        lat = latitude;
                        lon = longitude;
                        showPlace();
                    }
                });
                break;
            case R.id.activity_publish_dynamic_tv_visible:
                new AlertDialog.Builder(this).setItems(VISIBLE_NAMES, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dialog rows 0 to 2 map to visible 1 to 3.
                        visible = which + 1;
                        tvVisible.setText(VISIBLE_NAMES[which]);
                    }
                }).show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // No data means the screen returned nothing, and the branches below all read extras from
        // data.
        if (data == null) {
            return;
        }
        if (requestCode == REQUEST_TOPIC && resultCode == RESULT_OK) {
            CharSequence topic = data.getCharSequenceExtra("topic");
            // A missing extra becomes null, which addTopic ignores.
            addTopic(topic == null ? null : topic.toString());
        } else if (requestCode == REQUEST_AITE && resultCode == RESULT_OK) {
            String name = data.getStringExtra("name");
            if (!TextUtils.isEmpty(name)) {
                // Keyed by name, so picking the same name again replaces its id, and a mark is
                // inserted each time.
                aiteUsers.put(name, data.getStringExtra("id"));
                insertContent("@" + name + " ");
            }
        } else if (requestCode == REQUEST_PIC && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            ArrayList<ImageItem> items = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            if (items != null) {
                for (ImageItem item : items) {
                    // Picks past the cap are dropped; for example, 7 held and 4 picked adds only
                    // the first 2.
                    if (pics.size() < MAX_PIC) {
                        pics.add(item.path);
                    }
                }
            }
            // Redraws even when no list came back.
            showPics();
        }
    }

    private void publish() {
        final String content = etContent.getText().toString().trim();
        // A post needs text or at least one picture; a place alone is not enough.
        if (TextUtils.isEmpty(content) && pics.isEmpty()) {
            Toast.makeText(this, "请输入内容或添加图片", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the marks still in the text count.
        String text = content + " ";
        // The trim removed the space after a final mark, so the appended space lets that mark
        // match. For example, "hi #a" becomes "hi #a " and #a counts.
        List<String> usedTopics = new ArrayList<>();
        for (String topic : topics) {
            if (text.contains("#" + topic + " ")) {
                usedTopics.add(topic);
            }
        }
        List<String> aiteIds = new ArrayList<>();
        for (Map.Entry<String, String> user : aiteUsers.entrySet()) {
            // Ids are deduplicated, so two names for one user send that id once.
            if (text.contains("@" + user.getKey() + " ") && !aiteIds.contains(user.getValue())) {
                aiteIds.add(user.getValue());
            }
        }
        // Topics and ids are joined with &, so [a, b] gives "a&b". The picture list is copied, and
        // the coordinates are sent as they are.
        MessageNewsBean bean = new MessageNewsBean(content, 1, LoginInfoManager.getInstance().getUserInfoBean().getUserId(),
                visible, address, new ArrayList<>(pics), TextUtils.join("&", usedTopics), lat, lon, TextUtils.join("&", aiteIds));
        // The progress dialog is closed in onFinish.
        dialogUtils.showLoadProgress(getString(R.string.submit));
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(this, new Gson().toJson(bean), UrlsManager.createMessageNews, new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String response) {
                Toast.makeText(PublishDynamicActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                // A successful post wipes the stored draft by storing one built with false.
                LoginInfoManager.getInstance().setDynamicDraftBean(new PublishDynamicDraftResult(false));
                finish();
            }

            @Override
            public void onFinish() {
                dialogUtils.dismissLoadProgress();
            }
        }));
    }

    private void saveDraft() {
        Gson gson = new Gson();
        // Saves the untrimmed text, JSON for the pictures, topics and mentions, and the
        // coordinates as strings, all with the flag set to true. restoreDraft reads them back in
        // that same shape.
        LoginInfoManager.getInstance().setDynamicDraftBean(new PublishDynamicDraftResult(etContent.getText().toString(),
                gson.toJson(pics), gson.toJson(topics), address, visible, gson.toJson(aiteUsers),
                String.valueOf(lat), String.valueOf(lon), true));
    }

    /**
     * With something typed, picked or placed, asks whether to keep it as the draft.
     */
    @Override
    public void onBackPressed() {
        if (isBlank()) {
            // A restored draft that the user has emptied is wiped; otherwise the stored draft is
            // left as it is.
            if (draftRestored) {
                LoginInfoManager.getInstance().setDynamicDraftBean(new PublishDynamicDraftResult(false));
            }
            finish();
            return;
        }
        new AlertDialog.Builder(this).setMessage("是否保存草稿？")
                .setPositiveButton("保存", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        saveDraft();
                        finish();
                    }
                })
                .setNegativeButton("不保存", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Declining also wipes the stored draft, including one restored earlier.
                        LoginInfoManager.getInstance().setDynamicDraftBean(new PublishDynamicDraftResult(false));
                        finish();
                    }
                }).show();
    }

    public interface OnAddressPickListener {
        /**
         * An empty name means no place.
         */
        void onPick(String name, double lat, double lon);
    }

    /**
     * Place picker for both publish screens: AMap input tips for the typed words, near the device's
     * position when it is known. A tip without a point takes the device's position.
     */
    public static void pickAddress(final Activity activity, final OnAddressPickListener listener) {
        // A final array lets the location callback write the fix. It stays 0, 0 until a fix
        // arrives, and searches made before then carry no location.
        final double[] here = new double[2];
        GDLocationUtil.getLocation(new GDLocationUtil.MyLocationListener() {
            @Override
            public void result(AMapLocation location) {
                here[0] = location.getLatitude();
                here[1] = location.getLongitude();
            }
        });
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_pick_address, null);
        final EditText etSearch = view.findViewById(R.id.dialog_pick_address_et_search);
        RecyclerView rvAddress = view.findViewById(R.id.dialog_pick_address_rv_address);
        rvAddress.setLayoutManager(new LinearLayoutManager(activity));
        final AddressAdapter addressAdapter = new AddressAdapter(R.layout.item_recyclerview_address);
        rvAddress.setAdapter(addressAdapter);
        // The no-place button reports an empty name with 0, 0. Closing the dialog any other way,
        // without picking a tip, reports nothing.
        final AlertDialog dialog = new AlertDialog.Builder(activity).setTitle("选择位置").setView(view)
                .setNegativeButton("不显示位置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.onPick("", 0, 0);
                    }
                }).create();
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                final String keyword = s.toString().trim();
                // Cleared text empties the list without sending a request.
                if (keyword.isEmpty()) {
                    addressAdapter.setNewData(null);
                    return;
                }
                InputtipsQuery query = new InputtipsQuery(keyword, "");
                // A value of 0, 0 is read as no fix yet.
                if (here[0] != 0 || here[1] != 0) {
                    query.setLocation(new LatLonPoint(here[0], here[1]));
                }
                Inputtips inputtips = new Inputtips(activity, query);
                inputtips.setInputtipsListener(new Inputtips.InputtipsListener() {
                    @Override
                    public void onGetInputtips(List<Tip> list, int code) {
                        // 1000 is AMap's success code; answers to older words are dropped.
                        if (code == 1000 && keyword.equals(etSearch.getText().toString().trim())) {
                            addressAdapter.setNewData(list);
                        }
                    }
                });
                inputtips.requestInputtipsAsyn();
            }
        });
        addressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
                Tip tip = addressAdapter.getData().get(position);
                LatLonPoint point = tip.getPoint();
                // here may still be 0, 0 if no fix has arrived.
                listener.onPick(tip.getName(), point == null ? here[0] : point.getLatitude(),
                        point == null ? here[1] : point.getLongitude());
                // The dialog closes only after the listener has received the place.
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
