/*
 * Shows a bottom sheet with the users in a live room, loaded a page at a time through load-more.
 * onCreateView reads the required roomId. onResume lays out the window and then calls initData,
 * which resets the list, adapter and paging cursor and requests the first page. Each later request
 * sends the marker of the last user received so far, and an empty page turns further loading off.
 * Pull-to-refresh is disabled, so the list only grows until the sheet resumes again and starts
 * over from the first page.
 */
package com.dorrivik.jiujian.ui.fragment.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.OkHttpHelper;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.activity.adapter.LivingPeopleAdapter;
import com.dorrivik.jiujian.utils.AppUtil;
import com.dorrivik.jiujian.utils.ListUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class LivingPeopleDialog extends DialogFragment implements View.OnClickListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv)
    RecyclerView rv;
    Unbinder unbinder;
    View frView;
    Window window;

    LivingPeopleAdapter adapter;
    List<DataListBean> listBeans;

    /**
     * marker is the paging cursor. It is null before the first page, then holds the marker of the
     * last item of the latest non-empty page.
     */
    private String roomId, marker;
    OnConfirmClick onConfirmClick;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        frView = inflater.inflate(R.layout.dialog_fra_people_living, null);
        unbinder = ButterKnife.bind(this, frView);
        // getArguments() must not be null here, so the dialog has to be created with a Bundle.
        roomId = getArguments().getString("roomId");
        return frView;
    }

    /**
     * Returns this so the setter can be chained when building the dialog.
     */
    public LivingPeopleDialog setOnConfirmClick(OnConfirmClick onConfirmClick) {
        this.onConfirmClick = onConfirmClick;
        return this;
    }

    private void initData() {
        listBeans = new ArrayList<>();
        // Clearing the cursor makes every resume start again from the first page.
        marker = null;
        // Only load-more is active; the refresh callback below is empty.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getRoomUserList();
            }
        });

        adapter = new LivingPeopleAdapter(getContext(), listBeans);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        getRoomUserList();
    }


    private void getRoomUserList() {
        Map<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        // The first request leaves marker out entirely rather than sending null.
        if (marker != null) {
            map.put("marker", marker);
        }
        OkHttpHelper.getInstance().post_json(getContext(), Url.roomUserList, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }


            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The load-more spinner is stopped on success, error and failure alike, so a
                // failed page can be retried by pulling again.
                refreshLayout.finishLoadMore();
                // An empty or null page sets no-more-data and leaves marker unchanged.
                if (ListUtil.isEmpty(resultBean.dataList)) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    listBeans.addAll(resultBean.dataList);
                    adapter.notifyDataSetChanged();
                    // For example, if the last user on a page has marker m20, the next request
                    // sends marker=m20.
                    marker = resultBean.dataList.get(resultBean.dataList.size() - 1).marker;
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                refreshLayout.finishLoadMore();

            }

            @Override
            public void onFailure(Request request, Exception e) {
                refreshLayout.finishLoadMore();

            }

            @Override
            public void onResponse(Response response) {

            }
        });

    }


    @Override
    public void onResume() {
        super.onResume();

        // Window layout is applied here: bottom gravity, full screen width, transparent background
        // and the bottom animation.
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.ani_bottom);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = AppUtil.getScreenWidth(getContext());
        window.setAttributes(params);
        // Runs on every resume and clears the users loaded so far.
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    public interface OnConfirmClick {
        /**
         * Callback type stored by setOnConfirmClick.
         */
        void onConform(String temples);
    }
}
