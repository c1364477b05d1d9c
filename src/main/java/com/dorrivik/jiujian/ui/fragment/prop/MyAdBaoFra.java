/*
 * Shows the user's balances from Url.myAdPackage and a short detail list, and lets the user
 * convert a quantity in either direction between the two balances. initView starts two independent
 * posts. One fills the balance texts and stores the bean plus both conversion strings. The other
 * hands detail rows to the adapter. Each convert button reads that stored state, asks for a
 * quantity, then a payment password, and only then calls duihuanAd with its own endpoint. A
 * successful conversion, or an EVT_DOADDBAO event, reloads both requests.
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

import com.luck.picture.lib.utils.DoubleUtils;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.actlink.NaviRightListener;
import com.dorrivik.jiujian.bean.ADmxBean;
import com.dorrivik.jiujian.bean.BaseBean;
import com.dorrivik.jiujian.bean.BaseListBean;
import com.dorrivik.jiujian.bean.MyAdBaoBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.biz.EventCenter;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.dialog.InputPswDialogFra;
import com.dorrivik.jiujian.ui.fragment.dialog.MarketChangeDialog;
import com.dorrivik.jiujian.ui.fragment.prop.adapter.ADmxAdapter;
import com.dorrivik.jiujian.utils.PicassoUtil;
import com.dorrivik.jiujian.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 生态期权
 */

public class MyAdBaoFra extends TitleFragment implements NaviRightListener {

    /**
     * Set in onCreateView and released in onDestroyView; once released, every bound view field is
     * null.
     */
    Unbinder unbinder;
    @BindView(R.id.xRecyclerView)
    RecyclerView xRecyclerView;
    /**
     * Created in initView before any request is sent, so the list callback always has an adapter
     * to fill.
     */
    ADmxAdapter aDmxAdapter;
    @BindView(R.id.ggbImg)
    ImageView ggbImg;
    @BindView(R.id.useTxt)
    TextView useTxt;
    @BindView(R.id.freezeTxt)
    TextView freezeTxt;
    @BindView(R.id.totalTxt)
    TextView totalTxt;
    @BindView(R.id.jianbei)
    TextView jianbei;
    @BindView(R.id.toAdbtn)
    TextView toAdbtn;
    @BindView(R.id.loadMore)
    TextView loadMore;
    @BindView(R.id.tvDhjb)
    TextView tvDhjb;
    @BindView(R.id.market)
    TextView market;

    /**
     * Sent as nowPage; no method here changes it, so each list load asks for page 1.
     */
    private int page = 1;
    /**
     * Set from the list response's totalPage text, and only when that text is non-empty.
     */
    private int totalPage = 0;
    /**
     * Both conversion strings come only from a successful balance response; while either is empty,
     * its convert button ignores clicks.
     */
    private String adToIntegrate;
    private String integrateToAd;

    /**
     * Holds the most recent quantity dialog so a successful conversion can dismiss it; each
     * convert click replaces it.
     */
    MarketChangeDialog changeDialog;

