/*
 * Lets the user write a city-life notice and post it with a title, text, contact name and phone,
 * plus optional photos. Photos picked in the image picker come back in onActivityResult. Each is
 * compressed and uploaded on its own, and every URL the server returns is collected in imgUrlList.
 * The grid shows the photos only once the URL count reaches the number picked. submit checks the
 * fields, refuses to send while imgUrlList is shorter than mImageList, then posts the texts,
 * classify and the comma-joined URLs, and closes the screen when the post is accepted.
 */
package com.seltano.dxxr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.lcw.library.imagepicker.ImagePicker;
import com.seltano.dxxr.R;
import com.seltano.dxxr.base.BaseActivity;
import com.seltano.dxxr.bean.BaseBean;
import com.seltano.dxxr.bean.ImgUpdateBean;
import com.seltano.dxxr.databinding.ActivityPushCityLifeBinding;
import com.seltano.dxxr.httpModule.callback.Callback;
import com.seltano.dxxr.httpModule.util.GsonUtil;
import com.seltano.dxxr.httpModule.util.OkBaseUtil;
import com.seltano.dxxr.util.BitmapUtil;
import com.seltano.dxxr.util.Constant;
import com.seltano.dxxr.util.FToast;
import com.seltano.dxxr.util.GlideLoader;
import com.seltano.dxxr.util.MyLengthFilter;
import com.seltano.dxxr.util.SpUtil;
import com.seltano.dxxr.util.Utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Publishes a city-life notice (recruitment or transfer, the "classify" extra) with a title, text,
 * up to nine photos and the contact's name and phone.
 */
