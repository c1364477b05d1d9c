/*
 * Shows a paged, pull-to-refresh RecyclerView of barber list entries that can be filtered by area,
 * classification and brand, and ordered by one of three sort modes. initView wires the filter
 * headers and builds the adapter over listBeans. It starts the first load through autoRefresh and
 * requests the option lists behind the area, classification and brand popups. Each popup choice
 * changes one filter field (area, bcid, bbid or sort) and calls autoRefresh, whose onRefresh
 * resets page to 1 and calls getList; onLoadMore advances page until it reaches totalPage. getList
 * sends the current filters with location and page number, and its callbacks replace or append to
 * listBeans and toggle the empty-state view.
 */
package com.dorrivik.jiujian.ui.fragment.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorrivik.jiujian.AppConsts;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.adapter.PopItemsAdapter;
import com.dorrivik.jiujian.adapter.SippnerArrayAdapter;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.event.ChangeAreaEvent;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.activity.UserHomeAct;
import com.dorrivik.jiujian.ui.fragment.CachableFrg;
import com.dorrivik.jiujian.ui.fragment.main.adapter.JiangRenAdapter;
import com.dorrivik.jiujian.utils.AppUtil;
import com.dorrivik.jiujian.utils.SharePrefUtil;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页 理发
 */

public class HomeJrFra extends CachableFrg implements View.OnClickListener {

