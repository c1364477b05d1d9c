/*
 * Lists products so the user can pick one and hand it back to the hosting activity as a result.
 * The search button, the keyboard's search action and the first display all go through the refresh
 * layout: its refresh callback resets the page to 1, its load-more callback advances the page, and
 * both call getList to post the page and keyword. A page-1 response replaces the shared list and
 * later pages append to it. The adapter, the empty view and the refresh indicators are then
 * updated from that list. Tapping a row returns that entry under the key "bean" with result code 1
 * and closes the screen.
 */
package com.dorrivik.jiujian.ui.fragment.push;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.dorrivik.jiujian.ui.fragment.push.adapter.SelectGoodsAdapter;
import com.dorrivik.jiujian.utils.StringUtil;
import com.dorrivik.jiujian.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

// 选择商品
public class SelectGoodsFra extends TitleFragment {
    Unbinder unbinder;
    @BindView(R.id.etSearch)
    EditText etSearch;

    @BindView(R.id.tvSearch)
    TextView tvSearch;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.ivNoData)
    ImageView ivNoData;

    @BindView(R.id.tvNoData)
    TextView tvNoData;

    @BindView(R.id.llNoData)
    LinearLayout llNoData;

    /**
     * The adapter gets this same list instance, and the list is only changed in place with clear
     * and addAll, so the adapter always sees the current rows.
     */
    List<DataListBean> listBeans;

    SelectGoodsAdapter adapter;

    /**
     * The page most recently requested; a failed load-more rolls it back so that the next
     * load-more asks for the same page again.
     */
    private int page = 1;//页数
    /**
     * The page count last reported by the server. Because it starts at 1, load-more does nothing
     * until a response raises it.
     */
    private int totalPage = 1;//总页数

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_select_goods, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        tvNoData.setText("暂时没有订单");
        // The keyboard's search action and the search button only start a refresh when the trimmed
        // text is non-empty; otherwise they show a toast and send no request. Returning true
        // consumes the search action.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    if (!StringUtil.isEmpty(etSearch.getText().toString().trim()))
                        refreshLayout.autoRefresh();
                    else
                        ToastUtil.show("搜索内容不能为空");
                    return true;
                }
                return false;
            }
        });
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtil.isEmpty(etSearch.getText().toString().trim()))
                    refreshLayout.autoRefresh();
                else
                    ToastUtil.show("搜索内容不能为空");
            }
        });
        listBeans = new ArrayList<>();
        adapter = new SelectGoodsAdapter(getContext(), listBeans);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 3, load-more on page 3 only marks that there is no more
                // data, while on page 2 it moves to page 3 and fetches it.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    page++;
                    getList();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts at page 1 and turns load-more back on, since an
                // earlier last page may have turned it off.
                page = 1;
                getList();
                refreshLayout.setNoMoreData(false);
            }
        });

        recyclerView.setAdapter(adapter);
        // Runs onRefresh for the initial load with an empty keyword; the non-empty check only
        // guards searches the user starts.
        refreshLayout.autoRefresh();

        adapter.setOnItemClickListener(new SelectGoodsAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Intent intent = new Intent();
                // The position indexes listBeans directly, so this relies on the adapter showing
                // that list in the same order.
                intent.putExtra("bean", listBeans.get(position));
                act.setResult(1, intent);
                act.finishSelf();
            }
        });
    }

    /**
     * Sends the raw, untrimmed search text as it is when the call is made, so a load-more uses
     * whatever the box holds then.
     */
    private void getList() {
        Map<String, Object> map = new HashMap<>();

        map.put("uid", userId);
        map.put("promote", "1");
        map.put("keywords", etSearch.getText().toString());
        map.put("pageNo", page + "");
        // Captured so the failure handlers can tell whether page still refers to this request
        // before rolling it back.
        final int requestPage = page;

        mOkHttpHelper.post_json(getContext(), Url.productList, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Example: load-more moves page from 2 to 3 and the request fails, so page goes
                // back to 2 and the next load-more asks for 3 again. Page 1 is never decremented,
                // and page is left alone if it has changed since the request.
                if (page == requestPage && page > 1)
                    page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // totalPage changes only when the response carries the field; otherwise the
                // previous limit is kept.
                if (!StringUtil.isEmpty(resultBean.totalPage))
                    totalPage = Integer.parseInt(resultBean.totalPage);
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // This reads the current page, not requestPage: a page-1 response replaces the
                // list, and any other page appends to it.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                if(resultBean.dataList != null)
                    listBeans.addAll(resultBean.dataList);
                adapter.notifyDataSetChanged();
                if(listBeans.size() == 0){
                    llNoData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }else{
                    recyclerView.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                if (page == requestPage && page > 1)
                    page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public String getTitleName() {
        return "上架商品";
    }
}
