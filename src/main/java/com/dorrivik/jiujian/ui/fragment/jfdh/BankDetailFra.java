/*
 * Shows one bank's exchange categories. initView reads the bank id from the arguments, wires an
 * adapter over listBeans, and calls getBankDetail. getBankDetail posts that id and fills both the
 * query text and the list from the reply. Tapping a row opens DhDetailFra with that row's category
 * id, so listBeans is the state that maps adapter positions to ids.
 */
package com.dorrivik.jiujian.ui.fragment.jfdh;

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
import com.dorrivik.jiujian.bean.BankDetailBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.jfdh.adapter.BankDetailAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class BankDetailFra extends TitleFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    Unbinder unbinder;

    BankDetailAdapter adapter;
    List<BankDetailBean.InfoBean.CatListBean> listBeans;
    @BindView(R.id.tvChaXun)
    TextView tvChaXun;
    private String bankId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_bank_detial, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {

        // Requires an arguments Bundle. getArguments() returns null when the fragment was started
        // without one, and this line then throws. Without a "bankId" entry the request is sent
        // with a null bank_id.
        bankId = getArguments().getString("bankId");

        listBeans = new ArrayList<>();

        // The adapter holds this same list instance, so rows appear through addAll followed by
        // notifyDataSetChanged. Assigning a new list to listBeans would leave the adapter showing
        // the old one.
        adapter = new BankDetailAdapter(mContext, listBeans);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BankDetailAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                // position indexes listBeans directly, which stays in step with the adapter
                // because both share the list.
                bundle.putString("catId", listBeans.get(position).getId());

                ActivitySwitcher.startFragment(act, DhDetailFra.class, bundle);
            }
        });

        getBankDetail();

    }

    /**
     * 兑换银行详情
     */
    private void getBankDetail() {

        Map<String, Object> params = new HashMap<>();
        params.put("bank_id", bankId);
        mOkHttpHelper.post_json(getContext(), Url.bankDetail, params, new SpotsCallBack<BankDetailBean>(mContext) {
            @Override
            public void onSuccess(Response response, BankDetailBean bankDetailBean) {

                // ButterKnife's unbind sets bound fields back to null, so a reply that arrives
                // after onDestroyView stops here instead of touching a destroyed view.
                if (tvChaXun == null) {
                    return;
                }

                if (bankDetailBean.getInfo() != null) {

                    // The query text is set whenever info is present, even if the category list is
                    // null.
                    tvChaXun.setText(bankDetailBean.getInfo().getChaxun());
                }

                if (bankDetailBean.getInfo() != null && bankDetailBean.getInfo().getCat_list() != null) {
                    BankDetailBean.InfoBean infoBean = bankDetailBean.getInfo();

                    if (infoBean.getCat_list() != null) {
                        // Appends rather than replaces: each successful call adds its categories
                        // after any already shown.
                        listBeans.addAll(infoBean.getCat_list());
                    }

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
        return "详情";
    }
}
