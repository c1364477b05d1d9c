package com.dorrivik.jiujian.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dorrivik.jiujian.AppConsts;
import com.dorrivik.jiujian.GlobalBeans;
import com.dorrivik.jiujian.biz.EventCenter;
import com.dorrivik.jiujian.http.OkHttpHelper;
import com.dorrivik.jiujian.utils.SharePrefUtil;

import butterknife.ButterKnife;

/**
 * Base of the tab and list fragments. The view from rootLayout() is made once, bound with
 * ButterKnife and set up by initView(); when the fragment's view is made again (a tab shown
 * again) the same view comes back as it was.
 */
public abstract class CachableFrg extends Fragment implements EventCenter.EventListener {

    protected Context mContext;
    protected View rootView;
    protected OkHttpHelper mOkHttpHelper = OkHttpHelper.getInstance();
    protected EventCenter eventCenter;
    protected String userPhone, userId, userType, lat, lng, province, city, area;

    protected abstract int rootLayout();

    protected abstract void initView();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        if (GlobalBeans.getSelf() == null) {
            GlobalBeans.initForMainUI(requireActivity().getApplication());
        }
        eventCenter = GlobalBeans.getSelf().getEventCenter();
        userPhone = SharePrefUtil.getString(context, "phone", null);
        userId = SharePrefUtil.getString(context, "uid", null);
        userType = SharePrefUtil.getString(context, AppConsts.UserType, null);
        lat = SharePrefUtil.getString(context, "lat", "45.91095");
        lng = SharePrefUtil.getString(context, "lng", "126.403981");
        province = SharePrefUtil.getString(context, "province", "黑龙江省");
        city = SharePrefUtil.getString(context, "city", "哈尔滨市");
        area = SharePrefUtil.getString(context, "area", "");
    }

    /**
     * Events registered with eventCenter by the subclass arrive here.
     */
    @Override
    public void onEvent(EventCenter.HcbEvent e) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(rootLayout(), container, false);
            ButterKnife.bind(this, rootView);
            initView();
        } else if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }
}
