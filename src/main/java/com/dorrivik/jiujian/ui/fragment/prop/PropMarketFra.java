/*
 * A fragment that shows a market list of items from the server, sorted by quantity, price or a
 * third mode, with the user's own item counts and icon in a header. onCreateView binds the views,
 * then initView wires the click handler, the adapter and the refresh layout, fetches the balance
 * with getAdBao and starts an auto refresh whose listener calls adpackageshopslist. The sort
 * buttons change the shared sortBy and sortType fields before reloading. Buying an item from an
 * adapter row and saving pay details both post to the server and, on success, broadcast
 * EVT_DOADDBAO. This fragment is registered for that event, so onEvent reloads both the balance
 * and the list.
 */
package com.dorrivik.jiujian.ui.fragment.prop;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.utils.DoubleUtils;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.BaseBean;
import com.dorrivik.jiujian.bean.BaseListBean;
import com.dorrivik.jiujian.bean.MarketBean;
import com.dorrivik.jiujian.bean.MyAdBaoBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.biz.EventCenter;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.dialog.BuyAdBaoDialog;
import com.dorrivik.jiujian.ui.fragment.dialog.SavePayDetailsDialog;
import com.dorrivik.jiujian.ui.fragment.prop.adapter.MarketAdapter;
import com.dorrivik.jiujian.utils.PicassoUtil;
import com.dorrivik.jiujian.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/*
 * 道具市场
 * */
