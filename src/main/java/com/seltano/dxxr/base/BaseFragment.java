/*
 * Base fragment that calls lazyLoadData only when both its view exists and its visible hint is
 * true. onViewCreated and setUserVisibleHint each set one flag and try the load, and both flags
 * reset after it fires and in onDestroyView. It also keeps a request helper built from the host
 * activity, switches sibling or child fragments through one shared currentFragment, and offers an
 * activity-start helper.
 */
package com.seltano.dxxr.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.seltano.dxxr.httpModule.request.FinalOkGo;
import com.seltano.dxxr.util.FLog;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    /**
     * Set in onAttach and cast to AppCompatActivity there, so a host of another Activity type
     * throws ClassCastException.
     */
    protected Activity mContext;
    protected Fragment currentFragment;

    /**
     * Both flags must be true together for lazyLoad to fire.
     */
    private boolean isViewCreated = false; // view是否初始化
    private boolean isUiVisible = false; //ui是否可见

    protected FinalOkGo finalOkGo;

    /**
     * 懒加载数据
     */
    protected abstract void lazyLoadData();

    @Override
    public void onAttach(@NonNull Activity mContext) {
        super.onAttach(mContext);
        this.mContext = mContext;
        finalOkGo = new FinalOkGo((AppCompatActivity) this.mContext);

    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        isViewCreated = true; // 初始化view已完成
        // Covers a fragment whose visible hint was already true before its view existed.
        lazyLoad();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 切换fragment
     */
    protected void switchFragment(int id, Fragment fragment) {
        if (currentFragment != fragment) {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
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
        }
    }

    /**
     * Hides first, records a back stack entry, and commits even after state is saved. Arguments
     * are set only before the first add, so bundle is ignored when the fragment is already added.
     */
    protected void switchChildeFragment(int id, Fragment fragment, Bundle bundle) {
        if (currentFragment != fragment) {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            if (currentFragment != null) {
                ft.hide(currentFragment);
            }
            if (fragment.isAdded()) {
                ft.show(fragment).addToBackStack(null).commitAllowingStateLoss();
            } else {
                fragment.setArguments(bundle);
                ft.add(id, fragment).addToBackStack(null).commitAllowingStateLoss();
            }
            currentFragment = fragment;
        }
    }

    /**
     * Same show, add and hide steps as switchFragment but through the child manager. It shares
     * currentFragment with the other two, so mixing them confuses which fragment counts as
     * current.
     */
    protected void switchChildeFragment(int id, Fragment fragment) {
        if (currentFragment != fragment) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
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
        }
    }

    public static void startActivitys(Context mContext, Class<?> activity, Bundle bundle) {
        Intent intent = new Intent(mContext, activity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        mContext.startActivity(intent);
        FLog.d(mContext.getClass() + "=====to=====" + activity);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Driven by pager-style hosts. Only a true hint can start a load.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isUiVisible = true;
            lazyLoad();
        } else {
            isUiVisible = false;
        }
    }

    private void lazyLoad() {
        // Fires at most once per view. Example: the view is created, then the hint turns true, and
        // the load runs with both flags cleared. A later true hint alone does nothing until a new
        // view is created.
        if (isViewCreated && isUiVisible) {
            lazyLoadData();
            isViewCreated = false;
            isUiVisible = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A recreated view must be shown again before the next load.
        isViewCreated = false;
        isUiVisible = false;
    }
}
