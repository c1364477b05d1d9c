/*
 * Shows the user's integral balances with a paged history list, and lets the user move integrals
 * into the warehouse. initView picks the list endpoint from userType, connects the
 * SmartRefreshLayout to getList through the shared page and totalPage counters, and loads the
 * first page; onResume loads page 1 again. Each getList response updates the three balance
 * TextViews and either replaces the list (page 1) or appends to it. A tvRk click reads the shown
 * balance and opens a dialog, and integralsWarehouse posts the transfer and then auto-refreshes so
 * balances and list reload.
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
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.DataobjectBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.system.WebFra;
import com.dorrivik.jiujian.ui.fragment.user.adapter.JbjlAdapter;
import com.dorrivik.jiujian.utils.BigDecimalUtils;
import com.dorrivik.jiujian.utils.Md5;
import com.dorrivik.jiujian.utils.SharePrefUtil;
import com.dorrivik.jiujian.utils.StringUtil;
import com.dorrivik.jiujian.utils.ToastUtil;
import com.dorrivik.jiujian.view.HintDialog2;
import com.dorrivik.jiujian.view.ShouRuCangKuDialog;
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
 * Description:生态积分
 */
public class StjfFra extends TitleFragment implements NaviRightListener, View.OnClickListener {
    @BindView(R.id.tvIntegrals)
    TextView tvIntegrals;
    @BindView(R.id.tvCreditScores)
    TextView tvCreditScores;
    @BindView(R.id.llXyf)
    LinearLayout llXyf;
    @BindView(R.id.tvTodayIntegrals)
    TextView tvTodayIntegrals;
    @BindView(R.id.tvRk)
    TextView tvRk;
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

