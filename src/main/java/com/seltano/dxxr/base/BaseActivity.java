/*
 * Base activity that wraps every screen's layout in a shell with a status-bar-height placeholder
 * above a content frame. In onCreate, super.setContentView installs that shell. The override of
 * setContentView then puts a subclass layout in the frame and moves the android.R.id.content id
 * onto it. Each activity is added to ActivityManager on create and removed on destroy. Status-bar
 * helpers either tint the placeholder or hide it, and getResources pins font scale at 1. Also
 * offers fragment switching, keyboard control and an activity-start helper.
 */
package com.seltano.dxxr.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.jpush.android.api.JPushInterface;

import com.iflytek.cloud.SpeechUtility;
import com.seltano.dxxr.R;
import com.seltano.dxxr.httpModule.request.FinalOkGo;
import com.seltano.dxxr.statusbar.StatusBarUtil;
import com.seltano.dxxr.util.ActivityManager;
import com.seltano.dxxr.util.FLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class BaseActivity extends AppCompatActivity {

    /**
     * Null until onCreate builds the shell, so setContentView does nothing before then.
     */
    private FrameLayout mFrameLayoutContent;
    /**
     * The window's original content container. setContentView takes its id away.
     */
    protected ViewGroup mContentView;
    public View mViewStatusBarPlace;//状态栏占位view
    /**
     * Last fragment shown by switchFragment. Compared by identity to decide whether a switch is
     * needed.
     */
    protected Fragment currentFragment;
    protected FinalOkGo finalOkGo;
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        finalOkGo = new FinalOkGo(this);
        //设置打开Activy动画
        getWindow().setWindowAnimations(R.style.activity_anim);
        //多Activity管理
        ActivityManager.getInstance().add(this);
        // Window features must be requested before any content is set, so this comes before the
        // shell is installed.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // Calls super directly, since the override below would return early while
        // mFrameLayoutContent is still null.
        super.setContentView(R.layout.activity_compat_status_bar);
        mViewStatusBarPlace = this.findViewById(R.id.view_status_bar_place);
        mContentView = this.findViewById(android.R.id.content);
        mFrameLayoutContent = this.findViewById(R.id.frame_layout_content_place);
        ViewGroup.LayoutParams layoutParams = mViewStatusBarPlace.getLayoutParams();
        // Sizes the placeholder to the system status bar, so content starts below a translucent
        // bar. The height is 0 if the dimen is not found.
        layoutParams.height = getStatusBarHeight();
        mViewStatusBarPlace.setLayoutParams(layoutParams);

        // The push SDK is put in debug mode and initialised on every activity creation, not once
        // per process.
        JPushInterface.setDebugMode(true);
        JPushInterface.init(mContext);
    }

    /**
     * Builds the speech engine's parameter string, appid plus engine_mode=msc, and creates the
     * utility with this activity. Subclasses must call it themselves.
     */
    public void initXUNFEI(){
        // 设置你申请的应用appid
        SpeechUtility.createUtility(this, "appid=" + "YOUR_IFLYTEK_APPID" + ",engine_mode=msc");
    }

    @Override
    public void setContentView(int layoutResID) {
        if (mFrameLayoutContent == null) return;
        // Inflating with a null root ignores the root's own layout params. addView then gives it
        // the FrameLayout default, which matches the parent in both directions.
        View contentView = LayoutInflater.from(this).inflate(layoutResID, null);
        //把占位布局设为content，原content去掉id
        mFrameLayoutContent.setId(android.R.id.content);
        mContentView.setId(View.NO_ID);
        // Clearing first means a second call replaces the layout instead of stacking a second one.
        mFrameLayoutContent.removeAllViews();
        mFrameLayoutContent.addView(contentView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().remove(this);
    }

    /**
     * Returns false when fragment is already current. The first use adds it to container id and
     * later uses show it, and the previous fragment is hidden. commit is asynchronous, but
     * currentFragment updates at once.
     */
    public boolean switchFragment(int id, Fragment fragment) {
        if (currentFragment != fragment) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            if (fragment.isAdded()) {
                ft.show(fragment);
            } else {
                ft.add(id, fragment);
            }
            if (currentFragment != null) {
                ft.hide(currentFragment);
            }
            ft.commit();
            currentFragment = fragment;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Lets content rise under the status bar, for screens that draw their own header there.
     */
    public void GoneStatus() {
        mViewStatusBarPlace.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the decor view's token, so it works without knowing which field holds focus.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * 显示键盘
     */
    public static void showKeyboard(View editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Focus comes first because the keyboard opens only for a focused view. Nothing
            // happens if the manager is null.
            editText.requestFocus();
            imm.showSoftInput(editText, 0);
        }
    }

    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void startActivitys(Context mContext, Class<?> activity, Bundle bundle) {
        Intent intent = new Intent(mContext, activity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        mContext.startActivity(intent);
        FLog.d( mContext.getClass() + "=====to=====" + activity);
    }

    /**
     * 设置沉浸式状态栏
     *
     * @param isDarkFont true表示DarkFont("light mode"), false表示LightFont("dark mode")
     * @param mStatusBarPlaceColor 占位view的背景色，格式参照：Color.BLACK或0xff0000
     */
    protected void setImmersiveStatusBar(boolean isDarkFont, int mStatusBarPlaceColor) {
        // The order matters. setStatusBarFontIconDark sets the system UI flags last, replacing the
        // earlier value, which keeps LAYOUT_FULLSCREEN but drops LAYOUT_STABLE. With isDarkFont
        // false, nothing touches the icon colour here.
        setTranslucentStatus();//透明状态栏
        if (isDarkFont) {
            setStatusBarFontIconDark(true);
        }
        setStatusBarPlaceColor(mStatusBarPlaceColor);//占位view背景色
    }

    /**
     * 设置沉浸式状态栏
     *
     * @param view 沉浸状态栏的View,一般第一个布局
     */
    protected void setImmersiveStatusBar(View view) {
        // The given view takes the bar's space itself, so the placeholder is hidden.
        mViewStatusBarPlace.setVisibility(View.GONE);
        StatusBarUtil.setTranslucentForImageView(this, 0, view);

    }

    private void setStatusBarPlaceColor(int mStatusBarPlaceColor) {
        if (mViewStatusBarPlace != null) {
            mViewStatusBarPlace.setBackgroundColor(mStatusBarPlaceColor);
        }
    }

    /**
     * 字体缩放固定为1，不随系统字体大小变化
     */
    @Override
    public Resources getResources() {
        // A font scale other than 1 is answered with resources from a configuration context at
        // scale 1. For density 3.0 and fontScale 1.3, scaledDensity becomes 3.0 × 1 = 3.0, so sp
        // sizes match dp. This check runs on every call.
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        if (null != resources) {
            if (configuration.fontScale != 1) {//非默认值
                configuration.fontScale = 1;
                Context newContext = createConfigurationContext(configuration);
                resources = newContext.getResources();
                displayMetrics.scaledDensity = displayMetrics.density * configuration.fontScale;
            }
        }
        return resources;
    }

    /**
     * 获取StatusBar高度
     */
    public int getStatusBarHeight() {
        Resources res = this.getResources();
        // Looks up the platform dimen by name. The id is 0 when it is absent, and then the height
        // is 0.
        @SuppressLint("DiscouragedApi") int statusHeight = res.getIdentifier("status_bar_height", "dimen", "android");
        return statusHeight > 0 ? res.getDimensionPixelSize(statusHeight) : 0;
    }

    /**
     * 设置透明状态栏，内容延伸到状态栏下
     */
    private void setTranslucentStatus() {
        Window window = this.getWindow();
        // The platform draws setStatusBarColor only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
        // FLAG_TRANSLUCENT_STATUS cleared, hence the clear, the add and the colour in this order.
        window.clearFlags(WindowManager.LayoutParams
                .FLAG_TRANSLUCENT_STATUS);

        View decorView = window.getDecorView();
        // LAYOUT_FULLSCREEN lets content draw under the bar, and LAYOUT_STABLE keeps the reported
        // insets fixed as bars show or hide.
        int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        decorView.setSystemUiVisibility(option);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 解决MIUI与Flyme状态栏字体颜色变化的问题
     */
    @SuppressLint({"PrivateApi", "SoonBlockedPrivateApi"})
    private void setStatusBarFontIconDark(boolean darkIcon) {
        //MIUI系统
        try {
            // Two vendor-specific attempts, each in its own try. Any failure, such as the class or
            // field missing on other devices, is printed and the next block still runs.
            Window window = this.getWindow();
            Class<? extends Window> clazz = this.getWindow().getClass();
            @SuppressLint("PrivateApi")
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            // A static field, so the object passed to getInt is ignored.
            int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            if (darkIcon) {
                // setExtraFlags takes a value and a mask. Passing the flag as both sets the bit,
                // while 0 under the same mask clears it.
                extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//状态栏透明且黑色字体
            } else {
                extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //Flyme系统
        try {
            Window window = this.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            // A static field read with a null target. The instance field below is read from this
            // window's attributes.
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            if (darkIcon) {
                // Plain bit arithmetic, e.g. bit 4 on value 1 gives 5 when set, and 5 & ~4 gives 1
                // when cleared.
                value |= bit;
            } else {
                value &= ~bit;
            }
            meizuFlags.setInt(lp, value);
            // Edits to lp take effect only once it is applied back to the window.
            window.setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (darkIcon) {
            //原生方式设置状态栏深色字体
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            getWindow().getDecorView().setSystemUiVisibility(flags);
        }
    }

    /**
     * 隐藏底部导航栏
     */
    protected void hideBottomUIMenu() {
        View decorView = getWindow().getDecorView();
        // IMMERSIVE_STICKY lets a swipe show the bars for a moment before they hide again without
        // resetting these flags.
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(uiOptions);
    }


}
