package com.dorrivik.jiujian.ui.fragment.user_lfs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.shop.ShopDetailFra;
import com.dorrivik.jiujian.ui.fragment.user_lfs.adapter.SelectShopAdapter;
import com.dorrivik.jiujian.utils.StringUtil;
import com.dorrivik.jiujian.view.NormalDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Description:选择门店
 */
public class XzmdFra extends TitleFragment {
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    SelectShopAdapter adapter;
    Unbinder unbinder;
    List<DataListBean> listBeans;
    private String jid;
    private int page = 1;//当前页
    private int totalPage = 1;//总页数

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_recyclerview_white, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "选择门店";
    }

    private void initView() {
        jid = getArguments().getString("jid");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        listBeans = new ArrayList<>();
        adapter = new SelectShopAdapter(getContext(), listBeans);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new SelectShopAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("sid", listBeans.get(position).sid);
                ActivitySwitcher.startFragment(act, ShopDetailFra.class, bundle);
            }

            @Override
            public void onAgreeClick(int position, String state) {
                if (state.equals("1")) {
                    NormalDialog normalDialog = new NormalDialog(mContext, "确定拒绝该聘请？", "取消", "确定", true);
                    normalDialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                        @Override
                        public void OnLeftClick() {

                        }

                        @Override
                        public void OnRightClick() {
                            agreejobwantedemploy(position, state);
                        }
                    }).show();
                } else {
                    agreejobwantedemploy(position, state);
                }
            }

            @Override
            public void OnDeleteClick(int position) {
                NormalDialog normalDialog = new NormalDialog(mContext, "确定删除该条信息？", "取消", "确定", true);
                normalDialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnLeftClick() {

                    }

                    @Override
                    public void OnRightClick() {
                        barberdeletejobwantedemploy(position);
                    }
                }).show();
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                page++;
                myjobwantedemploylist();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                myjobwantedemploylist();
                refreshLayout.setNoMoreData(false);
            }
        });
        myjobwantedemploylist();
    }


    private void myjobwantedemploylist() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("jid", jid);
        map.put("longitude", lng);
        map.put("latitude", lat);
        map.put("nowPage", page + "");
        mOkHttpHelper.post_json(getContext(), Url.myjobwantedemploylist, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                if (page > 1) page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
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

    private void agreejobwantedemploy(int position, String state) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("jmid", listBeans.get(position).jmid);
        map.put("state", state);
        mOkHttpHelper.post_json(getContext(), Url.agreejobwantedemploy, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                refreshLayout.autoRefresh();

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }
        });
    }

    private void barberdeletejobwantedemploy(int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("jmid", listBeans.get(position).jmid);

        mOkHttpHelper.post_json(getContext(), Url.barberdeletejobwantedemploy, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                refreshLayout.autoRefresh();

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }
        });
    }
}