    /**
     * Spinner filled with the same three sort labels as sorts, set up at the end of initView.
     */
    @BindView(R.id.spSort)
    Spinner spSort;
    /**
     * Popups for the area, classification and sort lists; each is created on the first tap of its
     * header and reused afterwards, see showPopupWindow.
     */
    PopupWindow mAreaPop;
    PopupWindow mFlPop;
    PopupWindow mSortPop;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.tvFl)
    TextView tvFl;
    @BindView(R.id.tvSort)
    TextView tvSort;
    @BindView(R.id.tvPp)
    TextView tvPp;
    /**
     * The same list object is handed to JiangRenAdapter, so it is changed in place and each change
     * is followed by notifyDataSetChanged.
     */
    List<DataListBean> listBeans;
    JiangRenAdapter adapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * page is sent as nowPage; totalPage comes from the last successful response and ends
     * load-more once page reaches it.
     */
    private int page = 1;
    private int totalPage = 1;
    private String sort = "0";//排序方式 0 离我最近 1 热度 2 评价
    /**
     * Filters sent by getList; a null area, bcid or bbid leaves that key out of the request, which
     * is how the 全部 entries clear a filter.
     */
    private String area = null;
    private String bcid;//分类id 理发店分类id
    private String bbid;//品牌id
    /**
     * The index of each label is sent as the sort code, so this order must match codes 0, 1 and 2
     * in the comment on sort.
     */
    private List<String> sorts;

    /**
     * Holds 全部区域 followed by the names returned to getareaagent, rebuilt on each successful call.
     */
    private List<String> areas;
    PopupWindow mBrandPop;
    /**
     * brands and classifys keep the full beans, while brandsNames and classifyNames carry an extra
     * 全部 entry at index 0, so popup row p maps to bean p - 1.
     */
    private List<DataListBean> brands;
    private List<String> brandsNames;
    private List<DataListBean> classifys;
    private List<String> classifyNames;

    @Override
    protected void initView() {
        // Registration lets onSelectAddress receive ChangeAreaEvent posts.
        EventBus.getDefault().register(this);
        tvArea.setOnClickListener(this);
        tvFl.setOnClickListener(this);
        tvSort.setOnClickListener(this);
        tvPp.setOnClickListener(this);

        tvNoData.setText("暂时没有相关数据");
        listBeans = new ArrayList<>();
        areas = new ArrayList<>();
        brands = new ArrayList<>();
        sorts = new ArrayList<>();
        sorts.add("离我最近");
        sorts.add("人气最火");
        sorts.add("评价最高");

        brandsNames = new ArrayList<>();
        classifys = new ArrayList<>();
        classifyNames = new ArrayList<>();

        adapter = new JiangRenAdapter(getContext(), listBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: on page 3 of totalPage 3 the footer is marked as having no more data
                // and no request is made; on page 2 of 3, page becomes 3 and that page is loaded.
                if (page >= totalPage) {
                    refreshlayout.setNoMoreData(true);
                    return;
                }
                page++;
                getList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // autoRefresh lands here, so every filter change restarts from page 1; clearing
                // the no-more flag lets load-more work again after an earlier last page.
                page = 1;
                getList();
                refreshlayout.setNoMoreData(false);
            }
        });
        recyclerView.setAdapter(adapter);
        // Triggers onRefresh, which makes the first getList call for this view.
        refreshLayout.autoRefresh();
        adapter.setOnItemClickListener(new JiangRenAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("bid", listBeans.get(position).bid);
                // Bumps the shown order count locally before opening the detail screen, e.g. "12"
                // becomes "13"; ordercount must hold an integer string or parseInt throws.
                listBeans.get(position).ordercount = Integer.parseInt(listBeans.get(position).ordercount) + 1 + "";
                adapter.notifyDataSetChanged();
                ActivitySwitcher.start(getActivity(), UserHomeAct.class, bundle);
            }
        });

        // These three requests run independently of the list load; their callbacks only fill the
        // lists that the filter popups show when tapped.
        getareaagent();
        getbarberbrandlist();
        getbarberclassilist();
        SippnerArrayAdapter sippnerArrayAdapter = new SippnerArrayAdapter<String>(getContext(), R.layout.spinner_layout, sorts);
        sippnerArrayAdapter.setDropDownViewResource(R.layout.spinner_item);
        spSort.setPopupBackgroundResource(R.drawable.bg_spinner);//下拉选中的背景
        // A 40 dp offset converted to pixels for the current screen density.
        spSort.setDropDownVerticalOffset(AppUtil.dip2px(getContext(), 40));//距离顶部的距离
        spSort.setAdapter(sippnerArrayAdapter);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when nothing is shown, e.g. after a first load that returned no rows; a
        // populated list is kept as is.
        if (listBeans.size() == 0) {
            getList();
        }
    }

    /**
     * 获取区域代理
     */
    private void getareaagent() {
        // province and city are not declared in this class, so they come from the base fragment;
        // failure and error callbacks leave the previous areas list in place.
        Map<String, Object> map = new HashMap<>();
        map.put("province", province);

        map.put("city", city);

        mOkHttpHelper.post_json(getContext(), Url.getareaagent, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean.dataList != null) {
                    areas.clear();
                    areas.add("全部区域");
                    for (int i = 0; i < resultBean.dataList.size(); i++) {
                        areas.add(resultBean.dataList.get(i).name);
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }

            @Override
            public void onResponse(Response response) {
            }
        });

    }


    /**
     * 理发店分类列表
     */
    private void getbarberclassilist() {

        HashMap<String, Object> map = new HashMap<>();

        mOkHttpHelper.post_json(getContext(), Url.getbarberclassilist, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean.dataList != null) {
                    // Row i + 1 of classifyNames stays aligned with classifys bean i because 全部 is
                    // added first and the names follow in bean order.
                    classifys.addAll(resultBean.dataList);
                    classifyNames.add("全部");
                    for (int i = 0; i < classifys.size(); i++) {
                        classifyNames.add(classifys.get(i).name);
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });


    }


    /**
     * 理发店品牌列表
     */
    private void getbarberbrandlist() {

        HashMap<String, Object> map = new HashMap<>();

        mOkHttpHelper.post_json(getContext(), Url.getbarberbrandlist, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean.dataList != null) {
                    // Same alignment as the classification list: brandsNames row i + 1 names
                    // brands bean i.
                    brands.addAll(resultBean.dataList);
                    brandsNames.add("全部品牌");
                    for (int i = 0; i < brands.size(); i++) {
                        brandsNames.add(brands.get(i).name);
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });


    }

    /**
     * 获取列表
     */
    private void getList() {

        Map<String, Object> map = new HashMap<>();

        // When AppConsts.isSh is set, province and city are fixed to 黑龙江省 and 哈尔滨市 instead of the
        // base fragment's location fields.
        if (AppConsts.isSh) {
            map.put("province", "黑龙江省");
        } else {
            map.put("province", province);
        }

        if (AppConsts.isSh) {
            map.put("city", "哈尔滨市");
        } else {
            map.put("city", city);
        }
        if (area != null) {
            map.put("area", area);
        }

        if (bcid != null)
            map.put("bcid", bcid);
        if (bbid != null)
            map.put("bbid", bbid);
        map.put("sort", sort);
        // Coordinates go with every request; onSelectAddress refreshes them from preferences.
        map.put("longitude", lng);
        map.put("latitude", lat);
        // Sent as a string, e.g. "2" for the second page.
        map.put("nowPage", page + "");

        mOkHttpHelper.post_json(getContext(), Url.getbarberlist, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // A failed load-more page is requested again by the next load-more.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // totalPage is replaced only when the response carries one, so a missing value
                // keeps the previous bound used by onLoadMore.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                // Both indicators are stopped, whichever one started this request.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 comes from a refresh, so the old rows are dropped and replaced by this
                // response; later pages are appended.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }
                adapter.notifyDataSetChanged();
                // The empty-state view swaps with the list whenever no rows remain, including a
                // page-1 response with no data.
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Same page rollback and indicator stop as onFailure.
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

    @Override
    protected int rootLayout() {
        return R.layout.fra_home_jr;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectAddress(ChangeAreaEvent changeAreaEvent) {
        // Reads the saved coordinates, falling back to the fixed defaults when none are stored,
        // before taking province, city and area from the event.
        lat = SharePrefUtil.getString(getContext(), "lat", "45.91095");
        lng = SharePrefUtil.getString(getContext(), "lng", "126.403981");
        this.province = changeAreaEvent.province;
        this.city = changeAreaEvent.city;
        this.area = changeAreaEvent.area;
        // A null area means no area filter, so the header shows the 选择区域 prompt.
        if (area != null) {
            tvArea.setText(area);
        } else {
            tvArea.setText("选择区域");
        }
        // Reloads the area list for the new city and restarts the list from page 1 with the new
        // location.
        getareaagent();
        refreshLayout.autoRefresh();

    }

    @Override
    public void onClick(View view) {
        // The type codes passed here (0 area, 1 classification, 2 sort, 3 brand) also pick the
        // branch in the item listener and the popup field in showPopupWindow.
        switch (view.getId()) {
            case R.id.tvArea:
                showPopupWindow(0, tvArea, areas);
                break;
            case R.id.tvFl:
                showPopupWindow(1, tvFl, classifyNames);
                break;
            case R.id.tvSort:
                showPopupWindow(2, tvSort, sorts);
                break;
            case R.id.tvPp:
                showPopupWindow(3, tvPp, brandsNames);
                break;
        }
    }

    private void showPopupWindow(int type, View dropDown, List<String> items) {
        // A fresh list view is inflated over items on every call, sized by setListViewHeight and
        // shown below the tapped header.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_pop_game, null);
        ListView lvItem = (ListView) inflate.findViewById(R.id.lvItem);
        lvItem.setAdapter(new PopItemsAdapter(getContext(), items));
        setListViewHeight(lvItem);
        // The listener runs only after the matching popup below has been created and shown, so the
        // popup field it dismisses is already set.
        lvItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                switch (type) {
                    case 0://区域
                        // Row 0 is 全部区域, which clears the area filter instead of sending its
                        // label.
                        if (position == 0) {
                            area = null;
                        } else {
                            area = items.get(position);
                        }
                        tvArea.setText(items.get(position));
                        refreshLayout.autoRefresh();
                        mAreaPop.dismiss();
                        break;
                    case 1://分类
                        tvFl.setText(items.get(position));
                        // Example: tapping row 2 picks classifys.get(1).bcid, since row 0 is 全部
                        // and clears bcid.
                        if (position > 0) {
                            bcid = classifys.get(position - 1).bcid;
                        } else {
                            bcid = null;
                        }
                        refreshLayout.autoRefresh();
                        mFlPop.dismiss();
                        break;
                    case 2://排序
                        tvSort.setText(items.get(position));
                        // The row index is the sort code: row 1 (人气最火) sends "1".
                        sort = position + "";
                        refreshLayout.autoRefresh();
                        mSortPop.dismiss();
                        break;
                    case 3://品牌
                        tvPp.setText(items.get(position));
                        if (position > 0) {
                            bbid = brands.get(position - 1).bbid;
                        } else {
                            bbid = null;
                        }
                        refreshLayout.autoRefresh();
                        mBrandPop.dismiss();
                        break;
                }
            }
        });

        switch (type) {
            case 0://区域
                // Each popup is built on first use and reused after that; its content view is
                // replaced with the one inflated for the current list on every show.
                if (mAreaPop == null) {
                    // The last argument makes the popup focusable; its size follows the content.
                    mAreaPop = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                }
                mAreaPop.setContentView(inflate);
                mAreaPop.showAsDropDown(dropDown);
                break;
            case 1://分类
                if (mFlPop == null) {
                    mFlPop = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                }
                mFlPop.setContentView(inflate);
                mFlPop.showAsDropDown(dropDown);
                break;

            case 2:
                if (mSortPop == null) {
                    mSortPop = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                }
                mSortPop.showAsDropDown(dropDown);

                break;
            case 3://品牌
                if (mBrandPop == null) {
                    mBrandPop = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                }
                mBrandPop.setContentView(inflate);
                mBrandPop.showAsDropDown(dropDown);

                break;
        }
    }

    private void setListViewHeight(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();

        // A missing adapter or an empty list leaves the height untouched.
        if (listAdapter == null || listAdapter.getCount() == 0) {
            return;
        }

        // Height comes from the first row alone, so all rows are taken to be equally tall.
        View listItem = listAdapter.getView(0, null, listView);
        // 计算子项View 的宽高
        listItem.measure(0, 0);
        // measure(0, 0) passes UNSPECIFIED specs, so this is the row's natural height.
        int itemHeight = listItem.getMeasuredHeight();
        int count = listAdapter.getCount();

        // The cast requires the ListView's parent in layout_pop_game to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) listView.getLayoutParams();

        // 不超过三项按实际项数设高度，超过五项最多显示五项
        if (count <= 3) {
            params.height = itemHeight * count;
        } else if (count > 5) {
            params.height = itemHeight * 5;
        }
        // Example with 40 px rows: 2 items give 80, 7 items give 200, and 4 or 5 items keep the
        // height already in the layout params.
        listView.setLayoutParams(params);
    }
}
