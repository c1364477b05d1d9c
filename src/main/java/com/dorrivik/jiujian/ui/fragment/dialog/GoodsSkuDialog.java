/*
 * Shows a bottom-sheet dialog where the user sets quantities for a product's specification
 * variants, then either posts them to the cart endpoint or opens order confirmation. onCreateView
 * reads the serialized product and ids from the arguments and sets which controls are shown.
 * onResume styles the window and, on first run, initData parses each variant's JSON specification
 * into groups (skuBeans) with child entries. Picking a group swaps the children shown on the
 * right, and a child click reruns refreshData, which rolls child quantities up into group and
 * grand totals. addCart and setData both read the quantities stored on the children.
 */
package com.dorrivik.jiujian.ui.fragment.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.CartListBean;
import com.dorrivik.jiujian.bean.ChildSkuBean;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.bean.SkuBean;
import com.dorrivik.jiujian.bean.SkuListBean;
import com.dorrivik.jiujian.bean.SpecificationBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.http.OkHttpHelper;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.goods.adapter.Sku1Adapter;
import com.dorrivik.jiujian.ui.fragment.goods.adapter.Sku2Adapter;
import com.dorrivik.jiujian.ui.fragment.order.ConfirmOrderFra;
import com.dorrivik.jiujian.ui.fragment.user.adapter.MoqAdapter;
import com.dorrivik.jiujian.utils.AppUtil;
import com.dorrivik.jiujian.utils.BigDecimalUtils;
import com.dorrivik.jiujian.utils.PicassoUtil;
import com.dorrivik.jiujian.utils.SharePrefUtil;
import com.dorrivik.jiujian.utils.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 商品规格弹窗
 */
public class GoodsSkuDialog extends DialogFragment implements View.OnClickListener {

    @BindView(R.id.tvSkuPrice)
    TextView tvSkuPrice;

    @BindView(R.id.ivClose)
    ImageView ivClose;

    @BindView(R.id.tvSkuStock)
    TextView tvSkuStock;

    @BindView(R.id.tvSkuName1)
    TextView tvSkuName1;

    @BindView(R.id.tvSkuName2)
    TextView tvSkuName2;

    @BindView(R.id.rvFirstClassify)
    RecyclerView rvFirstClassify;

    @BindView(R.id.rvClassify)
    RecyclerView rvClassify;

    @BindView(R.id.tvTotalPrice)
    TextView tvTotalPrice;

    @BindView(R.id.tvAddShopCar)
    TextView tvAddShopCar;

    @BindView(R.id.tvBuy)
    TextView tvBuy;
    @BindView(R.id.tvBuyCommon)
    TextView tvBuyCommon;

    @BindView(R.id.llCommonBuy)
    LinearLayout llCommonBuy;
    View frView;
    Unbinder unbinder;
    Window window;
    List<DataListBean> skuList = new ArrayList<>();
    Sku1Adapter sku1Adapter;
    Sku2Adapter sku2Adapter;

    /**
     * Specification-name ids taken from skuNameList in initData; in the two-name case skuNameId1
     * is also stored on every group.
     */
    private String skuNameId1;
    private String skuNameId2;
    private String productId;

    /**
     * Rebuilt on each addCart call from the children whose num is above zero.
     */
    private List<SkuListBean> skuListBeans;
    /**
     * Product read from the "bean" argument; every method reads it, so the arguments must carry it
     * before onCreateView runs.
     */
    ResultBean bean;
    @BindView(R.id.ivSkuImage)
    RoundedImageView ivSkuImage;

    /**
     * Children of the selected group shown by the right-hand list; it is cleared and refilled in
     * place rather than replaced, then sku2Adapter is notified.
     */
    List<ChildSkuBean> childSkuBeans;
    /**
     * Top-level groups, each holding children with skuId, price, stock and the num the user sets;
     * while it is empty, onResume treats the data as not yet built.
     */
    List<SkuBean> skuBeans;
    @BindView(R.id.gvMoq)
    GridView gvMoq;
    private String groupId;
    /**
     * Unit price chosen by the tier rule in the latest refreshData run; setData copies it onto
     * every order line of a tiered product.
     */
    private String cgPrice;
    private String shareId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must be requested before the dialog's content is set, which happens after onCreateView
        // returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        frView = inflater.inflate(R.layout.dialog_fra_sku, null);
        unbinder = ButterKnife.bind(this, frView);
        ivClose.setOnClickListener(this::onClick);
        tvAddShopCar.setOnClickListener(this::onClick);
        tvBuyCommon.setOnClickListener(this::onClick);
        tvBuy.setOnClickListener(this::onClick);

