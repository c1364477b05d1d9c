/*
 * Shows the user's purchase list as groups of products, each product holding cart lines (one per
 * SKU with a qty) and a moqList of quantity tiers with prices. Pull-to-refresh calls cartList,
 * which refills the listBeans list shared with JhdAdapter. refreshMoney then recomputes each
 * product's total quantity, tier price and the selected money total; it also runs after select-all
 * clicks and DoJhdEvent quantity changes. The title's right button toggles edit mode, which swaps
 * the pay button for a delete button. Delete posts the selected cart ids and reloads; pay reshapes
 * the last loaded ResultBean and opens ConfirmOrderFra.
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
import com.dorrivik.jiujian.actlink.NaviRightListener;
import com.dorrivik.jiujian.bean.CartListBean;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.MoqListBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.biz.EventCenter;
import com.dorrivik.jiujian.event.DoJhdEvent;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.order.ConfirmOrderFra;
import com.dorrivik.jiujian.ui.fragment.user.adapter.JhdAdapter;
import com.dorrivik.jiujian.utils.BigDecimalUtils;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 进货单
 */
public class JhdFra extends TitleFragment implements NaviRightListener, View.OnClickListener {

    Unbinder unbinder;

    /**
     * Holds the same listBeans instance for its whole life, so cartList clears and refills that
     * list in place instead of assigning a new one.
     */
    JhdAdapter jhdAdapter;

