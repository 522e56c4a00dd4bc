package com.seltano.dxxr.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.seltano.dxxr.bean.NewBean;
import com.seltano.dxxr.httpModule.util.GsonUtil;
import com.seltano.dxxr.util.UserUtil;

import cn.jpush.android.api.JPushInterface;

/**
 * JPush's receiver: a push notice the user opens carries the article (NewBean JSON) in its extras
 * and opens it by its type.
 */
public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String extras = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
        if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction()) && !TextUtils.isEmpty(extras)) {
            UserUtil.startPushNews(context, GsonUtil.stringToObject(extras, NewBean.class));
        }
    }
}
