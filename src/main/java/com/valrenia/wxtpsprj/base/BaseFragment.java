/*
 * Fragment counterpart of BaseActivity: onCreateView inflates the subclass layout, binds
 * ButterKnife to that view and hands it to initCreat before returning it. ct is the host activity,
 * refreshed on each view creation.
 */
package com.valrenia.wxtpsprj.base;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class BaseFragment extends Fragment {
    protected Context ct;

    protected abstract int getContentView();

    protected abstract void initCreat(View view);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ct = getActivity();
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getContentView(), container, false);
        ButterKnife.bind(this, view);
        initCreat(view);
        return view;
    }

    protected void setSwipeRefresh(SwipeRefreshLayout refresh) {
        // The refresh spinner cycles through these three opaque colors.
        refresh.setColorSchemeColors(0xff4285f4, 0xff34a853, 0xfffb8c00);
    }

    protected boolean isGrantPhoneState(Activity activity) {
        // Delegates to the activity version, so a denied permission here also starts the system
        // request.
        return BaseActivity.isGrantPhoneState(activity);
    }
}
