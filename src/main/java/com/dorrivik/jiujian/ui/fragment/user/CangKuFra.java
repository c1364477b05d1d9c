/*
 * Shows the user's warehouse integral balance and a paged list of integral records, and lets the
 * user transfer, exchange or move integrals out through dialogs. initView builds the list and its
 * refresh listener, then starts getList and findproportions. getList fills listBeans and the
 * header views, and each successful integrals request sets page to 1 and calls getList again, so
 * the balance and list reload from the first page. The fields page and totalPage are shared by the
 * refresh listener and getList's callbacks, which roll page back when a request fails. The
 * transfer, exchange and move-out buttons open XgzfmmFra instead of their dialog while
 * AppConsts.PayPsw equals "0".
 */
package com.dorrivik.jiujian.ui.fragment.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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

import com.luck.picture.lib.utils.DoubleUtils;
import com.dorrivik.jiujian.AppConsts;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.actlink.NaviRightListener;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.activity.FenHongAct;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.system.WebFra;
import com.dorrivik.jiujian.ui.fragment.user.adapter.CangKuAdapter;
import com.dorrivik.jiujian.ui.fragment.user_lfs.XgzfmmFra;
import com.dorrivik.jiujian.utils.Md5;
import com.dorrivik.jiujian.utils.StringUtil;
import com.dorrivik.jiujian.utils.ToastUtil;
import com.dorrivik.jiujian.view.DhjfDiaolg;
import com.dorrivik.jiujian.view.ZhuanChuCangKuDialog;
import com.dorrivik.jiujian.view.ZzhyDialog;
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
 * Implements NaviRightListener so that the title bar's right text, given by rightText, opens an
 * explanation page through onRightClicked.
 */
public class CangKuFra extends TitleFragment implements View.OnClickListener, NaviRightListener {

