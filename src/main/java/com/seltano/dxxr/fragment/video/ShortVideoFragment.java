/*
 * Lists video articles from node "650" in a two-column staggered grid, with paging and a choice of
 * sort order. getData sends the current sequence and page; on page 1 it replaces the list, on
 * later pages it appends. Swipe-to-refresh resets to page 1, and load-more moves to the next page.
 * The ll_right header opens a popup with two sort choices; tv_1 selects "B" and tv_2 selects "D",
 * and either one reloads from page 1. Showing and dismissing the popup each call toggleBright,
 * which animates the window alpha, so the shared bright flag flips once per call. Tapping a cell
 * opens SmallVideoActivity2 with the cell's position and the active sequence.
 */
package com.seltano.dxxr.fragment.video;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;
import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.github.library.util.ScreenUtils;
import com.seltano.dxxr.R;
import com.seltano.dxxr.activity.SmallVideoActivity2;
import com.seltano.dxxr.base.BaseFragment;
import com.seltano.dxxr.bean.NewBean;
import com.seltano.dxxr.bean.NewData;
import com.seltano.dxxr.databinding.FragmentShortVideoBinding;
import com.seltano.dxxr.httpModule.callback.Callback;
import com.seltano.dxxr.httpModule.domain.OkBase;
import com.seltano.dxxr.httpModule.response.ErrorInfo;
import com.seltano.dxxr.httpModule.util.OkBaseUtil;
import com.seltano.dxxr.util.AnimUtil;
import com.seltano.dxxr.util.Constant;
import com.seltano.dxxr.util.FToast;
import com.seltano.dxxr.view.GridDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 视频列表
 */
