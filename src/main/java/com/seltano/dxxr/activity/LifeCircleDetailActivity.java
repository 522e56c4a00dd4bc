/*
 * Shows one life-circle post, taken from the "id" extra, with its author header and text, then
 * either a video cover or an image grid, the names of people who liked it, and its comments.
 * getDetail loads the post, and only after a successful reply does it start getZan and
 * getCommentList. setData, setZantext and the comment adapter then fill the views from those
 * replies. Liking and commenting post to the server, and on success reload the like list or the
 * comment list instead of changing local state. Opening the comment box needs a login, read from
 * the stored "is_login" flag.
 */
package com.seltano.dxxr.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.seltano.dxxr.R;
import com.seltano.dxxr.base.BaseActivity;
import com.seltano.dxxr.bean.BaseBean;
import com.seltano.dxxr.bean.ImgsBean;
import com.seltano.dxxr.bean.LifeBean;
import com.seltano.dxxr.bean.LifeDetailBean;
import com.seltano.dxxr.bean.LifeDetailCommentBean;
import com.seltano.dxxr.bean.ZanListBean;
import com.seltano.dxxr.databinding.ActivityLifeCircleDetailBinding;
import com.seltano.dxxr.httpModule.callback.Callback;
import com.seltano.dxxr.httpModule.domain.OkBase;
import com.seltano.dxxr.httpModule.response.ErrorInfo;
import com.seltano.dxxr.httpModule.util.OkBaseUtil;
import com.seltano.dxxr.util.Constant;
import com.seltano.dxxr.util.FToast;
import com.seltano.dxxr.util.GlideUtil;
import com.seltano.dxxr.util.SpUtil;
import com.seltano.dxxr.util.Utils;
import com.seltano.dxxr.view.KeyMapDailog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LifeCircleDetailActivity extends BaseActivity {


    ActivityLifeCircleDetailBinding binding;
    /**
     * Image entries for the grid. setData replaces this reference with the loaded list, and the
     * tap handler reads the field when it is tapped, so it passes the list that is current at that
     * moment.
     */
    private ArrayList<ImgsBean> listImg = new ArrayList<>();
    /**
     * Post id from the launching intent, sent as circlesId or infoId by every request on this
     * screen.
     */
    String id;
    /**
     * A new dialog is created on each tap of the comment bar, and submitComment's reply handler
     * calls it afterwards, so it must exist before a comment can be sent.
     */
    private KeyMapDailog dailog;
    private BaseQuickAdapter<ImgsBean, BaseViewHolder> imgAdapter;

    private BaseQuickAdapter<LifeBean.commentBean, BaseViewHolder> adapter_comment;
    /**
     * Replaced as a whole by each getCommentList reply rather than filled in place.
     */
    private List<LifeBean.commentBean> commentBean = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_life_circle_detail);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white));
        binding.llTitle.tvTitle.setText("详情");
        binding.llTitle.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // setData calls imgAdapter, so the detail reply must not be handled before initAdapter
        // below has run.
        id = getIntent().getStringExtra("id");
        getDetail(id);
        initAdapter();
        initclick();
    }

    private void initclick() {
        binding.llComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the stored login flag the tap goes to LoginActivity, and no dialog is
                // built.
                if (SpUtil.getBoolean("is_login")) {
                    dailog = new KeyMapDailog(LifeCircleDetailActivity.this, "我来说两句", new KeyMapDailog.SendBackListener() {
                        @Override
                        public void sendBack(String ed_text) {
                            // The dialog hands back the typed text, and submitComment posts it for
                            // the current post id.
                            submitComment(ed_text);
                        }
                    });
                    dailog.show(getSupportFragmentManager(), "55");
                } else {
                    startActivitys(mContext, LoginActivity.class, null);
                }
            }
        });
    }

    private void initAdapter() {
        imgAdapter = new BaseQuickAdapter<ImgsBean, BaseViewHolder>(R.layout.item_life_img, listImg) {
            @Override
            protected void convert(BaseViewHolder helper, ImgsBean item) {
                ImageView imageView = helper.getView(R.id.iv_huodong);
                // The stored address is trimmed of surrounding whitespace before it is loaded into
                // the cell.
                GlideUtil.intoDefault(mContext, item.getImage().trim(), imageView);
                helper.setOnClickListener(R.id.iv_huodong, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelableArrayList("img", listImg);
                        // The whole list goes to the photo viewer together with the tapped cell's
                        // position, read at tap time, so the viewer can open on that picture. For
                        // example, tapping the third cell passes 2.
                        bundle.putInt("currentPosition", helper.getAdapterPosition());
                        startActivitys(mContext, MyPhotoListActivity.class, bundle);
                    }
                });
            }
        };
        // Three images per row.
        binding.rvImg.setLayoutManager(new GridLayoutManager(mContext, 3));
        binding.rvImg.setAdapter(imgAdapter);


        adapter_comment = new BaseQuickAdapter<LifeBean.commentBean, BaseViewHolder>(R.layout.item_comment_life, commentBean) {
            @Override
            protected void convert(BaseViewHolder helper, LifeBean.commentBean item) {

                // The name gets a trailing colon and the text goes in its own view. For example,
                // user "Li" with "hi" shows "Li:" beside "hi".
                helper.setText(R.id.tv_name, item.getUsername() + ":");
                helper.setText(R.id.tv_content, item.getText());
            }
        };

        binding.rvComment.setHasFixedSize(true);
        // The comment list takes no part in nested scrolling, and its adapter is replaced
        // wholesale on each reload.
        binding.rvComment.setNestedScrollingEnabled(false);
        binding.rvComment.setLayoutManager(new LinearLayoutManager(mContext));
        binding.rvComment.setAdapter(adapter_comment);
    }


    private void getDetail(String id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("circlesId", id);
        OkBase okBase = OkBaseUtil.getOkBase("post", Constant.URL.Api.circlesDetails, params);
        finalOkGo.request(okBase, new Callback<LifeDetailBean>() {
            @Override
            public void onSuccess(LifeDetailBean data) {
                // Only code 1 counts as success. Any other code, or a failed request, leaves the
                // screen unfilled and starts neither the like nor the comment request.
                if (data.getCode() == 1) {
                    setData(data.getData());
                    getZan(id);
                    getCommentList();
                }

            }

            @Override
            public void onFailed(ErrorInfo error) {
                super.onFailed(error);
            }
        }, false);
    }

    private void setData(LifeDetailBean.LifedetailData data) {

        // Type picks the media area: 1 shows the video frame, 0 shows the image grid, and any
        // other value hides both. Empty content hides the text view.
        binding.tvTitle.setVisibility(TextUtils.isEmpty(data.getContent()) ? View.GONE : View.VISIBLE);
        binding.flVideo.setVisibility(data.getType() == 1 ? View.VISIBLE : View.GONE);
        binding.rvImg.setVisibility(data.getType() == 0 ? View.VISIBLE : View.GONE);


        // The avatar is loaded only when an address is given, so the view otherwise keeps whatever
        // the layout sets.
        if (!TextUtils.isEmpty(data.getCirclesIcon())) {
            GlideUtil.intoDefault(mContext, data.getCirclesIcon(), binding.ivHead);
        }
        binding.tvTitle.setText(data.getContent());
        binding.tvName.setText(data.getCirclesUsername());
        binding.tvTime.setText(data.getBeforeDate());
        binding.tvTag.setText(data.getCirclesBio());

        // The video cover is requested for every type but is only seen when flVideo is visible.
        GlideUtil.intoDefault(mContext, data.getVideoImg(), binding.video);

        binding.flVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // LifeVideoPlayActivity reads this "url" extra to start playback.
                bundle.putString("url", data.getVideoUrl());
                startActivitys(mContext, LifeVideoPlayActivity.class, bundle);
            }
        });
        listImg = data.getImgUrls();
        // The adapter is handed the new list, because the reference given at construction is no
        // longer the field's list.
        imgAdapter.setNewData(listImg);
    }

    private void getZan(String s) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("circlesId", s);
        OkBase okBase = OkBaseUtil.getOkBase("post", Constant.URL.Api.praiseCirclesList, params);
        finalOkGo.request(okBase, new Callback<ZanListBean>() {
            @Override
            public void onSuccess(ZanListBean data) {
                if (data.getCode() == 1) {
                    setZantext(data.getData());
                }

            }

            @Override
            public void onFailed(ErrorInfo error) {
                super.onFailed(error);
            }
        }, false);
    }

    private void setZantext(LifeBean.VoteMarksBean data) {
        StringBuffer sb = new StringBuffer();

        // The names row is hidden when nobody has liked the post.
        binding.llZanList.setVisibility(data.getPraiseData().size() > 0 ? View.VISIBLE : View.GONE);
        // Joins names with a full-width comma, placed only between entries. For example,
        // ["A","B","C"] becomes "A，B，C", and a single name stays as it is.
        for (int i = 0; i < data.getPraiseData().size(); i++) {
            String s = data.getPraiseData().get(i);
            if (i == 0) {
                sb.append(s);
            } else {
                sb.append("，" + s);
            }
        }
        // Icon and label follow whether the current user has liked the post.
        binding.ivZan.setImageResource(data.isPraiscCheck() ? R.mipmap.collect : R.mipmap.life_dz);
        binding.tvDzNum.setText(data.isPraiscCheck() ? "取消" : "赞");
        binding.tvZan.setText(sb.toString());
        binding.llZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends "N" when the loaded state is liked and "Y" otherwise. The listener keeps
                // this load's data, so the toggle only flips after setZan succeeds and getZan
                // rebinds it.
                setZan(data.isPraiscCheck() ? "N" : "Y");
            }
        });
    }

    private void submitComment(String text) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("infoId", id);
        params.put("ip", Utils.getIPAddress(mContext));
        params.put("text", text);
        params.put("type", "1");
        OkBase okBase = OkBaseUtil.getOkBase("post", Constant.URL.Api.submitComment, params);
        finalOkGo.request(okBase, new Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data) {
                // The input dialog is closed only when the comment is taken. Afterwards the whole
                // comment list is reloaded instead of the new comment being appended.
                dailog.hideProgressdialog();
                if (data.getCode() != 1) {
                    FToast.show(mContext, data.getMsg());
                    return;
                }
                dailog.dismiss();

                getCommentList();
            }

        }, false);
    }

    /**
     * 获取评论列表
     */
    private void getCommentList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("circlesId", id);
        OkBase okBase = OkBaseUtil.getOkBase("post", Constant.URL.Api.commentCirlesList, params);
        finalOkGo.request(okBase, new Callback<LifeDetailCommentBean>() {
            @Override
            public void onSuccess(LifeDetailCommentBean data) {
                if (data.getCode() == 1) {
                    // The returned list replaces the field, is handed to the adapter, and decides
                    // whether the comment section shows.
                    commentBean = data.getList();
                    adapter_comment.setNewData(commentBean);
                    binding.llCommentList.setVisibility(commentBean.size() > 0 ? View.VISIBLE : View.GONE);
                }

            }

        }, false);
    }

    private void setZan(String oper) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("circlesId", id);
        params.put("ip", Utils.getIPAddress(mContext));
        params.put("oper", oper);
        // oper carries the "Y" or "N" chosen in setZantext.
        OkBase okBase = OkBaseUtil.getOkBase("post", Constant.URL.Api.praiseCirclesSave, params);
        finalOkGo.request(okBase, new Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data) {
                if (data.getCode() == 1) {
                    // Reloads the like list so the names, icon, label and toggle all reflect the
                    // server's new state.
                    getZan(id);
                }

            }

            @Override
            public void onFailed(ErrorInfo error) {
                super.onFailed(error);
            }
        }, false);
    }

}
