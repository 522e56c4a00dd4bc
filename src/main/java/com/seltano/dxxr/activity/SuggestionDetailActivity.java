/*
 * Shows the details of one record, using the "Id" and "auditType" intent extras as the request
 * parameters. onCreate inflates the data-bound layout and sets up the title bar, then builds the
 * image grid and only after that requests the details. A successful response fills the text views
 * and falls back to fixed text when the reply name or reply details are empty, and it appends the
 * returned images to imgUrlList. The adapter and the photo viewer both read that one list, so
 * tapping an image opens MyPhotoListActivity with the whole list and the tapped position.
 */
package com.seltano.dxxr.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.seltano.dxxr.R;
import com.seltano.dxxr.base.BaseActivity;
import com.seltano.dxxr.bean.ImgsBean;
import com.seltano.dxxr.bean.SuggestionDetailBean;
import com.seltano.dxxr.databinding.ActivitySuggestionDetailBinding;
import com.seltano.dxxr.httpModule.domain.OkBase;
import com.seltano.dxxr.httpModule.response.ErrorInfo;
import com.seltano.dxxr.httpModule.util.OkBaseUtil;
import com.seltano.dxxr.util.Constant;
import com.seltano.dxxr.util.GlideUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class SuggestionDetailActivity extends BaseActivity {
    /**
     * Assigned in onCreate before any other method runs; every view access below goes through it.
     */
    ActivitySuggestionDetailBinding binding;
    /**
     * Created in initAdapter with imgUrlList as its backing data, so the list and the adapter
     * refer to the same images.
     */
    private BaseQuickAdapter<ImgsBean, BaseViewHolder> adapter;
    /**
     * The same list object is handed to the adapter and, on a tap, to the photo viewer bundle.
     */
    private ArrayList<ImgsBean> imgUrlList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= DataBindingUtil.setContentView(this, R.layout.activity_suggestion_detail);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white));
        binding.llTitle.tvTitle.setText("投诉详情");
        binding.llTitle.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // initAdapter must come first because the success callback in getData calls
        // adapter.setNewData; reversing the order would leave adapter null when the response
        // arrives.
        initAdapter();
        getData();
    }

    private void getData(){
        // Both extras are forwarded unchanged as request parameters; if the starting intent lacks
        // one, a null value is put into the map.
        String Id = getIntent().getStringExtra("Id");
        String auditType = getIntent().getStringExtra("auditType");
        HashMap<String,Object> params = new HashMap<>();
        params.put("Id",Id);
        params.put("auditType",auditType);
        OkBase ok = OkBaseUtil.getOkBase("post", Constant.URL.Api.transactionDetails,params);
        finalOkGo.request(ok, new com.seltano.dxxr.httpModule.callback.Callback<SuggestionDetailBean>() {
            @Override
            public void onSuccess(SuggestionDetailBean suggestionDetailBean) {
                // Only code 1 fills the views; any other code, and the failure path, leave the
                // layout as it was inflated.
                if (suggestionDetailBean.getCode() == 1){
                    binding.tvTitle.setText(suggestionDetailBean.getData().getTitle());
                    binding.tvTime.setText(suggestionDetailBean.getData().getCreateTime());
                    binding.tvGfTime.setText(suggestionDetailBean.getData().getAuditFinishTime());
                    // TextUtils.isEmpty is true for both null and "", so a missing or blank reply
                    // name shows the placeholder text instead.
                    binding.tvName.setText(TextUtils.isEmpty(suggestionDetailBean.getData().getRevertName())?"匿名":suggestionDetailBean.getData().getRevertName());
                    binding.tvGfName.setText(suggestionDetailBean.getData().getDepartment());
                    binding.tvContent.setText(suggestionDetailBean.getData().getDetails());
                    binding.tvGfcontent.setText(TextUtils.isEmpty(suggestionDetailBean.getData().getRevertDetails())?"未回复":suggestionDetailBean.getData().getRevertDetails());
                    // rvImg is made visible only for a non-empty image list; with zero images it
                    // keeps the visibility set in the layout.
                    if (suggestionDetailBean.getData().getImages().size()>0){
                        binding.rvImg.setVisibility(View.VISIBLE);
                        imgUrlList.addAll(suggestionDetailBean.getData().getImages());
                        // setNewData receives the same list object the adapter was built with, so
                        // the adapter and the click handler see identical contents.
                        adapter.setNewData(imgUrlList);
                    }
                }
            }

            @Override
            public void onFailed(ErrorInfo error) {
                // Failure handling is left to the base callback; no view is changed here.
                super.onFailed(error);
            }
        },false);

    }

    private void initAdapter(){
        // convert runs each time a grid cell is bound, loading that cell's image and attaching its
        // click handler.
        adapter = new BaseQuickAdapter<ImgsBean, BaseViewHolder>(R.layout.item_city_life_img,imgUrlList) {
            @Override
            protected void convert(BaseViewHolder helper, ImgsBean item) {
                ImageView iv = helper.getView(R.id.iv_huodong);
                // A null or empty image URL skips the Glide load and leaves the ImageView as it
                // is.
                if (!TextUtils.isEmpty(item.getImage())) {
                    GlideUtil.intoDefault(mContext, item.getImage(), iv);
                }
                helper.setOnClickListener(R.id.iv_huodong, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelableArrayList("img",imgUrlList);
                        // getAdapterPosition is read when the click happens, so it gives the
                        // cell's current position in the list rather than its position at bind
                        // time.
                        bundle.putInt("currentPosition",helper.getAdapterPosition());
                        startActivitys(mContext,MyPhotoListActivity.class,bundle);
                    }
                });
            }
        };
        // Images are laid out three per row.
        binding.rvImg.setLayoutManager(new GridLayoutManager(mContext,3));
        binding.rvImg.setAdapter(adapter);
    }

}
