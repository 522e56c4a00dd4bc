/*
 * Static helpers that turn a news item into a screen launch, track the real-name check state, save
 * the logged-in user, build the news list adapter, launch other installed apps and pull image
 * addresses out of HTML. startNew switches on the item's p0 code to pick an activity and fill its
 * Bundle. startPushNews follows the same mapping for codes 1 to 8 but launches through
 * startPushActivitys, which adds FLAG_ACTIVITY_NEW_TASK. For the image-set code, both first fetch
 * the article detail through getDetailData. YRove requests the card status, stores it under
 * "approve" in SpUtil and updates the static flag that isRove returns. The adapter from
 * baseNewAdapter sends row taps back into startNew.
 */
package com.seltano.dxxr.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.seltano.dxxr.R;
import com.seltano.dxxr.activity.Html5Activity;
import com.seltano.dxxr.activity.MyPhotoListActivity;
import com.seltano.dxxr.activity.RealNameConfirmActivity;
import com.seltano.dxxr.activity.ShortVideoPlayActivity;
import com.seltano.dxxr.activity.TimeShiftActivity;
import com.seltano.dxxr.activity.VideoWebViewActivity;
import com.seltano.dxxr.activity.VillageNewsActivity;
import com.seltano.dxxr.activity.VoteActivity;
import com.seltano.dxxr.activity.WebViewActivity;
import com.seltano.dxxr.bean.AutonymSelectBean;
import com.seltano.dxxr.bean.ImgsBean;
import com.seltano.dxxr.bean.NewBean;
import com.seltano.dxxr.bean.NewsDetail;
import com.seltano.dxxr.bean.UserBean;
import com.seltano.dxxr.httpModule.callback.Callback;
import com.seltano.dxxr.httpModule.request.FinalOkGo;
import com.seltano.dxxr.httpModule.util.OkBaseUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UserUtil {

    /**
     * Reassigned on every startAppS call, so it always holds the builder of the most recent
     * dialog.
     */
    static AlertDialog.Builder builder;

    //检测是否认证,false是未认证，true 是认证
    static boolean flag = true;


    /**
     * 跳转
     *
     * @param mContext
     * @param itemBean
     */
    public static void startNew(Context mContext, NewBean itemBean) {

        // Each branch fills a Bundle with the keys its target activity reads. Code 6 and any value
        // outside 1 to 9 start nothing. For example, p0 = 2 with id 15 opens VideoWebViewActivity
        // with infoId "15".
        if (itemBean.getP0() == 1) {//普通类型

            Bundle bundle = new Bundle();
            bundle.putString("infoId", itemBean.getId() + "");
            UserUtil.startActivitys(mContext, WebViewActivity.class, bundle);

        } else if (itemBean.getP0() == 2) {//视频

            Bundle bundle = new Bundle();
            bundle.putString("infoId", itemBean.getId() + "");
            UserUtil.startActivitys(mContext, VideoWebViewActivity.class, bundle);

        } else if (itemBean.getP0() == 3) {//外链

            Bundle bundle = new Bundle();
            bundle.putString("url", itemBean.getWebUrl());
            bundle.putString("title", itemBean.getTitle());
            bundle.putString("imgUrl", itemBean.getSmallImage());
            bundle.putString("id", itemBean.getId() + "");
            bundle.putString("type", "1");
            UserUtil.startActivitys(mContext, Html5Activity.class, bundle);

        } else if (itemBean.getP0() == 4) {//图集
            // An image set only goes ahead when the list item already has images. The photos
            // actually shown come from the detail request, and isGo true makes getDetailData
            // launch with startActivitys.
            if (itemBean.getImages() != null && itemBean.getImages().size() > 0) {
                getDetailData(itemBean.getId(), true, mContext);
            }

        } else if (itemBean.getP0() == 5) {//投票

            Bundle bundle = new Bundle();
            // The whole item is passed as a Parcelable instead of just its id.
            bundle.putParcelable("newBean", itemBean);
            UserUtil.startActivitys(mContext, VoteActivity.class, bundle);

        } else if (itemBean.getP0() == 6) {//广告

        } else if (itemBean.getP0() == 7) {//专题
            // Topic and column both open VillageNewsActivity and are told apart by type "zt" or
            // "zdlm". For a column, infoId is taken from webUrl rather than from the numeric id.
            Bundle bundle = new Bundle();
            bundle.putString("name", itemBean.getTitle());
            bundle.putString("infoId", itemBean.getId()+"");
            bundle.putString("type", "zt");
            UserUtil.startActivitys(mContext, VillageNewsActivity.class, bundle);
        } else if (itemBean.getP0() == 8) {//短视频
            Bundle bundle = new Bundle();
            bundle.putString("infoId", itemBean.getId() + "");
            UserUtil.startActivitys(mContext, ShortVideoPlayActivity.class, bundle);
        } else if (itemBean.getP0() == 9) {//栏目
            Bundle bundle = new Bundle();
            bundle.putString("name", itemBean.getTitle());
            bundle.putString("infoId", itemBean.getWebUrl());
            bundle.putString("type", "zdlm");
            UserUtil.startActivitys(mContext, VillageNewsActivity.class, bundle);
        }
    }

    /**
     * 用户是否认证
     */
    public static boolean isRove(Context context, FinalOkGo go) {
        // Returns only the cached flag and does not use its arguments. The answer is therefore
        // whatever YRove last set, or true if nothing has set it yet.
        return flag;
    }

    /**
     * 用户实名认证
     */
    public static boolean YRove(Context context, FinalOkGo go) {
        // Posts an empty parameter map to the autonym select endpoint; all handling of the reply
        // happens in onSuccess.
        HashMap<String, Object> map = new HashMap<>();
        go.request(OkBaseUtil.getOkBase("post", Constant.URL.Api.autonymSelect, map), new Callback<AutonymSelectBean>() {
                    @Override
                    public void onSuccess(AutonymSelectBean bean) {
                        if (bean.getCode() == 1) {
                            // The card status is saved first, and the switch then reads it back
                            // from SpUtil. saveUserInfo writes the same "approve" key at login.
                            SpUtil.put("approve", bean.getData().getCardStatus());
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("bean", bean.getData());
                            switch (SpUtil.getString("approve")) {
                                // Status "0" sets flag true, while "1" to "3" set it false. Each
                                // case opens RealNameConfirmActivity: with the response data for 0
                                // to 2, and with no extras for 3. An unknown status also opens it
                                // with no extras and leaves flag unchanged.
                                case "0":
                                    flag = true;
                                    UserUtil.startActivitys(context, RealNameConfirmActivity.class, bundle);
                                    break;
                                case "1":
                                    flag = false;
                                    FToast.show(context, "待认证");
                                    UserUtil.startActivitys(context, RealNameConfirmActivity.class, bundle);
                                    break;
                                case "2":
                                    flag = false;
                                    FToast.show(context, "认证未通过");
                                    UserUtil.startActivitys(context, RealNameConfirmActivity.class, bundle);
                                    break;
                                case "3":
                                    flag = false;
                                    FToast.show(context, "未认证");
                                    UserUtil.startActivitys(context, RealNameConfirmActivity.class, null);
                                    break;
                                default:
                                    UserUtil.startActivitys(context, RealNameConfirmActivity.class, null);
                                    break;
                            }
                        } else {
                            // When the code is not 1, only the server message is shown; flag and
                            // the stored status keep their old values.
                            FToast.show(context, bean.getMsg());
                        }
                    }
                }
                , false);
        // Returns flag as it stands at this point, which reflects only what the callback has
        // already set.
        return flag;
    }

    /**
     * 判断是否是视频
     *
     * @param type
     */
    public static void isVideo(String type, ImageView videoImg) {
        // Type "2" shows the play icon. "1" and every other value hide it with GONE, so the icon
        // takes no layout space.
        switch (type) {
            case "1":
                videoImg.setVisibility(View.GONE);
                break;
            case "2":
                videoImg.setVisibility(View.VISIBLE);
                break;
            default:
                videoImg.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * 保存用户信息
     *
     * @param data
     */
    public static void saveUserInfo(UserBean.DataBean data) {

        // Each field goes into SpUtil under the key the rest of the app reads. user_id is stored
        // as a string, and is_login is set to true here.
        SpUtil.put("username", data.getPhone());
        SpUtil.put("userToken", data.getUserToken());
        SpUtil.put("ADDRESS", data.getComeFrom());
        SpUtil.put("headImg", data.getIcon());
        SpUtil.put("user_id", data.getUserId() + "");
        SpUtil.put("real_name", data.getRealName());
        SpUtil.put("intro", data.getBio());
        SpUtil.put("is_login", true);
        SpUtil.put("gender", data.getGender());
        // This is the same key that YRove later overwrites with the card status.
        SpUtil.put("approve", data.getApprove());
        SpUtil.put("volunteerStatus", data.isVolunteerStatus());
    }

    /**
     * 推送跳转
     *
     * @param mContext
     * @param itemBean
     */
    public static void startPushNews(Context mContext, NewBean itemBean) {

        // Same mapping as startNew for codes 1 to 8, but every launch goes through
        // startPushActivitys.
        if (itemBean.getP0() == 1) {//普通类型

            Bundle bundle = new Bundle();
            bundle.putString("infoId", itemBean.getId() + "");
            UserUtil.startPushActivitys(mContext, WebViewActivity.class, bundle);

        } else if (itemBean.getP0() == 2) {//视频

            Bundle bundle = new Bundle();
            bundle.putString("infoId", itemBean.getId() + "");
            UserUtil.startPushActivitys(mContext, VideoWebViewActivity.class, bundle);

        } else if (itemBean.getP0() == 3) {//外链

            Bundle bundle = new Bundle();
            bundle.putString("url", itemBean.getWebUrl());
            bundle.putString("title", itemBean.getTitle());//标题背景颜色
            bundle.putString("imgUrl", itemBean.getSmallImage());//分享图片
            bundle.putString("id", itemBean.getId() + "");
            bundle.putString("type", "1");
            UserUtil.startPushActivitys(mContext, Html5Activity.class, bundle);

        } else if (itemBean.getP0() == 4) {//图集
            if (itemBean.getImages() != null && itemBean.getImages().size() > 0) {
                // isGo false makes getDetailData open the photo list through startPushActivitys as
                // well.
                getDetailData(itemBean.getId(), false, mContext);
            }

        } else if (itemBean.getP0() == 5) {//投票
            Bundle bundle = new Bundle();
            bundle.putParcelable("newBean", itemBean);
            UserUtil.startPushActivitys(mContext, VoteActivity.class, bundle);

        } else if (itemBean.getP0() == 6) {//广告

        } else if (itemBean.getP0() == 7) {//专题
            Bundle bundle = new Bundle();
            bundle.putString("name", itemBean.getTitle());
            bundle.putString("infoId", itemBean.getId()+"");
            bundle.putString("type", "zt");
            UserUtil.startPushActivitys(mContext, VillageNewsActivity.class, bundle);

        } else if (itemBean.getP0() == 8) {//短视频
            Bundle bundle = new Bundle();
            bundle.putString("infoId", itemBean.getId() + "");
            UserUtil.startPushActivitys(mContext, ShortVideoPlayActivity.class, bundle);

        } else if (itemBean.getP0() == 7) {//时光机
            Bundle bundle = new Bundle();
            bundle.putString("url", itemBean.getWebUrl());
            bundle.putString("title", itemBean.getTitle());
            bundle.putString("imgUrl", itemBean.getSmallImage());
            UserUtil.startPushActivitys(mContext, TimeShiftActivity.class, bundle);

        }
    }

    /**
     * 一键推送跳转
     *
     * @param context
     * @param activity
     * @param flag
     */
    public static void startPushActivitys(Context context, Class<?> activity, Bundle flag) {
        Intent mIntent = new Intent(context, activity);
        // A null bundle is allowed and starts the activity with no extras.
        if (flag != null) {
            mIntent.putExtras(flag);
        }
        // setFlags replaces any existing flags with FLAG_ACTIVITY_NEW_TASK. Android requires this
        // flag when startActivity is called from a Context that is not an Activity.
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(mIntent);
        FLog.d(context.getClass() + "=====to=====" + activity);

    }

    /**
     * startActivity
     *
     * @param context
     * @param activity
     * @param flag
     */
    public static void startActivitys(Context context, Class<?> activity, Bundle flag) {
        // Works like startPushActivitys but without FLAG_ACTIVITY_NEW_TASK, so the new screen
        // joins the caller's task; the context should therefore be an Activity.
        Intent mIntent = new Intent(context, activity);
        if (flag != null) {
            mIntent.putExtras(flag);
        }
        context.startActivity(mIntent);
        FLog.d(context.getClass() + "=====to=====" + activity);
    }

    /**
     * 新闻Adapter
     *
     * @param adapter
     * @param data
     * @return
     */
    public static BaseQuickAdapter<NewBean, BaseViewHolder> baseNewAdapter(BaseQuickAdapter<NewBean, BaseViewHolder> adapter, List<NewBean> data) {

        // Returns a new adapter over data, bound to item_news, on every call. convert keeps the
        // first ten characters of publishDate, so that string must be at least ten characters
        // long.
        return new BaseQuickAdapter<NewBean, BaseViewHolder>(R.layout.item_news, data) {
            @Override
            protected void convert(final BaseViewHolder helper, final NewBean item) {

                //标题
                helper.setText(R.id.tv_title, item.getTitle());
                //来源
                helper.setText(R.id.tv_source, item.getSource());
                //时间
                helper.setText(R.id.tv_time, item.getPublishDate().substring(0, 10));

                //是否是视频
                isVideo("" + item.getP0(), helper.getView(R.id.iv_video));
                //图片
                ImageView _img = helper.getView(R.id.iv_img);
                // Tapping ll_open goes through startNew, so list rows follow the same p0 mapping.
                helper.setOnClickListener(R.id.ll_open, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UserUtil.startNew(mContext, item);
                    }
                });

                // With 1 or 2 images, the first one is shown in rl_img; with 3 or more, rl_img is
                // hidden and the grid is shown. For example, 2 images show only the first. With no
                // image list, smallImage fills rl_img if present, otherwise both views are hidden.
                if (item.getImages() != null && item.getImages().size() != 0) {
                    if (item.getImages().size() < 3) {
                        GlideUtil.intoDefault(mContext, item.getImages().get(0).getImage().trim(), _img, item.getId() + "");
                        helper.setVisible(R.id.rl_img, View.VISIBLE);
                        helper.setVisible(R.id.rv_img, View.GONE);
                    } else {
                        helper.setVisible(R.id.rl_img, View.GONE);
                        helper.setVisible(R.id.rv_img, View.VISIBLE);
                    }

                } else {
                    if (!TextUtils.isEmpty(item.getSmallImage())) {
                        GlideUtil.intoDefault(mContext, item.getSmallImage(), _img, item.getId() + "");
                        helper.setVisible(R.id.rl_img, View.VISIBLE);
                    } else {
                        helper.setVisible(R.id.rl_img, View.GONE);
                    }
                    helper.setVisible(R.id.rv_img, View.GONE);
                }

                // The grid adapter is rebuilt on every bind, so a recycled row is always given the
                // current item's images. It is attached even when rl_img is the visible view.
                RecyclerView _rvImg = helper.getView(R.id.rv_img);
                BaseQuickAdapter<ImgsBean, BaseViewHolder> adapter = new BaseQuickAdapter<ImgsBean, BaseViewHolder>(R.layout.item_news_img, item.getImages()) {
                    @Override
                    protected void convert(BaseViewHolder baseViewHolder, ImgsBean imgsBean) {
                        ImageView img = baseViewHolder.getView(R.id.iv_huodong);
                        GlideUtil.intoDefault(mContext, imgsBean.getImage().trim(), img, imgsBean.getName());
                    }
                };
                // Three columns: 3 images fill one row, and 4 to 6 fill two.
                _rvImg.setLayoutManager(new GridLayoutManager(mContext, 3));
                _rvImg.setAdapter(adapter);

                _rvImg.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Only the release of a touch forwards a click to ll_open, so tapping the
                        // grid opens the item just like tapping the row. Returning false leaves
                        // the event to the RecyclerView as well.
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            helper.getView(R.id.ll_open).performClick();
                        }
                        return false;
                    }
                });

            }
        };
    }


    /**
     * 启动软件
     */
    public static void startAppS(final Context mContext, final String tag, final String mame, final String url) {
        // Asks for confirmation first, using mame as the target's display name in the message.
        builder = new AlertDialog.Builder(mContext);
        builder.setMessage("即将跳转" + mame);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    Intent in;
                    // Only the three tags below launch a package; any other tag just closes the
                    // dialog.
                    switch (tag) {
                        case "xuexiqiangguo":
                            in = mContext.getPackageManager().getLaunchIntentForPackage("cn.xuexi.android");
                            mContext.startActivity(in);
                            break;
                        case "SJT":
                            in = mContext.getPackageManager().getLaunchIntentForPackage("llbt.ccb.sxga");
                            mContext.startActivity(in);
                            break;
                        case "SJXF":
                            in = mContext.getPackageManager().getLaunchIntentForPackage("io.dcloud.H5B1841EE");
                            mContext.startActivity(in);
                            break;
                    }
                } catch (Exception e) {
                    // Any exception while launching lands here. For example, a missing package
                    // gives a null launch intent, and starting that throws. A toast then names the
                    // app, and url is opened with ACTION_VIEW instead.
                    e.printStackTrace();
                    FToast.show(mContext, "您未安装" + mame);
                    Intent mIntent = new Intent();
                    mIntent.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(url);
                    mIntent.setData(content_url);
                    mContext.startActivity(mIntent);
                }
            }
        });
        // Cancel has an empty listener, so the dialog simply closes.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.create().show();
    }

    /***
     * 获取ImageSrc地址
     *
     * @param html
     * @return
     */
    public static ArrayList<ImgsBean> returnImageUrlsFromHtml(String html) {
        ArrayList<ImgsBean> imgBeenList = new ArrayList<>();
        // Group 1 is the optional quote and group 2 is the address. For src="b.jpg" class="c",
        // group 2 stops at the quote and gives b.jpg. For src=a.png alt=x, group 2 runs to "a.png
        // alt=x", and the split below keeps a.png.
        Matcher matcher = Pattern.compile("<img\\b[^>]*\\bsrc\\b\\s*=\\s*('|\")?([^'\"\n\r\f>]+(\\.jpg|\\.bmp|\\.eps|\\.gif|\\.mif|\\.miff|\\.png|\\.tif|\\.tiff|\\.svg|\\.wmf|\\.jpe|\\.jpeg|\\.dib|\\.ico|\\.tga|\\.cut|\\.pic|\\b)\\b)[^>]*>", Pattern.CASE_INSENSITIVE).matcher(html);
        while (matcher.find()) {
            String quote = matcher.group(1);
            // 无引号时地址到第一个空白为止
            String src = (quote == null || quote.trim().length() == 0) ? matcher.group(2).split("\\s+")[0] : matcher.group(2);
            imgBeenList.add(new ImgsBean(src));
        }
        // Returns null rather than an empty list when nothing matches, so callers must check for
        // null; html itself must not be null.
        if (imgBeenList.size() == 0) {
            return null;
        }
        return imgBeenList;
    }

    /**
     * 获取图集详情
     *
     * @param id
     */
    private static void getDetailData(final int id, final boolean isGo, final Context mContext) {
        // A new FinalOkGo is built from mContext on each call, because neither caller passes one
        // in.
        FinalOkGo finalOkGo = new FinalOkGo(mContext);
        HashMap<String, Object> map = new HashMap<>();
        // The item's numeric id is sent as infoId on a GET to the article details endpoint.
        map.put("infoId", id);
        finalOkGo.request(OkBaseUtil.getOkBase("get", Constant.URL.Api.ARTICLE_DETAILS, map), new Callback<NewsDetail>() {
            @Override
            public void onSuccess(NewsDetail newsDetail) {
                if (newsDetail.getCode() == 1){
                    // Both branches build the same bundle. isGo only chooses startActivitys (true,
                    // from startNew) or startPushActivitys (false, from startPushNews).
                    if (isGo) {
                        Bundle bundle = new Bundle();
                        // The cast requires getImages to return an ArrayList. currentPosition 0
                        // opens the viewer on the first photo.
                        bundle.putParcelableArrayList("img", (ArrayList<? extends Parcelable>) newsDetail.getData().getImages());
                        bundle.putInt("currentPosition", 0);
                        UserUtil.startActivitys(mContext, MyPhotoListActivity.class, bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putParcelableArrayList("img", (ArrayList<? extends Parcelable>) newsDetail.getData().getImages());
                        bundle.putInt("currentPosition", 0);
                        UserUtil.startPushActivitys(mContext, MyPhotoListActivity.class, bundle);
                    }
                }else {
                    // When the code is not 1, the server message is shown and nothing opens.
                    FToast.show(mContext, newsDetail.getMsg());
                }
            }
        }, true);
    }
}
