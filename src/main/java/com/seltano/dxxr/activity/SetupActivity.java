/*
 * Runs the settings screen, where each row on the page has its own click action: cache clearing,
 * app update, logout, feedback, account cancellation, about, font size, the two agreement pages,
 * the complaint phone number, copying the email address, and turning push on or off. onCreate
 * binds the layout, builds the clear-cache dialog, wires every listener in initClick, and then
 * restores the push switch from saved preferences. Cache clearing runs on a worker thread and
 * reports back through the handler, which refreshes the size label on the main thread. The font
 * size choice and the push flag are saved through SpUtil, so they persist across launches.
 */
package com.seltano.dxxr.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.seltano.dxxr.R;
import com.seltano.dxxr.base.BaseActivity;
import com.seltano.dxxr.databinding.ActivitySetupBinding;
import com.seltano.dxxr.util.CacheDataManager;
import com.seltano.dxxr.util.Constant;
import com.seltano.dxxr.util.FLog;
import com.seltano.dxxr.util.FToast;
import com.seltano.dxxr.util.InstallationUtil;
import com.seltano.dxxr.util.SpUtil;
import com.seltano.dxxr.util.Utils;

import cn.jpush.android.api.JPushInterface;

/**
 * The confirm dialog is built once and kept in fields, so each cache-row tap reuses the same
 * instance.
 */
public class SetupActivity extends BaseActivity {

    ActivitySetupBinding binding;
    Dialog dialog;
    AlertDialog.Builder builder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setup);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white));

        initDialog();
        initClick();
        // Runs after initClick has attached the change listener, so if the stored flag differs
        // from the switch's current state the listener fires and applies the matching JPush call
        // right away.
        binding.sTuisong.setChecked(SpUtil.getBoolean("TUISONG"));
    }

    /**
     * The positive button starts clearCache on a new thread, so the file deletion does not block
     * the UI; the negative button only closes the dialog.
     */
    private void initDialog() {
        builder = new AlertDialog.Builder(mContext);
        builder.setMessage("确认删除所有缓存吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                new Thread(new clearCache()).start();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });
        dialog = builder.create();
    }

    /**
     * Clears the cache, waits one second, then reads the size again; the handler is only notified
     * when the new size text starts with "0", such as "0.0Byte". Any exception is swallowed, so a
     * failed clear leaves the label unchanged.
     */
    class clearCache implements Runnable {

        @Override
        public void run() {
            try {
                CacheDataManager.clearAllCache(mContext);
                Thread.sleep(1000);
                String totalCacheSize = CacheDataManager.getTotalCacheSize(mContext);
                if (totalCacheSize.startsWith("0")) {
                    handler.sendEmptyMessage(0);
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Receives message 0 from clearCache and reads the cache size again on the thread that owns
     * the views, because the worker thread must not touch binding.tvCache.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                try {
                    String totalCacheSize = CacheDataManager.getTotalCacheSize(mContext);
                    binding.tvCache.setText(totalCacheSize);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    private ProgressDialog progressDialog;

    private void initClick() {
        // With no stored value the label shows "大", so the font dialog opens with that item
        // preselected.
        String text_size_new = SpUtil.getString("text_size_new");
        if (TextUtils.isEmpty(text_size_new))
            binding.tvSize.setText("大");
        else
            binding.tvSize.setText(text_size_new);
        //=================================标题==================================
        binding.llTitle.tvTitle.setText("设置");
        try {
            String totalCacheSize = CacheDataManager.getTotalCacheSize(mContext);
            binding.tvCache.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.rlUodate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler passes its own request code to the installer; the result comes back
                // in onActivityResult.
                new InstallationUtil().getVersion((AppCompatActivity) mContext, finalOkGo, true);
            }
        });
        binding.tvVersion.setText(new InstallationUtil().getLocalVersionName(mContext));
        binding.llTitle.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.tvLoginOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Preferences are cleared before the login screen starts, so it opens with no
                // saved session.
                finish();
                SpUtil.clear();
                startActivitys(mContext, LoginActivity.class, null);
            }
        });
        binding.rlFeedBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivitys(mContext, FeedbackActivity.class, null);
            }
        });
        binding.rlZhuxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivitys(mContext, Feedback2Activity.class, null);
            }
        });
        binding.rlCache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String trim = binding.tvCache.getText().toString().trim();
                // Compares against the exact label text "0.0Byte"; any other text, including a
                // size that failed to load, opens the confirm dialog instead of the toast.
                if ("0.0Byte".equals(trim)) {
                    FToast.show(SetupActivity.this, "暂无缓存");
                } else {
                    dialog.show();

                }
            }
        });
        binding.rlAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivitys(mContext, AboutActivity.class, null);
            }
        });

        binding.rlTextSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("请选择字号");

                final String[] items = {"小", "标准", "大", "特大"};
                String s = binding.tvSize.getText().toString();
                // Stays -1 when the label matches none of the four items, which shows the list
                // with nothing checked. For example, a label of "标准" gives check = 1.
                int check = -1;
                if (!TextUtils.isEmpty(s)) {
                    for (int i = 0; i < 4; i++) {
                        if (s.equals(items[i]))
                            check = i;
                    }
                }
                // 设置一个单项选择下拉框
                /**
                 * 第一个参数指定我们要显示的一组下拉单选框的数据集合
                 * 第二个参数代表索引，指定默认哪一个单选框被勾选上
                 * 第三个参数给每一个单选项绑定一个监听器
                 */
                builder.setSingleChoiceItems(items, check, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped index into items, so the label and the saved value
                        // always hold one of the four strings.
                        String tvSize = items[which];
                        binding.tvSize.setText(tvSize);
                        SpUtil.put("text_size_new", tvSize);
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        });
        binding.rlProtocol1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Both agreement rows open the same activity; only the "type" extra tells it which
                // text to load.
                bundle.putString("type", "APP_USER_AGREEMENT");
                startActivitys(mContext, UserAgreementActivity.class, bundle);
            }
        });
        binding.rlProtocol2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "APP_USER_PRIVACY");
                startActivitys(mContext, UserAgreementActivity.class, bundle);
            }
        });
        binding.tvComplaints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callPhone(binding.tvComplaints.getText().toString().trim());
            }
        });
        binding.rlEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.copy(mContext,binding.tvEmail.getText().toString().trim());
                FToast.showLong(mContext,"邮箱已复制");
            }
        });
        binding.sTuisong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // The switch has already toggled when the click fires, so an unchecked state means
               // the user has just turned push off.
               if (!binding.sTuisong.isChecked()) {
                   FToast.show(mContext,"关闭后您将无法收到推送消息");
               }
            }
        });
        binding.sTuisong.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The flag is saved first and then read back into the switch. Setting the same
                // checked state does not fire this listener again, so the read-back does not loop.
                SpUtil.put("TUISONG",b);
                if (b) {
                    JPushInterface.resumePush(mContext);
                } else {
                    JPushInterface.stopPush(mContext);
                }
                binding.sTuisong.setChecked(SpUtil.getBoolean("TUISONG"));
            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the installer's own request code is handled; the APK is then installed from the
        // fixed path destFileDir + "dxxr.apk".
        if (requestCode == InstallationUtil.requestCode) {
            FLog.d("允许未知来源完成");
            InstallationUtil.installUseAS(this, Constant.destFileDir(this) + "dxxr.apk");
        }
    }


    /**
     * ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
     */
    public void callPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phone));
        startActivity(intent);
    }

}