public class ShortVideoFragment extends BaseFragment {
	FragmentShortVideoBinding binding;
	private List<NewBean> listNews = new ArrayList<>();
	/**
	 * One-based page number; it is moved here before each request and then read by the response
	 * handler.
	 */
	private int pageNoNum = 1;
	String sequence = "B";
	String infoId;
	private BaseQuickAdapter<NewBean, BaseViewHolder> adapter;
	private PopupWindow mPopupWindow;
	private TextView tv_1;
	private TextView tv_2;
	private AnimUtil animUtil;

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_short_video, container, false);
		binding.tvRight.setText("时　间");
		Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.small_down);
		// setCompoundDrawables draws with the drawable's own bounds, so they are set to 40x40
		// first.
		drawable.setBounds(0, 0, 40, 40);
		binding.tvRight.setCompoundDrawables(null, null, drawable, null);
		// The fragment itself is the click listener, and onClick dispatches on the view id.
		binding.llRight.setOnClickListener(this);
		initClick();
		initAdapter();
		// The first page is requested here at view creation, because lazyLoadData is empty.
		getData();
		return binding.getRoot();
	}


	private void initClick() {
		mPopupWindow = new PopupWindow(mContext);
		animUtil = new AnimUtil();
	}


	/**
	 * Flipped when each dim or brighten animation ends. While false, toggleBright dims the window;
	 * while true, it brightens it.
	 */
	private boolean bright = false;
	/**
	 * Alpha range and duration in milliseconds passed to the animator.
	 */
	private static final float START_ALPHA = 0.7f;
	private static final float END_ALPHA = 1f;
	/**
	 * Window alpha last computed in toggleBright.
	 */
	private float bgAlpha = 1f;
	private static final long DURATION = 500;


	private void initAdapter() {
		adapter = new BaseQuickAdapter<NewBean, BaseViewHolder>(R.layout.item_short_video, listNews) {
			@Override
			protected void convert(final BaseViewHolder helper, NewBean item) {
				helper.setText(R.id.tv_title, item.getTitle());
				helper.setText(R.id.tv_play_num, "浏览" + item.getViews() + "次");
				final ImageView iv_img = helper.getView(R.id.iv_video);
				final RelativeLayout rl_video = helper.getView(R.id.rl_video);
				// SIZE_ORIGINAL loads the full bitmap so the cell can take the cover's real aspect
				// ratio. The target belongs to the cover view, so binding a reused cell cancels the
				// load it was waiting for.
				Glide.with(mContext).load(item.getSmallImage()).asBitmap().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).into(new ViewTarget<ImageView, Bitmap>(iv_img) {
					@Override
					public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
						LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rl_video.getLayoutParams();
						// The height keeps the bitmap's aspect ratio at half the screen width. For
						// example, an 800x1200 bitmap on a 1080 px wide screen gives 1200/800 ×
						// 1080 / 2 = 810 px. The float cast keeps the ratio from being cut down by
						// integer division.
						layoutParams.height = (int) ((float) resource.getHeight() / resource.getWidth() * ScreenUtils.getScreenWidth(mContext) / 2);
						layoutParams.width = ScreenUtils.getScreenWidth(mContext) / 2;
						rl_video.setLayoutParams(layoutParams);
						Bitmap bitmap = ScreenUtils.zoomImg(resource, layoutParams.width, layoutParams.height);
						iv_img.setImageBitmap(bitmap);
					}
				});
				helper.setOnClickListener(R.id.ll_open, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Bundle bundle = new Bundle();
						// The position is read at tap time, so it stays correct after items above
						// it change.
						bundle.putInt("position", helper.getAdapterPosition());
						bundle.putString("sequence", sequence);
						startActivitys(mContext, SmallVideoActivity2.class, bundle);
					}
				});

			}
		};
		// Two columns with independent heights, so covers of different aspect ratios do not leave
		// gaps in a row.
		binding.rvShortVideo.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
		if (binding.rvShortVideo.getItemDecorationCount() == 0) {
			binding.rvShortVideo.addItemDecoration(new GridDividerItemDecoration(5, getResources().getColor(R.color.line_color)));
		}
		binding.rvShortVideo.setAdapter(adapter);
		binding.srlShortVideo.setColorSchemeColors(getResources().getColor(R.color.theme_color));
		binding.srlShortVideo.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// With the page back at 1, the response clears the list before adding, which
				// replaces the old items.
				pageNoNum = 1;
				getData();
			}
		});
		adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
			@Override
			public void onLoadMoreRequested() {
				// The page moves forward before the request, so the response is appended after the
				// items already shown.
				pageNoNum++;
				getData();
			}
		});
	}

	/**
	 * 获取数据
	 */
	private void getData() {
		HashMap<String, Object> params = new HashMap<>();
		params.put("nodeId", "650");
		params.put("sequence", sequence);
		params.put("pageNoNum", pageNoNum);
		params.put("pageSizeNum", Integer.MAX_VALUE);
		OkBase okBase = OkBaseUtil.getOkBase("get", Constant.URL.Api.ARTICLE_LIST, params);
		finalOkGo.request(okBase, new Callback<NewData>() {
			@Override
			public void onSuccess(NewData data) {
				// Clearing happens when the response arrives, so old items stay visible until
				// then. It also happens when the code is not 1.
				if (pageNoNum == 1) listNews.clear();
				if (data.getCode() == 1) {
					listNews.addAll(data.getList());
					adapter.setNewData(listNews);
					// Load-more stops once the items held equal the server's total. For example,
					// with a total of 30, holding 20 keeps load-more open, and holding 30 ends it.
					if (listNews.size() == data.getPage().getTotal()) {
						adapter.loadMoreEnd();
					} else {
						adapter.loadMoreComplete();
					}
				} else {
					FToast.show(mContext, data.getMsg());
				}
				binding.srlShortVideo.setRefreshing(false);
			}

			@Override
			public void onFailed(ErrorInfo errorInfo) {
				// The base failure handling runs first, and then the refresh spinner is stopped
				// here as well.
				super.onFailed(errorInfo);
				binding.srlShortVideo.setRefreshing(false);
			}
		}, false);
	}


	/**
	 * Inflates a new content view on each open, so the click listeners on tv_1 and tv_2 are
	 * attached to the new views each time.
	 */
	private void showPop() {
		mPopupWindow.setContentView(LayoutInflater.from(mContext).inflate(R.layout.pop_add, null));
		mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		//点击空白区域消失 1.设置方框的背景为空
		mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
		// 设置动画
		mPopupWindow.setAnimationStyle(R.style.pop_add);
		mPopupWindow.setFocusable(true);
		mPopupWindow.setTouchable(true);
		//true 点击区域消失 false 点击区域不消失
		mPopupWindow.setOutsideTouchable(true);
		//显示 在条目下面
		mPopupWindow.showAsDropDown(binding.llRight, -100, 0);
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// Dismissing runs the animation again, undoing the dimming started when the popup
				// opened, and restores the down arrow.
				toggleBright();
				Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.small_down);
				drawable.setBounds(0, 0, 40, 40);
				binding.tvRight.setCompoundDrawables(null, null, drawable, null);
			}
		});

		tv_1 = mPopupWindow.getContentView().findViewById(R.id.tv_1);
		tv_2 = mPopupWindow.getContentView().findViewById(R.id.tv_2);
		tv_1.setOnClickListener(this);
		tv_2.setOnClickListener(this);

	}


	/**
	 * 切换是否变亮
	 */
	private void toggleBright() {
		// Animates between START_ALPHA and END_ALPHA over DURATION. A listener is added on every
		// call.
		animUtil.setValueAnimator(START_ALPHA, END_ALPHA, DURATION);
		animUtil.addUpdateListener(new AnimUtil.UpdateListener() {

			@Override
			public void progress(float progress) {
				// While bright is false, the value is mirrored inside the range: progress 0.7
				// gives alpha 1.0 and progress 1.0 gives 0.7. While bright is true, the alpha
				// simply equals progress.
				bgAlpha = !bright ? END_ALPHA - progress + START_ALPHA : progress;
				backgroundAlpha(bgAlpha);
			}
		});

		animUtil.addEndListner(new AnimUtil.EndListener() {
			@Override
			public void endUpdate(Animator animator) {
				bright = !bright;
			}
		});
		animUtil.startAnimator();
	}

	/**
	 * 此方法用于改变背景的透明度，从而达到“变暗”的效果
	 */
	private void backgroundAlpha(float bgAlpha) {
		// Changes the alpha of the hosting activity's whole window, not of this fragment's view.
		WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
		lp.alpha = bgAlpha;
		mContext.getWindow().setAttributes(lp);
		mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_right: {
				// The popup is shown first, then the window dims and the arrow turns up;
				// dismissing reverses all three.
				showPop();
				toggleBright();
				Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.small_up);
				drawable.setBounds(0, 0, 40, 40);
				binding.tvRight.setCompoundDrawables(null, null, drawable, null);
				break;
			}
			case R.id.tv_1: {
				// Choosing a sort reloads from page 1. Dismissing the popup then runs its
				// listener, which brightens the window and restores the down arrow.
				sequence = "B";
				pageNoNum = 1;
				getData();
				mPopupWindow.dismiss();
				binding.tvRight.setText("时　间");
				break;
			}
			case R.id.tv_2: {
				sequence = "D";
				pageNoNum = 1;
				getData();
				binding.tvRight.setText("点击量");
				mPopupWindow.dismiss();
				break;
			}

		}
	}

	/**
	 * Left empty; the first page is loaded in onCreateView.
	 */
	@Override
	protected void lazyLoadData() {

	}
}
