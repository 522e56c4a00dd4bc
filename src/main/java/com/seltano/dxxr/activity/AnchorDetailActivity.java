/*
 * Detail screen that switches between two panels from a pair of header tabs and can show a small
 * popup beside a given view. The tab handlers keep colour and visibility in step: the tapped tab
 * takes the theme colour and its panel is shown, while the other tab turns black and its panel is
 * hidden. showMore builds its popup once, caches the measured size in two fields, and toggles it
 * on every later call.
 */
package com.seltano.dxxr.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.seltano.dxxr.R;
import com.seltano.dxxr.base.BaseActivity;
import com.seltano.dxxr.bean.LifeBean;
import com.seltano.dxxr.databinding.ActivityAnchorDetailBinding;

import java.util.ArrayList;
import java.util.List;

public class AnchorDetailActivity extends BaseActivity {

    ActivityAnchorDetailBinding binding;

    /**
     * Created lazily on the first showMore call and then reused. The two ints below hold its
     * content size, measured once at creation.
     */
    PopupWindow mMorePopupWindow;
    private int mShowMorePopupWindowWidth;
    private int mShowMorePopupWindowHeight;
    private BaseQuickAdapter<LifeBean, BaseViewHolder> lifeAdapter;
    private List<LifeBean> listLife = new ArrayList<>();


    private BaseQuickAdapter<String, BaseViewHolder> imgAdapter;
    private List<String> listImg = new ArrayList<>();

    private BaseQuickAdapter<String, BaseViewHolder> commentAdapter;
    private List<String> listComment = new ArrayList<>();

    private BaseQuickAdapter<String, BaseViewHolder> tvAdapter;
    private List<String> listTv = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_anchor_detail);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white));
        inticlick();
    }

    private void inticlick() {
        binding.layoutTitle.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.layoutHead.tvTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping tvTv highlights it, shows rlTv and hides rlDt. The tvDt handler below is
                // the mirror image, so after either tap exactly one panel is visible.
                binding.layoutHead.tvTv.setTextColor(getResources().getColor(R.color.theme_color));
                binding.layoutHead.tvDt.setTextColor(getResources().getColor(R.color.black_font));
                binding.rlTv.setVisibility(View.VISIBLE);
                binding.rlDt.setVisibility(View.GONE);
            }
        });

        binding.layoutHead.tvDt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.layoutHead.tvDt.setTextColor(getResources().getColor(R.color.theme_color));
                binding.layoutHead.tvTv.setTextColor(getResources().getColor(R.color.black_font));
                binding.rlTv.setVisibility(View.GONE);
                binding.rlDt.setVisibility(View.VISIBLE);
            }
        });

    }


    /**
     * 弹出显示更多信息
     */
    private void showMore(View anchor) {
        if (mMorePopupWindow == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View contentView = inflater.inflate(R.layout.layout_more_life, null, false);
            mMorePopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A background drawable is set so that setOutsideTouchable lets touches outside the
            // popup dismiss it.
            mMorePopupWindow.setBackgroundDrawable(new BitmapDrawable());
            mMorePopupWindow.setOutsideTouchable(true);
            mMorePopupWindow.setTouchable(true);
            mMorePopupWindow.setAnimationStyle(R.style.pop_animation);

            // measure(0, 0) passes UNSPECIFIED specs, so the content reports its natural size
            // before it is ever shown. The offsets below depend on that size.
            contentView.measure(0, 0);
            mShowMorePopupWindowWidth = contentView.getMeasuredWidth();
            mShowMorePopupWindowHeight = contentView.getMeasuredHeight();

            View view = mMorePopupWindow.getContentView();
            LinearLayout llZan = view.findViewById(R.id.ll_zan);
            LinearLayout llComment = view.findViewById(R.id.ll_comment);

            llComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
        // Each call flips the state: a showing popup is dismissed, a hidden one is shown.
        if (mMorePopupWindow.isShowing()) {
            mMorePopupWindow.dismiss();
        } else {
            // showAsDropDown puts the popup's top at the anchor's bottom, so shifting it up by
            // (popup height + anchor height) / 2 centres it vertically on the anchor. For a 100px
            // popup and a 40px anchor, offsetY is -70: the top lands 30px above the anchor and
            // both centres match. offsetX = -width puts the popup's right edge on the anchor's
            // left edge.
            int offsetY = -(mShowMorePopupWindowHeight + anchor.getHeight()) / 2;
            int offsetX = -mShowMorePopupWindowWidth;
            mMorePopupWindow.showAsDropDown(anchor, offsetX, offsetY);
        }
    }

}