    /**
     * Handle returned by ButterKnife.bind; calling its unbind nulls every bound view field, as
     * CangKuFra_ViewBinding shows.
     */
    Unbinder unbinder;
    /**
     * Set from each successful getList response; its text is also read as the available amount
     * passed to every dialog and to FenHongAct, so they see whatever the last response wrote.
     */
    @BindView(R.id.tvWarehouseIntegrals)
    TextView tvWarehouseIntegrals;
    @BindView(R.id.tvZz)
    TextView tvZz;
    @BindView(R.id.tvDh)
    TextView tvDh;
    @BindView(R.id.tvZcck)
    TextView tvZcck;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvZzjl)
    TextView tvZzjl;
    /**
     * Filled by findproportions; its text is handed to DhjfDiaolg as that dialog's second value.
     */
    @BindView(R.id.tvJf)
    TextView tvJf;
    /**
     * Visible only when the latest getList response has shareIsExit equal to "1"; a tap opens
     * FenHongAct.
     */
    @BindView(R.id.fhbtn)
    TextView fhbtn;
    /**
     * Shown only while fhbtn is shown and merShareCount is anything other than "0".
     */
    @BindView(R.id.fhRedBtn)
    View fhRedBtn;

    CangKuAdapter adapter;
    /**
     * The same list instance is given to CangKuAdapter, so rows change by mutating it and then
     * calling notifyDataSetChanged; assigning a new list would leave the adapter on the old one.
     */
    private List<DataListBean> listBeans;

    /**
     * 1-based page sent as nowPage; raised before a load-more request and lowered again if that
     * request fails.
     */
    private int page = 1;
    /**
     * Page count from the last response; the default of 1 makes load-more stop at once until a
     * response reports more pages.
     */
    private int totalPage = 1;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_cangku, container, false);
        // Binding must happen before initView, which uses the bound views straight away.
        unbinder = ButterKnife.bind(this, rootView);

        initView();
        return rootView;
    }

    private void initView() {
        // Created before the adapter because the adapter is built around this exact list.
        listBeans = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CangKuAdapter(getContext(), listBeans);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with page 2 and totalPage 2, no request is sent and the footer shows no
                // more data; with page 1 and totalPage 3, page becomes 2 and getList asks for
                // nowPage "2".
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    page++;
                    getList();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes onSuccess clear the list before it adds the first page
                // again.
                page = 1;
                getList();
                // Re-enables load-more after an earlier no-more-data state.
                refreshLayout.setNoMoreData(false);
            }
        });

        tvZz.setOnClickListener(this);
        tvDh.setOnClickListener(this);
        tvZcck.setOnClickListener(this);
        tvZzjl.setOnClickListener(this);

        // Both requests run asynchronously, so either one may finish first; they write to
        // different views.
        getList();
        findproportions();

        fhbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(act, FenHongAct.class);
                // Passes the balance exactly as displayed, under the extra key "jianbei".
                intent.putExtra("jianbei",tvWarehouseIntegrals.getText().toString());
                startActivity(intent);
            }
        });
    }

    private void findproportions(){
        Map<String, Object> map = new HashMap<>();
        // Always sends id "18"; the returned content string is shown in tvJf as it arrives.
        map.put("id", "18");
        mOkHttpHelper.post_json(getContext(), Url.findproportions, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                tvJf.setText(resultBean.content);
            }

            // Errors are ignored here, so tvJf keeps its previous text.
            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    private void getList(){
        Map map = new HashMap<>();
        map.put("uid", userId);
        map.put("type", userType);
        // The page number is sent as a string.
        map.put("nowPage", "" + page);
        mOkHttpHelper.post_json(getContext(), Url.warehouseMingxiList, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Undoes the increment made by onLoadMore: if page rose from 1 to 2 and the
                // request fails, page returns to 1, so the next load-more asks for page 2 again;
                // page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                // Both are finished because the same callback serves refresh and load-more.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The balance is rewritten on every page, not only on the first.
                tvWarehouseIntegrals.setText(resultBean.warehouseIntegrals);

                // TextUtils.equals accepts null, so a missing shareIsExit hides fhbtn, and a
                // missing merShareCount shows the red marker.
                if (TextUtils.equals("1",resultBean.shareIsExit)){
                    fhbtn.setVisibility(View.VISIBLE);

                    if (TextUtils.equals("0",resultBean.merShareCount)){
                        fhRedBtn.setVisibility(View.GONE);
                    }else{
                        fhRedBtn.setVisibility(View.VISIBLE);
                    }

                }else{
                    fhbtn.setVisibility(View.GONE);
                }


                // An empty value keeps the old totalPage; a non-empty value must be a decimal
                // integer, because Integer.parseInt throws on other text.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }

                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 replaces the list and later pages append. Example: a refresh with 10 rows
                // on screen clears them, then adds the new first page.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }

                // A null dataList adds nothing; on page 1 this leaves the list empty and shows the
                // no-data view.
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }

                // Switches between the list and the no-data layout according to the total rows
                // held, not the rows in this page.
                if (listBeans.size() == 0) {
                    recyclerView.setVisibility(View.GONE);
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                }

                adapter.notifyDataSetChanged();

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Same rollback and finish steps as onFailure.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();

            }

        });
    }

    /**
     * Sends the amount and the MD5 of the entered pay password; on success, reloading page 1
     * refreshes the balance and the records.
     */
    private void integralsOutWarehouse(String num,String psw){
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("type", userType);
        map.put("integrals", num);
        map.put("paypassword", Md5.encode(psw));
        mOkHttpHelper.post_json(getContext(), Url.integralsOutWarehouse, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                page = 1;
                getList();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }
    /**
     * premium comes from DhjfDiaolg together with the amount; success reloads from page 1.
     */
    private void integralsExchangePoints(String num,String premium,String psw){
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("type", userType);
        map.put("integrals", num);
        map.put("premium", premium);
        map.put("paypassword", Md5.encode(psw));
        mOkHttpHelper.post_json(getContext(), Url.integralsExchangePoints, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                page = 1;
                getList();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * Sends the friend's id and type as the dialog returned them; on success it shows a toast,
     * then reloads from page 1.
     */
    private void integralsGive(String friendId,String friendType,String num,String psw){
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("type", userType);
        map.put("friendId", friendId);
        map.put("friendType",friendType);
        map.put("integrals", num);
        map.put("paypassword", Md5.encode(psw));
        mOkHttpHelper.post_json(getContext(), Url.integralsGive, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.showCustomToast(act, 1, "转赠成功");
                page = 1;
                getList();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Ignores a second tap that comes quickly after the first, so one press does not open two
        // dialogs.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.tvZz://转赠
                // The same check guards all three integral actions; when it matches, the user is
                // sent to XgzfmmFra and no dialog opens.
                if (AppConsts.PayPsw.equals("0")){
                    ActivitySwitcher.startFragment(act, XgzfmmFra.class);
                }else{
                    //转赠好友
                    new ZzhyDialog(act, tvWarehouseIntegrals.getText().toString(), true)
                            .setOnConfirmClickListener(new ZzhyDialog.OnConfirmClick() {
                                @Override
                                public void OnConfirmClick(String friendId,String friendType,String num,String psw) {
                                    integralsGive(friendId,friendType,num,psw);
                                }
                            }).show();
                }



                break;
            case R.id.tvDh://兑换积分
                if (AppConsts.PayPsw.equals("0")){
                    ActivitySwitcher.startFragment(act, XgzfmmFra.class);
                }else{
                    // The dialog's callback gives (premium, num, psw), while
                    // integralsExchangePoints takes (num, premium, psw); the call below reorders
                    // them to match.
                    new DhjfDiaolg(mContext, tvWarehouseIntegrals.getText().toString(), tvJf.getText().toString(), true)
                            .setOnConfirmClickListener(new DhjfDiaolg.OnConfirmClick() {
                                @Override
                                public void OnConfirmClick(String premium,String num, String psw) {
                                    integralsExchangePoints(num, premium,psw);
                                }
                            }).show();
                }

                break;

            case R.id.tvZcck://转出仓库
                if (AppConsts.PayPsw.equals("0")){
                    ActivitySwitcher.startFragment(act, XgzfmmFra.class);
                }else{
                    new ZhuanChuCangKuDialog(mContext, tvWarehouseIntegrals.getText().toString(), true)
                            .setOnConfirmClickListener(new ZhuanChuCangKuDialog.OnConfirmClick() {
                                @Override
                                public void OnConfirmClick(String num, String psw) {
                                    integralsOutWarehouse(num, psw);
                                }
                            }).show();
                }

                break;
            case R.id.tvZzjl:
                // The records screen opens without the pay-password check.
                ActivitySwitcher.startFragment(act, ZzjlFra.class);
                break;
        }

    }

    @Override
    public void onRightClicked(View v) {

        Bundle bundle=new Bundle();
        // WebFra receives its page under the keys "url" and "title".
        bundle.putString("url", Url.Cksm);
        bundle.putString("title", "仓库说明");
        ActivitySwitcher.startFragment(act, WebFra.class, bundle);



    }

    @Override
    public String getTitleName() {
        return "剪贝仓库";
    }


    @Override
    public int rightText() {
        // Resource id of the text shown on the title bar's right side; tapping it calls
        // onRightClicked.
        return R.string.cksm;
    }
}
