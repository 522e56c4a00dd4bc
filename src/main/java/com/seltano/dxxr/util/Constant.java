/*
 * Holds the site id, the folder for a downloaded update and the server's API addresses, all fixed
 * once the classes load. Server.MAIN_URL comes from a system property, and Api builds each address
 * from it by plain string joining, so all of them share one base. OkBaseUtil depends on that base:
 * an address starting with MAIN_URL counts as the app's own server and gets the site id and token,
 * while any other address is sent to the outside host. destFileDir is the only method, and its
 * result depends on the context passed in.
 */
package com.seltano.dxxr.util;

import android.content.Context;

import java.io.File;

/**
 * Server addresses and app-wide values. The base address is the setting "dxxr.server.url"
 * (ending with '/'); each API is that base plus "api/" and the constant's name.
 */
public class Constant {

    /**
     * Both OkBaseUtil builders put this into the parameters before the caller's own, so a caller
     * that passes siteId itself replaces it.
     */
    public static final String siteId = "1";

    /** Folder (ending with a separator) where a downloaded update apk is kept. */
    public static String destFileDir(Context context) {
        // getExternalFilesDir returns null when shared storage is not available, so the internal
        // files folder is used instead.
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        // The trailing separator lets callers append a file name directly, for example dir +
        // "update.apk".
        return dir.getAbsolutePath() + File.separator;
    }

    public static class URL {

        /**
         * Initialised on first use, and the property is read at that moment, so setting it later
         * has no effect on MAIN_URL or on any Api address.
         */
        public static class Server {
            /**
             * OkBaseUtil checks whether a URL starts with this exact text, so an address that
             * differs only in scheme or case is treated as an outside service. It is also the
             * default host that outside addresses are rewritten to.
             */
            public static final String MAIN_URL = System.getProperty("dxxr.server.url", "http://127.0.0.1:8686/");
        }

        /**
         * Reading any constant here first initialises Server, because API is built from MAIN_URL.
         */
        public static class Api {
            /**
             * A base of "<host>/" gives "<host>/api/", then "<host>/api/LOGIN". A base without the
             * final slash, such as "<host>:8080", would give "<host>:8080api/LOGIN".
             */
            private static final String API = Server.MAIN_URL + "api/";