        skuBeans = new ArrayList<>();
        childSkuBeans = new ArrayList<>();

        bean = (ResultBean) getArguments().getSerializable("bean");
        productId = getArguments().getString("productId");
        groupId = getArguments().getString("groupId");
        shareId = getArguments().getString("shareId");


        // Types "3" and "4" show the single buy button and hide the row holding the cart and
        // regular buy buttons; other types keep the layout's default.
        switch (bean.type) {
            case "3":
            case "4":
                tvBuy.setVisibility(View.VISIBLE);
                llCommonBuy.setVisibility(View.GONE);
                break;
        }
        // shopType "2" marks tiered pricing: the tier grid is shown and the cart button is
        // relabelled, and addCart later reads that label to pick its success message.
        if (bean.shopType != null && bean.shopType.equals("2")) {//阶梯价商品
            gvMoq.setVisibility(View.VISIBLE);
            gvMoq.setAdapter(new MoqAdapter(getContext(), bean.moqList));
            tvAddShopCar.setText("加入进货单");
        }

        // The header price, stock and image are filled only when the product has a variant list.
        if (null != bean.skuList) {
            skuList = bean.skuList;
            tvSkuPrice.setText("¥" + bean.price);
            tvSkuStock.setText("剩余库存：" + bean.stock);
            PicassoUtil.setImag(getContext(), bean.logo, ivSkuImage);
        }

