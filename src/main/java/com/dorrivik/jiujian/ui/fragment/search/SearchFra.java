/*
 * Runs a search screen that lists either craftsmen or shops, switching between the two with a
 * spinner and narrowing each list by area, sort order, category or brand chosen from drop-down
 * popups. Creating the view first settles which city to search, then wires the controls. Every
 * search change ends in refreshLayout.autoRefresh(), whose refresh and load-more callbacks pick
 * getList or getListLfd by whichever filter bar is visible. Both requests share page and
 * totalPage, send only the filters that were set, and write results into their own adapter list.
 * Option lists for the popups are filled by separate requests when the views are set up.
 */
package com.dorrivik.jiujian.ui.fragment.search;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.adapter.PopItemsAdapter;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.activity.UserHomeAct;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.main.adapter.JiangRenAdapter;
import com.dorrivik.jiujian.ui.fragment.main.adapter.ShopSlAdapter;
import com.dorrivik.jiujian.ui.fragment.shop.ShopDetailFra;
import com.dorrivik.jiujian.utils.KeyboardUtil;
import com.dorrivik.jiujian.utils.SharePrefUtil;
import com.dorrivik.jiujian.utils.StringUtil;
import com.dorrivik.jiujian.view.NormalDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Request;
import okhttp3.Response;

import org.angmarch.views.NiceSpinner;
import org.angmarch.views.OnSpinnerItemSelectedListener;

/**
 * A TitleFragment that also serves as the click listener for all seven filter labels. Views are
 * bound by ButterKnife in onCreateView and released in onDestroyView, so network callbacks that
 * arrive after that find refreshLayout null and return early.
 */