            /**
             * Each path is the string literal, not the Java name, so renaming a constant keeps its
             * endpoint while editing the literal changes which endpoint is called.
             */
            public static final String ARTICLE_DETAILS = API + "ARTICLE_DETAILS";
            public static final String ARTICLE_LIST = API + "ARTICLE_LIST";
            public static final String ARTICLE_LIST_TEXT = API + "ARTICLE_LIST_TEXT";
            public static final String FAVORITE = API + "FAVORITE";
            public static final String FORGET_PASSWORD = API + "FORGET_PASSWORD";
            public static final String INDEX_HOME = API + "INDEX_HOME";
            public static final String LIVE_LIST = API + "LIVE_LIST";
            public static final String LOGIN = API + "LOGIN";
            public static final String POLITICAL_LIST = API + "POLITICAL_LIST";
            public static final String REGISTER = API + "REGISTER";
            public static final String SEND_SMS = API + "SEND_SMS";
            public static final String SMS_LOGIN = API + "SMS_LOGIN";
            public static final String TO_OPER = API + "TO_OPER";
            public static final String UPDATE_USERINFO = API + "UPDATE_USERINFO";
            public static final String UPLOAD_USERAVATAR = API + "UPLOAD_USERAVATAR";
            /**
             * From here on the literals are camelCase, some with underscores, and they are sent
             * exactly as written, so "ARTICLE_LIST" and "articleList" would be two different
             * paths.
             */
            public static final String activityApplySave = API + "activityApplySave";
            public static final String activityCirclesDetails = API + "activityCirclesDetails";
            public static final String activityCirclesList = API + "activityCirclesList";
            public static final String autonymSave = API + "autonymSave";
            public static final String autonymSelect = API + "autonymSelect";
            public static final String channelDetail = API + "channelDetail";
            public static final String circlesDetails = API + "circlesDetails";
            public static final String circlesList = API + "circlesList";
            public static final String circlesSave = API + "circlesSave";
            public static final String cityLifeDetails = API + "cityLifeDetails";
            public static final String cityLifeList = API + "cityLifeList";
            public static final String cityLifeSave = API + "cityLifeSave";
            public static final String columnDetail = API + "columnDetail";
            public static final String columnList = API + "columnList";
            public static final String commentCirlesList = API + "commentCirlesList";
            public static final String correlationList = API + "correlationList";
            public static final String departList = API + "departList";
            public static final String drawPrizeList = API + "drawPrizeList";
            public static final String drawSave = API + "drawSave";
            public static final String drawWinList = API + "drawWinList";
            public static final String fansList = API + "fansList";
            public static final String favoriteList = API + "favoriteList";
            public static final String feedbackRanking = API + "feedbackRanking";
            public static final String feedbackSave = API + "feedbackSave";
            public static final String followList = API + "followList";
            public static final String followSave = API + "followSave";
            public static final String getCommentList = API + "getCommentList";
            public static final String info = API + "info";
            public static final String integralSave = API + "integralSave";
            public static final String invitationFind = API + "invitationFind";
            public static final String invitationInfo = API + "invitationInfo";
            public static final String invitationUpdate = API + "invitationUpdate";
            public static final String listvillages = API + "listvillages";
            public static final String live_commentList = API + "live_commentList";
            public static final String live_details = API + "live_details";
            public static final String mediaList = API + "mediaList";
            public static final String myCirclesList = API + "myCirclesList";
            public static final String myCommentList = API + "myCommentList";
            public static final String myShopList = API + "myShopList";
            public static final String paperDetail = API + "paperDetail";
            public static final String paperMore = API + "paperMore";
            public static final String praiseCirclesList = API + "praiseCirclesList";
            public static final String praiseCirclesSave = API + "praiseCirclesSave";
            public static final String praiseList = API + "praiseList";
            public static final String praiseSave = API + "praiseSave";
            public static final String shopList = API + "shopList";
            public static final String shopdeal = API + "shopdeal";
            public static final String shotList = API + "shotList";
            public static final String signIndex = API + "signIndex";
            public static final String specialList = API + "specialList";
            public static final String submitComment = API + "submitComment";
            public static final String subscriptionList = API + "subscriptionList";
            public static final String subscriptionNodeSave = API + "subscriptionNodeSave";
            public static final String systemFunctionIsStart = API + "systemFunctionIsStart";
            public static final String telephoneList = API + "telephoneList";
            public static final String transactionDetails = API + "transactionDetails";
            public static final String transactionList = API + "transactionList";
            public static final String transactionSave = API + "transactionSave";
            public static final String tripartiteLoginBinding = API + "tripartiteLoginBinding";
            public static final String tvPayImage = API + "tvPayImage";
            public static final String tvPayList = API + "tvPayList";
            public static final String tvPaySave = API + "tvPaySave";
            public static final String tvShowDetail = API + "tvShowDetail";
            public static final String upload_image = API + "upload_image";
            public static final String userThirdPartyLogin = API + "userThirdPartyLogin";
            public static final String userTokenVerify = API + "userTokenVerify";
            public static final String verifyUsername = API + "verifyUsername";
            public static final String visitLogSave = API + "visitLogSave";
            public static final String vodShowCaseList = API + "vodShowCaseList";
            public static final String vodShowList = API + "vodShowList";
            public static final String volunteerSave = API + "volunteerSave";
            public static final String voteDetail = API + "voteDetail";
            public static final String voteOptionList = API + "voteOptionList";
            public static final String voteRanking = API + "voteRanking";
            public static final String voteSave = API + "voteSave";
            /**
             * All of these are built once in Api's static initialiser and are final, so each
             * already holds its full address when first read.
             */
            public static final String watchlogSave = API + "watchlogSave";
        }
    }
}
