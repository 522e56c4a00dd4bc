/*
 * Loads one city-life post by the "id" extra and fills the detail screen: title, age, content,
 * contact name and phone, a three-column image grid and a video thumbnail. getData stores the
 * response in data, which the phone and video click handlers read later. Tapping an image opens
 * MyPhotoListActivity with the whole image list and the tapped position. Tapping the phone opens
 * the dialer with the number filled in rather than placing a call.
 */
package com.seltano.dxxr.activity;

import android.content.Intent;
import android.net.Uri;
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
import com.seltano.dxxr.bean.CityLIfeBean;
import com.seltano.dxxr.bean.ImgsBean;
import com.seltano.dxxr.databinding.ActivityCityLifeDetailBinding;
import com.seltano.dxxr.httpModule.callback.Callback;
import com.seltano.dxxr.httpModule.domain.OkBase;
import com.seltano.dxxr.httpModule.util.OkBaseUtil;
import com.seltano.dxxr.util.Constant;
import com.seltano.dxxr.util.FToast;
import com.seltano.dxxr.util.GlideUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One city-life post, looked up by the "id" extra: text, contact (tap to dial), images and video.
 */
public class CityLIfeDetailActivity extends BaseActivity {
    private ActivityCityLifeDetailBinding binding;
    private BaseQuickAdapter<ImgsBean, BaseViewHolder> imgAdapter;
    /**
     * Shared with imgAdapter and passed whole to MyPhotoListActivity, so its order is the order
     * the viewer pages through.
     */
    private ArrayList<ImgsBean> listImg = new ArrayList<>();
    /**
     * Null until a successful response arrives; the phone handler checks for that before using it.
     */
    private CityLIfeBean.CityLifeData data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_city_life_detail);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white));
        binding.llTitle.tvTitle.setText("详情");
        binding.llTitle.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        imgAdapter = new BaseQuickAdapter<ImgsBean, BaseViewHolder>(R.layout.item_life_img, listImg) {
            @Override
            protected void convert(final BaseViewHolder helper, ImgsBean item) {
                ImageView view = helper.getView(R.id.iv_huodong);
                // Image URLs are trimmed before loading, so leading or trailing spaces from the
                // server do not end up in the request.
                GlideUtil.intoDefault(mContext, item.getImage().trim(), view);
                helper.setOnClickListener(R.id.iv_huodong, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelableArrayList("img", listImg);
                        // getAdapterPosition gives the row's current index, which matches its
                        // index in listImg as passed in the bundle.
                        bundle.putInt("currentPosition", helper.getAdapterPosition());
                        startActivitys(mContext, MyPhotoListActivity.class, bundle);
                    }
                });
            }
        };
        binding.rvImg.setLayoutManager(new GridLayoutManager(mContext, 3));
        binding.rvImg.setAdapter(imgAdapter);
        binding.tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing before the data arrives or when the post has no phone number.
                if (data != null && !TextUtils.isEmpty(data.getPhone())) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // ACTION_DIAL with a tel: URI only prefills the dialer, so no call permission
                    // is needed.
                    intent.setData(Uri.parse("tel:" + data.getPhone()));
                    startActivity(intent);
                }
            }
        });
        binding.flVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("url", data.getVideoUrl());
                startActivitys(mContext, LifeVideoPlayActivity.class, bundle);
            }
        });
        getData();
    }

    private void getData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", getIntent().getStringExtra("id"));
        OkBase okBase = OkBaseUtil.getOkBase("get", Constant.URL.Api.cityLifeDetails, map);
        finalOkGo.request(okBase, new Callback<CityLIfeBean>() {
            @Override
            public void onSuccess(CityLIfeBean bean) {
                if (bean.getCode() == 1) {
                    data = bean.getData();
                    binding.tvTitle.setText(data.getTitle());
                    binding.tvTime.setText(data.getBeforeDate());
                    binding.tvContent.setText(data.getContent());
                    binding.tvName.setText("联系人：" + data.getName());
                    binding.tvPhone.setText("联系电话：" + data.getPhone());
                    listImg.clear();
                    // A post whose images field is null leaves the list empty instead of failing.
                    if (data.getImages() != null) {
                        listImg.addAll(data.getImages());
                    }
                    imgAdapter.setNewData(listImg);
                    // The grid is hidden when there are no images; for example, a null images
                    // field gives size 0 and the grid is set to GONE.
                    binding.rvImg.setVisibility(listImg.size() > 0 ? View.VISIBLE : View.GONE);
                    // The video frame is shown only when a video URL exists; the frame displays
                    // videoImg as its thumbnail, and the URL itself goes to LifeVideoPlayActivity
                    // on tap.
                    if (TextUtils.isEmpty(data.getVideoUrl())) {
                        binding.flVideo.setVisibility(View.GONE);
                    } else {
                        binding.flVideo.setVisibility(View.VISIBLE);
                        GlideUtil.intoDefault(mContext, data.getVideoImg(), binding.video);
                    }
                } else {
                    FToast.show(mContext, bean.getMsg());
                }
            }
        }, true);
    }
}
