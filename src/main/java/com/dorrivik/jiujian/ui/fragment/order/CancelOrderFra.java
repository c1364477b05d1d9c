/*
 * Shows a list of reasons loaded from the server, lets the user pick one, then either cancels an
 * order or hands the reason back to the host activity. initView reads the "type" and "orderId"
 * arguments, sets the title, attaches the adapter over listBeans and starts getList. Tapping a row
 * stores its text in reason. onClick then branches on type: "1" posts the cancellation through
 * cancelOrder, which on success broadcasts EVT_DOORDER and closes the activity, and any other type
 * returns the reason under result code 1.
 */
package com.dorrivik.jiujian.ui.fragment.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.ReasonListBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.biz.EventCenter;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.order.adapter.ReasonAdapter;
import com.dorrivik.jiujian.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class CancelOrderFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    Unbinder unbinder;
    /**
     * Selects the mode: "1" cancels an order, anything else (including null) only picks a reason.
     * It is also sent as the "type" field of the reason-list request.
     */
    private String type;
    /**
     * Read from the arguments only when type is "1", so it stays null in choose-reason mode.
     */
    private String orderId;
    /**
     * The same instance is shared with the adapter and filled in place by getList. Replacing it
     * after the adapter is built would leave the adapter showing the old list.
     */
    List<String> listBeans;
    ReasonAdapter adapter;
    /**
     * Stays null until a row is tapped; onClick treats null as no selection.
     */
    private String reason;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_cancle_order, container, false);
        // The returned Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // Assumes arguments were supplied. A null or non-"1" type takes the else branch and never
        // reads orderId.
        type = getArguments().getString("type");
        if (type != null && type.equals("1")) {
            orderId = getArguments().getString("orderId");
            act.titleTv.setText("取消订单");
        } else {
            act.titleTv.setText("选择原因");
        }
        tvConfirm.setOnClickListener(this);
        listBeans = new ArrayList<>();
        adapter = new ReasonAdapter(mContext, listBeans);
        adapter.setOnItemClickListener(new ReasonAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // Example: tapping the third row sets reason to listBeans.get(2). A later tap
                // overwrites it, so only the last choice is sent.
                reason = listBeans.get(position);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        // Runs after the adapter is attached, so notifyDataSetChanged in the callback refreshes a
        // list the RecyclerView already shows.
        getList();
    }

    private void getList() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        mOkHttpHelper.post_json(getContext(), Url.reasonList, map, new SpotsCallBack<ReasonListBean>(mContext) {
                    @Override
                    public void onSuccess(Response response, ReasonListBean info) {
                        // A null dataList leaves the list empty. Entries are appended rather than
                        // replacing old ones, so a second getList would show each reason twice.
                        if (info.dataList != null)
                            listBeans.addAll(info.dataList);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {

                    }
                }
        );

    }

    private void cancelOrder(String reason) {
        Map<String, Object> map = new HashMap<>();
        // userId comes from the parent fragment; orderId is null unless type was "1", but this
        // method is only reached in that mode.
        map.put("uid", userId);
        map.put("orderId", orderId);
        map.put("reason", reason);
        mOkHttpHelper.post_json(getContext(), Url.cancelOrder, map, new SpotsCallBack<ResultBean>(mContext) {
                    @Override
                    public void onSuccess(Response response, ResultBean info) {
                        // Announces the order change before closing, so listeners can refresh
                        // while this screen goes away.
                        eventCenter.sendType(EventCenter.EventType.EVT_DOORDER);
                        act.finishSelf();
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {

                    }
                }
        );

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvConfirm:
                // Without a tapped reason, neither the request nor the result happens; only a
                // prompt toast is shown.
                if (reason != null) {
                    if ("1".equals(type)) {
                        cancelOrder(reason);
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("reason", reason);
                        // The caller reads result code 1 and the "reason" extra; the order itself
                        // is left untouched in this mode.
                        act.setResult(1, intent);
                        act.finishSelf();
                    }

                } else {
                    ToastUtil.show("请选择原因");
                }
                break;
        }
    }

    @Override
    public String getTitleName() {
        return "取消订单";
    }


}
