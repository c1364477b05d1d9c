/*
 * Loads the service list for the shop given by the "sid" argument in a single request and shows it
 * in a vertical list. initView creates the list and adapter and then sends the request; there is
 * no paging or refresh. Failures and errors are ignored, so the list simply stays empty.
 */
package com.dorrivik.jiujian.ui.fragment.shop;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.CachableFrg;
import com.dorrivik.jiujian.ui.fragment.shop.adapter.ShopFwfwAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

//服务范围
public class ShopFwfwFra extends CachableFrg {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    List<DataListBean> listBeans;
    ShopFwfwAdapter adapter;

    private String sid;

    @Override
    protected int rootLayout() {
        // This layout has only a RecyclerView, so there are no refresh or no-data views to manage.
        return R.layout.layout_recyclerview_only;
    }

    @Override
    protected void initView() {
        // getArguments() returns null when no Bundle was set, so "sid" must be passed in
        // arguments.
        sid = getArguments().getString("sid");
        listBeans = new ArrayList<>();
        adapter = new ShopFwfwAdapter(getContext(), listBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // The only request this fragment makes; it runs once each time initView sets up the view.
        getshopsservicelist();
    }

    private void getshopsservicelist() {
        Map<String, Object> params = new HashMap<>();
        params.put("sid", sid);
        mOkHttpHelper.post_json(getContext(), Url.getshopsservicelist, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            // No retry or message; on failure the list just remains empty.
            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean result) {
                // Appends without clearing; that is enough because each initView call starts with
                // a fresh empty list.
                if (result.dataList != null) {
                    listBeans.addAll(result.dataList);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

}
