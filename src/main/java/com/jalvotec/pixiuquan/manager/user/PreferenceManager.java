/*
 * Persists the user's login fields, two kinds of post drafts, a topic history and a list of chat
 * ids to clear, all in one private SharedPreferences file. A lazily built singleton takes its
 * Context from the Application passed to init. Each record type is read back field by field into a
 * new bean and written back with a single editor. Absent keys come back as "", 0 or false, so
 * "nothing stored" shows up as empty fields rather than null. Small typed getters and setters are
 * also exposed for callers that use the public keys.
 */
package com.jalvotec.pixiuquan.manager.user;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.jalvotec.pixiuquan.model.responsebean.PublishDynamicDraftResult;
import com.jalvotec.pixiuquan.model.responsebean.PublishSecretDraftResult;
import com.jalvotec.pixiuquan.model.responsebean.RegistAndLoginResult;

public class PreferenceManager {

    /**
     * One file holds every key below, so all key strings must stay distinct unless sharing a key
     * is intended.
     */
    private SharedPreferences mSharedPreferences;

    //===以下是缓存用户信息===//
    //本地存储
    public static final String PREFERENCE_NAME = "yueli";

    //用户id
    private static final String SHARED_KEY_USER_ID = "userId";
    //用户token
    private static final String SHARED_KEY_TOKEN = "token";
    /**
     * Stored as an int: clearUserInfo writes -1 here, while a key that was never written reads
     * back as 0.
     */
    private static final String SHARED_KEY_SITEID = "siteId";
    //登陆信息使用参数
    private static final String SHARED_KEY_REFRESHTOKEN = "refreshToken";
    //登陆信息使用参数
    private static final String SHARED_KEY_AUTH_VALUE = "authValue";
    //登陆信息使用参数
    private static final String SHARED_KEY_ACCOUNT_TYPE = "accountType";
    //登陆信息使用参数
    private static final String SHARED_KEY_ACCOUNT_NAME = "accountName";
    //登陆信息使用参数
    private static final String SHARED_KEY_ACCOUNT_ID = "accountId";
    //登陆信息使用参数
    private static final String SHARED_KEY_ACCESS_TOKEN = "accessToken";
    //手机号码
    private static final String SHARED_KEY_PHONE = "phone";

    private static final String SECRET_LON = "secret_lon";
    private static final String SECRET_LAT = "secret_lat";

    private static final String VIP = "vip";
    //动态草稿
    private static final String DYNAMIC_TXT = "dynamic_txt";
    private static final String DYNAMIC_PIC_URL = "dynamic_pic_url";
    private static final String DYNAMIC_TOPIC = "dynamic_topic";
    private static final String DYNAMIC_ADDRESS = "dynamic_address";
    private static final String DYNAMIC_VISIABLE = "dynamic_visiable";
    private static final String DYNAMIC_FRIEND = "dynamic_friend";

    //私密草稿
    private static final String SECRET_TXT = "secret_txt";
    private static final String SECRET_TITLE = "secret_title";
    private static final String SECRET_PIC_URL = "secret_pic_url";
    private static final String SECRET_LABLE = "secret_lable";
    private static final String SECRET_ADDRESS = "secret_address";

    /**
     * A single flag shared by both drafts, so saving either draft overwrites the other's value.
     */
    private static final String QUIT = "dynamic_secret_quit";

    /**
     * These strings are the same as SECRET_LAT and SECRET_LON, so the dynamic and secret drafts
     * read and write one pair of coordinates, and saving either draft replaces the other's
     * location.
     */
    private static final String DYNAMIC_LAT = "secret_lat";
    private static final String DYNAMIC_LON = "secret_lon";

    private static final String SHARED_KEY_HISTORY_TOPIC = "history_topic";


    /**
     * Must run before any getInstence call, because the first call builds the instance from
     * sApplication.
     */
    public static void init(Application application) {
        sApplication = application;
        getInstence();
    }

    private static PreferenceManager mPreferenceManager;
    public static Application sApplication;

