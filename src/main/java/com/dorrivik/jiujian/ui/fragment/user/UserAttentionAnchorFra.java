/*
 * Lists the anchors the user follows, one page at a time from Url.myAttentionAnchorList. A row can
 * be opened in AnchorHomeAct or unfollowed. initView wires the adapter and the refresh layout and
 * then starts the first refresh; both refresh and load-more go through getList, which shares page
 * and totalPage with the listener. Unfollowing removes the row at once and sends the change
 * through attentionAnchor. If that request fails, the whole list is reloaded from the server.
 */
package com.dorrivik.jiujian.ui.fragment.user;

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
import com.dorrivik.jiujian.ui.activity.AnchorHomeAct;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.user.adapter.UserAttentionAdapter;
import com.dorrivik.jiujian.utils.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

//我的关注
public class UserAttentionAnchorFra extends TitleFragment {
	@BindView(R.id.xRecyclerView)
	RecyclerView xRecyclerView;
	Unbinder unbinder;
	UserAttentionAdapter adapter;
	private List<DataListBean> listBeans;
	@BindView(R.id.tvNoData)
	TextView tvNoData;
	@BindView(R.id.ivNoData)
	ImageView ivNoData;
	@BindView(R.id.llNoData)
	LinearLayout llNoData;
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;
	/**
	 * page is the 1-based page last requested. totalPage starts at 1 and is replaced by the
	 * server's count, so load-more is refused until a response reports more pages.
	 */
	private int page = 1;
	private int totalPage = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.layout_recyclerview, container, false);
		// The views must be bound before initView uses them. unbinder is released in
		// onDestroyView.
		unbinder = ButterKnife.bind(this, rootView);
		initView();
		return rootView;
	}

	private void initView() {
		tvNoData.setText("暂无关注的主播");
        listBeans=new ArrayList<>();
		xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		adapter = new UserAttentionAdapter(getContext(),listBeans);
        adapter.setOnItemClickListener(new UserAttentionAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle=new Bundle();
                // The anchorId of the tapped row is passed in a Bundle under the key "anchorId".
                bundle.putString("anchorId", listBeans.get(position).anchorId);
                ActivitySwitcher.start(getActivity(), AnchorHomeAct.class,bundle);
            }

			@Override
			public void OnCancleClick(int position) {
				// The anchorId has to be read before remove. After removal, the same position
				// holds the next row or lies past the end. The row disappears without waiting for
				// the server.
				attentionAnchor(listBeans.get(position).anchorId);
				listBeans.remove(position);
				adapter.notifyDataSetChanged();
			}
		});
        xRecyclerView.setAdapter(adapter);
		refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshLayout) {
				// Example: with totalPage 2 and page 2, no request is sent and the footer is
				// marked as having no more data.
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
				// This runs right after the request is sent, not after the response. It clears an
				// earlier no-more-data mark so that load-more works again.
				refreshLayout.setNoMoreData(false);
			}
		});
		refreshLayout.autoRefresh();
	}

    private void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", userId);
        // Only the inherited userId and the 1-based page are posted.
        map.put("nowPage", page + "");
        mOkHttpHelper.post_json(getContext(), Url.myAttentionAnchorList, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Undoes the page++ of a failed load-more, so the next attempt asks for the same
                // page. On page 1 nothing is rolled back. Both spinners are stopped either way.
                if (page > 1)
                    page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // If totalPage is empty, the earlier count stands. If it is non-empty, it must be
                // a decimal integer string.
                if (!StringUtil.isEmpty(resultBean.totalPage))
                    totalPage = Integer.parseInt(resultBean.totalPage);
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // A response for page 1 replaces the list. Responses for later pages are appended
                // to the rows already loaded.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                if (resultBean.dataList != null)
                    listBeans.addAll(resultBean.dataList);
                // The list or, when it is empty, llNoData shows.
                if (listBeans.size() == 0) {
                    xRecyclerView.setVisibility(View.GONE);
                } else {
                    xRecyclerView.setVisibility(View.VISIBLE);
                }
                llNoData.setVisibility(listBeans.size() == 0 ? View.VISIBLE : View.GONE);
                // This second notify redraws the list with the rows just appended. The one above
                // only covers the clear done on page 1.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                if (page > 1)
                    page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {
            }
        });
    }

	/**
	 * Posts uid and anchorId to Url.attentionAnchor. On failure or error the list is reloaded from
	 * the server.
	 */
	private void attentionAnchor(String anchorId) {
		Map<String, Object> map = new HashMap<>();
		map.put("uid", userId);
		map.put("anchorId", anchorId);
		mOkHttpHelper.post_json(getContext(), Url.attentionAnchor, map, new BaseCallback<ResultBean>() {
			@Override
			public void onBeforeRequest(Request request) {
			}

			@Override
			public void onFailure(Request request, Exception e) {
				// autoRefresh goes through onRefresh, which resets page to 1. The removed anchor
				// therefore reappears if the server still lists it.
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
	public void onDestroyView() {
		super.onDestroyView();
		// Drops the ButterKnife bindings. The bound views must not be used after this.
		unbinder.unbind();
	}

	@Override
	public String getTitleName() {
		return "我关注的主播";
	}
}
