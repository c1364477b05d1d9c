/*
 * Shows the banks available for point exchange in a three-column grid. initView wires
 * BankListAdapter over bankList, and getBankList fills that list from the server. Tapping a bank
 * opens BankDetailFra with that bank's id. The title bar's right button opens DhjlFra through
 * NaviRightListener.
 */
package com.dorrivik.jiujian.ui.fragment.jfdh;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.actlink.NaviRightListener;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.jfdh.adapter.BankListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class JfdhFra extends TitleFragment implements NaviRightListener {

    Unbinder unbinder;

    @BindView(R.id.xRecyclerView)
    RecyclerView xRecyclerView;

    BankListAdapter adapter;
    /**
     * Shared with the adapter, so rows added here appear after notifyDataSetChanged. Click
     * positions index this list.
     */
    List<DataListBean> bankList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_jfdh, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        bankList = new ArrayList<>();
        adapter = new BankListAdapter(mContext, bankList);
        // Three columns, so banks fill rows left to right; for example, seven banks take three
        // rows.
        xRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));//设置网格布局
        xRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BankListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                // The tapped bank's id becomes the "bankId" argument that BankDetailFra requires.
                bundle.putString("bankId",bankList.get(position).id);
                ActivitySwitcher.startFragment(act, BankDetailFra.class,bundle);
            }
        });

        getBankList();
    }

    /**
     * 兑换银行列表
     */

    private void getBankList() {
        Map<String, Object> params = new HashMap<>();
        // Only the user id is sent, so the bank list depends on the user and on nothing chosen on
        // this screen.
        params.put("uid",userId);
        mOkHttpHelper.post_json(getContext(), Url.bankList, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A null dataList leaves the grid unchanged. Otherwise rows are appended after any
                // already present, since the list is never cleared here.
                if (resultBean.dataList != null) {
                    bankList.addAll(resultBean.dataList);
                    adapter.notifyDataSetChanged();
                }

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
        return "积分兑换";
    }

    @Override
    public int rightText() {
        // Resource id of the text for the title bar's right side; tapping it is handled by
        // onRightClicked.
        return R.string.jilu;
    }

    @Override
    public void onRightClicked(View v) {
        // Opens DhjlFra with no arguments.
        ActivitySwitcher.startFragment(act,DhjlFra.class);
    }

}