    /**
     * Builds the instance on the first call only; every later call returns that same object.
     */
    public static PreferenceManager getInstence() {
        if (mPreferenceManager == null) {
            mPreferenceManager = new PreferenceManager(sApplication);
        }
        return mPreferenceManager;
    }

    private PreferenceManager(Context context) {
        mSharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Public keys for callers of the typed getters and putters; clearUserInfo resets
     * IS_SHOW_MATCH_INTRODUCE and IS_SHOW_MATCH_QUIT to false.
     */
    public static final String IS_FIRST_START = "isFirstStart";
    public static final String CLEAR_HISTORY_CHAT_LIST = "clear_history_chat_list";
    public static final String IS_SHOW_MATCH_INTRODUCE = "isShowMatchIntroduce";
    public static final String IS_SHOW_MATCH_QUIT = "isShowMatchQuit";
    public static final String SHOW_SECRET_TIP = "showSecretTip";

    /**
     * Empties the pending id string without touching any chat history.
     */
    public void clearChatData(){
        putString(PreferenceManager.CLEAR_HISTORY_CHAT_LIST,"");
    }

    /**
     * Consumes the ids saved by putChatData; when the stored string is empty, nothing is cleared
     * or written.
     */
    public void clearChatDataAndClearList(){
        String clearChatIds = getString(PreferenceManager.CLEAR_HISTORY_CHAT_LIST);
        if (!TextUtils.isEmpty(clearChatIds)){
            // The whole stored string is passed as the P2P session account, and then the message
            // panel is told to drop the messages for that same string.
            NIMClient.getService(MsgService.class).clearChattingHistory(clearChatIds, SessionTypeEnum.P2P);
            MessageListPanelHelper.getInstance().notifyClearMessages(clearChatIds);

            // Reset only after clearing, so a later call does not clear the same ids again.
            putString(PreferenceManager.CLEAR_HISTORY_CHAT_LIST,"");
        }
    }

    /**
     * Replaces any pending string rather than appending to it.
     */
    public void putChatData(String ids){
        putString(PreferenceManager.CLEAR_HISTORY_CHAT_LIST,ids);
    }

    /**
     * Every field is read separately, with "" for a missing string and 0 for a missing int, so a
     * fresh install yields a bean with empty fields, not null.
     */
    public RegistAndLoginResult.DataBean getLoginInfo() {
        RegistAndLoginResult.DataBean loginBean = new RegistAndLoginResult.DataBean();
        loginBean.setUserId(getString(SHARED_KEY_USER_ID));
        loginBean.setToken(getString(SHARED_KEY_TOKEN));
        loginBean.setSiteId(getInt(SHARED_KEY_SITEID));
        loginBean.setVip(getInt(VIP));
        loginBean.setRefreshToken(getString(SHARED_KEY_REFRESHTOKEN));
        loginBean.setAuthValue(getString(SHARED_KEY_AUTH_VALUE));
        loginBean.setAccountType(getInt(SHARED_KEY_ACCOUNT_TYPE));
        loginBean.setAccountName(getString(SHARED_KEY_ACCOUNT_NAME));
        loginBean.setAccountId(getString(SHARED_KEY_ACCOUNT_ID));
        loginBean.setAccessToken(getString(SHARED_KEY_ACCESS_TOKEN));
        loginBean.setPhoneNum(getString(SHARED_KEY_PHONE));
        return loginBean;
    }

    /**
     * Reads back the keys that putDynamicDraft writes; visibility reads 0 if it was never saved,
     * but 1 after clearUserInfo.
     */
    public PublishDynamicDraftResult getDynamicDraft() {
        PublishDynamicDraftResult publishDynamic = new PublishDynamicDraftResult();
        publishDynamic.setDYNAMIC_TXT(getString(DYNAMIC_TXT));
        publishDynamic.setDYNAMIC_PIC_URL(getString(DYNAMIC_PIC_URL));
        publishDynamic.setDYNAMIC_TOPIC(getString(DYNAMIC_TOPIC));
        publishDynamic.setDYNAMIC_ADDRESS(getString(DYNAMIC_ADDRESS));
        publishDynamic.setDYNAMIC_VISIABLE(getInt(DYNAMIC_VISIABLE));
        publishDynamic.setDYNAMIC_FRIEND(getString(DYNAMIC_FRIEND));
        publishDynamic.setLatitude(getString(DYNAMIC_LAT));
        publishDynamic.setLongitude(getString(DYNAMIC_LON));
        publishDynamic.setQUIT(getBoolean(QUIT));
        return publishDynamic;
    }

    /**
     * One editor with apply() updates the in-memory values together at once and writes them to
     * disk in the background.
     */
    public void putDynamicDraft(PublishDynamicDraftResult dynamicDraft) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(DYNAMIC_TXT, dynamicDraft.getDYNAMIC_TXT());
        editor.putString(DYNAMIC_PIC_URL, dynamicDraft.getDYNAMIC_PIC_URL());
        editor.putString(DYNAMIC_TOPIC, dynamicDraft.getDYNAMIC_TOPIC());
        editor.putString(DYNAMIC_ADDRESS, dynamicDraft.getDYNAMIC_ADDRESS());
        editor.putInt(DYNAMIC_VISIABLE, dynamicDraft.getDYNAMIC_VISIABLE());
        editor.putString(DYNAMIC_FRIEND, dynamicDraft.getDYNAMIC_FRIEND());
        editor.putString(DYNAMIC_LAT, dynamicDraft.getLatitude());
        editor.putString(DYNAMIC_LON, dynamicDraft.getLongitude());
        editor.putBoolean(QUIT, dynamicDraft.isQUIT());
        editor.apply();
    }

