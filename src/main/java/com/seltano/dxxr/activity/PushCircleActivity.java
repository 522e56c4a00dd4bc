/*
 * Composes a post of up to 500 characters with up to nine photos or a single video, and publishes
 * it to the circlesSave endpoint. Choosing media in the picker resets the earlier upload results,
 * then uploads every file at once on its own OkHttp call, each reporting back on the UI thread
 * into imgUrlList, videoUrl or videoImg. The photo grid is filled only after every photo's address
 * has arrived. submit refuses while photo or video addresses are still missing, then sends type 0,
 * 1 or 2 depending on which addresses it holds.
 */
package com.seltano.dxxr.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.lcw.library.imagepicker.ImagePicker;
import com.seltano.dxxr.R;
import com.seltano.dxxr.base.BaseActivity;
import com.seltano.dxxr.bean.BaseBean;
import com.seltano.dxxr.bean.ImgUpdateBean;
import com.seltano.dxxr.databinding.ActivityPublishCircleBinding;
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
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Publishes a post to the life circle: text with up to nine photos, or with one video. Each
 * chosen file is uploaded at once; the post is sent with the returned addresses.
 */
public class PushCircleActivity extends BaseActivity implements View.OnClickListener {
    /**
     * This request code ties the picker's result back to onActivityResult.
     */
    private static final int REQUEST_SELECT = 110;
    private ActivityPublishCircleBinding binding;
    private BaseQuickAdapter<String, BaseViewHolder> adapter;
    /**
     * These are the local paths of the chosen photos. The same list preselects them in the picker,
     * feeds the grid, and is the count submit waits for.
     */
    private ArrayList<String> mImageList = new ArrayList<>();
    /**
     * These are the server addresses gathered as photo uploads succeed. Their count against
     * mImageList tells whether all photos are uploaded.
     */
    private List<String> imgUrlList = new ArrayList<>();
    /**
     * These hold the local video path, its uploaded address and its uploaded cover address. All
     * three are null unless the latest selection is a video.
     */
    private String videoPath;
    private String videoUrl;
    private String videoImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_publish_circle);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white));
        binding.llTitle.tvTitle.setText("发布");
        binding.llTitle.tvRight.setText("发表");
        binding.llTitle.llBack.setOnClickListener(this);
        binding.llTitle.llRight.setOnClickListener(this);
        binding.llAdd.setOnClickListener(this);
        // MyLengthFilter caps the text at 500 characters, and the watcher below mirrors the count
        // as "n/500".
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
                binding.tvAskNum.setText(s.length() + "/500");
            }
        });
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_publish_img, mImageList) {
            @Override
            protected void convert(BaseViewHolder helper, final String item) {
                // The thumbnail is read from the local path with
                // AskQuestionsActivity.getLoacalBitmap, not from the uploaded address.
                helper.setImageBitmap(R.id.iv_icon, AskQuestionsActivity.getLoacalBitmap(item));
                helper.setOnClickListener(R.id.iv_icon, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("img", item);
                        startActivitys(mContext, MyBigphotoActivity.class, bundle);
                    }
                });
            }
        };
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
                // The picker allows photos, a video or the camera, with up to nine items, and
                // opens with the current photos preselected.
                ImagePicker.getInstance()
                        .setTitle("选择图片或视频")
                        .showCamera(true)
                        .showImage(true)
                        .showVideo(true)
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
        // Results from other requests, cancelled picks and null data are ignored.
        if (requestCode != REQUEST_SELECT || resultCode != RESULT_OK || data == null) {
            return;
        }
        ArrayList<String> paths = data.getStringArrayListExtra(ImagePicker.EXTRA_SELECT_IMAGES);
        if (paths == null || paths.isEmpty()) {
            return;
        }
        // A selection holds photos or one video: the first file decides.
        imgUrlList.clear();
        // All upload results are cleared before new uploads start, so submit's checks measure only
        // this selection.
        videoPath = null;
        videoUrl = null;
        videoImg = null;
        if (isVideo(paths.get(0))) {
            videoPath = paths.get(0);
            // A fresh empty list empties the grid, so submit sees no photos pending when a video
            // is chosen.
            mImageList = new ArrayList<>();
            adapter.setNewData(mImageList);
            binding.rvImg.setVisibility(View.GONE);
            binding.flVideo.setVisibility(View.VISIBLE);
            // createVideoThumbnail can return null. In that case no cover is saved or uploaded,
            // and the post goes out without videoImg.
            Bitmap cover = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
            binding.video.setImageBitmap(cover);
            // The video and its cover upload separately. Their callbacks may arrive in either
            // order, and each fills its own field.
            upload(new File(videoPath), 1);
            File coverFile = cover == null ? null : saveCover(cover);
            if (coverFile != null) {
                upload(coverFile, 2);
            }
        } else {
            // The picker's list becomes the photo list. The grid stays empty until the last upload
            // in the callback calls setNewData.
            mImageList = paths;
            binding.flVideo.setVisibility(View.GONE);
            for (String p : mImageList) {
                // Each photo is compressed by BitmapUtil.compressImage before upload as kind 0.
                upload(BitmapUtil.compressImage(mContext, p), 0);
            }
        }
    }

    private static boolean isVideo(String path) {
        // The type is judged from the file extension only. For example, "clip.mp4" gives "mp4",
        // which maps to "video/mp4". An unknown or missing extension gives null and counts as a
        // photo.
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(path));
        return type != null && type.startsWith("video/");
    }

    private File saveCover(Bitmap cover) {
        try {
            // The cover goes to a uniquely named temp file in the app cache.
            File f = File.createTempFile("cover_", ".jpg", getCacheDir());
            try (FileOutputStream out = new FileOutputStream(f)) {
                // The cover is written as JPEG at quality 80. try-with-resources closes the stream
                // even if compress throws.
                cover.compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
            return f;
        } catch (IOException e) {
            // On a write error this returns null, and the caller then skips the cover upload.
            return null;
        }
    }

    // kind 0: a photo, 1: the video, 2: the video's cover.
    private void upload(File file, final int kind) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userToken", SpUtil.getString("userToken"));
        params.put("userId", SpUtil.getString("user_id"));
        params.put("ip", Utils.getIPAddress(mContext));
        // Each upload builds its own OkHttpClient around finalOkGo's file request, outside
        // finalOkGo.request. Its callbacks therefore arrive on a background thread.
        new OkHttpClient().newCall(finalOkGo.getFileRequest(Constant.URL.Api.upload_image, file, params)).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                FToast.show(mContext, "上传失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read and parsed on the network thread. A null parse result is caught
                // by the check below.
                final ImgUpdateBean bean = GsonUtil.stringToObject(response.body().string(), ImgUpdateBean.class);
                // The result fields and views are touched only on the UI thread, which keeps them
                // away from the network thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (bean == null || bean.getCode() != 1) {
                            FToast.show(mContext, "上传失败");
                        } else if (kind == 1) {
                            videoUrl = bean.getData().getUrl();
                        } else if (kind == 2) {
                            videoImg = bean.getData().getUrl();
                        } else {
                            imgUrlList.add(bean.getData().getUrl());
                            // The grid appears when the last photo address arrives. For example,
                            // with 3 photos, the addresses come back one by one, and only at the
                            // third is the grid shown and filled.
                            if (imgUrlList.size() == mImageList.size()) {
                                binding.rvImg.setVisibility(View.VISIBLE);
                                adapter.setNewData(mImageList);
                            }
                        }
                    }
                });
            }
        });
    }

    private void submit() {
        String content = binding.etContent.getText().toString().trim();
        // A post needs at least some text, a photo or a video.
        if (TextUtils.isEmpty(content) && mImageList.isEmpty() && videoPath == null) {
            FToast.show(mContext, "请输入内容");
            return;
        }
        // Submitting waits until every photo and the video have an address. For example, 4 photos
        // with 3 addresses shows the wait message. The cover is not waited for.
        if (imgUrlList.size() < mImageList.size() || (videoPath != null && videoUrl == null)) {
            FToast.show(mContext, "文件上传中，请稍候");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("content", content);
        // type 0: photos, 1: video, 2: text only (the list shows photos for 0 and a video for 1).
        if (videoUrl != null) {
            params.put("type", 1);
            params.put("videoUrl", videoUrl);
            // The cover is sent only when its upload finished.
            if (videoImg != null) {
                params.put("videoImg", videoImg);
            }
        } else if (!imgUrlList.isEmpty()) {
            params.put("type", 0);
            // Photo addresses are sent as one comma-joined string.
            params.put("imgUrls", TextUtils.join(",", imgUrlList));
        } else {
            params.put("type", 2);
        }
        // The client IP from Utils.getIPAddress goes with the post, as it does with each upload.
        params.put("ip", Utils.getIPAddress(mContext));
        finalOkGo.request(OkBaseUtil.getOkBase("post", Constant.URL.Api.circlesSave, params), new Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                // The screen closes only on code 1. Otherwise the server message is shown and the
                // draft stays.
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
