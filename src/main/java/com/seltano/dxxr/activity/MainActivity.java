/*
 * Hosts a five-tab bottom bar, where setSelect swaps one of the prebuilt fragments into fl_content
 * and highlights the chosen tab. At creation it shows the first tab, runs a version check through
 * InstallationUtil, posts the device IP so the saved user is refreshed, and verifies the login
 * token, wiping stored preferences when the server flags it. When the WhiteAppTheme preference is
 * set the whole window is drawn in grayscale. A second back press within two seconds ends every
 * activity and the process, and pausing releases all video players.
 */
package com.seltano.dxxr.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.seltano.dxxr.R;
import com.seltano.dxxr.base.BaseActivity;
import com.seltano.dxxr.bean.UserBean;
import com.seltano.dxxr.bean.UserTokenBean;
import com.seltano.dxxr.databinding.ActivityMainBinding;
import com.seltano.dxxr.fragment.home.IndexFragment;
import com.seltano.dxxr.fragment.life.LifeCircleFragment;
import com.seltano.dxxr.fragment.media.MediaFragment;
import com.seltano.dxxr.fragment.my.MyFragment;
import com.seltano.dxxr.fragment.township.TownshipFragment;
import com.seltano.dxxr.fragment.video.ShortVideoFragment;
import com.seltano.dxxr.httpModule.callback.Callback;
import com.seltano.dxxr.httpModule.domain.OkBase;
import com.seltano.dxxr.httpModule.util.OkBaseUtil;
import com.seltano.dxxr.util.ActivityManager;
import com.seltano.dxxr.util.Constant;
import com.seltano.dxxr.util.FLog;
import com.seltano.dxxr.util.FToast;
import com.seltano.dxxr.util.InstallationUtil;
import com.seltano.dxxr.util.SpUtil;
import com.seltano.dxxr.util.UserUtil;
import com.seltano.dxxr.util.Utils;

import java.util.HashMap;