    /**
     * The location and quit flag come from keys shared with the dynamic draft.
     */
    public PublishSecretDraftResult getSecretDraft() {
        PublishSecretDraftResult secretDraft = new PublishSecretDraftResult();
        secretDraft.setSECRET_TXT(getString(SECRET_TXT));
        secretDraft.setSECRET_TITLE(getString(SECRET_TITLE));
        secretDraft.setSECRET_PIC_URL(getString(SECRET_PIC_URL));
        secretDraft.setSECRET_LABLE(getString(SECRET_LABLE));
        secretDraft.setSECRET_ADDRESS(getString(SECRET_ADDRESS));
        secretDraft.setLatitude(getString(SECRET_LAT));
        secretDraft.setLongitude(getString(SECRET_LON));
        secretDraft.setQUIT(getBoolean(QUIT));
        return secretDraft;
    }

    public void putSecretDraft(PublishSecretDraftResult secretDraft) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(SECRET_TXT, secretDraft.getSECRET_TXT());
        editor.putString(SECRET_TITLE, secretDraft.getSECRET_TITLE());
        editor.putString(SECRET_PIC_URL, secretDraft.getSECRET_PIC_URL());
        editor.putString(SECRET_LABLE, secretDraft.getSECRET_LABLE());
        editor.putString(SECRET_ADDRESS, secretDraft.getSECRET_ADDRESS());
        editor.putString(SECRET_LAT, secretDraft.getLatitude());
        editor.putString(SECRET_LON, secretDraft.getLongitude());
        editor.putBoolean(QUIT, secretDraft.isQUIT());
        editor.apply();
    }

    /**
     * Writes the same keys that getLoginInfo reads, in a single apply().
     */
    public void putLoginInfo(RegistAndLoginResult.DataBean loginBean) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(SHARED_KEY_USER_ID, loginBean.getUserId());
        editor.putInt(VIP, loginBean.getVip());
        editor.putString(SHARED_KEY_TOKEN, loginBean.getToken());
        editor.putInt(SHARED_KEY_SITEID, loginBean.getSiteId());
        editor.putString(SHARED_KEY_REFRESHTOKEN, loginBean.getRefreshToken());
        editor.putString(SHARED_KEY_AUTH_VALUE, loginBean.getAuthValue());
        editor.putInt(SHARED_KEY_ACCOUNT_TYPE, loginBean.getAccountType());
        editor.putString(SHARED_KEY_ACCOUNT_NAME, loginBean.getAccountName());
        editor.putString(SHARED_KEY_ACCOUNT_ID, loginBean.getAccountId());
        editor.putString(SHARED_KEY_ACCESS_TOKEN, loginBean.getAccessToken());
        editor.putString(SHARED_KEY_PHONE, loginBean.getPhoneNum());
        editor.apply();
    }


    /**
     * Resets the login fields, both drafts and the match flags in one apply(). Afterwards
     * getLoginInfo returns siteId -1 and accountType -1, not the 0 seen before anything was
     * stored.
     */
    public void clearUserInfo() {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(SHARED_KEY_USER_ID, "");
        editor.putString(SHARED_KEY_TOKEN, "");
        editor.putInt(SHARED_KEY_SITEID, -1);
        editor.putString(SHARED_KEY_REFRESHTOKEN, "");
        editor.putString(SHARED_KEY_AUTH_VALUE, "");
        editor.putInt(SHARED_KEY_ACCOUNT_TYPE, -1);
        editor.putString(SHARED_KEY_ACCOUNT_NAME, "");
        editor.putString(SHARED_KEY_ACCOUNT_ID, "");
        editor.putString(SHARED_KEY_ACCESS_TOKEN, "");
        editor.putString(SHARED_KEY_PHONE, "");
        editor.putInt(VIP, 0);
        editor.putBoolean(IS_SHOW_MATCH_INTRODUCE, false);
        editor.putBoolean(IS_SHOW_MATCH_QUIT, false);
        editor.putBoolean(QUIT, false);
        // Visibility resets to 1, whereas a key that was never written reads as 0.
        editor.putInt(DYNAMIC_VISIABLE, 1);
        editor.putString(DYNAMIC_FRIEND, "");
        editor.putString(SECRET_LON, "");
        editor.putString(SECRET_LAT, "");
        editor.putString(DYNAMIC_ADDRESS, "");
        editor.putString(DYNAMIC_TOPIC, "");
        editor.putString(DYNAMIC_PIC_URL, "");
        editor.putString(DYNAMIC_TXT, "");
        editor.putString(SECRET_ADDRESS, "");
        editor.putString(SECRET_LON, "");
        editor.putString(SECRET_LAT, "");
        editor.putString(SECRET_LABLE, "");
        editor.putString(SECRET_PIC_URL, "");
        editor.putString(SECRET_TITLE, "");
        editor.putString(SECRET_TXT, "");
        editor.apply();
    }

    /**
     * History is one comma-prefixed string: starting from "", saving "food" stores ",food", and
     * then "travel" stores ",food,travel". A topic already found anywhere in the string is not
     * added again, and nothing is written.
     */
    public void saveHistoryTopics(String topic) {
        String topics = getHistoryTopics();
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        if (!topics.contains(topic)) {
            topics = topics + "," + topic;
            editor.putString(SHARED_KEY_HISTORY_TOPIC, topics);
            editor.apply();
        }
    }

    /**
     * Removes each occurrence of "," plus the topic, so ",food,travel" minus "food" becomes
     * ",travel"; nothing is written if that text is absent.
     */
    public void delectHistoryTopic(String topic) {
        String topics = getHistoryTopics();
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        if (topics.contains("," + topic)) {
            topics = topics.replace("," + topic, "");
            editor.putString(SHARED_KEY_HISTORY_TOPIC, topics);
            editor.apply();
        }

    }

    public String getHistoryTopics() {
        return getString(SHARED_KEY_HISTORY_TOPIC);
    }

    public boolean getBoolean(String key) {
        return mSharedPreferences.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        // commit() writes to disk synchronously on the calling thread, unlike the apply() used by
        // the multi-field writers.
        mSharedPreferences.edit().putBoolean(key, value).commit();
    }

    public void putString(String key, String value) {
        mSharedPreferences.edit().putString(key, value).commit();
    }

    public String getString(String key) {
        // Missing keys give "", so callers never receive null from this method.
        String value = mSharedPreferences.getString(key, "");
        if (value == null) {
            value = "";
        }
        return value;
    }

    public int getInt(String key) {
        // Returns 0 for a missing key; SharedPreferences throws ClassCastException if the key
        // holds a value of another type.
        return mSharedPreferences.getInt(key, 0);
    }

    public long getLong(String key) {
        return mSharedPreferences.getLong(key, 0L);
    }


}