    /**
     * Assigned in the same branch as the two conversion strings, so a non-empty conversion string
     * implies this bean is non-null.
     */
    private MyAdBaoBean adBaoBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_adbao, container, false);
        // Binding must come before initView, which reads the bound views.
        unbinder = ButterKnife.bind(this, rootView);

        initView();
        return rootView;
    }

    private void initView() {
        // Paired with unregistEvent in onDestroy; while registered, onEvent reloads balances and
        // details.
        eventCenter.registEvent(this, EventCenter.EventType.EVT_DOADDBAO);
        // act.right is the title-bar text whose clicks reach onRightClicked; its label comes from
        // rightText.
        act.right.setTextColor(mContext.getResources().getColor(R.color.txt_66));

        aDmxAdapter = new ADmxAdapter(getContext());
        xRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        xRecyclerView.setAdapter(aDmxAdapter);

        // The two requests do not depend on each other and may complete in either order.
        getAdBao();
        getmemberadpackagelist();

        initListener();
    }

    @Override
    public void onRightClicked(View v) {//市场
        ActivitySwitcher.startFragment(act, PropMarketFra.class);
    }


    private void initListener() {

        toAdbtn.setOnClickListener(new View.OnClickListener() {//转入生态期权
            @Override
            public void onClick(View v) {
                // The empty check also keeps adBaoBean from being null in the next line, because
                // both are set together on a successful load.
                if (DoubleUtils.isFastDoubleClick() || TextUtils.isEmpty(integrateToAd))
                    return;

                // The dialog gets "1", the integral-to-option string and the integral balance from
                // the last load; the chosen quantity returns through channgeNum.
                changeDialog = new MarketChangeDialog(mContext, "选择兑换生态期权数量", "1", integrateToAd, adBaoBean.getIntegral());
                changeDialog.setNumChanngeLi(new MarketChangeDialog.NumChanngeLi() {
                    @Override
                    public void channgeNum(String num) {
                        // The password is requested only after a quantity is chosen, so a
                        // cancelled password dialog sends nothing.
                        new InputPswDialogFra().setOnSuccessListener(new InputPswDialogFra.OnSuccessListener() {
                            @Override
                            public void onSuccess(String payWord) {
                                duihuanAd(Url.duihuanAd, num, payWord);
                            }
                        }).show(getActivity().getSupportFragmentManager(), "Menu");
                    }
                });
                changeDialog.show();
            }
        });

        tvDhjb.setOnClickListener(new View.OnClickListener() {//转入基本权益
            @Override
            public void onClick(View v) {
                if (DoubleUtils.isFastDoubleClick() || TextUtils.isEmpty(adToIntegrate))
                    return;
                // Same flow as the other button, but with "0", the option-to-integral string and
                // the use balance, posting to Url.duihuanIntegral.
                changeDialog = new MarketChangeDialog(mContext, "输入所需生态期权数量", "0", adToIntegrate, adBaoBean.getUse());
                changeDialog.setNumChanngeLi(new MarketChangeDialog.NumChanngeLi() {
                    @Override
                    public void channgeNum(String num) {
                        new InputPswDialogFra().setOnSuccessListener(new InputPswDialogFra.OnSuccessListener() {
                            @Override
                            public void onSuccess(String payWord) {
                                duihuanAd(Url.duihuanIntegral, num, payWord);
                            }
                        }).show(getActivity().getSupportFragmentManager(), "Menu");
                    }
                });
                changeDialog.show();
            }
        });

        loadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleUtils.isFastDoubleClick())
                    return;
                ActivitySwitcher.startFragment(act, AdMxFra.class);
            }
        });

        market.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleUtils.isFastDoubleClick())
                    return;
                ActivitySwitcher.startFragment(act, PropMarketFra.class);//生态市场
            }
        });
    }

    /**
     * Loads the balances and caches the bean and conversion strings that both convert buttons
     * depend on; this fragment does nothing on failure, so the previous values stay on screen.
     */
    private void getAdBao() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("type", userType);

        mOkHttpHelper.post_json(getContext(), Url.myAdPackage, map, new BaseCallback<MyAdBaoBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, MyAdBaoBean adBaoBean1) {
            // The useTxt check drops a response that arrives after onDestroyView, because
            // unbinding sets the view fields to null.
            if (adBaoBean1 != null && useTxt != null){
                adBaoBean = adBaoBean1;
                PicassoUtil.setAdImag(act,adBaoBean1.getApIcon(),ggbImg);

                useTxt.setText(adBaoBean1.getUse() + "个");
                freezeTxt.setText(adBaoBean1.getFreeze() + "个");
                totalTxt.setText(adBaoBean1.getTotal() + "个");
                jianbei.setText(adBaoBean1.getIntegral());
                // For example, if getiToa returns an empty string, toAdbtn clicks return at once
                // until a later load supplies a value.
                adToIntegrate = adBaoBean1.getaToi();
                integrateToAd = adBaoBean1.getiToa();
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
     * 生态期权明细列表
     */
    private void getmemberadpackagelist() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("type", userType);
        map.put("nowPage", page);
        // Each request asks for 5 rows of page nowPage.
        map.put("pageCount", "5");
        mOkHttpHelper.post_json(getContext(), Url.getmemberadpackagelist, map, new BaseCallback<BaseListBean<ADmxBean>>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, BaseListBean<ADmxBean> aDmxBeanBaseListBean) {
                // A null body leaves both totalPage and the adapter unchanged.
                if (aDmxBeanBaseListBean == null)
                    return;
                // Parsing happens only for non-empty text, so an empty totalPage keeps the
                // previous value.
                if (!TextUtils.isEmpty(aDmxBeanBaseListBean.getTotalPage())) {
                    totalPage = Integer.parseInt(aDmxBeanBaseListBean.getTotalPage());
                }
                aDmxAdapter.setList(aDmxBeanBaseListBean.getDataList());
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
     * 兑换 生态<->基本
     *
     * @param url 兑换接口地址
     * @param num 兑换数量
     * @param payPsw 支付密码
     */
    private void duihuanAd(String url, String num, String payPsw) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("type", userType);
        map.put("qty", num);
        map.put("paypassword", payPsw);

        mOkHttpHelper.post_json(getContext(), url, map, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean resultBean) {
                // The text "0" in result marks success; any other value shows resultNote as a
                // toast instead.
                if (TextUtils.equals("0", resultBean.result)) {
                    // The dialog may already be closed, so it is dismissed only while still
                    // showing.
                    if (changeDialog != null && changeDialog.isShowing())
                        changeDialog.dismiss();
                    getAdBao();
                    getmemberadpackagelist();
                    // Lets other registered listeners refresh after the balances change.
                    eventCenter.sendType(EventCenter.EventType.EVT_DOADDBAO);
                    ToastUtil.show("兑换成功");
                } else {
                    ToastUtil.show(resultBean.resultNote);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; later network callbacks see them as null.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered in onDestroy rather than onDestroyView, so events can still trigger reloads
        // after the views are gone.
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_DOADDBAO);
    }

    @Override
    public void onEvent(EventCenter.HcbEvent e) {
        // Only EVT_DOADDBAO triggers a reload; every other type is ignored.
        switch (e.type) {
            case EVT_DOADDBAO:
                getAdBao();
                getmemberadpackagelist();
                break;
            default:
                break;
        }
    }

    @Override
    public String getTitleName() {
        return "我的生态期权";
    }

    @Override
    public int rightText() {
        // Resource id for the title-bar right text handled by onRightClicked.
        return R.string.djsc;
    }
}
