/*
 * Shows a paged, filterable list of shops in a RecyclerView inside a pull-to-refresh layout.
 * initView wires three filter labels to drop-down popups, loads the area and brand option lists,
 * and starts an auto-refresh. Both refresh and load-more go through getList, which posts the
 * current location, filters, coordinates and page number, then merges the result into listBeans.
 * The filter fields area, sbid and sort are shared state: popup picks and ChangeAreaEvent messages
 * set them, then call autoRefresh so the list reloads from page one. Tapping a shop raises its
 * order count locally and opens the shop detail screen with its sid.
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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorrivik.jiujian.AppConsts;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.adapter.PopItemsAdapter;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.event.ChangeAreaEvent;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.CachableFrg;
import com.dorrivik.jiujian.ui.fragment.main.adapter.ShopSlAdapter;
import com.dorrivik.jiujian.ui.fragment.map.MapShopsFra;
import com.dorrivik.jiujian.ui.fragment.shop.ShopDetailFra;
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

//首页--实力
public class HomeSlFra extends CachableFrg implements View.OnClickListener {

    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.tvSort)
    TextView tvSort;
    @BindView(R.id.tvPp)
    TextView tvPp;
    @BindView(R.id.ivQgmd)
    ImageView ivQgmd;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;

    /**
     * Filled by getList and read by position in the item click handler, so adapter positions and
     * list indexes must stay in step.
     */
    List<DataListBean> listBeans;
    ShopSlAdapter adapter;
    /**
     * Labels for the three popups. Index 0 of areas and brandsNames is the "all" entry, so a brand
     * picked at position p > 0 maps to brands.get(p - 1).
     */
    private List<String> areas, sorts, brandsNames;

    @Override
    protected int rootLayout() {
        return R.layout.fra_home_sl;
    }

    /**
     * page is the 1-based page last requested. totalPage is taken from each successful response
     * and caps load-more.
     */
    private int page = 1, totalPage = 1;
    /**
     * Sort index sent to the server. It equals the position picked in the sort popup, so "0"
     * matches the first entry in sorts.
     */
    private String sort = "0";
    /**
     * Null means no area filter, and getList then leaves the area key out of the request.
     */
    private String area = null;
    /**
     * Null means all brands, and getList then leaves the sbid key out.
     */
    private String sbid;//品牌

    @Override
    protected void initView() {
        // Needed so onSelectAddress receives ChangeAreaEvent posts.
        EventBus.getDefault().register(this);

        tvArea.setOnClickListener(this);
        tvSort.setOnClickListener(this);
        tvPp.setOnClickListener(this);
        ivQgmd.setOnClickListener(this);

        areas = new ArrayList<>();
        // Must exist before the getshopsbrandlist callback calls addAll on it.
        brands = new ArrayList<>();
        sorts = new ArrayList<>();
        // List order defines the sort codes: positions 0, 1 and 2 become sort values "0", "1" and
        // "2".
        sorts.add("离我最近");
        sorts.add("人气最火");
        sorts.add("评价最高");

        brandsNames = new ArrayList<>();

        tvNoData.setText("暂时没有相关数据");

        listBeans = new ArrayList<>();
        adapter = new ShopSlAdapter(getContext(), listBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, with page 3 and totalPage 3, this marks the end of the data and
                // sends no request.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                // The page is advanced before the request. The failure and error handlers step it
                // back, so a failed load-more asks for the same page again.
                page++;
                getList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes onSuccess clear the old items before it adds the new ones.
                page = 1;
                getList();
                // Re-enables load-more after an earlier setNoMoreData(true).
                refreshLayout.setNoMoreData(false);
            }
        });

        recyclerView.setAdapter(adapter);
        // Triggers onRefresh, which performs the first page load.
        refreshLayout.autoRefresh();

        adapter.setOnItemClickListener(new ShopSlAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("sid", listBeans.get(position).sid);
                // ordercount is held as a string, so it is parsed, incremented and stored back;
                // for example "12" becomes "13". The list then shows the new count without a
                // refetch.
                listBeans.get(position).ordercount = (Integer.parseInt(listBeans.get(position).ordercount) + 1) + "";
                adapter.notifyDataSetChanged();
                ActivitySwitcher.startFragment(getActivity(), ShopDetailFra.class, bundle);
            }
        });

        // Both option lists load alongside the first page. Until they arrive, the area and brand
        // popups open with empty lists.
        getareaagent();
        getshopsbrandlist();
    }

    private List<DataListBean> brands;

    /**
     * Posts the current province and city. On success it rebuilds areas with the "all" entry first
     * and then one name per returned item. Failures leave the previous list untouched.
     */
    private void getareaagent() {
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
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Clearing lets repeated calls from onSelectAddress replace the entries instead of
                // appending to them.
                areas.clear();
                areas.add("全部");
                if (resultBean.dataList != null) {
                    for (int i = 0; i < resultBean.dataList.size(); i++) {
                        areas.add(resultBean.dataList.get(i).name);
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Called only from initView, so brands and brandsNames are filled once. brandsNames gets the
     * "all" entry and then one name per brand, which keeps position p aligned with brands.get(p -
     * 1).
     */
    private void getshopsbrandlist() {
        HashMap<String, Object> map = new HashMap<>();
        mOkHttpHelper.post_json(getContext(), Url.getshopsbrandlist, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean.dataList != null) {
                    brands.addAll(resultBean.dataList);
                    brandsNames.add("全部");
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

    @Override
    public void onResume() {
        super.onResume();
        // Refetches the current page only while nothing is shown, for example after the first load
        // failed or returned no items.
        if (listBeans.size() == 0) {
            getList();
        }
    }

    private void getList() {
        Map map = new HashMap();
        map.put("uid", userId);
        // When AppConsts.isSh is set, fixed province and city values are sent instead of the
        // stored location.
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
        if (sbid != null) {
            map.put("sbid", sbid);
        }
        // sort starts as "0" and is only ever set to a position string, so this key is always
        // sent.
        if (sort != null) {
            map.put("sort", sort);
        }
        map.put("longitude", lng);
        map.put("latitude", lat);
        map.put("nowPage", page + "");

        mOkHttpHelper.post_json(getContext(), Url.getshopslist, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Undo the load-more increment so the same page is requested again next time.
                if (page > 1) page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A missing or empty totalPage keeps the previous value.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                // Both are finished because the callback cannot tell whether a refresh or a
                // load-more started it.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();

                // A first-page result replaces the list; later pages are appended.
                if(page==1){
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                if (resultBean.dataList!=null){
                    listBeans.addAll(resultBean.dataList);
                }
                adapter.notifyDataSetChanged();
                // Swaps in the "no data" view when the merged list is empty, and the list view
                // otherwise.
                if (listBeans.size()==0){
                    llNoData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }else{
                    recyclerView.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                if (page > 1) page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }


    /**
     * Runs on the main thread because it updates views. It takes the new province, city and area,
     * rereads the coordinates from SharePrefUtil with fallback defaults, and refetches the area
     * options for the new city. It then reloads the shops from page one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectAddress(ChangeAreaEvent changeAreaEvent) {
        province = changeAreaEvent.province;
        city = changeAreaEvent.city;
        area = changeAreaEvent.area;
        lat = SharePrefUtil.getString(getContext(), "lat", "45.91095");
        lng = SharePrefUtil.getString(getContext(), "lng", "126.403981");
        // A null area means all areas, so the label goes back to its placeholder.
        if (area != null) {
            tvArea.setText(area);
        } else {
            tvArea.setText("选择区域");
        }
        getareaagent();
        refreshLayout.autoRefresh();
    }


    /**
     * One popup per filter, each created on first use in showPopupWindow.
     */
    PopupWindow mAreaPop, mSortPop, mBrandPop;

    @Override
    public void onClick(View v) {
        // Type codes 0, 2 and 3 link each label to its popup and to the matching case in the item
        // handler of showPopupWindow.
        switch (v.getId()) {
            case R.id.tvArea:
                showPopupWindow(0, tvArea, areas);
                break;
            case R.id.tvSort:
                showPopupWindow(2, tvSort, sorts);
                break;
            case R.id.tvPp:
                showPopupWindow(3, tvPp, brandsNames);
                break;
            case R.id.ivQgmd:
                ActivitySwitcher.startFragment(getActivity(), MapShopsFra.class);
                break;
        }
    }

    /**
     * Inflates a fresh list view for the given labels on every call. The item handler updates the
     * matching filter field and label, reloads the list, and dismisses the popup for that type.
     */
    private void showPopupWindow(int type, View v, List<String> list) {
        View popView = LayoutInflater.from(getContext()).inflate(R.layout.layout_pop_game, null);
        ListView lvItem = popView.findViewById(R.id.lvItem);
        lvItem.setAdapter(new PopItemsAdapter(getContext(), list));
        setListViewHeight(lvItem);
        lvItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (type) {
                    case 0://区域
                        // Position 0 is the "all" entry, so it clears the area filter instead of
                        // sending that label.
                        if (position == 0) {
                            area = null;
                        } else {
                            area = list.get(position);
                        }
                        tvArea.setText(list.get(position));
                        refreshLayout.autoRefresh();
                        mAreaPop.dismiss();
                        break;
                    case 2://排序
                        tvSort.setText(list.get(position));
                        // For example, picking the third entry sets sort to "2".
                        sort = position + "";
                        refreshLayout.autoRefresh();
                        mSortPop.dismiss();
                        break;
                    case 3://品牌
                        tvPp.setText(list.get(position));
                        if (position > 0) {
                            // Offset by one for the "all" entry at position 0; for example,
                            // position 2 selects brands.get(1).
                            sbid = brands.get(position - 1).bbid;
                        } else {
                            sbid = null;
                        }
                        refreshLayout.autoRefresh();
                        mBrandPop.dismiss();
                        break;
                }
            }
        });

        // Each window is created on first use and reused after that. The area and brand windows
        // take the newly inflated view each time, since their lists can change.
        switch (type) {
            case 0:
                if (mAreaPop == null) {
                    mAreaPop = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                }
                mAreaPop.setContentView(popView);
                mAreaPop.showAsDropDown(v);
                break;
            case 2:
                if (mSortPop == null) {
                    mSortPop = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                }
                mSortPop.showAsDropDown(v);
                break;
            case 3:
                if (mBrandPop == null) {
                    mBrandPop = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                }
                mBrandPop.setContentView(popView);
                mBrandPop.showAsDropDown(v);
                break;
        }
    }

    /**
     * Sizes the list from the height of its first item. Three or fewer items are shown in full,
     * and more than five are capped at five rows; for example, 8 items of 40 px give 200 px. Four
     * or five items keep the layout's own height. The cast requires the list's parent in
     * layout_pop_game to be a LinearLayout.
     */
    private void setListViewHeight(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        // 列表为空时无可测量的item
        if (listAdapter == null || listAdapter.getCount() == 0) {
            return;
        }
        View view = listAdapter.getView(0, null, listView);
        // A spec of 0 is UNSPECIFIED with size 0 in both directions, so the item reports its
        // natural height.
        view.measure(0, 0);
        // 获取item的高度
        int itemheight = view.getMeasuredHeight();
        // 获取ListView的子View数目
        int itemCount = listAdapter.getCount();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) listView.getLayoutParams();
        if (itemCount <= 3) {
            params.height = itemheight * itemCount;
        } else if (itemCount > 5) {
            params.height = itemheight * 5;
        }
        listView.setLayoutParams(params);
    }
}
