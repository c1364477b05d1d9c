/*
 * Lists a shop's membership options in a vertical list and lets ordinary users apply for one.
 * initView reads "sid", starts getList, and then builds the list and adapter. getList posts the
 * shop id to Url.getshopsmemberlist and appends the returned entries. A tap posts sid, userId and
 * the entry's smid to Url.addshopsmember, but only when userType is "0".
 */
package com.dorrivik.jiujian.ui.fragment.shop;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.CachableFrg;
import com.dorrivik.jiujian.ui.fragment.shop.adapter.ShopHyAdapter;
import com.dorrivik.jiujian.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/*商家会员*/
public class ShopHyFra extends CachableFrg {
    private String sid;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    ShopHyAdapter adapter;
    List<DataListBean> listBeans;

    @Override
    protected int rootLayout() {
        return R.layout.layout_recyclerview_only;
    }

    @Override
    protected void initView() {
        sid = getArguments().getString("sid");

        // onSuccess uses listBeans and adapter, which are assigned only on the lines below, so
        // this call relies on the response arriving after initView returns.
        getList();

        listBeans = new ArrayList();
        adapter = new ShopHyAdapter(getContext(), listBeans);
        adapter.setOnItemClickListener(new ShopHyAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // Any userType other than "0" gets a toast saying only users can apply, and no
                // request is sent.
                if (userType.equals("0")) {
                    addshopsmember(listBeans.get(position).smid);
                } else {
                    ToastUtil.show("只有用户可申请！");
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    private void getList() {
        Map map = new HashMap<>();
        map.put("sid", sid);//	商家ID
        // Every failure and error callback is empty, so a failed load just leaves the list as it
        // was.
        mOkHttpHelper.post_json(getContext(), Url.getshopsmemberlist, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if(resultBean.dataList!=null){
                    // Entries are appended without clearing first; each getList call adds to what
                    // is already shown.
                    listBeans.addAll(resultBean.dataList);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    //添加商家会员
    private void addshopsmember(String smid) {
        Map map = new HashMap<>();
        map.put("sid", sid);//	商家ID
        map.put("uid", userId);// 用户id
        map.put("smid", smid);//商家会员ID
        mOkHttpHelper.post_json(getContext(), Url.addshopsmember, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The success toast is shown for any successful callback; nothing in resultBean is
                // checked.
                ToastUtil.show("申请成功！");
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }
}
