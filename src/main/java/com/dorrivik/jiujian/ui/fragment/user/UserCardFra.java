/*
 * Shows the user's bank cards one page at a time from Url.cardList. Tapping a card returns it to
 * the hosting activity as its result. A card can be deleted after a confirmation dialog, and
 * tvAddCard opens AddCardFra. initView wires the adapter, the refresh layout and the add button
 * but starts no load; onResume refreshes each time the fragment comes into view, so a card added
 * in AddCardFra appears on return. Refresh and load-more both go through getList, which shares
 * page and totalPage with the refresh listener.
 */
package com.dorrivik.jiujian.ui.fragment.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.user.adapter.CardAdapter;
import com.dorrivik.jiujian.utils.StringUtil;
import com.dorrivik.jiujian.view.NormalDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 银行卡管理
 */
public class UserCardFra extends TitleFragment {

    @BindView(R.id.xRecyclerView)
    RecyclerView xRecyclerView;
    @BindView(R.id.tvAddCard)
    TextView tvAddCard;
    Unbinder unbinder;
    CardAdapter adapter;
    List<DataListBean> listBeans;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * page is the 1-based page last requested. totalPage starts at 1 and takes the server's count
     * from each successful response, which decides whether load-more may ask for another page.
     */
    private int page = 1;
    private int totalPage = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_user_card, container, false);
        // Binding comes before initView because initView uses the bound views. unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        tvNoData.setText("未添加银行卡");
        listBeans = new ArrayList<>();
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CardAdapter(getContext(), listBeans);
        adapter.setOnItemClickListener(new CardAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Intent intent = new Intent();
                // The whole bean goes in as the "bean" extra. Intent accepts that only for
                // Parcelable or Serializable values. The intent is set as result code 1 on the
                // inherited act, and then finishSelf is called on it.
                intent.putExtra("bean", listBeans.get(position));
                act.setResult(1, intent);
                act.finishSelf();
            }

            @Override
            public void OnDeleteClick(int position) {
                NormalDialog dialog=new NormalDialog(mContext,"您确定删除改银行卡吗？","取消","确定",true);
                dialog.show();
                // Only the right button deletes. The left button's handler is empty, so choosing
                // it leaves the card in place.
                dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick() {
                        // cardId is read before the row is removed, because after removal that
                        // position holds another row. The card leaves the screen at once. If
                        // delCard fails, a reload brings it back when the server still has it.
                        delCard(listBeans.get(position).cardId);
                        listBeans.remove(position);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void OnLeftClick() {

                    }
                });
            }
        });
        xRecyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 4 and page 4, the footer is marked as having no more
                // data and nothing is sent. With page 3, page becomes 4 and is fetched.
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
                // getList only sends the request, so this runs before the response. It lifts any
                // earlier no-more-data mark so that load-more works again after a refresh.
                refreshLayout.setNoMoreData(false);
            }
        });
        tvAddCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens AddCardFra. No result is read back here; the refresh in onResume picks up
                // a new card when this fragment is shown again.
                ActivitySwitcher.startFragment(act, AddCardFra.class);
            }
        });

    }

    private void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", userId);
        // Only the inherited userId and the 1-based page are posted.
        map.put("nowPage", page + "");
        mOkHttpHelper.post_json(getContext(), Url.cardList, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Undoes the page++ of a failed load-more, so the next attempt requests the same
                // page. Page 1 is never lowered. Both finish calls stop whichever spinner is
                // active.
                if (page > 1) page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // An empty totalPage keeps the previous count. A non-empty value must parse as a
                // decimal integer.
                if (!StringUtil.isEmpty(resultBean.totalPage))
                    totalPage = Integer.parseInt(resultBean.totalPage);
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // A response for page 1 comes from a refresh and replaces the list. Later pages
                // append to it.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                if (resultBean.dataList != null)
                    listBeans.addAll(resultBean.dataList);
                // Example: a first page with a null or empty dataList leaves the list at size 0,
                // so the recycler is hidden.
                if (listBeans.size() == 0) {
                    xRecyclerView.setVisibility(View.GONE);
                } else {
                    xRecyclerView.setVisibility(View.VISIBLE);
                }
                // Redraws with the appended rows. The notify inside the page-1 branch only
                // reflects the clear.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                if (page > 1) page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {
            }
        });
    }

    /**
     * Posts uid and cardId to Url.delCard. On failure or error the list is reloaded from the
     * server.
     */
    private void delCard(String cardId) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("cardId", cardId);
        mOkHttpHelper.post_json(getContext(), Url.delCard, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // autoRefresh goes through onRefresh and reloads from page 1. A card the server
                // did not delete reappears.
                refreshLayout.autoRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                refreshLayout.autoRefresh();
            }

            @Override
            public void onResponse(Response response) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on the first show as well as on each return, and it is the only place the
        // first page is loaded.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView. The bound fields must not be
        // touched after this.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "银行卡管理";
    }
}
