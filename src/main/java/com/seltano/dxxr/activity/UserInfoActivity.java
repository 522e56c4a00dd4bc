/*
 * Shows the user's profile, filled from values cached in SpUtil, and lets the user edit it.
 * Nickname, bio and address rows open EditUserInfoActivity with request code 1991. Sex is picked
 * from a bottom menu. Both paths end in updateInfo, which posts the change through finalOkGo. The
 * avatar row opens a single-image picker. The picked path is kept in mImageList and compressed for
 * upload through a separate OkHttpClient. When the upload succeeds, the new URL is cached and the
 * avatar view shows the local file.
 */
package com.seltano.dxxr.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.v3.BottomMenu;
import com.lcw.library.imagepicker.ImagePicker;
import com.lzy.okgo.convert.StringConvert;
import com.seltano.dxxr.R;
import com.seltano.dxxr.base.BaseActivity;
import com.seltano.dxxr.bean.ImgUpdateBean;
import com.seltano.dxxr.bean.UserBean;
import com.seltano.dxxr.databinding.ActivityUserInfoBinding;
import com.seltano.dxxr.httpModule.domain.OkBase;
import com.seltano.dxxr.httpModule.util.GsonUtil;
import com.seltano.dxxr.httpModule.util.OkBaseUtil;
import com.seltano.dxxr.util.BitmapUtil;
import com.seltano.dxxr.util.Constant;
import com.seltano.dxxr.util.FLog;
import com.seltano.dxxr.util.FToast;
import com.seltano.dxxr.util.GlideLoader;
import com.seltano.dxxr.util.GlideUtil;
import com.seltano.dxxr.util.SpUtil;
import com.seltano.dxxr.util.UserUtil;
import com.seltano.dxxr.util.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 个人基本信息
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Assigned in onCreate before initClick runs, so every view access below depends on that
     * order.
     */
    ActivityUserInfoBinding binding;

    //选中图片
    private int REQUEST_SELECT_IMAGES_CODE = 110;

    /**
     * Passed to the picker as the previous selection and replaced with the picker's result. The
     * upload callback later reads index 0 from it, so it must still hold the picked path at that
     * point.
     */
    ArrayList<String> mImageList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout and creates the binding; nothing may touch binding before this line.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_info);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white));
        binding.llTitle.tvTitle.setText("基本信息");
        binding.llTitle.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initClick();
    }

    /**
     * Registers this activity as the click handler for each row and fills the text rows from
     * cached SpUtil keys. Row values are therefore only as fresh as the last save into SpUtil.
     */
    private void initClick() {
        binding.rlHeadImg.setOnClickListener(this);
        binding.rlNickName.setOnClickListener(this);
        binding.rlInfo.setOnClickListener(this);
        binding.rlAdress.setOnClickListener(this);
        binding.rlMobile.setOnClickListener(this);
        binding.rlQuyu.setOnClickListener(this);
        binding.rlRealName.setOnClickListener(this);
        binding.rlSex.setOnClickListener(this);
        binding.tvNickName.setText(SpUtil.getString("real_name"));
        binding.tvInfo.setText(SpUtil.getString("intro"));
        binding.tvAdress.setText(SpUtil.getString("ADDRESS"));

        GlideUtil.intoHeadImg(mContext, SpUtil.getString("headImg"), binding.ivHeads);

        // Gender is cached as "M" or "F". Any other value, including a missing one, leaves tvSex
        // with whatever the layout shows.
        String sex = SpUtil.getString("gender");
        if ("M".equals(sex)) {
            binding.tvSex.setText("男");
        } else if ("F".equals(sex)) {
            binding.tvSex.setText("女");
        }
    }

    @Override
    public void onClick(View view) {
        // A Bundle and Intent are built on every click, but only the three text-editing rows use
        // them.
        Bundle bundle = new Bundle();
        Intent intent = new Intent(mContext, EditUserInfoActivity.class);
        switch (view.getId()) {
            case R.id.rl_head_img://头像
                // The max count is 1, so a successful result carries one path, which
                // onActivityResult reads as index 0.
                ImagePicker.getInstance()
                        .setTitle("选择图片")//设置标题
                        .showCamera(true)//设置是否显示拍照按钮
                        .showImage(true)//设置是否展示图片
                        .showVideo(false)//设置是否展示视频
                        .setMaxCount(1)//设置最大选择图片数目
                        .setImagePaths(mImageList)//保存上一次选择图片的状态
                        .setImageLoader(new GlideLoader())//设置自定义图片加载器
                        .start(this, REQUEST_SELECT_IMAGES_CODE);//REQUEST_SELECT_IMAGES_CODE为Intent调用的requestCode
                break;
            case R.id.rl_nick_name://昵称
                // onActivityResult reads the "type" and "content" extras from the returned intent
                // and passes them to updateInfo. The type strings used here must therefore match
                // the tags that updateInfo checks.
                bundle.putString("name", "昵称");
                bundle.putString("content", binding.tvNickName.getText().toString());
                bundle.putString("type", "realName");
                intent.putExtras(bundle);
                startActivityForResult(intent, 1991);
                break;
            case R.id.rl_info://简介
                bundle.putString("name", "简介");
                bundle.putString("content", binding.tvInfo.getText().toString());
                bundle.putString("type", "bio");
                intent.putExtras(bundle);
                startActivityForResult(intent, 1991);
                break;
            case R.id.rl_adress://地址
                bundle.putString("name", "地址");
                bundle.putString("content", binding.tvAdress.getText().toString());
                bundle.putString("type", "address");
                intent.putExtras(bundle);
                startActivityForResult(intent, 1991);
                break;
            case R.id.rl_real_name://真实姓名
                // Real name is handled entirely by UserUtil.YRove with the shared finalOkGo, not
                // by updateInfo.
                UserUtil.YRove(mContext, finalOkGo);
                break;
            case R.id.rl_sex://性别
                // The chosen label is passed as-is. updateInfo maps "男" to "M" and every other
                // label to "F".
                BottomMenu.show(this, new String[]{"男", "女"}, new OnMenuItemClickListener() {
                    @Override
                    public void onClick(String s, int i) {
                        updateInfo("sex", s);
                    }
                });
                break;
        }
    }

    /**
     * 修改个人信息
     */
    private void updateInfo(final String tag, String value) {
        // Every request carries the token, user id and IP. The changed field is added below under
        // a key chosen by the tag.
        HashMap<String, Object> params = new HashMap<>();
        params.put("userToken", SpUtil.getString("userToken"));
        params.put("userId", SpUtil.getString("user_id"));
        params.put("ip", Utils.getIPAddress(mContext));
        // The matching view is updated before the request is sent, so it shows the new value even
        // if the server rejects it. An unrecognised tag sends only the common params.
        if ("realName".equals(tag)) {
            params.put("realName", value);
            binding.tvNickName.setText(value);
        } else if ("sex".equals(tag)) {
            if ("男".equals(value)) {
                params.put("sex", "M");
            } else {
                params.put("sex", "F");
            }
            binding.tvSex.setText(value);
        } else if ("bio".equals(tag)) {
            params.put("bio", value);
            binding.tvInfo.setText(value);
        } else if ("address".equals(tag)) {
            params.put("address", value);
            binding.tvAdress.setText(value);
        }
        OkBase ok = OkBaseUtil.getOkBase("post", Constant.URL.Api.UPDATE_USERINFO, params);
        finalOkGo.request(ok, new com.seltano.dxxr.httpModule.callback.Callback<UserBean>() {
            @Override
            public void onSuccess(UserBean data) {
                // Code 1 means accepted. The returned user data is saved through UserUtil, and any
                // other code shows the server's message.
                if (data.getCode() == 1) {
                    FToast.show(mContext, "提交成功,等待后台审核");
                    UserUtil.saveUserInfo(data.getData());
                } else {
                    FToast.show(mContext, data.getMsg());
                }
                // Sex is picked from a menu rather than typed, so there is no keyboard to hide.
                if (!"sex".equals(tag)) {
                    hideSoftKeyboard();
                }
            }
        }, true);
    }

    /**
     * 更新头像
     */
    private void updateHeadIcon(File uploadfile) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userToken", SpUtil.getString("userToken"));
        params.put("userId", SpUtil.getString("user_id"));
        params.put("ip", Utils.getIPAddress(mContext));
        // Builds the upload request from the avatar endpoint, the compressed file and the common
        // params.
        Request request = finalOkGo.getFileRequest(Constant.URL.Api.UPLOAD_USERAVATAR,uploadfile, params);
        OkHttpClient okHttpClient = new OkHttpClient();
        Call call = okHttpClient.newCall(request);
        // OkHttp runs this callback off the main thread, which is why the view update below is
        // posted with runOnUiThread.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // Reads the response body as a string and parses it into ImgUpdateBean. Any
                    // exception from reading or parsing falls to the catch below.
                    String s = StringConvert.create().convertSuccess(response);
                    FLog.d("s==" + s);
                    ImgUpdateBean imgUpdateBean = GsonUtil.stringToObject(s, ImgUpdateBean.class);
                    if (imgUpdateBean.getCode() == 1) {
                        FLog.d("img===" + imgUpdateBean.getData().getAvatarUrl());
                        // Caches the returned URL under "headImg", the key initClick reads for the
                        // avatar on the next launch.
                        SpUtil.put("headImg", imgUpdateBean.getData().getAvatarUrl());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Shows the originally picked file from mImageList rather than the
                                // compressed upload or the returned URL.
                                binding.ivHeads.setImageBitmap(getLoacalBitmap(mImageList.get(0)));
                            }
                        });
                    } else {
                        FToast.show(mContext, "上传失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled, so a cancelled picker or editor changes nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_SELECT_IMAGES_CODE) {
                // The picker returns its selection under "selectItems". For example, picking one
                // photo yields a one-element list whose index 0 is compressed and uploaded.
                mImageList = data.getStringArrayListExtra("selectItems");
                File uploadFile = BitmapUtil.compressImage(mContext,mImageList.get(0));
                updateHeadIcon(uploadFile);

            } else if (requestCode == 1991) {
                // Forwards the edited field to updateInfo, which chooses the request key and the
                // view from the type.
                updateInfo(data.getStringExtra("type"), data.getStringExtra("content"));
            }
        }
    }

    /**
     * Decodes the file at the given path into a Bitmap. The stream is closed by
     * try-with-resources, and null is returned if the file cannot be opened or read.
     */
    public static Bitmap getLoacalBitmap(String url) {
        try (FileInputStream fis = new FileInputStream(url)) {
            return BitmapFactory.decodeStream(fis);  ///把流转化为Bitmap图片

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
