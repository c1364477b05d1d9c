/*
 * Shows the user's points balance, a paged history of point entries and a notice about points that
 * are about to expire, and lets the user move points in. On creation it fires three independent
 * requests whose callbacks can arrive in any order: the expiry lookup through a raw OkHttp GET,
 * page 1 of the history, and the explanatory text that is later handed to the transfer dialog.
 * Pull-to-refresh and load-more share the page and totalPage counters with getList, which replaces
 * listBeans on page 1 and appends to it otherwise. Confirming the transfer dialog posts the
 * transfer and then reloads page 1.
 */
package com.dorrivik.jiujian.ui.fragment.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.luck.picture.lib.thread.PictureThreadUtils;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.bean.UserGuoqiBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.system.WebFra;
import com.dorrivik.jiujian.ui.fragment.user.adapter.JiFenlAdapter;
import com.dorrivik.jiujian.utils.Md5;
import com.dorrivik.jiujian.utils.StringUtil;
import com.dorrivik.jiujian.utils.ToastUtil;
import com.dorrivik.jiujian.view.JfSrckDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class JiFenFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.tvPoints)
    TextView tvPoints;
    @BindView(R.id.tvRk)
    TextView tvRk;
    @BindView(R.id.tvJfsm)
    TextView tvJfsm;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_guoqi)
    TextView tv_guoqi;

    Unbinder unbinder;

    /**
     * The same list instance is handed to the adapter in initView and is only mutated in place, so
     * notifyDataSetChanged is enough for the adapter to see changes.
     */
    private List<DataListBean> listBeans;
    JiFenlAdapter adapter;

    /**
     * page is 1-based; totalPage starts at 1 so load-more reports no more data until a response
     * supplies a larger count.
     */
    private int page = 1;
    private int totalPage = 1;

    /**
     * Stays null until findproportions succeeds, so a dialog opened before then receives null.
     */
    private String content;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_jifen, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        listBeans = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new JiFenlAdapter(getContext(), listBeans);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // For example, with page 3 and totalPage 3 no request is sent and the footer
                // switches to its no-more-data state.
                if (page >= totalPage) {
                    refreshlayout.setNoMoreData(true);
                    return;
                }
                // The page is advanced before the request; both failure callbacks in getList step
                // it back.
                page++;
                getList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page 1 makes onSuccess clear the list, and re-enabling more data
                // undoes an earlier setNoMoreData(true).
                page = 1;
                getList();
                refreshlayout.setNoMoreData(false);
            }
        });
        tvRk.setOnClickListener(this);
        // The method reference routes to the same onClick as tvRk; the switch there tells the two
        // views apart.
        tvJfsm.setOnClickListener(this::onClick);
        PointsExpire();
        getList();
        //获取积分转入转出说明
        findproportions();
    }

    //积分即将到期
    private void PointsExpire() {
        Request req = new Request.Builder()
                .url(Url.SHOPIP + "api/userGuoqi?id=" + userId)
                .get()
                .build();
        OkHttpClient client = new OkHttpClient();
        Call call = client.newCall(req);
        // OkHttp runs this callback on a background thread, so the body is read there and the view
        // changes are posted to the UI thread.
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                PictureThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UserGuoqiBean bean;
                        // A body that fails to parse leaves the banner exactly as it was.
                        try {
                            bean = JSON.parseObject(result, UserGuoqiBean.class);
                        } catch (Exception e) {
                            return;
                        }
                        if (bean != null && bean.status == 200 && bean.data != null) {
                            // For example, nextClearIntegral 0 hides the banner, while 5 shows it
                            // with the 5 and nextClearDay filled in; the text is set even when the
                            // banner is hidden.
                            if (bean.data.nextClearIntegral< 1){
                                tv_guoqi.setVisibility(View.GONE);//积分为0的时候不显示
                            }else {
                                tv_guoqi.setVisibility(View.VISIBLE);
                            }
                            tv_guoqi.setText("提示: 您有" + bean.data.nextClearIntegral + "积分将于" + bean.data.nextClearDay + "过期，请尽快使用!");
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {

            }
        });
    }

    private void getList() {
        Map map = new HashMap<>();
        map.put("uid", userId);
        map.put("type", userType);
        // nowPage is sent as a string, and its value decides below whether the list is replaced or
        // appended to.
        map.put("nowPage", page + "");
        mOkHttpHelper.post_json(getContext(), Url.pointsMingxiList, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Rolling back lets the next load-more ask for the same page again, e.g. a failed
                // page 2 returns page to 1; page 1 never drops below 1.
                if (page > 1) page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The balance is refreshed from every page's response, not only page 1.
                tvPoints.setText(resultBean.points);
                // An empty totalPage keeps the previous value, so paging limits stay as last
                // reported.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }

                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 replaces the list; later pages are appended to what is already shown.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }
                // The empty view is chosen from the whole accumulated list, so it can only appear
                // after a page-1 load that returned no rows.
                if (listBeans.size() == 0) {
                    recyclerView.setVisibility(View.GONE);
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                if (page > 1) page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {
            }
        });

    }

    /**
     * points is sent as typed into the dialog; the pay password is MD5-hashed by Md5.encode before
     * it is put into the request.
     */
    private void pointsWarehouse(String points, String paypassword) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("type", userType);
        map.put("points", points);
        map.put("paypassword", Md5.encode(paypassword));
        mOkHttpHelper.post_json(getContext(), Url.pointsWarehouse, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Reloading page 1 clears and refetches the list, which also refreshes the balance
                // in tvPoints.
                page = 1;
                getList();
                ToastUtil.showCustomToast(act, 1, "转入成功！");
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }


    // 获取积分转入转出说明
    private void findproportions() {
        Map<String, Object> map = new HashMap<>();
        // The explanatory text is requested by a fixed id; its content is kept for the transfer
        // dialog.
        map.put("id", "19");
        mOkHttpHelper.post_json(getContext(), Url.findproportions, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                content = resultBean.content;
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvRk:
                // The dialog gets the balance currently displayed and the loaded explanation; on
                // confirm it hands back the amount and password, which go straight to
                // pointsWarehouse.
                JfSrckDialog jfSrckDialog = new JfSrckDialog(mContext, tvPoints.getText().toString(), content, true);
                jfSrckDialog.setOnConfirmClickListener(new JfSrckDialog.OnConfirmClick() {
                    @Override
                    public void OnConfirmClick(String num, String psw) {
                        pointsWarehouse(num, psw);
                    }
                }).show();
                break;
            case R.id.tvJfsm:
                // WebFra receives the page address and its title through the url and title keys of
                // the bundle.
                Bundle bundle = new Bundle();
                bundle.putString("url", Url.Jfsm);
                bundle.putString("title", "消费积分说明");
                ActivitySwitcher.startFragment(act, WebFra.class, bundle);
                break;
        }
    }

    @Override
    public String getTitleName() {
        return "积分";
    }

}
