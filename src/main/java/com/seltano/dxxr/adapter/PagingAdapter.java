/*
 * Fills a paged icon grid with column entries, each cell one fifth of the screen wide. A null
 * entry renders as a hidden cell, and getEmpty supplies null as the empty value. A click first
 * records a visit for the column's id, then routes it. An entry with a web URL opens in
 * Html5Activity. Otherwise its number code picks a native screen or an external launch, and
 * unknown codes fall back to VillageNewsActivity.
 */
package com.seltano.dxxr.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seltano.dxxr.R;
import com.seltano.dxxr.activity.CivilizationActivity;
import com.seltano.dxxr.activity.GovernmentActivity;
import com.seltano.dxxr.activity.Html5Activity;
import com.seltano.dxxr.activity.LoginActivity;
import com.seltano.dxxr.activity.PeopleQueryActivity;
import com.seltano.dxxr.activity.PublicBlogActivity;
import com.seltano.dxxr.activity.ShotActivity;
import com.seltano.dxxr.activity.SmallVideoActivity;
import com.seltano.dxxr.activity.SubscribeListActivity;
import com.seltano.dxxr.activity.TabLiveListActivity;
import com.seltano.dxxr.activity.TownShipActivity;
import com.seltano.dxxr.activity.VillageNewsActivity;
import com.seltano.dxxr.activity.WebshopActivity;
import com.seltano.dxxr.activity.WonderfulCityActivity;
import com.seltano.dxxr.bean.ColumnBean;
import com.seltano.dxxr.httpModule.request.FinalOkGo;
import com.seltano.dxxr.util.FLog;
import com.seltano.dxxr.util.GlideUtil;
import com.seltano.dxxr.util.SpUtil;
import com.seltano.dxxr.util.UserUtil;
import com.seltano.dxxr.util.VisitorStatisticsTool;
import com.seltano.dxxr.util.WXLaunchMiniUtil;
import com.seltano.dxxr.view.paging.PageGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as both the grid's adapter and its click listener. The click position indexes the same
 * listType used for binding.
 */
public class PagingAdapter extends PageGridView.PagingAdapter<PagingAdapter.MyVH> implements PageGridView.OnItemClickListener {

    private Context context;
    /**
     * The constructor replaces this initial list with the caller's list, held by reference. Null
     * entries are allowed and bind as hidden cells.
     */
    private List<ColumnBean.ColumnData> listType = new ArrayList<>();

    public PagingAdapter(Context context, List<ColumnBean.ColumnData> listType) {
        this.context = context;
        this.listType = listType;
        // Integer division, e.g. a 1080 px wide screen gives 216 px cells, five to a row. Any
        // remainder pixels are dropped.
        width = context.getResources().getDisplayMetrics().widthPixels / 5;
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    private int width;
    private int screenWidth;
    private List<String> titleList = new ArrayList<>();
    private List<String> ImgList = new ArrayList<>();

    @Override
    public MyVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the root has layout params that can be
        // resized to the cell width.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_home_types, parent, false);
        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        layoutParams.width = width;
        inflate.setLayoutParams(layoutParams);
        return new MyVH(inflate);
    }


