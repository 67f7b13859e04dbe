/*
 * Holds every server endpoint as a public static string constant, each built by appending a path
 * to one private base address. Paths fall under the segments user, user/public, comment, group,
 * match, relation, square and billing. The class carries no state, methods or request details such
 * as HTTP verb or parameters; it only supplies the full address strings. Most constant names match
 * the last path segment, so a constant can be found from its path, but queryGoods points at
 * billing/present instead.
 */
package com.jalvotec.pixiuquan.network;

/**
 * @Description 管理全项目的接口
 */
public class UrlsManager {

    /**
     * Every constant below is this base followed by a path that starts with a slash, so the base
     * must not end with a slash or each address would contain a double slash. Because the base and
     * every endpoint are static final strings built only from literals, they are compile-time
     * constants that the Java compiler copies into any class that reads them, so changing this
     * value means recompiling those classes as well as this one.
     */
    private static final String BASIC_URL = "https://prod.api.example/app";

    /**
     * One declaration defines all the endpoints. Field order does not matter at runtime; the list
     * is mostly alphabetical, with userHasGroupCount and addImpress added at the end. For example,
     * login resolves to the base followed by /user/public/login, and queryGoods to the base
     * followed by /billing/present. A new endpoint goes in as another name = BASIC_URL + path
     * entry before the closing semicolon.
     */
    public static final String
            //update
            getAppVersion               = BASIC_URL + "/user/public/getAppVersion",
            agree                       = BASIC_URL + "/comment/agree",
            agreeCrowd                  = BASIC_URL + "/comment/agreeCrowd",
            agreePrivateManager         = BASIC_URL + "/user/agreePrivateManager",
            applyGroup                  = BASIC_URL + "/group/applyGroup",
            applyGroupListByGroup       = BASIC_URL + "/group/applyGroupListByGroup",
            applyGroupListByUser        = BASIC_URL + "/group/applyGroupListByUser",
            bindAccountByPhone          = BASIC_URL + "/user/bindAccountByPhone",
            //match - cancelMatch
            cancelMatch                 = BASIC_URL + "/match/cancelMatch",
            cancelTeam                  = BASIC_URL + "/user/cancelTeam",
            checkInviteCode             = BASIC_URL + "/user/public/checkInviteCode",
            checkMatchResult            = BASIC_URL + "/match/checkMatchResult",
            checkModRed                 = BASIC_URL + "/user/checkModRed",
            clearNoticeEvent            = BASIC_URL + "/user/clearNoticeEvent",
            complaint                   = BASIC_URL + "/user/complaint",
            createAlipayOrder           = BASIC_URL + "/billing/createAlipayOrder",
            createCommentReply          = BASIC_URL + "/comment/createCommentReply",
            createGroup                 = BASIC_URL + "/group/createGroup",
            createMessageComment        = BASIC_URL + "/comment/createMessageComment",
            createMessageNews           = BASIC_URL + "/square/createMessageNews",
            createWechatOrder           = BASIC_URL + "/billing/createWechatOrder",
            declareLike                 = BASIC_URL + "/match/declareLike",
            delApplayGroup              = BASIC_URL + "/group/delApplayGroup",
            delComment                  = BASIC_URL + "/comment/delComment",
            delDynamicByUid             = BASIC_URL + "/square/delDynamicByUid",
            delRelation                 = BASIC_URL + "/relation/delRelation",
            disagree                    = BASIC_URL + "/comment/disagree",
            feedBack                    = BASIC_URL + "/user/public/feedBack",
            friends                     = BASIC_URL + "/relation/friends",
            getAgreeRank                = BASIC_URL + "/user/getAgreeRank",
            getBarrage                  = BASIC_URL + "/match/getBarrage",
            getChangeNameCount          = BASIC_URL + "/user/getChangeNameCount",
            getCommentRefresh           = BASIC_URL + "/comment/getCommentRefresh",
            getDynamicNews              = BASIC_URL + "/square/getDynamicNews",
            getDynamicNewsByType        = BASIC_URL + "/square/getDynamicNewsByType",
            getDynamicNewsList          = BASIC_URL + "/square/getDynamicNewsList",
            getFavoritHobbyTeam         = BASIC_URL + "/user/getFavoritHobbyTeam",
            getGroupCountByLocation     = BASIC_URL + "/group/getGroupCountByLocation",
            getGroupInfo                = BASIC_URL + "/group/getGroupInfo",
            getGroupInfoByLocation      = BASIC_URL + "/group/getGroupInfoByLocation",
            getHobbAll                  = BASIC_URL + "/user/getHobbAll",
            getHobbyByType              = BASIC_URL + "/user/getHobbyByType",
            getHotSearch                = BASIC_URL + "/square/getHotSearch",
            getMatchTopPageUsers        = BASIC_URL + "/match/getMatchTopPageUsers",
            getMessageComment           = BASIC_URL + "/comment/getMessageComment",
            getMyHomeInfo               = BASIC_URL + "/square/getMyHomeInfo",
            getNoticeByType             = BASIC_URL + "/user/getNoticeByType",
            getNoticeMenu               = BASIC_URL + "/user/getNoticeMenu",
            getOnlineDynamic            = BASIC_URL + "/square/getOnlineDynamic",
            getRelationBase             = BASIC_URL + "/relation/getRelationBase",
            getReplyComment             = BASIC_URL + "/comment/getReplyComment",
            getSearchResult             = BASIC_URL + "/square/getSearchResult",
            getSecretNewsList           = BASIC_URL + "/square/getSecretNewsList",
            getSecretType               = BASIC_URL + "/square/getSecretType",
            getSquareBanners            = BASIC_URL + "/square/getSquareBanners",
            getTopicByLike              = BASIC_URL + "/square/getTopicByLike",
            getTopics                   = BASIC_URL + "/square/getTopics",
            getUserByLikeName           = BASIC_URL + "/user/getUserByLikeName",
            getUserGifts                = BASIC_URL + "/user/getUserGifts",
            getUserGroupSearch          = BASIC_URL + "/user/getUserGroupSearch",
            getUserInviteInfo           = BASIC_URL + "/user/getUserInviteInfo",
            getUserManager              = BASIC_URL + "/user/getUserManager",
            getUserSimpleById           = BASIC_URL + "/user/getUserSimpleById",
            groupApproval               = BASIC_URL + "/group/groupApproval",
            ignoreDynamicOne            = BASIC_URL + "/square/ignoreDynamicOne",
            ignoreMatchTopPageUser      = BASIC_URL + "/match/ignoreMatchTopPageUser",
            ignoreUser                  = BASIC_URL + "/relation/ignoreUser",
            //user
            judgeAccountExist           = BASIC_URL + "/user/public/judgeAccountExist",
            login                       = BASIC_URL + "/user/public/login",
            match                       = BASIC_URL + "/match/match",
            operationMembers            = BASIC_URL + "/group/operationMembers",
            operationRelation           = BASIC_URL + "/relation/operationRelation",
            putFavoritHobbyTeam         = BASIC_URL + "/user/putFavoritHobbyTeam",
            putHobby                    = BASIC_URL + "/user/putHobby",
            putPriMangerBackGround      = BASIC_URL + "/user/putPriMangerBackGround",
            querGiftShop                = BASIC_URL + "/billing/querGiftShop",
            queryGoods                  = BASIC_URL + "/billing/present",
            queryPayGoods               = BASIC_URL + "/billing/queryPayGoods",
            refuseMatch                 = BASIC_URL + "/match/refuseMatch",
            register                    = BASIC_URL + "/user/public/register",
            remark                      = BASIC_URL + "/user/remark",
            sendSmsToUser               = BASIC_URL + "/user/public/sendSmsToUser",
            shieldGroup                 = BASIC_URL + "/group/shieldGroup",
            sigCodeLogin                = BASIC_URL + "/user/public/sigCodeLogin",
            thirdAuthLogin              = BASIC_URL + "/user/public/thirdAuthLogin",
            updateGroupSetting          = BASIC_URL + "/group/updateGroupSetting",
            updateProfile               = BASIC_URL + "/user/updateProfile",
            updatePwdByPhone            = BASIC_URL + "/user/public/updatePwdByPhone",
            //group - userHasGroupCount
            userHasGroupCount           = BASIC_URL + "/group/userHasGroupCount",
            //user - addImpress
            addImpress                  = BASIC_URL + "/user/addImpress";
}