public class PropMarketFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.xRecyclerView)
    RecyclerView xRecyclerView;
    @BindView(R.id.ggbImg)
    ImageView ggbImg;
    @BindView(R.id.useTxt)
    TextView useTxt;
    @BindView(R.id.freezeTxt)
    TextView freezeTxt;
    @BindView(R.id.totalTxt)
    TextView totalTxt;
    @BindView(R.id.noData)
    TextView noData;
    @BindView(R.id.switchBtn)
    TextView switchBtn;
    @BindView(R.id.sell)
    TextView sell;
    @BindView(R.id.marketlist)
    TextView marketlist;
    @BindView(R.id.orderlist)
    TextView orderlist;
    @BindView(R.id.savepaydes)
    TextView savepaydes;
    @BindView(R.id.numTxt)
    TextView numTxt;
    @BindView(R.id.priceTxt)
    TextView priceTxt;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Holds the binding returned by ButterKnife.bind in onCreateView.
     */
    Unbinder unbinder;
    private MarketAdapter marketAdapter;
    /**
     * Sent as nowPage; every reload in this class sets it back to 1 first, so each request asks
     * for the first page of 20.
     */
    private int page = 1;
    private int totalPage = 0;
    /**
     * Incremented for each list request. Callbacks compare it with the value they captured, so
     * only the newest request stops the refresh indicator and fills the adapter. For example, if
     * request 3 is still in flight when request 4 starts, request 3's reply sees 3 != 4 and is
     * dropped.
     */
    private int listRequestSeq = 0;
    private String sortBy = "1";//1数量2价格3交换
    /**
     * Toggles between "2" and "1" when the active sort column is tapped again; "2" goes with the
     * arror_top icon and "1" with arror_down.
     */
    private String sortType = "2";
    BuyAdBaoDialog buyAdBaoDialog;
    /**
     * Kept in a field so that savePayDetails can dismiss it after the server accepts the new
     * account.
     */
    SavePayDetailsDialog payDetailsDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_prop_market, container, false);
        // Binding must happen before initView, because initView uses the bound views at once.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // Matched by unregistEvent in onDestroy; events of this type are delivered to onEvent.
        eventCenter.registEvent(this, EventCenter.EventType.EVT_DOADDBAO);//道具模块
        // Restyles the host activity's title bar so that white text and a white back arrow sit on
        // the main colour.
        act.setNaviColor(R.color.main_color);
        act.titleTv.setTextColor(mContext.getResources().getColor(R.color.white));
        act.arrowLeft.setImageResource(R.mipmap.ic_back_white);
        act.right.setTextColor(mContext.getResources().getColor(R.color.white));
        // Every clickable view shares the one onClick handler, which switches on the view id.
        switchBtn.setOnClickListener(this::onClick);
        sell.setOnClickListener(this::onClick);
        marketlist.setOnClickListener(this::onClick);
        savepaydes.setOnClickListener(this::onClick);
        orderlist.setOnClickListener(this::onClick);
        numTxt.setOnClickListener(this::onClick);
        priceTxt.setOnClickListener(this::onClick);
        marketAdapter = new MarketAdapter(getContext());
        // Shows the noData text while the adapter is empty. It reacts only to onChanged, so
        // item-range notifications do not update it.
        marketAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (marketAdapter.getItemCount() <= 0)
                    noData.setVisibility(View.VISIBLE);
                else
                    noData.setVisibility(View.GONE);
            }
        });
        xRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        xRecyclerView.setAdapter(marketAdapter);
        // Only pull-to-refresh reloads the list; there is no paging by scrolling.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                adpackageshopslist();
            }
        });
        // The balance request runs separately from the list; autoRefresh fires the
        // OnRefreshListener above, and that listener sends the first list request.
        getAdBao();
        refreshLayout.autoRefresh();
        // When a row hands over its bean, a purchase dialog opens for it. Its callback ignores the
        // num argument and buys by the bean's id alone.
        marketAdapter.setNumChanngeLi(new MarketAdapter.BeanListener() {
            @Override
            public void getBean(MarketBean bean) {
                buyAdBaoDialog = new BuyAdBaoDialog(getContext(), bean);
                buyAdBaoDialog.setNumChanngeLi(new BuyAdBaoDialog.NumChanngeLi() {
                    @Override
                    public void channgeNum(String num) {
                        buyadpackage(bean.id);
                    }
                });
                buyAdBaoDialog.show();
            }
        });
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Transparent status bar tinted with the main colour, with light icons to match the white
        // title bar.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .statusBarColor(R.color.main_color)
                .autoDarkModeEnable(true)
                .init();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.marketlist:
                ActivitySwitcher.startFragment(act, MyMarketsFra.class);
                break;
            case R.id.numTxt:
                // Tapping the column that is already active flips sortType. Tapping it while the
                // other column is active selects it with sortType "2" and clears the other arrow.
                // For example, with sortBy "2", tapping numTxt gives sortBy "1", sortType "2", an
                // up arrow on numTxt and none on priceTxt.
                if (TextUtils.equals("1", sortBy)) {
                    if (TextUtils.equals("1", sortType)) {
                        sortType = "2";
                        numTxt.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.arror_top, 0);
                    } else {
                        sortType = "1";
                        numTxt.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.arror_down, 0);
                    }
                } else {
                    sortBy = "1";
                    sortType = "2";
                    priceTxt.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.arror_none, 0);
                    numTxt.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.arror_top, 0);
                }
                // When the layout is idle, autoRefresh shows the indicator and its listener
                // reloads from page 1. Otherwise a refresh is already running, so a new request is
                // sent directly and listRequestSeq makes the older reply be ignored.
                if (refreshLayout.getState() == RefreshState.None) {
                    refreshLayout.autoRefresh();
                } else {
                    page = 1;
                    adpackageshopslist();
                }
                break;
            case R.id.orderlist:
                ActivitySwitcher.startFragment(act, PropOrderFra.class);
                break;
            case R.id.priceTxt:
                if (TextUtils.equals("2", sortBy)) {
                    if (TextUtils.equals("1", sortType)) {
                        sortType = "2";
                        priceTxt.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.arror_top, 0);
                    } else {
                        sortType = "1";
                        priceTxt.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.arror_down, 0);
                    }
                } else {
                    sortBy = "2";
                    sortType = "2";
                    priceTxt.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.arror_top, 0);
                    numTxt.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.arror_none, 0);
                }
                if (refreshLayout.getState() == RefreshState.None) {
                    refreshLayout.autoRefresh();
                } else {
                    page = 1;
                    adpackageshopslist();
                }
                break;
            case R.id.savepaydes:
                // The dialog is prefilled from the last balance response, or with empty strings if
                // no balance has loaded yet.
                payDetailsDialog = new SavePayDetailsDialog(getContext(), adBaoBean == null ? "" : adBaoBean.getAccountName(),
                        adBaoBean == null ? "" : adBaoBean.getAccount());
                payDetailsDialog.setNumChanngeLi(new SavePayDetailsDialog.NumChanngeLi() {
                    @Override
                    public void channgeNum(String num) {
                        savePayDetails(num);
                    }
                });
                payDetailsDialog.show();
                break;
            case R.id.sell:
                // Selling needs the loaded balance bean; it is passed to SellAdFra under the key
                // "bean".
                if (adBaoBean == null) return;
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", adBaoBean);
                ActivitySwitcher.startFragment(act, SellAdFra.class, bundle);
                break;
            case R.id.switchBtn:
                // Double taps are debounced. sortBy "3" keeps the current sortType, and neither
                // arrow icon is changed.
                if (DoubleUtils.isFastDoubleClick()) return;
                sortBy = "3";
                if (refreshLayout.getState() == RefreshState.None) {
                    refreshLayout.autoRefresh();
                } else {
                    page = 1;
                    adpackageshopslist();
                }
                break;
        }
    }

    /**
     * Posts the new account with the user id and type; a result of "0" means success. On success
     * it closes the dialog, shows a toast and broadcasts EVT_DOADDBAO, which reloads this
     * fragment's balance, so the prefilled account values stay current. Any other result shows the
     * server's resultNote.
     */
    private void savePayDetails(String newAccount) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("type", userType);
        map.put("account", newAccount);
        mOkHttpHelper.post_json(getContext(), Url.savePayDetails, map, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean resultBean) {
                if (TextUtils.equals("0", resultBean.result)) {
                    if (payDetailsDialog != null && payDetailsDialog.isShowing())
                        payDetailsDialog.dismiss();
                    ToastUtil.show("设置成功");
                    eventCenter.sendType(EventCenter.EventType.EVT_DOADDBAO);
                } else
                    ToastUtil.show(resultBean.resultNote);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    private void buyadpackage(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("type", userType);
        map.put("id", id);
        // SpotsCallBack is used here as for savePayDetails, while the balance and list requests
        // use a plain BaseCallback.
        mOkHttpHelper.post_json(getContext(), Url.buyadpackage, map, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean resultBean) {
                // A successful purchase is not applied locally; the broadcast makes onEvent fetch
                // the balance and the list again.
                if (TextUtils.equals("0", resultBean.result)) eventCenter.sendType(EventCenter.EventType.EVT_DOADDBAO);
                else ToastUtil.show(resultBean.resultNote);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * The last non-null balance response. It stays null until getAdBao succeeds, and while it is
     * null, sell does nothing and the pay dialog opens blank.
     */
    MyAdBaoBean adBaoBean;

    /**
     * Fetches the user's balance and fills the header icon and the use, freeze and total counts.
     * Failure and error show the same retry toast, and a null bean leaves the header unchanged.
     */
    private void getAdBao() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("type", userType);
        mOkHttpHelper.post_json(getContext(), Url.myAdPackage, map, new BaseCallback<MyAdBaoBean>() {
            @Override
            public void onFailure(Request request, Exception e) {
                ToastUtil.show("获取余额失败，请稍后重试");
            }

            @Override
            public void onSuccess(Response response, MyAdBaoBean myAdBaoBean) {
                if (myAdBaoBean != null) {
                    adBaoBean = myAdBaoBean;
                    PicassoUtil.setAdImag(act, myAdBaoBean.getApIcon(), ggbImg);
                    useTxt.setText(myAdBaoBean.getUse() + "个");
                    freezeTxt.setText(myAdBaoBean.getFreeze() + "个");
                    totalTxt.setText(myAdBaoBean.getTotal() + "个");
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                ToastUtil.show("获取余额失败，请稍后重试");
            }

            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onResponse(Response response) {
            }
        });
    }

    /**
     * Builds the list request from the current sortBy, sortType and page, with a fixed page size
     * of "20". It captures a new sequence number for its callbacks.
     */
    private void adpackageshopslist() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("type", userType);
        map.put("sortBy", sortBy);
        map.put("sortType", sortType);
        map.put("nowPage", page);
        map.put("pageCount", "20");
        final int seq = ++listRequestSeq;
        mOkHttpHelper.post_json(getContext(), Url.adpackageshopslist, map, new BaseCallback<BaseListBean<MarketBean>>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // A stale reply is dropped before it can stop the indicator of a newer request.
                if (seq != listRequestSeq) return;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, BaseListBean<MarketBean> marketBeanBaseListBean) {
                if (seq != listRequestSeq) return;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // The indicator has already stopped, so a null body just leaves the current list
                // on screen.
                if (marketBeanBaseListBean == null) return;
                // totalPage is updated only when the server sends a non-empty value.
                if (!TextUtils.isEmpty(marketBeanBaseListBean.getTotalPage()))
                    totalPage = Integer.parseInt(marketBeanBaseListBean.getTotalPage());
                // Hands this page's items to the adapter, which lets the observer set above update
                // the noData text.
                marketAdapter.setList(marketBeanBaseListBean.getDataList());
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                if (seq != listRequestSeq) return;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {
            }
        });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so events stop reaching this fragment once it
        // is destroyed.
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_DOADDBAO);//道具模块
    }

    @Override
    public void onEvent(EventCenter.HcbEvent e) {
        switch (e.type) {
            case EVT_DOADDBAO:
                getAdBao();
                page = 1;
                adpackageshopslist();
                break;
        }
    }

    @Override
    public String getTitleName() {
        return "道具市场";
    }

}
