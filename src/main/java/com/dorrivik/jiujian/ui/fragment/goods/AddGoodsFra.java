/*
 * Shows a paged, searchable list of products and, for a chosen item, posts its product id, a room
 * id and a chosen slot to the server. onCreateView inflates the layout, binds views and hands off
 * to initView, which reads roomId and sorts from the arguments, wires search, paging and item
 * clicks, and starts the first load. getList posts the current page and search text and merges the
 * reply into dataListBeans, the list the adapter displays. page and totalPage are shared between
 * the paging listener and the request callbacks. Confirming a slot in the dialog calls
 * updateIsShelf, whose success reloads the list from page one.
 */
package com.dorrivik.jiujian.ui.fragment.goods;

import android.os.Bundle;
import android.text.TextUtils;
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

import com.google.gson.Gson;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.LivingGoodsBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.goods.adapter.UpGoodsAdapter;
import com.dorrivik.jiujian.utils.StringUtil;
import com.dorrivik.jiujian.utils.ToastUtil;
import com.dorrivik.jiujian.view.UpGoodsDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class AddGoodsFra extends TitleFragment {

    @BindView(R.id.xRecyclerView)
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
     * Kept so onDestroyView can release the ButterKnife bindings; after that the bound view fields
     * are null.
     */
    Unbinder unbinder;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.tvSearch)
    TextView tvSearch;

    UpGoodsAdapter adapter;
    /**
     * 1-based page last requested; load-more advances it and a failed request steps it back.
     */
    private int page = 1;
    /**
     * Page count from the last successful reply; it starts at 1, so load-more is refused until a
     * reply reports more pages.
     */
    private int totalPage = 1;
    /**
     * Shared with the adapter, which was given this same instance, so it is cleared and appended
     * to in place and never replaced.
     */
    List<DataListBean> dataListBeans;

    private String roomId;//直播间id
    /**
     * The slot dialog offers sorts + 1 choices; if the argument is missing, Bundle.getInt yields 0
     * and one choice is still offered.
     */
    private int sorts;//可用的可播放商品坑位段

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_goods_add, container, false);
        unbinder=ButterKnife.bind(this,rootView);
        initView();
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "上架商品";
    }

    private void initView() {
        // getArguments() must be non-null here, so the fragment has to be created with a Bundle
        // carrying roomId and sorts.
        roomId = getArguments().getString("roomId");
        sorts = getArguments().getInt("sorts");
        tvNoData.setText("没有可上架商品");
        // Both the keyboard search action and the search button trigger autoRefresh only when the
        // trimmed text is non-blank; autoRefresh runs onRefresh, which resets to page 1 and
        // reloads with the keywords.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!StringUtil.isEmpty(etSearch.getText().toString().trim())) {
                        refreshLayout.autoRefresh();
                    } else {
                        ToastUtil.show("搜索内容不能为空");
                    }
                    // Returning true consumes the search action; any other action returns false
                    // and gets default handling.
                    return true;
                }
                return false;
            }
        });
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtil.isEmpty(etSearch.getText().toString().trim())) {
                    refreshLayout.autoRefresh();
                } else {
                    ToastUtil.show("搜索内容不能为空");
                }
            }
        });
        dataListBeans =new ArrayList<>();
        adapter = new UpGoodsAdapter(getContext(),dataListBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 3 and page 3, a pull-up only marks no more data and
                // sends nothing; with page 2 it moves to 3 and requests that page.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);//没有更多数据
                    return;
                }
                page++;
                getList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getList();
                // Clears any earlier no-more-data state so pull-up works again after a refresh.
                refreshLayout.setNoMoreData(false);//恢复上拉状态
            }
        });
        adapter.setOnItemClickListener(new UpGoodsAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                List<String> strings = new ArrayList();
                // Labels run from 1 to sorts + 1: with sorts 2 the dialog lists three entries, 第1位
                // to 第3位.
                for (int i = 0; i < sorts + 1; i++) {
                    strings.add("第" + (i + 1) + "位");
                }
                UpGoodsDialog upGoodsDialog = new UpGoodsDialog(mContext,strings,true);
                upGoodsDialog.show();
                upGoodsDialog.setOnButtonClickListener(new UpGoodsDialog.OnButtonClick() {
                    @Override
                    public void OnConfirmClick(String index) {
                        //上架商品
                        updateIsShelf(dataListBeans.get(position).productId,index);
                        sendGoods(dataListBeans.get(position));
                    }
                });
            }
        });
        recyclerView.setAdapter(adapter);
        // Starts the refresh indicator and, through onRefresh, a load of page 1.
        refreshLayout.autoRefresh();
        getList();
    }

    private void getList() {
        Map<String, String> map = new HashMap<>();
        // uid, nowPage, promote and type go out on every call. keywords is added whenever the
        // field has text, untrimmed, so a plain pull-to-refresh also filters by whatever is typed.
        map.put("uid",userId);
        map.put("nowPage", "" + page);
        map.put("promote", "1");
        if (!TextUtils.isEmpty(etSearch.getText())) {
            map.put("keywords", etSearch.getText().toString());
        }
        map.put("type", "0");
        mOkHttpHelper.post_json(getContext(), Url.productList, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Rolls back the page that load-more advanced so the same page is asked for next
                // time: a failed request for page 4 leaves page at 3, while page 1 stays 1.
                if (page > 1) page--;
                // After onDestroyView the unbinder has nulled refreshLayout, so a late reply stops
                // here instead of touching released views.
                if (refreshLayout == null) return;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (refreshLayout == null) return;
                // totalPage changes only when the reply carries it, and that text must parse as an
                // int or parseInt throws.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 replaces the list contents; later pages append to them.
                if (page == 1) {
                    dataListBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                if (resultBean.dataList != null) {
                    dataListBeans.addAll(resultBean.dataList);
                }
                // An empty combined list hides the RecyclerView.
                if (dataListBeans.size() == 0) {
                    recyclerView.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                if (page > 1) page--;
                if (refreshLayout == null) return;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * Posts the chosen product with the roomId from the arguments and the dialog's slot text as
     * sort; on success it triggers autoRefresh, so the list is fetched again from page 1.
     */
    private void updateIsShelf(String productId,String index) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid",userId);
        map.put("roomId",roomId);
        map.put("productId", productId);
        map.put("sort", index);
        mOkHttpHelper.post_json(getContext(), Url.addRoomProduct, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                refreshLayout.autoRefresh();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    private void sendGoods(DataListBean dataListBean) {
        LivingGoodsBean livingGoodsBean = new LivingGoodsBean();
        livingGoodsBean.title = dataListBean.title;
        livingGoodsBean.image = dataListBean.image;
        livingGoodsBean.price = dataListBean.price;
        livingGoodsBean.productId = dataListBean.productId;
        Gson gson = new Gson();
        String json = gson.toJson(livingGoodsBean);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings and nulls the view fields, which the null checks in getList's
        // callbacks rely on.
        unbinder.unbind();
    }
}
