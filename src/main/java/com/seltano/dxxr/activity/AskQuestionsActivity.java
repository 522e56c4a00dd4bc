/*
 * Collects a complaint form (name, phone, title, content, department and up to three photos) and
 * posts it to the transaction-save endpoint. Each picked photo is compressed and uploaded on its
 * own through a plain OkHttp call. The returned URLs accumulate in imgUrlList, and the preview
 * grid is refreshed once there are as many URLs as picked files. The department comes back from
 * ChooseDpActivity under request code 10086. setData checks the fields in a fixed order, stops at
 * the first gap with a toast, and closes the screen when the server answers code 1.
 */
package com.seltano.dxxr.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.lzy.okgo.convert.StringConvert;
import com.seltano.dxxr.R;
import com.seltano.dxxr.base.BaseActivity;
import com.seltano.dxxr.bean.BaseBean;
import com.seltano.dxxr.bean.DepartBean;
import com.seltano.dxxr.bean.ImgUpdateBean;
import com.seltano.dxxr.databinding.ActivityAskQuestionsBinding;
import com.seltano.dxxr.httpModule.callback.Callback;
import com.seltano.dxxr.httpModule.domain.OkBase;
import com.seltano.dxxr.httpModule.util.GsonUtil;
import com.seltano.dxxr.httpModule.util.OkBaseUtil;
import com.seltano.dxxr.util.BitmapUtil;
import com.seltano.dxxr.util.Constant;
import com.seltano.dxxr.util.FLog;
import com.seltano.dxxr.util.FToast;
import com.seltano.dxxr.util.GlideLoader;
import com.seltano.dxxr.util.MyLengthFilter;
import com.seltano.dxxr.util.SpUtil;
import com.seltano.dxxr.util.Utils;
import com.seltano.dxxr.view.LoadingView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 问政
 */
