package com.seltano.dxxr.util;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.seltano.dxxr.activity.MyPhotoListActivity;
import com.seltano.dxxr.bean.ImgsBean;

import java.util.ArrayList;

/**
 * Bridge named "imagelistner" in article pages: a tap on the page's pos-th image opens the
 * photo viewer on the article's images at that image.
 */
public class JavascriptInter {

    private final Context context;
    private final ArrayList<ImgsBean> images;

    public JavascriptInter(Context context, ArrayList<ImgsBean> images) {
        this.context = context;
        this.images = images;
    }

    @JavascriptInterface
    public void openImage(int pos) {
        Intent intent = new Intent(context, MyPhotoListActivity.class);
        intent.putParcelableArrayListExtra("img", images);
        intent.putExtra("currentPosition", pos);
        context.startActivity(intent);
    }
}
