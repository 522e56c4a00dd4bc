/*
 * Shows each NewBean as one fixed-size page holding a VideoView. onCreateViewHolder sizes every
 * page to the width and height given to the constructor. onBindViewHolder hands the item's URL to
 * playVideo, which resets the player and gives it a new controller. The window attach and detach
 * callbacks then start and pause that same player, so only a page in the window plays.
 */
package com.seltano.dxxr.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.seltano.dxxr.R;
import com.seltano.dxxr.bean.NewBean;

import java.util.ArrayList;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * Adapter for full-size short-video pages. Binding an item sets its video; a page plays while it
 * is on screen and pauses when it leaves, so pages bound ahead of time stay silent.
 */
public class PagerSnapHelperAdapter extends RecyclerView.Adapter<PagerSnapHelperAdapter.ViewHolder> {

    /**
     * Held by reference and read by position and size, so the caller's edits show up after a
     * notify call.
     */
    private ArrayList<NewBean> mDataList;
    /**
     * Pixel size given to the root of every page, for example the full screen size so that one
     * page fills the list.
     */
    private int mWidth;
    private int mHeight;
    /**
     * Used only to build a StandardVideoController on each bind.
     */
    private Context mContext;

    public PagerSnapHelperAdapter(ArrayList<NewBean> dataList, int width, int height, Context context) {
        mDataList = dataList;
        mWidth = width;
        mHeight = height;
        mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a non-null root, View.inflate attaches the item to the new RelativeLayout and
        // returns that root. The cast below therefore needs rl_short_video's parent to be a
        // RelativeLayout.
        View inflate = View.inflate(parent.getContext(), R.layout.item_short_video_list, new RelativeLayout(parent.getContext()));
        View rlShortVideo = inflate.findViewById(R.id.rl_short_video);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlShortVideo.getLayoutParams();
        layoutParams.width = mWidth;
        layoutParams.height = mHeight;
        rlShortVideo.setLayoutParams(layoutParams);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A recycled holder gets a fresh bind, so the URL is reloaded even if the same view played
        // a different item before.
        NewBean videoBean = mDataList.get(position);
        String videoUrl = videoBean.getVideoUrl();
        playVideo(holder.video, videoUrl);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        // Starts the page as it enters the window. This pairs with the attach check in playVideo
        // for pages bound while already attached.
        holder.video.start();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        // Pause keeps the loaded source, so a page that comes back without a rebind resumes
        // instead of reloading.
        holder.video.pause();
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }


    //视频播放
    private void playVideo(VideoView videoView, String url) {
        //在当前播放之前释放自己
        videoView.release();
        videoView.setUrl(url);
        // A new controller on every bind, so no controller state carries over from the item that
        // used this view before.
        StandardVideoController controller = new StandardVideoController(mContext);
        videoView.setVideoController(controller);
        // A page bound off screen starts once it is attached.
        if (videoView.isAttachedToWindow()) {
            videoView.start();
        }
    }


    /**
     * Looks up views once per inflated page. Only video is used by this adapter.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public VideoView video;
        public LinearLayout ll_comment;
        public LinearLayout ll_share;

        public ViewHolder(View inflate) {
            super(inflate);
            video = inflate.findViewById(R.id.video);
            ll_comment = inflate.findViewById(R.id.ll_comment);
            ll_share = inflate.findViewById(R.id.ll_share);
        }
    }
}