    @Override
    public void onBindViewHolder(MyVH holder, int i) {
        // A null slot keeps its cell in the grid but hides the content with GONE, leaving an empty
        // gap.
        if (listType.get(i) != null) {
            holder.ll_open.setVisibility(View.VISIBLE);
            GlideUtil.intoDefault(context, listType.get(i).getUrl(), holder.iv_icon);
            holder.tv_title.setText(listType.get(i).getName());
        } else {
            holder.ll_open.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return listType.size();
    }

    @Override
    public List getData() {
        return listType;
    }

    @Override
    public void onItemClick(PageGridView parent, int position) {
        Bundle bundle;
        // The entry is used right away, so a non-null item must sit at this position.
        ColumnBean.ColumnData data = listType.get(position);
        FinalOkGo fog = new FinalOkGo(context);
        // Runs before routing, so every click is counted whichever branch follows.
        VisitorStatisticsTool.setVisitor(fog, "73", "", data.getId());
        // isEmpty treats both null and "" as no URL, which sends the item to native routing by its
        // number code.
        if (TextUtils.isEmpty(data.getWebUrl())) {
            FLog.d( data.getNumber() + "");
            // A switch on a String throws NullPointerException when getNumber() is null, so native
            // entries need a code.
            switch (data.getNumber()) {
                case "HJ":
                    startActivitys(context, PublicBlogActivity.class, null);
                    break;
                case "DS":
                    startActivitys(context, WebshopActivity.class, null);
                    break;
                case "yanmenhao":
                    startActivitys(context, TownShipActivity.class, null);
                    break;
                case "BSZN":
                    // Passes the icon URL under "src", while WMDX below passes the large image
                    // under the same key.
                    bundle = new Bundle();
                    bundle.putString("src", data.getUrl());
                    startActivitys(context, PeopleQueryActivity.class, bundle);
                    break;

                case "xuexiqiangguo":
                    // Hands the code, a fixed label and a fallback web address to UserUtil instead
                    // of opening a screen in this app.
                    UserUtil.startAppS(context, data.getNumber(), "学习强国", "https://h5.xuexi.cn/page/download.html");
                    break;
                case "techan":
                    // Two different requests on the same helper class: sendReq here and sendShop
                    // under TCSH.
                    new WXLaunchMiniUtil(context).sendReq();
                    break;
                case "WMDX":
                    bundle = new Bundle();
                    bundle.putString("title", data.getName());
                    bundle.putString("code", data.getId());
                    bundle.putString("src", data.getLargeImage());
                    startActivitys(context, CivilizationActivity.class, bundle);
                    break;
                case "WDDY":
                    // Reads the stored "is_login" flag and sends a user who is not logged in to
                    // LoginActivity instead of the subscription list.
                    if (SpUtil.getBoolean("is_login")) {
                        startActivitys(context, SubscribeListActivity.class, null);
                    } else {
                        startActivitys(context, LoginActivity.class, null);
                    }
                    break;
                case "suishoupai":
                    startActivitys(context, ShotActivity.class, null);
                    break;
                case "ZW":
                    startActivitys(context, GovernmentActivity.class, null);
                    break;
                case "ZB":
                    bundle = new Bundle();
                    bundle.putString("ClumId", data.getId());
                    startActivitys(context, TabLiveListActivity.class, bundle);
                    break;
                case "TCSH":
                    new WXLaunchMiniUtil(context).sendShop();
                    break;
                case "活动":
                    startActivitys(context, WonderfulCityActivity.class, null);
                    break;
                case "DSP":
                    // Builds the same bundle as the default branch but targets SmallVideoActivity.
                    bundle = new Bundle();
                    bundle.putString("name", data.getName());
                    bundle.putString("infoId", data.getId());
                    bundle.putString("type", "moreService");
                    startActivitys(context, SmallVideoActivity.class, bundle);
                    break;
                default:
                    bundle = new Bundle();
                    bundle.putString("name", data.getName());
                    bundle.putString("infoId", data.getId());
                    bundle.putString("type", "moreService");
                    startActivitys(context, VillageNewsActivity.class, bundle);
                    break;
            }
        } else {
            // Web branch: the keys match what Html5Activity is given from this adapter. The id is
            // joined with "" so it is always passed as a String.
            bundle = new Bundle();
            bundle.putString("url", data.getWebUrl());
            bundle.putString("title", data.getName());
            bundle.putString("imgUrl", data.getUrl());
            bundle.putString("id", data.getId() + "");
            bundle.putString("type", "1");

            startActivitys(context, Html5Activity.class, bundle);
        }

    }


    /**
     * Adds extras only for a non-null bundle, then logs the source and target classes. The same
     * helper exists on BaseActivity and BaseFragment.
     */
    public static void startActivitys(Context mContext, Class<?> activity, Bundle bundle) {
        Intent intent = new Intent(mContext, activity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        mContext.startActivity(intent);
        FLog.d( mContext.getClass() + "=====to=====" + activity);
    }

    /**
     * Holds the cell's container, label and icon. Binding toggles only ll_open's visibility.
     */
    public static class MyVH extends RecyclerView.ViewHolder {
        public LinearLayout ll_open;
        public TextView tv_title;
        public ImageView iv_icon;

        public MyVH(View view) {
            super(view);
            tv_title = view.findViewById(R.id.tv_title);
            iv_icon = view.findViewById(R.id.iv_icon);
            ll_open = view.findViewById(R.id.ll_open);
        }
    }

    @Override
    public Object getEmpty() {
        return null;
    }

    /**
     * Unlike the "techan" case, which calls sendReq on a newly built helper, this sets the
     * helper's public target fields first and then sends.
     */
    public void setXiaoApp(Context context) {

        WXLaunchMiniUtil ex = new WXLaunchMiniUtil(context);
        ex.appId = "";
        ex.userName = ""; // 填小程序原始id
        ex.path = "pages/index/index";
        ex.miniprogramType = "0";
        ex.sendReq();
    }
}