    /**
     * Its DataListBean objects are the same ones inside bean.dataList after a load, so isSelect,
     * price and totalQty set here are also seen through bean.
     */
    List<DataListBean> listBeans;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ivSelectAll)
    ImageView ivSelectAll;
    @BindView(R.id.tvTotalMoney)
    TextView tvTotalMoney;
    @BindView(R.id.llSelectAll)
    LinearLayout llSelectAll;
    @BindView(R.id.tvGoPay)
    TextView tvGoPay;
    @BindView(R.id.tvDelete)
    TextView tvDelete;

    private boolean isEdit = false;

    /**
     * Flipped by the select-all row, but refreshMoney resets it to true and clears it if any
     * product is unselected, so after each refresh it mirrors the product flags.
     */
    private boolean isSelectAll = false;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Last successful cart response; null until the first load succeeds, which is why the pay
     * click returns early in that case.
     */
    private ResultBean bean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_jhd, container, false);
        // Views must be bound before initView, which attaches listeners to them.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        EventBus.getDefault().register(this);
        eventCenter.registEvent(this, EventCenter.EventType.EVT_CARTSUBMIT);
        // Sets isSelect on every group and every product to the new flag value, then redraws and
        // recomputes the total.
        llSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSelectAll = !isSelectAll;
                if (isSelectAll) {
                    for (int i = 0; i < listBeans.size(); i++) {
                        listBeans.get(i).isSelect = true;
                        for (int j = 0; j < listBeans.get(i).productList.size(); j++) {
                            listBeans.get(i).productList.get(j).isSelect = true;
                        }
                    }
                } else {
                    for (int i = 0; i < listBeans.size(); i++) {
                        listBeans.get(i).isSelect = false;
                        for (int j = 0; j < listBeans.get(i).productList.size(); j++) {
                            listBeans.get(i).productList.get(j).isSelect = false;
                        }
                    }
                }
                jhdAdapter.notifyDataSetChanged();
                refreshMoney();
            }
        });
        tvGoPay.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        // Created after the listeners; the select-all click needs it, and it is only clicked after
        // this method has returned.
        listBeans = new ArrayList<>();
        jhdAdapter = new JhdAdapter(getContext(), listBeans);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(jhdAdapter);


        // Only the refresh path is used; onLoadMore is empty because loading more is disabled
        // here.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                cartList();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });
        // Triggers onRefresh, so the first load of the list goes through cartList.
        refreshLayout.autoRefresh();
    }

    /**
     * Posts the user id to the cart list endpoint and replaces the shown groups with the response.
     */
    private void cartList() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        mOkHttpHelper.post_json(getContext(), Url.shopCartList, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Stops the spinner; the current list stays as it was.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBeans) {
                // Stored before the loops below, which change the same beans in place.
                bean = resultBeans;
                refreshLayout.finishRefresh();
                listBeans.clear();
                // A null dataList leaves the list empty, so the adapter shows nothing and the
                // total becomes 0.
                if (resultBeans.dataList != null) {
                    for (int i = 0; i < resultBeans.dataList.size(); i++) {
                        for (int j = 0; j < resultBeans.dataList.get(i).productList.size(); j++) {
                            // Sum of the qty strings over the product's cart lines, e.g. lines "3"
                            // and "5" give 8; a qty that is not an integer makes Integer.parseInt
                            // throw.
                            int totalQty = 0;
                            for (int k = 0; k < resultBeans.dataList.get(i).productList.get(j).cartList.size(); k++) {
                                int qty = Integer.parseInt(resultBeans.dataList.get(i).productList.get(j).cartList.get(k).qty);
                                totalQty += qty;
                            }
                            resultBeans.dataList.get(i).productList.get(j).totalQty = totalQty;
                        }
                        // Takes tier 0's price, then tier k's price when the total lies strictly
                        // between count[k-1] and count[k]; with counts 10, 50 and prices "5", "4",
                        // a total of 20 gives "4". refreshMoney runs right after and overwrites
                        // price and minQty with its own rule.
                        for (int j = 0; j < resultBeans.dataList.get(i).productList.size(); j++) {
                            //计算总个数并选价格
                            String price = "0";
                            for (int k = 0; k < resultBeans.dataList.get(i).productList.get(j).moqList.size(); k++) {
                                if (k == 0) {
                                    price = resultBeans.dataList.get(i).productList.get(j).moqList.get(k).price;
                                } else {
                                    if (resultBeans.dataList.get(i).productList.get(j).totalQty > Integer.parseInt(resultBeans.dataList.get(i).productList.get(j).moqList.get(k - 1).count)
                                            && resultBeans.dataList.get(i).productList.get(j).totalQty < Integer.parseInt(resultBeans.dataList.get(i).productList.get(j).moqList.get(k).count)) {
                                        price = resultBeans.dataList.get(i).productList.get(j).moqList.get(k).price;
                                    }
                                }
                            }
                            resultBeans.dataList.get(i).productList.get(j).price = price;
                            // Requires at least one tier; the first tier's count is treated as the
                            // product's minimum quantity.
                            resultBeans.dataList.get(i).productList.get(j).minQty = Integer.parseInt(resultBeans.dataList.get(i).productList.get(j).moqList.get(0).count);
                        }
                    }
                    // Adds the response's own group objects, not copies.
                    listBeans.addAll(resultBeans.dataList);
                }
                jhdAdapter.notifyDataSetChanged();
                refreshMoney();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    // 按count从小到大选择排序（第一个元素不参与排序）
    private List<MoqListBean> sort(List<MoqListBean> from_list) {
        List<MoqListBean> to_list = new ArrayList<>();
        int n = 1;
        while (n < from_list.size()) {
            MoqListBean smallest = new MoqListBean();
            int SmallestPosition = 1;
            for (int i = 2; i < from_list.size(); i++) {
                int compare = BigDecimalUtils.compare(from_list.get(i).count, from_list.get(SmallestPosition).count);   // 比较count，调换“<”两侧即可变成（从大到小）
                if (compare < 0)
                    SmallestPosition = i;
            }
            smallest.count = from_list.get(SmallestPosition).count;
            smallest.price = from_list.get(SmallestPosition).price;
            to_list.add(smallest);
            from_list.remove(SmallestPosition);
        }
        return to_list;
    }

    /**
     * Sends the user id, the list of cart ids and type "2"; a success reloads the whole list,
     * while an error leaves it unchanged.
     */
    private void delCart(List<String> cartIds) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("cartIds", cartIds);
        map.put("type", "2");
        mOkHttpHelper.post_json(getContext(), Url.delCart, map, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                refreshLayout.autoRefresh();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }
        });
    }

    /**
     * Fire-and-forget quantity update: success does nothing, while a failure or error reloads the
     * cart from the server so the shown quantities match it again.
     */
    private void editCart(final String cartId, String qty) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("cartId", cartId);
        map.put("qty", qty);
        map.put("type", "2");
        mOkHttpHelper.post_json(getContext(), Url.editCart, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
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

    /**
     * Runs on the main thread; only type 1 calls the server, but the total is recomputed for every
     * event type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDoJhdEvent(DoJhdEvent doCarEvent) {
        switch (doCarEvent.getType()) {
            // The new quantity is sent without waiting for a reply; if editCart fails, the cart is
            // loaded again. The total below is recomputed from local data at once.
            case 1://修改数量
                editCart(doCarEvent.getCartId(), doCarEvent.getQty());
                break;
        }
        refreshMoney();
    }

    @Override
    public void onEvent(EventCenter.HcbEvent event) {
        super.onEvent(event);
        switch (event.type) {
            // After an order is submitted, the list is reloaded so ordered lines drop out of view.
            case EVT_CARTSUBMIT://下单成功
                refreshLayout.autoRefresh();
                break;
        }
    }

    /**
     * Recomputes totalQty, price and minQty for every product from its cart lines and tiers, then
     * sums the selected products and updates the select-all icon and total text.
     */
    private void refreshMoney() {
        // Starts true and is cleared by the first unselected product found below; with no products
        // it stays true.
        isSelectAll = true;
        for (int i = 0; i < listBeans.size(); i++) {
            for (int j = 0; j < listBeans.get(i).productList.size(); j++) {
                //计算总数量
                int totalQty = 0;
                for (int k = 0; k < listBeans.get(i).productList.get(j).cartList.size(); k++) {
                    int qty = Integer.parseInt(listBeans.get(i).productList.get(j).cartList.get(k).qty);
                    totalQty += qty;
                }
                listBeans.get(i).productList.get(j).totalQty = totalQty;
            }
            for (int j = 0; j < listBeans.get(i).productList.size(); j++) {
                //计算总个数并选价格
                String price = "0";
                // Tier rule: a single tier gives its price; a total at or above the last tier's
                // count gives the last price; otherwise the price is tier k-1's when count[k-1] <=
                // total < count[k]. With counts 10, 50, 100 and prices "5", "4", "3": total 60
                // gives "4", total 120 gives "3", and total 5 keeps tier 0's "5".
                if (listBeans.get(i).productList.get(j).moqList.size() != 1) {
                    if (listBeans.get(i).productList.get(j).totalQty >= Integer.parseInt(listBeans.get(i).productList.get(j).moqList.get(listBeans.get(i).productList.get(j).moqList.size() - 1).count)) {//大于等于最大的count
                        price = listBeans.get(i).productList.get(j).moqList.get(listBeans.get(i).productList.get(j).moqList.size() - 1).price;
                    } else {//在count之间
                        for (int k = 0; k < listBeans.get(i).productList.get(j).moqList.size(); k++) {
                            if (k == 0) {
                                price = listBeans.get(i).productList.get(j).moqList.get(k).price;
                            } else {
                                if (listBeans.get(i).productList.get(j).totalQty >= Integer.parseInt(listBeans.get(i).productList.get(j).moqList.get(k - 1).count)
                                        && listBeans.get(i).productList.get(j).totalQty < Integer.parseInt(listBeans.get(i).productList.get(j).moqList.get(k).count)) {
                                    price = listBeans.get(i).productList.get(j).moqList.get(k - 1).price;
                                }
                            }
                        }
                    }
                } else {
                    price = listBeans.get(i).productList.get(j).moqList.get(0).price;
                }
                listBeans.get(i).productList.get(j).price = price;
                listBeans.get(i).productList.get(j).minQty = Integer.parseInt(listBeans.get(i).productList.get(j).moqList.get(0).count);
            }
        }
        // Adds price × totalQty of each selected product through BigDecimalUtils and string
        // conversion, e.g. "4" × 60 = 240 plus "3" × 120 = 360 gives 600.
        double money = 0;
        for (int i = 0; i < listBeans.size(); i++) {
            for (int j = 0; j < listBeans.get(i).productList.size(); j++) {
                if (listBeans.get(i).productList.get(j).isSelect) {
                    money = BigDecimalUtils.add(money + "", BigDecimalUtils.multiply(listBeans.get(i).productList.get(j).price, listBeans.get(i).productList.get(j).totalQty + "") + "");
                } else {
                    isSelectAll = false;
                }
            }
        }
        if (isSelectAll) {
            ivSelectAll.setImageResource(R.drawable.ic_checked);
        } else {
            ivSelectAll.setImageResource(R.drawable.ic_uncheck);
        }
        // Shows the double's string form of the sum.
        tvTotalMoney.setText(money + "");
    }

    /**
     * For each group in bean, rebuilds its cartList with one CartListBean per cart line of every
     * product, copying that product's price, freight and isSelect onto each line. Unselected
     * products are included with isSelect false. The list is replaced on each call, so repeated
     * pay clicks do not stack lines.
     */
    private void confirmData() {
        for (int i = 0; i < bean.dataList.size(); i++) {
            List<CartListBean> addlist = new ArrayList<>();
            for (int j = 0; j < bean.dataList.get(i).productList.size(); j++) {
                for (int k = 0; k < bean.dataList.get(i).productList.get(j).cartList.size(); k++) {
                    CartListBean listBean = new CartListBean();
                    listBean.cartId = bean.dataList.get(i).productList.get(j).cartList.get(k).cartId;
                    listBean.productId = bean.dataList.get(i).productList.get(j).productId;
                    listBean.title = bean.dataList.get(i).productList.get(j).productTitle;
                    listBean.image = bean.dataList.get(i).productList.get(j).productLogo;
                    listBean.skuName = bean.dataList.get(i).productList.get(j).cartList.get(k).skuTitle;
                    listBean.skuId = bean.dataList.get(i).productList.get(j).cartList.get(k).skuId;
                    listBean.price = bean.dataList.get(i).productList.get(j).price;
                    listBean.qty = bean.dataList.get(i).productList.get(j).cartList.get(k).qty;
                    listBean.stock = bean.dataList.get(i).productList.get(j).cartList.get(k).stock;
                    listBean.freight = bean.dataList.get(i).productList.get(j).freight;
                    listBean.isSelect = bean.dataList.get(i).productList.get(j).isSelect;
                    addlist.add(listBean);
                }
            }
            bean.dataList.get(i).cartList = addlist;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvGoPay:
                if (bean == null) {
                    return;
                }
                confirmData();
                // Each group's freight becomes the largest freight of its lines, compared through
                // BigDecimalUtils, e.g. "8", "12", "10" give "12"; a group with no lines keeps
                // "0".
                for (int i = 0; i < bean.dataList.size(); i++) {
                    String freight = "0";
                    for (int j = 0; j < bean.dataList.get(i).cartList.size(); j++) {
                        if (j == 0) {
                            freight = bean.dataList.get(i).cartList.get(j).freight;
                        } else {
                            int right = BigDecimalUtils.compare(freight, bean.dataList.get(i).cartList.get(j).freight);
                            if (right < 0) {
                                freight = bean.dataList.get(i).cartList.get(j).freight;
                            }
                        }
                    }
                    bean.dataList.get(i).freight = freight;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", bean);
                // Passes the same type "2" that the cart delete and edit requests use.
                bundle.putString("type", "2");
                ActivitySwitcher.startFragment(getActivity(), ConfirmOrderFra.class, bundle);
                break;
            case R.id.tvDelete:
                // Collects every cart line id of each selected product; a selected product deletes
                // all of its SKU lines.
                List<String> cartIds = new ArrayList<>();
                for (int i = 0; i < listBeans.size(); i++) {
                    for (int j = 0; j < listBeans.get(i).productList.size(); j++) {
                        if (listBeans.get(i).productList.get(j).isSelect) {
                            for (int k = 0; k < listBeans.get(i).productList.get(j).cartList.size(); k++) {
                                cartIds.add(listBeans.get(i).productList.get(j).cartList.get(k).cartId);
                            }
                        }
                    }
                }
                // Nothing selected: a toast is shown and no request is sent.
                if (cartIds.size() == 0) {
                    ToastUtil.show("请选择要删除的商品！");
                    return;
                }
                delCart(cartIds);
                break;
        }
    }

    @Override
    public String getTitleName() {
        return "进货单";
    }

    @Override
    public int rightText() {
        return R.string.edit;
    }

    @Override
    public void onRightClicked(View v) {
        isEdit = !isEdit;
        if (isEdit) {
            act.right.setText("完成");
            tvDelete.setVisibility(View.VISIBLE);
            tvGoPay.setVisibility(View.GONE);
        } else {
            act.right.setText("编辑");
            tvDelete.setVisibility(View.GONE);
            tvGoPay.setVisibility(View.VISIBLE);
        }
    }
}