        return frView;
    }

    /**
     * Builds skuBeans from skuNameList and skuList, then wires both lists. With one specification
     * name, each variant becomes its own group holding a single child with an empty name. With two
     * names, variants are grouped by the value of their first specification entry, and each child
     * is named by the value of the other entry.
     */
    private void initData() {
        if (bean.skuNameList != null) {
            if (bean.skuNameList.size() == 1) {
                tvSkuName1.setText(bean.skuNameList.get(0).skuName);
                skuNameId1 = bean.skuNameList.get(0).skuNameId;
                for (int i = 0; i < bean.skuList.size(); i++) {
                    SkuBean skuBean = new SkuBean();
                    Gson gson = new Gson();
                    JsonArray array = new JsonParser().parse(bean.skuList.get(i).specification).getAsJsonArray();
                    List<SpecificationBean> specificationBeans = new ArrayList<>();
                    // Inside this loop, bean names the JSON element and shadows the product field.
                    for (JsonElement bean : array) {
                        SpecificationBean specificationBean = gson.fromJson(bean, SpecificationBean.class);
                        specificationBeans.add(specificationBean);
                    }
                    // Each pass overwrites skuName, so the group ends up with the value of the
                    // last specification entry.
                    for (int j = 0; j < specificationBeans.size(); j++) {
                        skuBean.skuName = specificationBeans.get(j).value;
                    }
                    List<ChildSkuBean> childSkuBeans = new ArrayList<>();
                    ChildSkuBean childSkuBean = new ChildSkuBean();
                    childSkuBean.price = bean.skuList.get(i).price;
                    childSkuBean.stock = bean.skuList.get(i).stock;
                    childSkuBean.skuId = bean.skuList.get(i).skuId;
                    childSkuBean.productId = productId;
                    childSkuBean.skuName = "";
                    childSkuBeans.add(childSkuBean);
                    skuBean.childSkuBeans = childSkuBeans;
                    skuBeans.add(skuBean);
                }
            } else if (bean.skuNameList.size() == 2) {
                tvSkuName1.setText(bean.skuNameList.get(0).skuName);
                tvSkuName2.setText(bean.skuNameList.get(1).skuName);
                skuNameId1 = bean.skuNameList.get(0).skuNameId;
                skuNameId2 = bean.skuNameList.get(1).skuNameId;

                for (int i = 0; i < bean.skuList.size(); i++) {
                    SkuBean skuBean = new SkuBean();
                    skuBean.skuNameId = skuNameId1;
                    Gson gson = new Gson();
                    JsonArray array = new JsonParser().parse(bean.skuList.get(i).specification).getAsJsonArray();
                    List<SpecificationBean> specificationBeans = new ArrayList<>();
                    for (JsonElement beans : array) {
                        SpecificationBean specificationBean = gson.fromJson(beans, SpecificationBean.class);
                        specificationBeans.add(specificationBean);
                    }
                    // Every pass tests entry 0, so only the first value decides grouping, and a
                    // group is added only if no existing group has that name; variants [Red,S],
                    // [Red,M], [Blue,S] give groups Red and Blue.
                    for (int j = 0; j < specificationBeans.size(); j++) {
                        boolean flag = false;
                        for (int k = 0; k < skuBeans.size(); k++) {
                            if (skuBeans.get(k).skuName.equals(specificationBeans.get(0).value)) {
                                flag = true;
                            }
                        }
                        if (!flag) {
                            skuBean.skuName = specificationBeans.get(0).value;
                            skuBeans.add(skuBean);
                        }
                    }
                }
                // Second pass: for each group, scan all variants again and attach a child for each
                // variant with any entry equal to the group name; in the example, Red gets
                // children S and M and Blue gets S.
                for (int i = 0; i < skuBeans.size(); i++) {
                    List<ChildSkuBean> childSkuBeans = new ArrayList<>();
                    for (int j = 0; j < bean.skuList.size(); j++) {

                        Gson gson = new Gson();
                        JsonArray array = new JsonParser().parse(bean.skuList.get(j).specification).getAsJsonArray();
                        List<SpecificationBean> specificationBeans = new ArrayList<>();
                        for (JsonElement beans : array) {
                            SpecificationBean specificationBean = gson.fromJson(beans, SpecificationBean.class);
                            specificationBeans.add(specificationBean);
                        }
                        for (int k = 0; k < specificationBeans.size(); k++) {
                            if (specificationBeans.get(k).value.equals(skuBeans.get(i).skuName)) {
                                ChildSkuBean childSkuBean = new ChildSkuBean();
                                // A match at entry 0 names the child from entry 1, any other match
                                // names it from entry 0, so each specification is read as a pair.
                                if (k == 0) {
                                    childSkuBean.skuName = specificationBeans.get(1).value;
                                } else {
                                    childSkuBean.skuName = specificationBeans.get(0).value;
                                }
                                childSkuBean.skuId = bean.skuList.get(j).skuId;
                                childSkuBean.stock = bean.skuList.get(j).stock;
                                childSkuBean.price = bean.skuList.get(j).price;
                                childSkuBean.productId = productId;
                                childSkuBeans.add(childSkuBean);
                            }
                        }
                    }
                    skuBeans.get(i).childSkuBeans = childSkuBeans;
                }
            }
        }

        sku1Adapter = new Sku1Adapter(getContext(), skuBeans);
        // The right list starts with the first group's children, so at least one group must exist
        // here.
        childSkuBeans.addAll(skuBeans.get(0).childSkuBeans);
        sku2Adapter = new Sku2Adapter(getContext(), childSkuBeans);
        // A child click reruns refreshData so the totals follow the quantities held on the
        // children.
        sku2Adapter.setOnItemClickListener(new Sku2Adapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                refreshData();
            }
        });

        rvFirstClassify.setLayoutManager(new LinearLayoutManager(getContext()));
        rvClassify.setLayoutManager(new LinearLayoutManager(getContext()));
        rvFirstClassify.setAdapter(sku1Adapter);
        rvClassify.setAdapter(sku2Adapter);

        // Selecting a group marks it and swaps the right list's contents for that group's
        // children.
        sku1Adapter.setOnItemClickListener(new Sku1Adapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                sku1Adapter.setSelectPosition(position);
                childSkuBeans.clear();
                childSkuBeans.addAll(skuBeans.get(position).childSkuBeans);
                sku2Adapter.notifyDataSetChanged();
            }
        });


        // Fills the totals once before any interaction.
        refreshData();
    }

    /**
     * Sums each group's child num and num × price into the group's num and totalMoney, then
     * notifies sku1Adapter so the left list can show them. Regular products add up the group
     * amounts. Tiered products ignore per-child prices and multiply the total quantity by one tier
     * price. Either way, the result is written to tvTotalPrice.
     */
    private void refreshData() {
        double totalMoney = 0;
        if (bean.shopType != null && bean.shopType.equals("2")) {//阶梯价商品
            for (int i = 0; i < skuBeans.size(); i++) {
                double money = 0;
                int num = 0;
                for (int j = 0; j < skuBeans.get(i).childSkuBeans.size(); j++) {
                    num += skuBeans.get(i).childSkuBeans.get(j).num;
                    // BigDecimalUtils.multiply takes strings, hence num + "" and the string price.
                    double temp = BigDecimalUtils.multiply(skuBeans.get(i).childSkuBeans.get(j).num + "", skuBeans.get(i).childSkuBeans.get(j).price);
                    money += temp;
                }
                skuBeans.get(i).num = num;
                skuBeans.get(i).totalMoney = money + "";

            }
            sku1Adapter.notifyDataSetChanged();
            int num = 0;
            for (int i = 0; i < skuBeans.size(); i++) {
                num += skuBeans.get(i).num;
            }
            // Tiers are read in list order, with count as the quantity where each tier starts. For
            // counts 10, 50, 100 and prices p0, p1, p2: num 120 takes p2; num 60 matches 50 ≤ 60 <
            // 100 at i = 2 and takes p1; num 5 matches no range and keeps p0 from i = 0.
            String price = "0";
            if (bean.moqList.size() == 1) {//只有1个阶梯价
                price = bean.moqList.get(0).price;
            } else {
                // Integer.parseInt throws NumberFormatException if a tier count is not an integer
                // string.
                if (num >= Integer.parseInt(bean.moqList.get(bean.moqList.size() - 1).count)) {//最高阶梯价
                    price = bean.moqList.get(bean.moqList.size() - 1).price;
                } else {
                    for (int i = 0; i < bean.moqList.size(); i++) {
                        if (i == 0) {//从第一阶梯开始判断
                            price = bean.moqList.get(i).price;
                        } else {
                            if (num >= Integer.parseInt(bean.moqList.get(i - 1).count) && num < Integer.parseInt(bean.moqList.get(i).count)) {
                                price = bean.moqList.get(i - 1).price;
                            }
                        }
                    }
                }
            }
            // Kept for setData, which prices every tiered order line with it.
            cgPrice = price;
            totalMoney = BigDecimalUtils.multiply(price, num + "");
            tvTotalPrice.setText(totalMoney + "");
        } else {

            for (int i = 0; i < skuBeans.size(); i++) {
                double money = 0;
                int num = 0;
                for (int j = 0; j < skuBeans.get(i).childSkuBeans.size(); j++) {
                    num += skuBeans.get(i).childSkuBeans.get(j).num;
                    double temp = BigDecimalUtils.multiply(skuBeans.get(i).childSkuBeans.get(j).num + "", skuBeans.get(i).childSkuBeans.get(j).price);
                    money += temp;
                }
                skuBeans.get(i).num = num;
                skuBeans.get(i).totalMoney = money + "";

            }
            sku1Adapter.notifyDataSetChanged();


            // Regular total: each group's string amount is parsed back and added up.
            for (int i = 0; i < skuBeans.size(); i++) {
                totalMoney += Double.parseDouble(skuBeans.get(i).totalMoney);
            }
            tvTotalPrice.setText(totalMoney + "");
        }
    }

    /**
     * Sends each child with num above zero as a skuId/qty pair, together with productId and the
     * stored uid, to Url.addCart as JSON. On success it shows a message matching the button label
     * and closes. With nothing selected, it shows a prompt and sends no request.
     */
    private void addCart() {
        skuListBeans = new ArrayList<>();
        for (int i = 0; i < skuBeans.size(); i++) {
            for (int j = 0; j < skuBeans.get(i).childSkuBeans.size(); j++) {
                if (skuBeans.get(i).childSkuBeans.get(j).num > 0) {
                    SkuListBean sbean = new SkuListBean();
                    sbean.skuId = skuBeans.get(i).childSkuBeans.get(j).skuId;
                    sbean.qty = "" + skuBeans.get(i).childSkuBeans.get(j).num;
                    skuListBeans.add(sbean);
                }
            }
        }
        if (skuListBeans.size() == 0) {
            ToastUtil.show("请选择商品规格");
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("productId", productId);
        map.put("skuList", skuListBeans);
        // uid comes from shared preferences, or an empty string when none is stored.
        map.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));

        OkHttpHelper.getInstance().post_json(getContext(), Url.addCart, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean addCartBean) {
                // The label set in onCreateView for tiered products decides which success message
                // appears.
                if (tvAddShopCar.getText().toString().equals("加入购物车")) {
                    ToastUtil.show("加入购物车成功！");
                } else {
                    ToastUtil.show("加入进货单成功！");
                }
                dismiss();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Gives the window a transparent background, bottom gravity, screen width and the bottom
     * animation style. The isEmpty check means initData runs only on the first resume, so repeated
     * resumes keep the user's quantities.
     */
    @Override
    public void onResume() {
        super.onResume();
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.ani_bottom);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = AppUtil.getScreenWidth(getContext());
        window.setAttributes(params);
        if (skuBeans.isEmpty()) {
            initData();
        }
    }

    /**
     * Clears the bound view fields; they are null after this until the view is created again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Both buy buttons lead to setData; only one of them is shown, depending on the product type.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClose:
                dismiss();
                break;
            case R.id.tvAddShopCar:
                addCart();
                break;
            case R.id.tvBuyCommon:
            case R.id.tvBuy:
                setData();
                break;
        }
    }

    /**
     * Packs the chosen children into a new ResultBean shaped like cart data, with one DataListBean
     * for this shop and a CartListBean for each child whose num is above zero. It then opens
     * ConfirmOrderFra and closes the dialog. The local bean shadows the field, so this.bean refers
     * to the product.
     */
    private void setData() {
        ResultBean bean = new ResultBean();
        DataListBean dataListBean = new DataListBean();
        bean.dataList = new ArrayList<>();
        dataListBean.shopTitle = this.bean.shopTitle;
        dataListBean.shopId = this.bean.shopId;
        dataListBean.freight = this.bean.freight;
        dataListBean.cartList = new ArrayList<>();
        for (int i = 0; i < skuBeans.size(); i++) {
            for (int j = 0; j < skuBeans.get(i).childSkuBeans.size(); j++) {
                if (skuBeans.get(i).childSkuBeans.get(j).num > 0) {
                    CartListBean cartListBean = new CartListBean();
                    cartListBean.isSelect = true;
                    cartListBean.skuId = skuBeans.get(i).childSkuBeans.get(j).skuId;
                    cartListBean.qty = "" + skuBeans.get(i).childSkuBeans.get(j).num;

                    // Tiered lines all take cgPrice from the last refreshData run instead of their
                    // own price.
                    if (this.bean.shopType != null && this.bean.shopType.equals("2")) {
                        cartListBean.price = cgPrice;
                    } else {
                        cartListBean.price = skuBeans.get(i).childSkuBeans.get(j).price;
                    }

                    // Joins the group value and the child value with a comma, e.g. "Red,S";
                    // single-name children have empty names, so that form ends with the comma.
                    cartListBean.skuName = skuBeans.get(i).skuName + "," + skuBeans.get(i).childSkuBeans.get(j).skuName;
                    cartListBean.image = this.bean.logo;
                    cartListBean.title = this.bean.title;
                    cartListBean.productId = productId;
                    dataListBean.cartList.add(cartListBean);
                }
            }
        }

        // With no quantities set, it shows the prompt and does not navigate.
        if (dataListBean.cartList.size() == 0) {
            ToastUtil.show("请选择商品规格");
            return;
        }

        bean.dataList.add(dataListBean);

        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        bundle.putSerializable("tag", "tag");
        // groupId and shareId are forwarded only when the dialog received them.
        if (null != groupId) {
            bundle.putString("groupId", groupId);
        }
        if (null != shareId) {
            bundle.putString("shareId", shareId);
        }
        // Tells the confirm screen whether to treat the order as tiered ("2") or regular ("1").
        if (this.bean.shopType != null && this.bean.shopType.equals("2")) {//阶梯价商品
            bundle.putString("type", "2");
        } else {
            bundle.putString("type", "1");
        }
        ActivitySwitcher.startFragment(getActivity(), ConfirmOrderFra.class, bundle);
        dismiss();
    }

    public GoodsSkuDialog setOnConfirmClick(OnConfirmClick onConfirmClick) {
        return this;
    }

    /**
     * Callback shape taking a uid and one shop's cart data.
     */
    public interface OnConfirmClick {
        void onConform(String uid, DataListBean dataListBean);
    }


}
