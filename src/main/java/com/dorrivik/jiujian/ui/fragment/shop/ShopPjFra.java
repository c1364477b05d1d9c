/*
 * Shows a shop's reviews in a paged, filterable list. The radio group sets sort (null for all, "0"
 * newest, "1" good reviews, "2" with pictures) and then triggers a refresh. onRefresh resets page
 * to 1, and onLoadMore advances it while page is below totalPage. Both call getList, which posts
 * sid, nowPage and the optional sort to Url.getshopscommlist. A successful response on page 1
 * replaces the list, while later pages append to it. A failed request rolls page back by one.
 */
package com.dorrivik.jiujian.ui.fragment.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.CachableFrg;
import com.dorrivik.jiujian.ui.fragment.user.adapter.UserEvaluateAdapter;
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

//商家评价
public class ShopPjFra extends CachableFrg {
    private String sid;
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
    @BindView(R.id.rbQb)
    RadioButton rbQb;
    @BindView(R.id.rbZx)
    RadioButton rbZx;
    @BindView(R.id.rbYt)
    RadioButton rbYt;
    @BindView(R.id.rbHp)
    RadioButton rbHp;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    private int page = 1;
    private int totalPage = 1;
    UserEvaluateAdapter adapter;
    /**
     * A null value means no "sort" key is sent at all, which is how the "all" button is
     * represented.
     */
    private String sort;//	N	排序规则 0最新1好评2有图

    private List<DataListBean> listBeans;

    @Override
    protected int rootLayout() {
        return R.layout.fra_shop_pj;
    }

    @Override
    protected void initView() {
        sid = getArguments().getString("sid");
        // Replaces the layout's default empty-data text with a message saying there are no reviews
        // yet.
        tvNoData.setText("暂无评价数据");

        listBeans = new ArrayList();

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter=new UserEvaluateAdapter(getContext(),listBeans);
        adapter.setOnItemClickListener(new UserEvaluateAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {

            }
        });
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With totalPage 4, load-more requests pages 2, 3 and 4. At page 4 it only sets
                // the no-more-data flag and sends nothing.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                page++;
                getList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page 1 makes onSuccess clear the list, so a refresh after a filter change shows
                // only results for the new sort.
                page = 1;
                getList();
                refreshLayout.setNoMoreData(false);
            }
        });
        // The first load is started before the radio listener is attached, so it uses the initial
        // null sort.
        refreshLayout.autoRefresh();
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // A checked id outside these four cases leaves sort unchanged, but a refresh still
                // runs.
                switch (i) {
                    case R.id.rbQb:
                        sort=null;
                        break;
                    case R.id.rbZx:
                        sort="0";
                        break;
                    case R.id.rbYt:
                        sort="2";
                        break;
                    case R.id.rbHp:
                        sort="1";
                        break;
                }
                // autoRefresh goes through onRefresh, so every filter change restarts at page 1.
                refreshLayout.autoRefresh();
            }
        });
    }

    //获取商家评价列表
    private void getList() {
        Map map = new HashMap<>();
        map.put("sid", sid);//商家ID
        if(sort!=null) {
            map.put("sort", sort);//排序规则 0最新1好评2有图
        }
        // The page number is sent as a string, for example "2" for the second page.
        map.put("nowPage", page+"");// 页码

        mOkHttpHelper.post_json(getContext(), Url.getshopscommlist, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // This undoes the increment from onLoadMore. If loading page 3 fails, page returns
                // to 2, so the next load-more asks for 3 again. A failed refresh keeps page at 1.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // An empty totalPage field keeps the last known count, so paging limits survive
                // responses without it.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }
                // Visibility is decided from the whole list after appending, so an empty later
                // page does not hide rows that were already loaded.
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // This applies the same rollback as onFailure for server errors, so a retry
                // requests the page that failed.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }
}