public class PushCityLIfeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code that lets onActivityResult pick out the image picker's reply from any other
     * result.
     */
    private static final int REQUEST_SELECT = 110;
    private ActivityPushCityLifeBinding binding;
    private BaseQuickAdapter<String, BaseViewHolder> adapter;
    /**
     * Local paths of the latest picks. The whole list is replaced each time the picker returns,
     * and it is passed back to the picker so earlier choices start out selected.
     */
    private ArrayList<String> mImageList = new ArrayList<>();
    /**
     * Server URLs of uploaded photos, added in the order the uploads answer, which need not match
     * mImageList. Comparing its size with mImageList tells whether all uploads are done.
     */
    private List<String> imgUrlList = new ArrayList<>();
    /**
     * "2" gives the transfer title and any other value, null included, gives the recruitment
     * title. The value is sent unchanged when the notice is posted.
     */
    private String classify;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_push_city_life);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white));
        classify = getIntent().getStringExtra("classify");
        binding.llTitle.tvTitle.setText("2".equals(classify) ? "发布转让" : "发布招聘");
        binding.llTitle.tvRight.setText("发表");
        binding.llTitle.llBack.setOnClickListener(this);
        binding.llTitle.llRight.setOnClickListener(this);
        binding.llAdd.setOnClickListener(this);
        // Caps are 30 characters for the title, 10 for the name and 500 for the text. The 500 is
        // the same limit the counter below displays.
        binding.etTitle.setFilters(new InputFilter[]{new MyLengthFilter(30, mContext)});
        binding.etName.setFilters(new InputFilter[]{new MyLengthFilter(10, mContext)});
        binding.etContent.setFilters(new InputFilter[]{new MyLengthFilter(500, mContext)});
        binding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against the cap, e.g. 42 characters display as 42/500.
                binding.tvAskNum.setText(s.length() + "/500");
            }
        });
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_publish_img, mImageList) {
            @Override
            protected void convert(BaseViewHolder helper, final String item) {
                // Each cell decodes its image from the local path, not from the uploaded URL.
                helper.setImageBitmap(R.id.iv_icon, AskQuestionsActivity.getLoacalBitmap(item));
                helper.setOnClickListener(R.id.iv_icon, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("img", item);
                        // Tapping a photo opens a full-size view of that same local path.
                        startActivitys(mContext, MyBigphotoActivity.class, bundle);
                    }
                });
            }
        };
        // Three photos per row, so the nine-photo maximum fills three rows.
        binding.rvImg.setLayoutManager(new GridLayoutManager(mContext, 3));
        binding.rvImg.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_add:
                // At most nine images, camera allowed and no video. Passing mImageList makes the
                // current picks start out selected.
                ImagePicker.getInstance()
                        .setTitle("选择图片")
                        .showCamera(true)
                        .showImage(true)
                        .showVideo(false)
                        .setMaxCount(9)
                        .setImagePaths(mImageList)
                        .setImageLoader(new GlideLoader())
                        .start(this, REQUEST_SELECT);
                break;
            case R.id.ll_right:
                submit();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SELECT && resultCode == RESULT_OK && data != null) {
            // The new selection replaces the old one, and imgUrlList is emptied so the URL count
            // restarts from zero for this batch.
            mImageList = data.getStringArrayListExtra(ImagePicker.EXTRA_SELECT_IMAGES);
            imgUrlList.clear();
            for (String p : mImageList) {
                // All uploads are started at once and may answer in any order.
                upload(BitmapUtil.compressImage(mContext, p));
            }
        }
    }

    private void upload(File file) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userToken", SpUtil.getString("userToken"));
        params.put("userId", SpUtil.getString("user_id"));
        params.put("ip", Utils.getIPAddress(mContext));
        // A new OkHttpClient sends each file, using the request built by finalOkGo together with
        // the stored token, user id and device IP.
        new OkHttpClient().newCall(finalOkGo.getFileRequest(Constant.URL.Api.upload_image, file, params)).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // No URL is added for this file, so imgUrlList stays one short of mImageList.
                FToast.show(mContext, "上传失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read and parsed on OkHttp's background thread. The result is handled
                // on the UI thread because it touches views and the shared lists.
                final ImgUpdateBean bean = GsonUtil.stringToObject(response.body().string(), ImgUpdateBean.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A body that fails to parse, or any code other than 1, counts as a failed
                        // upload.
                        if (bean == null || bean.getCode() != 1) {
                            FToast.show(mContext, "上传失败");
                            return;
                        }
                        imgUrlList.add(bean.getData().getUrl());
                        // Only the last URL to arrive refreshes the grid, e.g. with three picks it
                        // appears after the third success.
                        if (imgUrlList.size() == mImageList.size()) {
                            binding.rvImg.setVisibility(View.VISIBLE);
                            adapter.setNewData(mImageList);
                        }
                    }
                });
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure: title, text, contact name, phone format,
     * then whether all uploads are done.
     */
    private void submit() {
        String title = binding.etTitle.getText().toString().trim();
        String content = binding.etContent.getText().toString().trim();
        String name = binding.etName.getText().toString().trim();
        String phone = binding.etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            FToast.show(mContext, "请填写标题");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            FToast.show(mContext, "请填写内容");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            FToast.show(mContext, "请填写联系人");
            return;
        }
        if (!Utils.isMobileNO(phone)) {
            FToast.show(mContext, "请输入正确的手机号码");
            return;
        }
        // Blocks posting while any picked photo has no URL yet, e.g. when 2 of 3 have been
        // uploaded.
        if (imgUrlList.size() < mImageList.size()) {
            FToast.show(mContext, "图片上传中，请稍候");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("classify", classify);
        params.put("title", title);
        params.put("content", content);
        params.put("name", name);
        params.put("phone", phone);
        // With no photos the images key is left out. Otherwise it holds the URLs joined by commas,
        // e.g. url1,url2.
        if (!imgUrlList.isEmpty()) {
            params.put("images", TextUtils.join(",", imgUrlList));
        }
        finalOkGo.request(OkBaseUtil.getOkBase("post", Constant.URL.Api.cityLifeSave, params), new Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                // Code 1 means the notice was posted. Any other code shows the server's message
                // and leaves the form as it is.
                if (bean.getCode() == 1) {
                    FToast.show(mContext, "发布成功");
                    finish();
                } else {
                    FToast.show(mContext, bean.getMsg());
                }
            }
        }, true);
    }
}
