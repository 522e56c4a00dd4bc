/*
 * Reports page visits and channel watch times to the server as POST requests through the caller's
 * FinalOkGo. Each parameter map is built from the arguments plus device fixed to Android. Replies
 * are only logged.
 */
package com.seltano.dxxr.util;

import com.seltano.dxxr.bean.BaseBean;
import com.seltano.dxxr.httpModule.callback.Callback;
import com.seltano.dxxr.httpModule.request.FinalOkGo;
import com.seltano.dxxr.httpModule.util.OkBaseUtil;

import java.util.HashMap;

public class VisitorStatisticsTool {

    public static void setVisitor(FinalOkGo mOkGo,String type,String varietyType,String infoId ) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type",type);
        // Which parameters are sent depends on type. "42" sends only type and device. "73" adds
        // infoId but no varietyType. Any other type sends both infoId and varietyType. For
        // example, type "73" with infoId "9" sends type, infoId and device.
        if(!"42".equals(type)){
            map.put("infoId",infoId);
            if (!"73".equals(type)) {
                map.put("varietyType", varietyType);
            }
        }
        map.put("device","Android");
        mOkGo.request(OkBaseUtil.getOkBase("post", Constant.URL.Api.visitLogSave, map), new Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                FLog.e("APP"+"访问量统计"+"******************"+baseBean.getMsg());
            }
        }, false);
    }

    /**
     * Sends the channel id and name with the start and end times exactly as given, with source
     * fixed to media.
     */
    public static void watchlogSave(FinalOkGo mOkGo, String type, String channelId, String channelName, String startTime, String endTime) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type",type);
        map.put("channelId",channelId);
        map.put("channelName",channelName);
        map.put("startTime",startTime);
        map.put("endTime",endTime);
        map.put("source","media");
        map.put("device","Android");
        mOkGo.request(OkBaseUtil.getOkBase("post", Constant.URL.Api.watchlogSave, map), new Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                FLog.e("时长量统计"+"******************"+baseBean.getMsg());
            }
        }, false);
    }
}
