/*
 * Shows a home tab with service shortcuts in two titled groups under a weather header, and sends
 * each tap to a native screen, an app launch or a web page. onCreateView builds the adapters and a
 * single-fix, high-accuracy location client. lazyLoadData then asks for location permission and
 * starts the list load at once, without waiting for the answer. A location fix fills the header's
 * place text and starts the weather request, while getShop1Data and getShop2Data run in sequence
 * and fill the list field that backs the outer adapter. The swipe spinner is switched on during
 * setup and off by whichever request ends the chain.
 */
package com.seltano.dxxr.fragment.home;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.seltano.dxxr.R;
import com.seltano.dxxr.activity.Html5Activity;
import com.seltano.dxxr.activity.LoginActivity;
import com.seltano.dxxr.activity.TVPaymentActivity1;
import com.seltano.dxxr.activity.ToiletsActivity;
import com.seltano.dxxr.base.BaseFragment;
import com.seltano.dxxr.bean.NewBean;
import com.seltano.dxxr.bean.NewData;
import com.seltano.dxxr.bean.ShopBean;
import com.seltano.dxxr.bean.TvFunctionIsStartBean;
import com.seltano.dxxr.bean.WeatherBean;
import com.seltano.dxxr.databinding.FragmentPeopleQueryBinding;
import com.seltano.dxxr.httpModule.callback.Callback;
import com.seltano.dxxr.httpModule.domain.OkBase;
import com.seltano.dxxr.httpModule.response.ErrorInfo;
import com.seltano.dxxr.httpModule.util.OkBaseUtil;
import com.seltano.dxxr.util.Constant;
import com.seltano.dxxr.util.FToast;
import com.seltano.dxxr.util.GlideUtil;
import com.seltano.dxxr.util.SpUtil;
import com.seltano.dxxr.util.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PeopleQueryFragment extends BaseFragment implements AMapLocationListener {

    FragmentPeopleQueryBinding binding;

    private BaseQuickAdapter<ShopBean, BaseViewHolder> adapter;
    /**
     * Backs the outer adapter directly; the load callbacks clear and append to this same list,
     * then hand it back through setNewData.
     */
    private List<ShopBean> list = new ArrayList<>();
    /**
     * Replaced on every outer row bind, so it only points at the grid adapter of the row bound
     * last; each row's grid keeps its own instance through setAdapter.
     */
    private BaseQuickAdapter<NewBean, BaseViewHolder> typeAdapter;

    /**
     * Header views that the location and weather callbacks write to; they exist only after
     * initAdapter has inflated the header.
     */
    private TextView tv_city, tv_weather, tv_temperature, tv_aqi;
    private ImageView iv_weather;

    /**
     * Created in onCreateView and used by lazyLoadData, onStop and onDestroy, so those rely on
     * onCreateView having run first.
     */
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_people_query, container, false);
        // Must follow the inflate, because initAdapter configures the binding's RecyclerView and
        // swipe layout.
        initAdapter();
        // With single-fix mode, each startLocation call delivers one result to onLocationChanged;
        // startLocation is called only from the permission callback in lazyLoadData.
        mlocationClient = new AMapLocationClient(mContext);
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(this);
        //设置高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置单次定位
        mLocationOption.setOnceLocation(true);
        //设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        return binding.getRoot();
    }

    @Override
    protected void lazyLoadData() {
        // The permission request answers asynchronously, so getShop1Data below starts before the
        // user replies, and the lists load whatever the outcome.
        XXPermissions.with(mContext)
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // all is false when only some permissions were granted; location is then
                        // not started and the header keeps no city or weather.
                        if (!all) {
                            FToast.show(mContext, "获取部分权限成功，但部分权限未正常授予");
                            return;
                        }
                        mlocationClient.startLocation();
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // never is true for a permanent denial, which sends the user to the system
                        // settings page instead of asking again.
                        if (never) {
                            FToast.show(mContext, "被永久拒绝授权，请手动授予定位权限");
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(mContext, permissions);
                        } else {
                            FToast.show(mContext, "获取定位权限失败");
                        }
                    }
                });
        getShop1Data();
    }

    private void initAdapter() {
        // One outer row per ShopBean: the group title plus a nested four-column grid of its
        // entries.
        adapter = new BaseQuickAdapter<ShopBean, BaseViewHolder>(R.layout.item_query, list) {
            @Override
            protected void convert(BaseViewHolder helper, ShopBean item) {
                helper.setText(R.id.tv_type, item.getType());
                RecyclerView rv_query = helper.getView(R.id.rv_query);
                // A fresh grid adapter is built over item.getShoplist() each time a row is bound,
                // including rebinds while scrolling.
                typeAdapter = new BaseQuickAdapter<NewBean, BaseViewHolder>(R.layout.item_people_query, item.getShoplist()) {
                    @Override
                    protected void convert(BaseViewHolder helper, final NewBean item) {
                        helper.setText(R.id.tv_title, item.getTitle());
                        ImageView ivIcon = helper.getView(R.id.iv_icon);
                        if (!TextUtils.isEmpty(item.getSmallImage())) {
                            GlideUtil.intoDefault(mContext, item.getSmallImage(), ivIcon);
                        }
                        helper.setVisible(R.id.tv_title, View.VISIBLE);
                        helper.setOnClickListener(R.id.ll_open, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // A tap does nothing unless webUrl is non-empty, even for the
                                // titles that open native screens and never use the URL.
                                if (!TextUtils.isEmpty(item.getWebUrl())) {
                                    // The route is chosen by exact title match; any other title
                                    // falls through to the web page branch.
                                    if (item.getTitle().equals("找公厕")) {
                                        startActivitys(mContext, ToiletsActivity.class, null);
                                    } else if (item.getTitle().equals("三晋通")) {
                                        UserUtil.startAppS(mContext, "SJT", "三晋通", "http://203.0.113.10:8090/dist/index.html#/download");
                                    } else if (item.getTitle().equals("有线电视缴费")) {
                                        // TV payment needs the stored login flag; without it the
                                        // tap only opens the login screen.
                                        if (SpUtil.getBoolean("is_login")) {
                                            getTvPayType();
                                        } else {
                                            startActivitys(mContext, LoginActivity.class, null);
                                        }
                                    } else {
                                        // contains("http") also accepts https URLs; entries whose
                                        // URL lacks it are silently ignored.
                                        if (item.getWebUrl().contains("http")) {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("url", item.getWebUrl());
                                            bundle.putString("title", item.getTitle());
                                            bundle.putString("imgUrl", item.getSmallImage());
                                            // The numeric id is turned into a string by
                                            // concatenation, and type is always "2" for these
                                            // shortcuts.
                                            bundle.putString("id", item.getId() + "");
                                            bundle.putString("type", "2");
                                            startActivitys(mContext, Html5Activity.class, bundle);
                                        }
                                    }
                                }
                            }
                        });
                    }
                };
                rv_query.setLayoutManager(new GridLayoutManager(mContext, 4));
                rv_query.setAdapter(typeAdapter);
            }
        };
        binding.rvPeopleQuery.setLayoutManager(new LinearLayoutManager(mContext));
        binding.rvPeopleQuery.setAdapter(adapter);
        // The header is inflated without a parent and added as an adapter header, so it sits above
        // both groups and scrolls with them.
        View header = getLayoutInflater().inflate(R.layout.layout_head_weather, null);
        tv_city = header.findViewById(R.id.tv_city);
        tv_weather = header.findViewById(R.id.tv_weather);
        tv_temperature = header.findViewById(R.id.tv_temperature);
        tv_aqi = header.findViewById(R.id.tv_aqi);
        iv_weather = header.findViewById(R.id.iv_weather);
        adapter.addHeaderView(header);
        // The spinner shows until the first load's replies are in, so no pull starts a second
        // load alongside it.
        binding.srlQuery.setRefreshing(true);
        binding.srlQuery.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        binding.srlQuery.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reruns the same chain; the shown groups are cleared only once the first
                // reply succeeds.
                getShop1Data();
            }
        });
    }

    private void getWeather(String city) {
        Map<String, Object> parameters = new HashMap<>();
        // Receives the city name already stripped of 市 by onLocationChanged.
        parameters.put("weaid", city);
        OkBase base = OkBaseUtil.getOkBase("get",
                "https://sapi.k780.com/?app=weather.today&appkey=YOUR_APP_KEY&sign=YOUR_SIGN&format=json", parameters);
        finalOkGo.request(base, new Callback<WeatherBean>() {
            @Override
            public void onSuccess(WeatherBean bean) {
                // success is compared as the string "1"; any other value leaves the header
                // unchanged and shows nothing.
                if ("1".equals(bean.getSuccess())) {
                    tv_temperature.setText(bean.getResult().getTemp_curr());
                    iv_weather.setImageLevel(bean.getResult().getWeather_iconid());
                    tv_weather.setText(bean.getResult().getWeather() + "/" + bean.getResult().getWind());
                    // Maps AQI to a band. For example, 120 is over 100 and at most 150, so it
                    // shows 轻度污染. Zero or a negative value keeps the previous text.
                    int aqiInt = bean.getResult().getAqi();
                    if (aqiInt > 0) {
                        if (aqiInt <= 50) {
                            tv_aqi.setText("空气质量：优");
                        } else if (aqiInt <= 100) {
                            tv_aqi.setText("空气质量：良");
                        } else if (aqiInt <= 150) {
                            tv_aqi.setText("空气质量：轻度污染");
                        } else if (aqiInt <= 200) {
                            tv_aqi.setText("空气质量：中度污染");
                        } else if (aqiInt <= 300) {
                            tv_aqi.setText("空气质量：重度污染");
                        } else {
                            tv_aqi.setText("空气质量：严重污染");
                        }
                    }
                }
            }

        }, false);
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            // Only error code 0 is treated as a fix; other codes are logged and the header stays
            // as it was.
            if (amapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                amapLocation.getLocationType();//获取当前定位结果来源
                amapLocation.getLatitude();//获取纬度
                amapLocation.getLongitude();//获取经度
                amapLocation.getAccuracy();//获取精度信息
                // Passes when either part is non-empty, so the label can show one side blank
                // around the "-". replaceAll removes every 市 from the city, so a city named "X市"
                // is sent as "X".
                if (!TextUtils.isEmpty(amapLocation.getProvince()) || !TextUtils.isEmpty(amapLocation.getCity())) {
                    tv_city.setText(amapLocation.getProvince() + "-" + amapLocation.getCity());
                    getWeather(amapLocation.getCity().replaceAll("市", ""));
                }
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Halts location updates while the fragment is stopped; nothing in this class restarts
        // them except lazyLoadData.
        mlocationClient.stopLocation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the client; mlocationClient must not be used after this.
        mlocationClient.onDestroy();
    }

    /**
     * Reloads both groups as a chain: when the first request succeeds the list is emptied,
     * "生活缴费" is added and shown, and only then is the second request sent, so the groups always
     * appear in this order. If the first request fails or its code is not 1, the second is never
     * sent and the groups shown stay.
     */
    private void getShop1Data() {
        Map<String, Object> parameters = new HashMap<>();
        // This request fills the first group. pageSizeNum of Integer.MAX_VALUE asks for every
        // entry in a single page.
        parameters.put("nodeId", "664");
        parameters.put("pageNoNum", 1);
        parameters.put("pageSizeNum", Integer.MAX_VALUE);
        OkBase base = OkBaseUtil.getOkBase("get", Constant.URL.Api.ARTICLE_LIST, parameters);
        finalOkGo.request(base, new Callback<NewData>() {
            @Override
            public void onSuccess(NewData bean) {
                if (bean.getCode() == 1) {
                    list.clear();
                    // The group label is fixed here; only its entries come from the reply.
                    list.add(new ShopBean("生活缴费", bean.getList()));
                    adapter.setNewData(list);
                    getShop2Data();
                } else {
                    // A reply with a code other than 1 shows the server's message and ends the
                    // chain, keeping the earlier groups.
                    FToast.show(mContext, bean.getMsg());
                    binding.srlQuery.setRefreshing(false);
                }
            }

            @Override
            public void onFailed(ErrorInfo errorInfo) {
                // Keeps the base failure handling, then stops the spinner, because the second
                // request will not run.
                super.onFailed(errorInfo);
                binding.srlQuery.setRefreshing(false);
            }
        }, false);
    }

    private void getShop2Data() {
        Map<String, Object> parameters = new HashMap<>();
        // This request fills the second group, using the same paging as the first.
        parameters.put("nodeId", "663");
        parameters.put("pageNoNum", 1);
        parameters.put("pageSizeNum", Integer.MAX_VALUE);
        OkBase base = OkBaseUtil.getOkBase("get", Constant.URL.Api.ARTICLE_LIST, parameters);
        finalOkGo.request(base, new Callback<NewData>() {
            @Override
            public void onSuccess(NewData bean) {
                if (bean.getCode() == 1) {
                    // Appended after the first group, which getShop1Data has just added. If this
                    // request fails, only that first group stays visible.
                    list.add(new ShopBean("政务办事", bean.getList()));
                    adapter.setNewData(list);
                    // The refresh spinner is turned off by this request's callbacks, on success
                    // or on failure.
                    binding.srlQuery.setRefreshing(false);
                } else {
                    FToast.show(mContext, bean.getMsg());
                    binding.srlQuery.setRefreshing(false);
                }
            }

            @Override
            public void onFailed(ErrorInfo errorInfo) {
                super.onFailed(errorInfo);
                binding.srlQuery.setRefreshing(false);
            }
        }, false);
    }

    /**
     * Asks the server whether the TV payment feature is enabled before opening its screen.
     */
    private void getTvPayType() {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("systemType", "TvFunctionIsStart");
        OkBase base = OkBaseUtil.getOkBase("get", Constant.URL.Api.systemFunctionIsStart, parameters);
        finalOkGo.request(base, new Callback<TvFunctionIsStartBean>() {
            @Override
            public void onSuccess(TvFunctionIsStartBean bean) {
                // A code other than 1 does nothing, with no message, and the tap has no visible
                // effect.
                if (bean.getCode() == 1) {
                    if (bean.getData().isDeploy()) {
                        startActivitys(mContext, TVPaymentActivity1.class, null);
                    } else {
                        FToast.show(mContext, "系统维护中");
                    }
                }
            }

            @Override
            public void onFailed(ErrorInfo errorInfo) {
                // Only the base failure handling runs; the payment screen is not opened.
                super.onFailed(errorInfo);

            }
        }, false);
    }
}
