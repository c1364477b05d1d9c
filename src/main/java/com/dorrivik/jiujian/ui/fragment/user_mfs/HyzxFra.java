/*
 * Shows one membership tier taken from the "bean" argument, with its image, its name with member
 * count and a badge picked by its image1 code, above a searchable list of its members. Each edit
 * of the search box starts a page-1 reload through the refresh layout, or directly when
 * autoRefresh does not start one. getList sends the search text and current page, replaces the
 * list on page 1 and appends otherwise. It drops any response whose search text no longer matches
 * the box, so a slow earlier query cannot overwrite a newer one.
 */
package com.dorrivik.jiujian.ui.fragment.user_mfs;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.user_mfs.adapter.HyzxAdapter;
import com.dorrivik.jiujian.utils.PicassoUtil;
import com.dorrivik.jiujian.utils.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class HyzxFra extends TitleFragment {

    Unbinder unbinder;
    /**
     * Page to request next; it is reset to 1 on every refresh and every search edit.
     */
    private int page = 1;
    /**
     * Last page reported by the server; it stays at its old value when a response carries no
     * totalPage.
     */
    private int totalPage = 1;
    /**
     * The tier being shown, taken from the arguments; its smid scopes every list request.
     */
    DataListBean bean;

    @BindView(R.id.ivImage)
    RoundedImageView ivImage;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.ivType)
    ImageView ivType;
    @BindView(R.id.tvallnum)
    TextView tvallnum;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.ivDelete)
    ImageView ivDelete;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;

    HyzxAdapter adapter;
    List<DataListBean> listBeans;

    @Override
    public String getTitleName() {
        return "会员中心";
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
        rootView = layoutInflater.inflate(R.layout.fra_hyzx, viewGroup, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();

        return rootView;
    }

    private void initView() {
        // The arguments must carry a serialized "bean", because its fields are read directly
        // below.
        bean = (DataListBean) getArguments().getSerializable("bean");

        PicassoUtil.setImag(mContext, bean.image2, ivImage);
        tvName.setText(bean.name + "-" + bean.allnum + "位");
        // Codes "0" to "5" map in order to ic_vip_1 to ic_vip_6, so "2" shows ic_vip_3; any other
        // value leaves ivType as the layout set it.
        switch (bean.image1) {
            case "0":
                ivType.setImageResource(R.drawable.ic_vip_1);
                break;
            case "1":
                ivType.setImageResource(R.drawable.ic_vip_2);
                break;
            case "2":
                ivType.setImageResource(R.drawable.ic_vip_3);
                break;
            case "3":
                ivType.setImageResource(R.drawable.ic_vip_4);
                break;
            case "4":
                ivType.setImageResource(R.drawable.ic_vip_5);
                break;
            case "5":
                ivType.setImageResource(R.drawable.ic_vip_6);
                break;
        }

        listBeans = new ArrayList<>();
        adapter = new HyzxAdapter(mContext, listBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new HyzxAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {

            }
        });


        // With load-more switched off, the list is filled only by the page-1 reloads from refresh
        // and search.
        refreshLayout.setEnableLoadMore(false);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // When autoRefresh() reports it did not start a refresh, the page is reset and
                // fetched directly, so every edit still queries with the new text.
                if (!refreshLayout.autoRefresh()) {
                    page = 1;
                    getList();
                }
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Stops at the last known page and tells the layout there is nothing more to load.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                page++;
                getList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getList();
                // Clears a no-more-data flag left by an earlier load-more, so paging can start
                // again after a reset.
                refreshLayout.setNoMoreData(false);
            }
        });
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires afterTextChanged, which reloads the unfiltered list.
                etContent.setText("");
            }
        });
        // Initial load for the empty search text.
        getList();
    }

    private void getList() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("smid", bean.smid);
        // The text is captured at send time so onSuccess can tell whether the box has changed
        // since.
        final String content = etContent.getText().toString();
        map.put("content", content);
        map.put("nowPage", page + "");
        mOkHttpHelper.post_json(getContext(), Url.myshopsmemberusergradelist, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                // The refresh and load indicators are stopped before the staleness check, so a
                // dropped response still ends the spinner.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // If "ab" was sent but the box now reads "abc", this response is dropped, and the
                // request started by the later edit fills the list.
                if (!content.equals(etContent.getText().toString())) {
                    return;
                }
                // A page-1 response updates the member count header and clears the old rows before
                // the new ones are appended.
                if (page == 1) {
                    tvallnum.setText("会员数量：" + resultBean.allnum);
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errCode, Exception e) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

}
