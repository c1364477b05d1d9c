package com.dorrivik.jiujian.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.dorrivik.jiujian.AppConsts;
import com.dorrivik.jiujian.GlobalBeans;
import com.dorrivik.jiujian.biz.EventCenter;
import com.dorrivik.jiujian.http.OkHttpHelper;
import com.dorrivik.jiujian.ui.activity.NaviActivity;
import com.dorrivik.jiujian.utils.SharePrefUtil;

/**
 * Base of the screens that ActivitySwitcher opens in NaviActivity. getTitleName() is the title
 * that NaviActivity shows; act is the hosting NaviActivity; the user's stored values are read when
 * the screen is attached.
 */
public class TitleFragment extends Fragment implements EventCenter.EventListener {

    public NaviActivity act;
    protected Context mContext;
    protected View rootView;
    protected OkHttpHelper mOkHttpHelper = OkHttpHelper.getInstance();
    protected EventCenter eventCenter;
    protected String userPhone, userId, userType, lat, lng, province, city, area;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        if (context instanceof NaviActivity) {
            act = (NaviActivity) context;
        }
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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initImmersionBar();
    }

    /**
     * The status bar of this screen; the activity's own is kept unless a subclass sets one.
     */
    public void initImmersionBar() {
    }

    public String getTitleName() {
        return "";
    }
}
