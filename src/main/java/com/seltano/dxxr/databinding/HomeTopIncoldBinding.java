/*
 * Exposes the 27 views of the home_top_incold layout as public final fields, and offers static
 * factories that inflate that layout or bind a view already inflated from it. The factories go
 * through the data binding library, which returns the concrete subclass for this layout id. That
 * subclass locates the views and calls the protected constructor, which only stores them. The
 * fields mix platform widgets with RecyclerViews, two RollPagerViews, a TextBannerView, and the
 * app's own PageGridView and MyPageIndicator.
 */
package com.seltano.dxxr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.rollviewpager.RollPagerView;
import com.superluo.textbannerlibrary.TextBannerView;
import com.seltano.dxxr.R;
import com.seltano.dxxr.view.paging.MyPageIndicator;
import com.seltano.dxxr.view.paging.PageGridView;

public abstract class HomeTopIncoldBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHd;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final LinearLayout llGg;

  @NonNull
  public final LinearLayout llHd;

  /**
   * These two types come from the app's view.paging package; the binding only holds the instances
   * found in the layout.
   */
  @NonNull
  public final MyPageIndicator pageindicator;

  @NonNull
  public final PageGridView pagingGridView2;

  @NonNull
  public final RecyclerView rvFazhi;

  @NonNull
  public final RecyclerView rvHomeNews;

  @NonNull
  public final RecyclerView rvHomeSzywNews;

  @NonNull
  public final RecyclerView rvShopping;

  @NonNull
  public final RecyclerView rvZt;

  /**
   * Despite the tv prefix, this field is a TextBannerView, not a TextView.
   */
  @NonNull
  public final TextBannerView tvBanner;

  @NonNull
  public final TextView tvDxNews;

  @NonNull
  public final TextView tvDxxw;

  @NonNull
  public final TextView tvHdDate;

  @NonNull
  public final TextView tvHdSoure;

  @NonNull
  public final TextView tvHdTitle;

  @NonNull
  public final TextView tvMoreFazhi;

  @NonNull
  public final TextView tvMoreHuodong;

  @NonNull
  public final TextView tvMoreNews;

  @NonNull
  public final TextView tvMoreSzywNews;

  @NonNull
  public final TextView tvMoreTechan;

  @NonNull
  public final TextView tvMoreZt;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvTypeZt;

  @NonNull
  public final RollPagerView vpHome;

  @NonNull
  public final RollPagerView vpZt;

  /**
   * Parameters follow the alphabetical order of the fields, and the implementation's argument list
   * must match it one for one. If two views of the same type, such as two TextViews, are swapped,
   * the code still compiles but binds each field to the wrong view.
   */
  protected HomeTopIncoldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivHd, ImageView ivPlay, LinearLayout llGg, LinearLayout llHd,
      MyPageIndicator pageindicator, PageGridView pagingGridView2, RecyclerView rvFazhi,
      RecyclerView rvHomeNews, RecyclerView rvHomeSzywNews, RecyclerView rvShopping,
      RecyclerView rvZt, TextBannerView tvBanner, TextView tvDxNews, TextView tvDxxw,
      TextView tvHdDate, TextView tvHdSoure, TextView tvHdTitle, TextView tvMoreFazhi,
      TextView tvMoreHuodong, TextView tvMoreNews, TextView tvMoreSzywNews, TextView tvMoreTechan,
      TextView tvMoreZt, TextView tvType, TextView tvTypeZt, RollPagerView vpHome,
      RollPagerView vpZt) {
    // _localFieldCount is the number of observable fields the base class tracks; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHd = ivHd;
    this.ivPlay = ivPlay;
    this.llGg = llGg;
    this.llHd = llHd;
    this.pageindicator = pageindicator;
    this.pagingGridView2 = pagingGridView2;
    this.rvFazhi = rvFazhi;
    this.rvHomeNews = rvHomeNews;
    this.rvHomeSzywNews = rvHomeSzywNews;
    this.rvShopping = rvShopping;
    this.rvZt = rvZt;
    this.tvBanner = tvBanner;
    this.tvDxNews = tvDxNews;
    this.tvDxxw = tvDxxw;
    this.tvHdDate = tvHdDate;
    this.tvHdSoure = tvHdSoure;
    this.tvHdTitle = tvHdTitle;
    this.tvMoreFazhi = tvMoreFazhi;
    this.tvMoreHuodong = tvMoreHuodong;
    this.tvMoreNews = tvMoreNews;
    this.tvMoreSzywNews = tvMoreSzywNews;
    this.tvMoreTechan = tvMoreTechan;
    this.tvMoreZt = tvMoreZt;
    this.tvType = tvType;
    this.tvTypeZt = tvTypeZt;
    this.vpHome = vpHome;
    this.vpZt = vpZt;
  }

  @NonNull
  public static HomeTopIncoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot only has an effect when root is non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeTopIncoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeTopIncoldBinding>inflateInternal(inflater, R.layout.home_top_incold, root, attachToRoot, component);
  }

  @NonNull
  public static HomeTopIncoldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeTopIncoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root's layout params from the XML are not applied and nothing is
    // attached.
    return ViewDataBinding.<HomeTopIncoldBinding>inflateInternal(inflater, R.layout.home_top_incold, null, false, component);
  }

  public static HomeTopIncoldBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeTopIncoldBinding bind(@NonNull View view, @Nullable Object component) {
    // The library resolves the binding by the home_top_incold layout id, and the cast narrows it
    // to this type.
    return (HomeTopIncoldBinding)bind(component, view, R.layout.home_top_incold);
  }
}
