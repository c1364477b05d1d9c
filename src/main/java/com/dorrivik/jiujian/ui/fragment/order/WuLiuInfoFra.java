/*
 * Shows shipment tracking for one parcel. The fragment reads a courier code, a tracking number and
 * a courier name from its arguments, shows the name and number in header text views, and fills a
 * vertical list with trace entries fetched from the server. onCreateView inflates the layout and
 * binds the views before initView runs, so the header and list exist when the request is sent. The
 * request callback appends to the same list the adapter was built over, so the adapter shows the
 * new entries once it is notified. onDestroyView releases the bindings.
 */
package com.dorrivik.jiujian.ui.fragment.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.order.adapter.WuLiuAdapter;
import com.dorrivik.jiujian.utils.ListUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

//物流信息
public class WuLiuInfoFra extends TitleFragment {
    @BindView(R.id.tvExpressName)
    TextView tvExpressName;
    @BindView(R.id.tvExpressNo)
    TextView tvExpressNo;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    Unbinder unbinder;

    /**
     * Set only from the arguments in initView; expressCode and expressNo are the two values sent
     * in the tracking request, and expressName is only displayed.
     */
    private String expressCode, expressNo, expressName;
    /**
     * Backing list of the adapter. Entries are only ever appended, never cleared, so a second call
     * of getOrderTracesByJson would add its entries after the first set.
     */
    private List<DataListBean> list;
    private WuLiuAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_wuliu, container, false);
        // Binding has to happen before initView, which writes to the bound text views and
        // configures the bound RecyclerView.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {

        expressCode = getArguments().getString("expressCode");
        expressNo = getArguments().getString("expressNo");
        expressName = getArguments().getString("expressName");
        tvExpressName.setText(expressName);
        tvExpressNo.setText("物流单号：" + expressNo);
        list = new ArrayList<>();
        adapter = new WuLiuAdapter(mContext, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);

        getOrderTracesByJson();
    }

    /**
     * Posts the courier code and tracking number as JSON to the delivery info address. On success,
     * a non-empty dataList is appended to the shown list, and the adapter is notified even when
     * nothing arrived. On error the list is left as it was.
     */
    public void getOrderTracesByJson() {
        Map<String, Object> params = new HashMap<>();
        params.put("expressCode", expressCode);
        params.put("expressNo", expressNo);
        mOkHttpHelper.post_json(mContext, Url.deliveryInfo, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean result) {
                if (!ListUtil.isEmpty(result.dataList)) {
                    list.addAll(result.dataList);
                }

                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "物流信息";
    }
}
