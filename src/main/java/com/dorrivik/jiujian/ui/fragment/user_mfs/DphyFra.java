/*
 * Shows the shop's member levels loaded from the server and routes taps to other fragments.
 * onCreateView binds the views and builds the adapter over listBeans. onResume then loads the
 * levels, and the callback refills that same list and shows or hides the empty message. A row tap
 * passes the whole DataListBean under "bean", an edit tap passes only its smid, and the add button
 * passes an empty bundle. userId, act, mContext, mOkHttpHelper and rootView come from
 * TitleFragment.
 */
package com.dorrivik.jiujian.ui.fragment.user_mfs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.user_mfs.adapter.VipSetAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 店铺会员: the shop's member levels. A level opens its members (HyzxFra), 编辑 opens its settings
 * (HyszFra with its smid); the buttons on top open the applications (HysqFra) and a new level.
 */
public class DphyFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.tvHysq)
    TextView tvHysq;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    /**
     * Kept so that onDestroyView can release the ButterKnife bindings.
     */
    Unbinder unbinder;
    /**
     * Owned here and handed to the adapter once. It is only cleared and refilled, never replaced,
     * so the adapter keeps showing this same object.
     */
    private List<DataListBean> listBeans = new ArrayList<>();
    private BaseQuickAdapter<DataListBean, BaseViewHolder> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_dphy, container, false);
        // Binding must come before initView, because initView sets listeners on the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        tvHysq.setOnClickListener(this);
        tvAdd.setOnClickListener(this);
        // BaseQuickAdapter calls convert for each row with the bean at that position in listBeans.
        adapter = new BaseQuickAdapter<DataListBean, BaseViewHolder>(R.layout.item_hy_level, listBeans) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, DataListBean bean) {
                holder.setText(R.id.tvName, bean.name);
                // The count gets the 位 suffix, so an allnum of 12 shows as "12位".
                holder.setText(R.id.tvallnum, bean.allnum + "位");
                ImageView ivType = holder.getView(R.id.ivType);
                // image1 is the badge picked in HyszFra, "0" to "5".
                if (bean.image1 != null && bean.image1.matches("[0-5]")) {
                    ivType.setImageResource(VipSetAdapter.ICONS[Integer.parseInt(bean.image1)]);
                } else {
                    // Clearing matters because rows are recycled; without it a row could keep the
                    // badge of an earlier level.
                    ivType.setImageDrawable(null);
                }
            }
        };
        // Registering tvEdit sends taps on it to the child-click listener instead of the item
        // listener.
        adapter.addChildClickViewIds(R.id.tvEdit);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> a, @NonNull View view, int position) {
                Bundle bundle = new Bundle();
                // The whole bean is passed, so DataListBean must stay Serializable.
                bundle.putSerializable("bean", listBeans.get(position));
                ActivitySwitcher.startFragment(act, HyzxFra.class, bundle);
            }
        });
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter a, @NonNull View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("smid", listBeans.get(position).smid);
                ActivitySwitcher.startFragment(act, HyszFra.class, bundle);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every return, so a level added or edited in HyszFra shows at once.
        getList();
    }

    private void getList() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        mOkHttpHelper.post_json(getContext(), Url.getmyshopsmembertypelist, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Clearing before adding keeps the same list object the adapter holds. A null
                // dataList leaves the list empty and shows tvNoData.
                listBeans.clear();
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }
                adapter.notifyDataSetChanged();
                tvNoData.setVisibility(listBeans.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvHysq:
                ActivitySwitcher.startFragment(act, HysqFra.class);
                break;
            case R.id.tvAdd:
                // HyszFra reads its arguments, so an empty bundle is passed: no smid makes a new
                // level.
                ActivitySwitcher.startFragment(act, HyszFra.class, new Bundle());
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are cleared, so they must not be used until the view is
        // created again.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "店铺会员";
    }
}