public class SearchFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.spinner)
    NiceSpinner spinner;
    @BindView(R.id.tvSort)
    TextView tvSort;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.tvFl)
    TextView tvFl;
    @BindView(R.id.tvPp)
    TextView tvPp;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.llLfs)
    LinearLayout llLfs;
    @BindView(R.id.rvLfs)
    RecyclerView rvLfs;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvAreaLfd)
    TextView tvAreaLfd;
    @BindView(R.id.tvSortLfd)
    TextView tvSortLfd;
    @BindView(R.id.tvPpLfd)
    TextView tvPpLfd;
    @BindView(R.id.llLfd)
    LinearLayout llLfd;
    @BindView(R.id.rvLfd)
    RecyclerView rvLfd;
    /**
     * Kept from bind so onDestroyView can release the views; after unbind the bound view fields
     * are null.
     */
    Unbinder unbinder;

    /**
     * Sort labels shared by the craftsman and shop popups; a label's index becomes the sort value
     * sent to the server.
     */
    private List<String> sorts;
    /**
     * Popup windows for the craftsman filters, each built the first time it is opened and then
     * reused.
     */
    PopupWindow mSortPop;
    PopupWindow mAreaPop;
    PopupWindow mFlPop;
    PopupWindow mBrandPop;
    /**
     * Area names for the current city, filled by getareaagent and shared by both modes' area
     * popups; empty until that request succeeds.
     */
    private List<String> areas;
    /**
     * Category beans and their names kept index-aligned, so a popup position picks the bcid of the
     * same entry.
     */
    private List<DataListBean> classifys;
    private List<String> classifyNames;
    /**
     * Craftsman brands and their names, index-aligned in the same way for the brand popup.
     */
    private List<DataListBean> brands;
    private List<String> brandsNames;
    /**
     * Current page for whichever list is shown; reset to 1 on refresh, raised by load-more and
     * stepped back when a request fails.
     */
    private int page = 1;
    /**
     * Page count reported by the last successful list response in either mode; load-more stops
     * once page reaches it.
     */
    private int totalPage = 1;
    /**
     * Set from the sort popup position as a string, so picking the third label sends "2".
     */
    private String sort = "0";//0离我最近，1人气最火，2评价最高
    /**
     * Craftsman category and brand filters; null means no filter, and the key is then left out of
     * the request.
     */
    private String bcid;
    private String bbid;
    /**
     * Selected area name for craftsman search; null until one is picked, so no area is sent at
     * first.
     */
    private String area = null;
    /**
     * Stored location read in onCreateView and compared with the inherited city to offer a switch.
     */
    private String locCity;
    private String locProvince;

    /**
     * Backing list for the craftsman adapter; cleared when page 1 arrives and appended to for
     * later pages.
     */
    List<DataListBean> listBeans;
    JiangRenAdapter adapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_search, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        act.hindNaviBar();
        // The defaults apply when no location has been stored yet.
        locCity = SharePrefUtil.getString(mContext, "loccity", "哈尔滨市");
        locProvince = SharePrefUtil.getString(mContext, "locprovince", "黑龙江省");
        // When the stored city differs from the city in use, initView waits for the dialog answer.
        // Either button runs it; the right one first swaps city and province to the stored
        // location, so every later request uses it.
        if (!locCity.equals(city)) {
            new NormalDialog(mContext, "是否切换到当前城市进行探索？", "取消", "切换", false).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                @Override
                public void OnRightClick() {
                    city = locCity;
                    province = locProvince;
                    initView();
                }

                @Override
                public void OnLeftClick() {
                    initView();
                }
            }).show();
        } else {
            initView();
        }
        return rootView;
    }

    /**
     * Wires the search input, back button, mode spinner and refresh/load-more listener, fills the
     * sort labels and creates the filter lists, then sets up both result lists. The lists must
     * exist before initLfs and initLfd start the requests whose callbacks add into them.
     */
    private void initView() {
        etSearch.requestFocus();
        // The keyboard's search action starts a refresh; returning true marks it handled, while
        // other actions fall through to default handling.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    refreshLayout.autoRefresh();
                    return true;
                }
                return false;
            }
        });

        etSearch.requestFocus();
        // The keyboard is asked for after a one-second delay, and the call runs on the Timer's own
        // thread rather than the main thread.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                KeyboardUtil.showKeyboard(etSearch);
            }
        }, 1000);
        // The search button does the same as the keyboard action: autoRefresh calls onRefresh,
        // which reloads page 1 with the current text.
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshLayout.autoRefresh();
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                act.finishSelf();
            }
        });

        // Spinner position 0 is the craftsman mode and position 1 the shop mode; this order must
        // match the switch in the listener below.
        List<String> dataset = new ArrayList<>();
        dataset.add("匠人");
        dataset.add("店铺");
        spinner.attachDataSource(dataset);
        spinner.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                // Position 0 shows the craftsman list and its filters; position 1 shows the shop
                // list. The filter bar's visibility is what onRefresh and onLoadMore check to pick
                // a request, so it must be set before autoRefresh.
                switch (position) {
                    case 0:
                        llLfs.setVisibility(View.VISIBLE);
                        llLfd.setVisibility(View.GONE);
                        rvLfd.setVisibility(View.GONE);
                        rvLfs.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        llLfs.setVisibility(View.GONE);
                        llLfd.setVisibility(View.VISIBLE);
                        rvLfd.setVisibility(View.VISIBLE);
                        rvLfs.setVisibility(View.GONE);
                        break;
                }
                refreshLayout.autoRefresh();
            }
        });

        // Both callbacks dispatch on visibility; after a spinner choice only that mode's filter
        // bar is visible, so one request runs per call.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 3, load-more on page 3 marks no more data and sends
                // nothing; on page 2 it moves to page 3 and requests it.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    page++;
                    // The mode is read from the filter bar the spinner showed, which decides which
                    // endpoint gets the next page.
                    if (llLfs.isShown()) {
                        getList();
                    }
                    if(llLfd.isShown()){
                        getListLfd();
                    }
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always starts again at page 1, so the success callback clears the list
                // before adding; clearing the no-more-data flag lets load-more work again after a
                // list was exhausted.
                page = 1;
                if (llLfs.isShown()) {
                    getList();
                }
                if(llLfd.isShown()){
                    getListLfd();
                }
                refreshLayout.setNoMoreData(false);
            }
        });
        // Label order sets the sort values: indexes 0, 1 and 2 are sent as "0", "1" and "2".
        sorts = new ArrayList<>();
        sorts.add("离我最近");
        sorts.add("人气最火");
        sorts.add("评价最高");
        areas = new ArrayList<>();

        tvArea.setOnClickListener(this);
        tvFl.setOnClickListener(this);
        tvSort.setOnClickListener(this);
        tvPp.setOnClickListener(this);
        tvNoData.setText("暂时没有相关数据");

        // These lists must exist before the option requests started below return, since their
        // callbacks add into them.
        listBeansLfd = new ArrayList<>();
        brands = new ArrayList<>();
        brandsNames = new ArrayList<>();
        brandsLfd = new ArrayList<>();
        brandsNamesLfd = new ArrayList<>();
        classifys = new ArrayList<>();
        classifyNames = new ArrayList<>();

        // initLfd ends with autoRefresh, so the first search runs once both result lists and their
        // adapters are in place.
        initLfs();
        initLfd();
    }

    /**
     * Backing list and adapter for shop results, the counterpart of listBeans and adapter.
     */
    List<DataListBean> listBeansLfd;
    ShopSlAdapter adapterLfd;

    /**
     * Sets up the shop list and its item clicks, loads the area and shop brand options, and starts
     * the first refresh. A fresh listBeansLfd is created before the adapter is built, so the
     * adapter shows the same list that getListLfd fills.
     */
    private void initLfd() {
        tvAreaLfd.setOnClickListener(this);
        tvSortLfd.setOnClickListener(this);
        tvPpLfd.setOnClickListener(this);
        brands = new ArrayList<>();
        brandsNames = new ArrayList<>();
        listBeansLfd = new ArrayList<>();
        adapterLfd = new ShopSlAdapter(getContext(), listBeansLfd);
        rvLfd.setLayoutManager(new LinearLayoutManager(getContext()));
        rvLfd.setAdapter(adapterLfd);
        adapterLfd.setOnItemClickListener(new ShopSlAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("sid", listBeansLfd.get(position).sid);
                ActivitySwitcher.startFragment(getActivity(), ShopDetailFra.class, bundle);
            }
        });

        getareaagent();
        getshopsbrandlist();
        refreshLayout.autoRefresh();
    }

    /**
     * Sets up the craftsman list and loads its brand and category options; it starts no search
     * itself, since initLfd's autoRefresh follows.
     */
    private void initLfs() {
        this.listBeans = new ArrayList<>();
        adapter = new JiangRenAdapter(getContext(), listBeans);
        rvLfs.setLayoutManager(new LinearLayoutManager(getContext()));
        rvLfs.setAdapter(adapter);

        adapter.setOnItemClickListener(new JiangRenAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("bid", listBeans.get(position).bid);
                ActivitySwitcher.start(getActivity(), UserHomeAct.class, bundle);
            }
        });

        getbarberbrandlist();
        getbarberclassilist();
    }

    /**
     * Loads area names for the current province and city into areas; failures and errors are
     * ignored, leaving the area popups empty. It runs after any city switch made in the dialog, so
     * the areas belong to the city being searched.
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
            public void onSuccess(Response response, ResultBean resultBean) {
                // A null list adds nothing; otherwise each entry's name is appended in server
                // order.
                if (resultBean.dataList != null) {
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

    @Override
    public void onDestroyView() {
        // Hides the keyboard opened in initView and releases the bound views; network callbacks
        // arriving later then see refreshLayout as null.
        super.onDestroyView();
        KeyboardUtil.hideKeyboard(act);
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "";
    }

    /**
     * Maps each filter label to a popup type and its option list: types 0 to 3 are the craftsman
     * area, category, sort and brand, and 4 to 6 the shop area, sort and brand. Area and sort
     * options are shared; brand options differ per mode.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSort:
                showPopupWindow(2, tvSort, sorts);
                break;
            case R.id.tvSortLfd:
                showPopupWindow(5, tvSortLfd, sorts);
                break;
            case R.id.tvArea:
                showPopupWindow(0, tvArea, areas);
                break;
            case R.id.tvAreaLfd:
                showPopupWindow(4, tvAreaLfd, areas);
                break;
            case R.id.tvFl:
                showPopupWindow(1, tvFl, classifyNames);
                break;
            case R.id.tvPp:
                showPopupWindow(3, tvPp, brandsNames);
                break;
            case R.id.tvPpLfd:
                showPopupWindow(6, tvPpLfd, brandsNamesLfd);
                break;
        }
    }

    /**
     * Shows a list of options under resourceView; picking an entry updates the label, stores the
     * chosen value in that type's filter, refreshes the results and closes that type's window.
     * type must be 0 to 6; any other value shows nothing.
     */
    private void showPopupWindow(int type, View resourceView, final List<String> options) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_pop_game, null);
        final ListView listView = view.findViewById(R.id.lvItem);
        listView.setAdapter(new PopItemsAdapter(getContext(), options));
        setListViewHeight(listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (type) {
                    case 0:
                        // Label and filter come from the same index, e.g. picking the first entry
                        // sets area to areas.get(0).
                        tvArea.setText(areas.get(position));
                        area = areas.get(position);
                        refreshLayout.autoRefresh();
                        mAreaPop.dismiss();
                        break;
                    case 1:
                        tvFl.setText(classifyNames.get(position));
                        // Names and beans share indexes, so position picks the bcid of the named
                        // category.
                        bcid = classifys.get(position).bcid;
                        refreshLayout.autoRefresh();
                        mFlPop.dismiss();
                        break;
                    case 2:
                        tvSort.setText(sorts.get(position));
                        // The position becomes the sort code, e.g. the second label sets sort to
                        // "1".
                        sort = position + "";
                        refreshLayout.autoRefresh();
                        mSortPop.dismiss();
                        break;
                    case 3:
                        tvPp.setText(brandsNames.get(position));
                        bbid = brands.get(position).bbid;
                        refreshLayout.autoRefresh();
                        mBrandPop.dismiss();
                        break;
                    // Shop filters go into their own fields, which only getListLfd reads.
                    case 4:
                        tvAreaLfd.setText(areas.get(position));
                        areaLfd = areas.get(position);
                        refreshLayout.autoRefresh();
                        mAreaPopLfd.dismiss();
                        break;
                    case 5:
                        tvSortLfd.setText(sorts.get(position));
                        sortLfd = position + "";
                        refreshLayout.autoRefresh();
                        mSortPopLfd.dismiss();
                        break;
                    case 6:
                        tvPpLfd.setText(brandsNamesLfd.get(position));
                        // Shop brands carry sbid rather than bbid.
                        sbid = brandsLfd.get(position).sbid;
                        refreshLayout.autoRefresh();
                        mBrandPopLfd.dismiss();
                        break;
                }
            }
        });
        // Each window is created only on first use and then kept.
        switch (type) {
            case 0:
                if (mAreaPop == null) {
                    mAreaPop = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                }
                mAreaPop.showAsDropDown(resourceView);
                break;
            case 1:
                if (mFlPop == null) {
                    mFlPop = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                }
                mFlPop.showAsDropDown(resourceView);
                break;
            case 2:
                if (mSortPop == null) {
                    mSortPop = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                }
                mSortPop.showAsDropDown(resourceView);
                break;
            case 5:
                if (mSortPopLfd == null) {
                    mSortPopLfd = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                }
                mSortPopLfd.showAsDropDown(resourceView);
                break;
            case 3:
                if (mBrandPop == null) {
                    mBrandPop = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                }
                mBrandPop.showAsDropDown(resourceView);
                break;
            case 4:
                if (mAreaPopLfd == null) {
                    mAreaPopLfd = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                }
                mAreaPopLfd.showAsDropDown(resourceView);
                break;
            case 6:
                if (mBrandPopLfd == null) {
                    mBrandPopLfd = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                }
                mBrandPopLfd.showAsDropDown(resourceView);
                break;
        }
    }

    /**
     * Sizes the popup list: the first item's height times the count for up to three items, five
     * items' height for more than five, and the layout's own height for four or five. Example:
     * with 48px items, three items give 144 and eight give 240.
     */
    private void setListViewHeight(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        // Only item 0 is measured, and every row is taken to be that tall.
        View listItem = listAdapter.getView(0, null, listView);
        // 测量子项宽高
        listItem.measure(0, 0);
        // 子项高度
        int calculatedHeight = listItem.getMeasuredHeight();
        // 子项个数
        int count = listAdapter.getCount();
        // The cast requires the list's parent in layout_pop_game to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) listView.getLayoutParams();
        if (count <= 3) {
            params.height = calculatedHeight * count;
        } else if (count > 5) {
            params.height = calculatedHeight * 5;
        }
        listView.setLayoutParams(params);
    }

    /**
     * Loads craftsman categories into classifys and their names into classifyNames, index-aligned
     * for the category popup; onError is empty, so a failure leaves both lists empty.
     */
    private void getbarberclassilist() {
        HashMap<String, Object> hashMap = new HashMap<>();
        mOkHttpHelper.post_json(getContext(), Url.getbarberclassilist, hashMap, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean.dataList != null) {
                    classifys.addAll(resultBean.dataList);
                    // The loop covers all of classifys, which holds only this response since the
                    // request runs once, from initLfs.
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
     * Loads craftsman brands into brands and their names into brandsNames, index-aligned for the
     * brand popup; errors leave both empty.
     */
    private void getbarberbrandlist() {
        HashMap<String, Object> hashMap = new HashMap<>();
        mOkHttpHelper.post_json(getContext(), Url.getbarberbrandlist, hashMap, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean.dataList != null) {
                    brands.addAll(resultBean.dataList);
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
     * Requests one page of craftsmen for the current city, search text and filters; optional
     * filters are sent only when set, sort always. Each callback finishes both the refresh and
     * load-more indicators, whichever one started the call.
     */
    private void getList() {
        Map<String, Object> map = new HashMap<>();
        map.put("province", province);
        map.put("city", city);
        if (area != null) {
            map.put("area", area);
        }
        if (bcid != null) {
            map.put("bcid", bcid);
        }
        if (bbid != null) {
            map.put("bbid", bbid);
        }
        map.put("sort", sort);
        map.put("longitude", lng);
        map.put("latitude", lat);
        map.put("content", etSearch.getText().toString());
        // The page goes as a string, e.g. "2" for the second page.
        map.put("nowPage", page + "");
        mOkHttpHelper.post_json(getContext(), Url.getbarberlist, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Undoes the increment made by onLoadMore so the same page is asked for next time;
                // page 1 is left as is.
                if (page > 1) {
                    page--;
                }
                // The view may be gone when the response arrives; after unbind refreshLayout is
                // null.
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (refreshLayout == null) {
                    return;
                }
                // An empty totalPage keeps the previous count.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 replaces the list and later pages append; e.g. a refresh returning 10
                // items leaves 10, and load-more of page 2 with 10 more makes 20.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }
                adapter.notifyDataSetChanged();
                // The shared empty view takes the craftsman list's place when there are no
                // results.
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                    rvLfs.setVisibility(View.GONE);
                } else {
                    rvLfs.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                if (page > 1) {
                    page--;
                }
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {
            }
        });
    }

    /**
     * Shop counterpart of getList: it also sends uid, filters by sbid and the shop fields, and
     * fills listBeansLfd; paging, rollback on failure and empty handling follow getList.
     */
    private void getListLfd() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("uid", userId);
        map.put("province", province);
        map.put("city", city);
        if (areaLfd != null) {
            map.put("area", areaLfd);
        }
        if (sbid != null) {
            map.put("sbid", sbid);
        }
        if (sortLfd != null) {
            map.put("sort", sortLfd);
        }
        map.put("content", etSearch.getText().toString());
        map.put("longitude", lng);
        map.put("latitude", lat);
        map.put("nowPage", page + "");
        mOkHttpHelper.post_json(getContext(), Url.getshopslist, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                if (page > 1) {
                    page--;
                }
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (refreshLayout == null) {
                    return;
                }
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                if (page == 1) {
                    listBeansLfd.clear();
                    adapterLfd.notifyDataSetChanged();
                }
                if (resultBean.dataList != null) {
                    listBeansLfd.addAll(resultBean.dataList);
                }
                adapterLfd.notifyDataSetChanged();
                if (listBeansLfd.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                    rvLfd.setVisibility(View.GONE);
                } else {
                    rvLfd.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                }
            }


            @Override
            public void onError(Response response, int code, Exception e) {
                if (page > 1) {
                    page--;
                }
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {
            }
        });
    }


    /**
     * Shop-mode popups and filters, handled like their craftsman counterparts; sortLfd starts at
     * "0", the first sort label.
     */
    PopupWindow mAreaPopLfd;
    PopupWindow mSortPopLfd;
    PopupWindow mBrandPopLfd;
    /**
     * Shop brands and their names, index-aligned for the type 6 popup.
     */
    private List<DataListBean> brandsLfd;
    private List<String> brandsNamesLfd;
    private String sortLfd = "0";//0离我最近，1人气最火，2评价最高
    private String areaLfd = null;
    private String sbid;

    /**
     * Loads shop brands into brandsLfd and their names into brandsNamesLfd; errors leave them
     * empty and the shop brand popup with no options.
     */
    private void getshopsbrandlist() {
        HashMap<String, Object> hashMap = new HashMap<>();
        mOkHttpHelper.post_json(getContext(), Url.getshopsbrandlist, hashMap, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean.dataList != null) {
                    brandsLfd.addAll(resultBean.dataList);
                    for (int i = 0; i < brandsLfd.size(); i++) {
                        brandsNamesLfd.add(brandsLfd.get(i).name);
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }
}