    @BindView(R.id.ll_area)
    LinearLayout ll_area;
    @BindView(R.id.tv_area)
    TextView tv_area;
    Unbinder unbinder;
    /**
     * Page currently requested; it moves before a request is sent and moves back on a failed
     * load-more.
     */
    private int page = 1;
    /**
     * Page count from the last successful response; it stays 1 until the server sends a non-empty
     * totalPage.
     */
    private int totalPage = 1;
    /**
     * The same list instance is handed to JbjlAdapter, so getList changes it in place and only has
     * to notify the adapter.
     */
    private List<DataListBean> listBeans;
    JbjlAdapter adapter;
    /**
     * List endpoint for this user type, set once in initView and read by every getList call.
     */
    private String httpUrl;
    /**
     * Serializable bean from the arguments under "bean"; only its isqu flag is read, to decide
     * whether the area row is shown.
     */
    DataobjectBean userBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_stjf, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    /**
     * Needs the userType field and an arguments Bundle before it runs; the adapter is built over
     * listBeans before the first getList, so responses always have somewhere to land.
     */
    private void initView() {
        // Only "0", "1" and "2" are matched; any other value leaves httpUrl null.
        switch (userType) {
            case "0":
                httpUrl = Url.getmemberintegrallist;
                break;
            case "1":
                httpUrl = Url.getbarberintegrallist;
                break;
            case "2":
                httpUrl = Url.getshopsintegrallist;
                break;
        }

        listBeans = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new JbjlAdapter(getContext(), listBeans);
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 3 and page 3, no request is sent and the footer switches
                // to its no-more-data state.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                // The page is advanced before the request, so the failure callbacks step it back
                // to let the next pull retry the same page.
                page++;
                getList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes onSuccess clear the old rows instead of appending to them.
                page = 1;
                getList();
                // Clears any earlier no-more-data state so load-more works again after a refresh.
                refreshLayout.setNoMoreData(false);
            }
        });


        tvRk.setOnClickListener(this);
        llXyf.setOnClickListener(this::onClick);

        // The first page is requested here, and onResume requests page 1 again as the fragment
        // resumes.
        getList();

        userBean = (DataobjectBean) getArguments().getSerializable("bean");
        if (userBean != null) {
            // The area row is shown only when isqu is exactly "1"; null or any other value hides
            // it, and only the visible case asks for the area figure.
            if (userBean.isqu == null) {
                ll_area.setVisibility(View.GONE);
            } else if (userBean.isqu.equals("1")) {
                ll_area.setVisibility(View.VISIBLE);
                getAreq();
            } else {
                ll_area.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Fetches one figure for the area row, keyed by the uid kept in shared preferences rather than
     * the userId field used by the other requests; failures and errors leave tv_area unchanged.
     */
    private void getAreq() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SharePrefUtil.getString(mContext, "uid", ""));
        mOkHttpHelper.post_json(getContext(), Url.getProxyIntegrals, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean info) {
                // Concatenating with an empty string makes a null integrals show as the text
                // "null" rather than being passed as null.
                tv_area.setText(info.integrals + "");
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * Shared by first load, refresh, load-more and onResume; the value of page at call time
     * decides both the nowPage sent and whether the response replaces or extends the list.
     */
    private void getList() {
        Map map = new HashMap();
        map.put("uid", userId);
        // The page number is sent as a string.
        map.put("nowPage", page + "");
        mOkHttpHelper.post_json(getContext(), httpUrl, map
                , new BaseCallback<ResultBean>() {
                    @Override
                    public void onBeforeRequest(Request request) {
                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        // Undoes the increment from onLoadMore; page 1 is never lowered below 1.
                        if (page > 1) page--;
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onSuccess(Response response, ResultBean info) {
                        // The balance text shown here is what the tvRk click compares and passes
                        // to the warehouse dialog.
                        tvIntegrals.setText(info.integrals);
                        tvTodayIntegrals.setText(info.todayIntegrals);
                        tvCreditScores.setText(info.creditScores);

                        // totalPage is only replaced when the server sends a non-empty value;
                        // otherwise the previous count is kept.
                        if (!StringUtil.isEmpty(info.totalPage)) {
                            totalPage = Integer.parseInt(info.totalPage);
                        }
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                        // Page 1 means a fresh load, so rows from earlier pages are dropped first;
                        // later pages keep them and append.
                        if (page == 1) {
                            listBeans.clear();
                            adapter.notifyDataSetChanged();
                        }
                        if (info.dataList != null) {
                            listBeans.addAll(info.dataList);
                        }
                        // An empty result on page 1 swaps the list for the no-data view; later
                        // pages that add nothing keep earlier rows on show.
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
                    public void onError(Response response, int errorCode, Exception e) {
                        if (page > 1) page--;
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onResponse(Response response) {

                    }
                });
    }

    /**
     * Supplies the string resource shown as the title bar's right-hand action, whose tap lands in
     * onRightClicked.
     */
    @Override
    public int rightText() {
        return R.string.jbsm;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting to page 1 makes the reload replace the list, so balances changed on another
        // screen show on return.
        page = 1;
        getList();
    }

    @Override
    public void onRightClicked(View v) {
        Bundle bundle = new Bundle();
        // Opens WebFra with the explanation URL and a fixed title passed through the Bundle.
        bundle.putString("url", Url.Jbsm);
        bundle.putString("title", "剪贝说明");
        ActivitySwitcher.startFragment(act, WebFra.class, bundle);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llXyf:
                ActivitySwitcher.startFragment(act, XyfFra.class);
                break;
            case R.id.tvRk:
                // The shown balance text is compared as a decimal against "10"; a balance of 9.5
                // shows the toast and no dialog opens.
                if (BigDecimalUtils.compare(tvIntegrals.getText().toString(), "10") < 0) {
                    ToastUtil.showCustomToast(act, 0, "大于10的部分才能收入仓库");
                    return;
                }

                if (BigDecimalUtils.compare(tvIntegrals.getText().toString(), "0") <= 0) {
                    new HintDialog2(mContext, "", "暂无剪贝可入库", "我知道了", true).show();
                    return;
                }

                // The dialog gets the shown balance and, on confirm, hands back the premium,
                // amount and pay password for the transfer request.
                new ShouRuCangKuDialog(mContext, tvIntegrals.getText().toString(), true)
                        .setOnConfirmClickListener(new ShouRuCangKuDialog.OnConfirmClick() {
                            @Override
                            public void OnConfirmClick(String premium, String integrals, String paypassword) {
                                integralsWarehouse(premium, integrals, paypassword);
                            }
                        }).show();
                break;
        }
    }

    /**
     * Posts the transfer with the user id, userType and the amounts from the dialog; an error
     * response does nothing further.
     */
    private void integralsWarehouse(String premium, String integrals, String paypassword) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("type", userType);
        map.put("integrals", integrals);
        map.put("premium", premium);
        // The pay password is sent only as its Md5.encode hash, not as typed.
        map.put("paypassword", Md5.encode(paypassword));
        mOkHttpHelper.post_json(getContext(), Url.integralsWarehouse, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean info) {
                // autoRefresh fires onRefresh, which resets page to 1 and reloads both balances
                // and list after the transfer.
                refreshLayout.autoRefresh();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * Title text shown in the host title bar.
     */
    @Override
    public String getTitleName() {
        return "生态积分";
    }
}
