/*
 * Shows the third step of the TV payment flow, where the user attaches one payment screenshot and
 * submits the payment record. Picking an image starts ImagePicker, and each returned path is
 * compressed and uploaded with a direct OkHttp call. The returned URL is kept in imgUrlList, and
 * the original file is shown as a preview. The title bar's right button calls setData, which
 * refuses to submit while imgUrlList is empty, posts the URLs with the form values to tvPaySave,
 * and on success opens TVPaymentActivity4 with the same extras. The delete button clears both the
 * paths and the URLs, and the two tab buttons only switch between two instruction layouts.
 */
package com.seltano.dxxr.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.lcw.library.imagepicker.ImagePicker;
import com.lzy.okgo.convert.StringConvert;
import com.seltano.dxxr.R;
import com.seltano.dxxr.base.BaseActivity;
import com.seltano.dxxr.bean.BaseBean;
import com.seltano.dxxr.bean.ImgUpdateBean;
import com.seltano.dxxr.databinding.ActivityTvpayment3Binding;
import com.seltano.dxxr.httpModule.domain.OkBase;
import com.seltano.dxxr.httpModule.util.GsonUtil;
import com.seltano.dxxr.httpModule.util.OkBaseUtil;
import com.seltano.dxxr.util.BitmapUtil;
import com.seltano.dxxr.util.Constant;
import com.seltano.dxxr.util.FLog;
import com.seltano.dxxr.util.FToast;
import com.seltano.dxxr.util.GlideLoader;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TVPaymentActivity3 extends BaseActivity implements View.OnClickListener {
    ActivityTvpayment3Binding binding;
    /**
     * Ties the picker launch in onClick to the result check in onActivityResult; any other request
     * code is ignored there.
     */
    private int REQUEST_SELECT_IMAGES_CODE = 110;
    /**
     * Local paths of the selected images; it is passed to the picker as the current selection and
     * replaced by the list the picker returns.
     */
    ArrayList<String> mImageList = new ArrayList<>();
    /**
     * Created once in onCreate and shown during an upload; each upload callback dismisses it.
     */
    private LoadingView loadingDialog;
    /**
     * Server URLs from finished uploads; setData reads it, and an empty list blocks submission.
     */
    private List<String> imgUrlList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_tvpayment3);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white));
        binding.layoutTitle.tvTitle.setText("上传截图");
        binding.layoutTitle.tvRight.setText("提交");

        binding.layoutTitle.llRight.setOnClickListener(this);
        binding.ivDel.setOnClickListener(this);
        binding.llAdd.setOnClickListener(this);
        binding.tvpayWx.setOnClickListener(this);
        binding.tvPayZfb.setOnClickListener(this);

        binding.layoutTitle.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Paired with the unregister call in onDestroy so the "Pay_Ok" handler stops receiving
        // once the screen is gone.
        EventBus.getDefault().register(this);

        if (loadingDialog == null) {
            loadingDialog = new LoadingView(mContext, R.style.customDialog);
            // Not cancelable, so the back key cannot close it while an upload is running.
            loadingDialog.setCancelable(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_del:
                // Clearing both lists means setData will refuse to submit until a new image is
                // uploaded; INVISIBLE hides the preview but keeps its space in the layout.
                mImageList.clear();
                imgUrlList.clear();
                binding.rlPay.setVisibility(View.INVISIBLE);
                break;
            case R.id.ll_add:
                // setMaxCount(1) limits selection to one image, and setImagePaths passes the
                // current selection back to the picker.
                ImagePicker.getInstance()
                        .setTitle("选择图片")
                        .showCamera(true)
                        .showImage(true)
                        .showVideo(false)
                        .setMaxCount(1)
                        .setImagePaths(mImageList)
                        .setImageLoader(new GlideLoader())
                        .start(this, REQUEST_SELECT_IMAGES_CODE);
                break;

            case R.id.tvpay_wx:
                // These tabs only change which instruction block is visible; the pay_type
                // forwarded later comes from the intent, not from these taps.
                binding.tvpayWx.setTextColor(getResources().getColor(R.color.theme_color));
                binding.tvPayZfb.setTextColor(getResources().getColor(R.color.pay_cor));
                binding.llVx.setVisibility(View.VISIBLE);
                binding.llZfb.setVisibility(View.GONE);
                break;
            case R.id.tv_pay_zfb:
                binding.tvPayZfb.setTextColor(getResources().getColor(R.color.theme_color));
                binding.tvpayWx.setTextColor(getResources().getColor(R.color.pay_cor));
                binding.llZfb.setVisibility(View.VISIBLE);
                binding.llVx.setVisibility(View.GONE);
                break;

            case R.id.ll_right:
                setData();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or any other request leaves the previous selection, URLs and preview
        // unchanged.
        if (requestCode == REQUEST_SELECT_IMAGES_CODE && resultCode == RESULT_OK) {
            // The picker's list under "selectItems" replaces the old selection entirely.
            mImageList = data.getStringArrayListExtra("selectItems");
            // Old URLs are dropped before the new uploads, so a replaced screenshot is not
            // submitted alongside the new one.
            imgUrlList.clear();
            binding.rlPay.setVisibility(View.VISIBLE);
            for (int i = 0; i < mImageList.size(); i++) {
                // Each path is compressed to a File and uploaded separately; with a maximum of one
                // image this is one upload.
                updateIMg(BitmapUtil.compressImage(mContext, mImageList.get(i)));
            }
            if (mImageList.size() > 0) {
                // The preview is decoded from the original path, not from the compressed file that
                // was uploaded.
                binding.ivPay.setImageBitmap(getLoacalBitmap(mImageList.get(0)));
            }
        }
    }

    /**
     * Returns null when the file cannot be opened or read; BitmapFactory.decodeStream also returns
     * null for undecodable data, and setImageBitmap(null) clears the view.
     */
    public static Bitmap getLoacalBitmap(String url) {
        // try-with-resources closes the stream on both the success and the exception path.
        try (FileInputStream fis = new FileInputStream(url)) {
            return BitmapFactory.decodeStream(fis);  ///把流转化为Bitmap图片

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private void updateIMg(File imgFile) {

        // The dialog is shown before the request and dismissed in onFailure, and in onResponse
        // whatever the outcome.
        loadingDialog.show();
        HashMap<String, Object> para = new HashMap<>();
        para.put("userToken", SpUtil.getString("userToken"));
        para.put("userId", SpUtil.getString("user_id"));
        para.put("ip", Utils.getIPAddress(mContext));
        // 1.请求数据
        Request request = finalOkGo.getFileRequest(Constant.URL.Api.upload_image, imgFile, para);
        OkHttpClient OkHttpClient = new OkHttpClient();
        // The call is enqueued, so both callbacks run after this method has returned.
        Call call = OkHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                loadingDialog.dismiss();
                FToast.show(mContext, "上传失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The body is read as a string and parsed into ImgUpdateBean; only code 1 adds
                    // a URL, and any other code shows the upload-failed toast.
                    String s = StringConvert.create().convertSuccess(response);
                    FLog.d("s==" + s);
                    ImgUpdateBean bean = GsonUtil.stringToObject(s, ImgUpdateBean.class);
                    if (bean.getCode() == 1) {
                        imgUrlList.add(bean.getData().getUrl());
                    } else {
                        FToast.show(mContext, "上传失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });

    }

    /**
     * Array snapshot of imgUrlList, rebuilt on every submit attempt.
     */
    private String[] imgUrl;

    private void setData() {
        String name = getIntent().getStringExtra("name");
        String cardNum = getIntent().getStringExtra("cardNum");
        String phone = getIntent().getStringExtra("phone");
        String pay_num = getIntent().getStringExtra("pay_num");
        String time = getIntent().getStringExtra("time");
        String pay_type = getIntent().getStringExtra("pay_type");

        // The array is built before the empty check; with zero URLs it has length 0 and nothing is
        // sent.
        imgUrl = new String[imgUrlList.size()];
        imgUrlList.toArray(imgUrl);

        if (imgUrlList.size() == 0) {
            FToast.show(mContext, "请上传截图");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();

        // Arrays.toString sends the URLs as one bracketed text value, for example "[u1, u2]", or
        // "[u1]" for a single upload.
        params.put("imagesImage", Arrays.toString(imgUrl));
        // time and pay_type are not sent to the server; they are only forwarded to the next
        // screen.
        params.put("username", name);
        params.put("phone", phone);
        params.put("cardNumber", cardNum);
        params.put("moneyNum", pay_num);
        OkBase okBase = OkBaseUtil.getOkBase("post", Constant.URL.Api.tvPaySave, params);
        finalOkGo.request(okBase, new com.seltano.dxxr.httpModule.callback.Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                // On code 1 the next step opens, but this screen stays open until a "Pay_Ok" event
                // finishes it.
                if (baseBean.getCode() == 1) {
                    FToast.show(mContext, "提交成功");
                    Bundle bundle = new Bundle();
                    bundle.putString("name", name);
                    bundle.putString("cardNum", cardNum);
                    bundle.putString("phone", phone);
                    bundle.putString("pay_num", pay_num);
                    bundle.putString("time", time);
                    bundle.putString("pay_type", pay_type);
                    startActivitys(mContext, TVPaymentActivity4.class, bundle);

                } else {
                    // Any other code shows the server's message, and the form and URLs stay as
                    // they are for another attempt.
                    FToast.show(mContext, baseBean.getMsg());
                }
            }
        }, true);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Subscribe
    public void onEventMainThread(String event) {
        // Only the exact string "Pay_Ok" closes this screen; other events are ignored.
        if (event.equals("Pay_Ok")){
            finish();
        }
    }
}