public class AskQuestionsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for the image picker, matched in onActivityResult.
     */
    private int REQUEST_SELECT_IMAGES_CODE = 110;

    /**
     * Local file paths of the picked photos. The adapter is built over this list, but
     * onActivityResult replaces the list with the picker's result, so the grid is re-pointed later
     * with setNewData.
     */
    ArrayList<String> mImageList = new ArrayList<>();
    /**
     * Server URLs of uploaded photos, in the order replies arrive rather than pick order. It is
     * cleared before each new batch of uploads.
     */
    private List<String> imgUrlList = new ArrayList<>();

    DepartBean.DepartData checkBean;
    private ActivityAskQuestionsBinding binding;
    private LoadingView loadingDialog;

    private BaseQuickAdapter<String, BaseViewHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ask_questions);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white));
        if (loadingDialog == null) {
            loadingDialog = new LoadingView(mContext, R.style.customDialog);
        }
        initClick();
        initAdapter();
    }

    private void initAdapter() {
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_publish_img, mImageList) {
            @Override
            protected void convert(BaseViewHolder helper, final String item) {
                // Each cell decodes the whole file at its path on the main thread. A null bitmap
                // from getLoacalBitmap clears the image.
                helper.setImageBitmap(R.id.iv_icon, getLoacalBitmap(item));
                helper.setOnClickListener(R.id.iv_icon, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("img",item);
                        // Tapping a thumbnail opens MyBigphotoActivity with the local path under
                        // the key "img".
                        startActivitys(mContext, MyBigphotoActivity.class,bundle);
                    }
                });
            }
        };
        // Thumbnails are laid out three per row, which matches the picker's maximum of three
        // photos.
        binding.rvImg.setLayoutManager(new GridLayoutManager(mContext, 3));
        binding.rvImg.setAdapter(adapter);
    }

    private void initClick() {
        binding.llTitle.tvTitle.setText("投诉");
        binding.llTitle.llBack.setOnClickListener(this);
        binding.llAdd.setOnClickListener(this);
        binding.llChoose.setOnClickListener(this);
        binding.tvOk.setOnClickListener(this);

        binding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the live character count against 300, the same limit given to the content
                // field's MyLengthFilter below.
                binding.tvAskNum.setText(s.toString().length() + "/300");
            }
        });

        // MyLengthFilter is installed with limits of 4 for name, 30 for title and 300 for content.
        binding.etName.setFilters(new InputFilter[]{new MyLengthFilter(4, mContext)});
        binding.etTitle.setFilters(new InputFilter[]{new MyLengthFilter(30, mContext)});
        binding.etContent.setFilters(new InputFilter[]{new MyLengthFilter(300, mContext)});

    }

    private int current = 1;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;

            // The picker is opened with the current paths, a maximum of 3, camera enabled and
            // videos hidden. Its result returns with request code 110.
            case R.id.ll_add:
                //多选且带相机
                ImagePicker.getInstance()
                        .setTitle("选择图片")
                        .showCamera(true)
                        .showImage(true)
                        .showVideo(false)
                        .setMaxCount(3)
                        .setImagePaths(mImageList)
                        .setImageLoader(new GlideLoader())
                        .start(AskQuestionsActivity.this, REQUEST_SELECT_IMAGES_CODE);
                break;
            case R.id.ll_choose:
                Intent intent = new Intent();
                intent.setClass(mContext, ChooseDpActivity.class);
                // The chosen department comes back in onActivityResult under request code 10086.
                startActivityForResult(intent, 10086);
                break;

            case R.id.tv_ok:
                setData();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_SELECT_IMAGES_CODE && resultCode == RESULT_OK) {
            // The picker returns the whole selection, so earlier URLs are dropped and every photo
            // is uploaded again. With three photos, three uploads start at once.
            mImageList = data.getStringArrayListExtra("selectItems");
            imgUrlList.clear();
            for (int i = 0; i < mImageList.size(); i++) {
                updateIMg(BitmapUtil.compressImage(mContext, mImageList.get(i)));
            }
        } else if (requestCode == 10086) {
            // For the department request only a non-null data intent is checked, not resultCode.
            if (data != null) {
                checkBean = (DepartBean.DepartData) data.getSerializableExtra("data");
                binding.tvDepart.setText(checkBean.getName());
            }
        }
    }


    /**
     * Decodes the image file at a local path. It returns null if opening or reading the file
     * throws an IOException. Try-with-resources closes the stream in both cases.
     */
    public static Bitmap getLoacalBitmap(String url) {
        try (FileInputStream fis = new FileInputStream(url)) {
            return BitmapFactory.decodeStream(fis);  ///把流转化为Bitmap图片

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }


    private String[] imgUrl;

    private void updateIMg(File file) {
        // The dialog is shown once per upload but dismissed by whichever reply finishes first,
        // successful or not.
        loadingDialog.show();

        HashMap<String, Object> params = new HashMap<>();
        params.put("userToken", SpUtil.getString("userToken"));
        params.put("userId", SpUtil.getString("user_id"));
        params.put("ip", Utils.getIPAddress(mContext));

        Request request = finalOkGo.getFileRequest(Constant.URL.Api.upload_image, file, params);
        // A fresh OkHttpClient is created for each upload. Its callbacks run on a worker thread,
        // which is why list and view changes are posted with runOnUiThread.
        OkHttpClient mOkHttpClient = new OkHttpClient();
        mOkHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                loadingDialog.dismiss();
                FToast.show(mContext, "上传失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String s = StringConvert.create().convertSuccess(response);
                    FLog.d("s==" + s);
                    ImgUpdateBean imgData = GsonUtil.stringToObject(s, ImgUpdateBean.class);
                    if (imgData.getCode() == 1) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Added here, on the main thread, as replies may arrive together.
                                imgUrlList.add(imgData.getData().getUrl());
                                // The grid is refreshed only when every picked file has a URL. For
                                // example, 3 picked photos with 2 successful uploads leave the
                                // sizes at 3 and 2, so the grid is not updated.
                                if (mImageList.size() == imgUrlList.size()) {
                                    binding.rvImg.setVisibility(View.VISIBLE);
                                    adapter.setNewData(mImageList);
                                }
                            }
                        });
                    } else {
                        FToast.show(mContext, "上传失败");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This dismiss runs after both success and failure replies. The isShowing check
                // avoids dismissing a dialog an earlier reply already closed.
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

            }
        });


    }

    private void setData() {

        String name = "";
        String phone = "";

        String content = binding.etContent.getText().toString();
        String title = binding.etTitle.getText().toString();
        name = binding.etName.getText().toString();
        phone = binding.etPhone.getText().toString();
        // A checked cbNm gives anonymityType 0 and an unchecked one gives 1. Only 1 makes name and
        // phone mandatory and adds them to the request.
        int anonymityType = binding.cbNm.isChecked() ? 1 : 0;
        anonymityType = (anonymityType == 1 ? 0 : 1);


        if (anonymityType == 1) {
            if (TextUtils.isEmpty(name)) {
                FToast.show(mContext, "请填写姓名");
                return;
            }
            if (TextUtils.isEmpty(phone)) {
                FToast.show(mContext, "请填写手机号");
                return;
            }

        }

        // Checks run in order: name and phone (when anonymityType is 1), department, title, then
        // content. Only the first missing field is reported.
        if (checkBean == null) {
            FToast.show(mContext, "请选择部门");
            return;
        }

        if (TextUtils.isEmpty(title)) {
            FToast.show(mContext, "请填写标题");
            return;
        }

        if (TextUtils.isEmpty(content)) {
            FToast.show(mContext, "请填写内容");
            return;
        }

        // imgUrl is a snapshot of the URLs present at submit time, so uploads still in flight are
        // not included.
        imgUrl = new String[imgUrlList.size()];
        imgUrlList.toArray(imgUrl);

        HashMap<String, Object> params = new HashMap<>();
        params.put("userToken", SpUtil.getString("userToken"));
        params.put("userId", SpUtil.getString("user_id"));
        params.put("title", title);
        params.put("details", content);
        params.put("orgId", checkBean.getId());
        params.put("anonymityType", anonymityType);
        // With no photos, type is 2 and imagesImage is omitted. Otherwise type is 0 and the URLs
        // are sent in Arrays.toString form, e.g. two URLs u1 and u2 become "[u1, u2]".
        if (imgUrlList.size() == 0) {
            params.put("type", 2);
        } else {
            params.put("type", 0);
            params.put("imagesImage", Arrays.toString(imgUrl));
        }
        if (anonymityType == 1) {
            params.put("name", name);
            params.put("phone", phone);
        }

        OkBase okBase = OkBaseUtil.getOkBase("post", Constant.URL.Api.transactionSave, params);
        finalOkGo.request(okBase, new Callback<BaseBean>() {

            @Override
            public void onSuccess(BaseBean base) {
                if (base.getCode() == 1) {
                    FToast.show(mContext, "发布成功，请等待管理员审核！");
                    finish();
                } else {
                    FToast.show(mContext, base.getMsg());
                }
            }
        }, true);
    }

}