import xyz.doikki.videoplayer.player.VideoViewManager;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    private ActivityMainBinding binding;

    /**
     * The fragments are created once with the activity and reused on every tab switch, so
     * switching back returns the same instance.
     */
    private IndexFragment newsFragment = new IndexFragment();
    private LifeCircleFragment lifeCircleFragment = new LifeCircleFragment();
    private ShortVideoFragment shortVideoFragment = new ShortVideoFragment();
    private MediaFragment mediaFragment = new MediaFragment();
    private TownshipFragment serviceFragment = new TownshipFragment();
    private MyFragment myFragment = new MyFragment();
    private final int CONTENT_FRAME_ID = R.id.fl_content;
    /**
     * Set by onConfigurationChanged: true in any orientation other than portrait, false in
     * portrait.
     */
    private boolean isfull = false;

    //返回按键键
    long exitTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white));
        initClick();
        setSelect(0);
        new InstallationUtil().getVersion((AppCompatActivity) mContext, finalOkGo,false);
        updateInfo();

        getUserTokenVerify();

        // Saturation 0 turns every colour to grey, and putting the filter paint on the decor
        // view's hardware layer applies it to everything drawn in the window.
        if (SpUtil.getBoolean("WhiteAppTheme")) {
            View decorView = getWindow().getDecorView();
            Paint paint = new Paint();
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0); //设置饱和度
            paint.setColorFilter(new ColorMatrixColorFilter(cm));
            decorView.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }
    }

    /**
     * Without the super call the framework restores no view or fragment state here, so a recreated
     * activity starts from the state onCreate builds.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
    }


    /**
     * Without the super call nothing is saved into the bundle for this activity.
     */
    @Override
    public void onSaveInstanceState(Bundle bundle) {
    }

    private void initClick() {
        binding.llTab1.setOnClickListener(this);
        binding.llTab2.setOnClickListener(this);
        binding.llTab3.setOnClickListener(this);
        binding.llTab4.setOnClickListener(this);
        binding.llTab5.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Tab ids ll_tab_1 to ll_tab_5 map to indices 0 to 4 of setSelect; any other id is
        // ignored.
        switch (v.getId()) {
            case R.id.ll_tab_1:
                setSelect(0);
                break;
            case R.id.ll_tab_2:
                setSelect(1);
                break;
            case R.id.ll_tab_3:
                setSelect(2);
                break;
            case R.id.ll_tab_4:
                setSelect(3);
                break;
            case R.id.ll_tab_5:
                setSelect(4);
                break;
            default:
                break;
        }
    }

    /**
     * Resets all five icons to their unselected images and all labels to main_font, so setSelect
     * only has to highlight one tab.
     */
    private void setBottomBar() {
        binding.ivTab1.setImageResource(R.mipmap.home_tab_home_un);
        binding.ivTab2.setImageResource(R.mipmap.home_tab_play_un);
        binding.ivTab3.setImageResource(R.mipmap.home_tab_logo_un);
        binding.ivTab4.setImageResource(R.mipmap.home_tab_cir_un);
        binding.ivTab5.setImageResource(R.mipmap.home_tab_my_un);
        binding.tv1.setTextColor(getResources().getColor(R.color.main_font));
        binding.tv2.setTextColor(getResources().getColor(R.color.main_font));
        binding.tv3.setTextColor(getResources().getColor(R.color.main_font));
        binding.tv4.setTextColor(getResources().getColor(R.color.main_font));
        binding.tv5.setTextColor(getResources().getColor(R.color.main_font));
    }


    /**
     * Example: setSelect(2) resets the bar, gives the third tab home_tab_logo and theme_color, and
     * shows shortVideoFragment. An index outside 0 to 4 leaves every tab unselected and the
     * content unchanged.
     */
    private void setSelect(int i) {
        setBottomBar();
        switch (i) {
            case 0:
                binding.ivTab1.setImageResource(R.mipmap.home_tab_home);
                switchFragment(CONTENT_FRAME_ID, newsFragment);
                binding.tv1.setTextColor(getResources().getColor(R.color.theme_color));
                break;
            case 1:
                binding.ivTab2.setImageResource(R.mipmap.home_tab_play);
                switchFragment(CONTENT_FRAME_ID, mediaFragment);
                binding.tv2.setTextColor(getResources().getColor(R.color.theme_color));
                break;
            case 2:
                binding.ivTab3.setImageResource(R.mipmap.home_tab_logo);
                switchFragment(CONTENT_FRAME_ID, shortVideoFragment);
                binding.tv3.setTextColor(getResources().getColor(R.color.theme_color));
                break;
            case 3:
                binding.ivTab4.setImageResource(R.mipmap.home_tab_cir);
                switchFragment(CONTENT_FRAME_ID, lifeCircleFragment);
                binding.tv4.setTextColor(getResources().getColor(R.color.theme_color));
                break;
            case 4:
                binding.ivTab5.setImageResource(R.mipmap.home_tab_my);
                switchFragment(CONTENT_FRAME_ID, myFragment);
                binding.tv5.setTextColor(getResources().getColor(R.color.theme_color));
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // exitTime starts at 0, so the first press always shows the toast and records its time; a
        // press within 2000 ms of it finishes all activities through ActivityManager, then kills
        // the process.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            // 如果两次按下的时间差大于2秒，不处理
            FToast.show(mContext, "再按退出");
            exitTime = System.currentTimeMillis();
        } else {
            finish();
            ActivityManager.getInstance().finishAll();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The orientation is read from the current resource configuration rather than newConfig;
        // portrait shows the BaseActivity status-bar placeholder and every other orientation hides
        // it.
        Configuration cf = this.getResources().getConfiguration(); //获取设置的配置信息
        int ori = cf.orientation; //获取屏幕方向
        if (ori == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            mViewStatusBarPlace.setVisibility(View.VISIBLE);
            isfull = false;
        } else {
            //横屏
            mViewStatusBarPlace.setVisibility(View.GONE);
            isfull = true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code marks the return from the unknown-sources permission screen; the APK at
        // destFileDir plus "dxxr.apk" is then installed without checking resultCode.
        if (requestCode ==  InstallationUtil.requestCode) {
            FLog.d("允许未知来源完成");
            InstallationUtil.installUseAS(MainActivity.this,Constant.destFileDir(this) + "dxxr.apk");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every video view registered with VideoViewManager each time this activity
        // pauses, including when another activity opens on top of it.
        VideoViewManager.instance().removeAll();
    }

    /**
     * Posts the device IP; on code 1 the returned user replaces the saved copy, and any other
     * reply is ignored.
     */
    private void updateInfo() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("ip", Utils.getIPAddress(mContext));
        OkBase okBase = OkBaseUtil.getOkBase("post", Constant.URL.Api.UPDATE_USERINFO, hashMap);
        finalOkGo.request(okBase, new Callback<UserBean>() {
            @Override
            public void onSuccess(UserBean bean) {
                if (bean.getCode() == 1) {
                    UserUtil.saveUserInfo(bean.getData());
                }
            }
        } , true);
    }

    /**
     * Only a code-1 reply whose verifyType is "1" acts: it clears all SpUtil data and shows the
     * server message, while any other reply changes nothing.
     */
    private void getUserTokenVerify() {
        OkBase okBase = OkBaseUtil.getOkBase("get", Constant.URL.Api.userTokenVerify, new HashMap<String, Object>());
        finalOkGo.request(okBase, new Callback<UserTokenBean>() {
            @Override
            public void onSuccess(UserTokenBean bean) {
                if (bean.getCode() == 1) {
                    if ("1".equals(bean.getData().getVerifyType())) {
                        SpUtil.clear();
                        FToast.show(mContext, bean.getMsg());
                    }
                }
            }
        } , false);
    }
}
