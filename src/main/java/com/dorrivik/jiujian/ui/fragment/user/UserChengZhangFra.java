/*
 * Shows the user's growth and grade page: a grade badge, progress toward the next grade, member
 * counts at each grade, and a paged list of growth-value entries. initView starts three POST
 * requests side by side: findproportions (whose success then calls gradePlacard), gradeTan, and
 * the first page of getList. Every callback writes straight into ButterKnife-bound views, so all
 * of them rely on onCreateView having bound the layout first. page, totalPage and listBeans are
 * shared between the refresh listener and getList's callbacks, while content is written by
 * findproportions and read by gradePlacard. Two tab labels switch between two panels by toggling
 * visibility.
 */
package com.dorrivik.jiujian.ui.fragment.user;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.actlink.NaviRightListener;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.system.WebFra;
import com.dorrivik.jiujian.ui.fragment.user.adapter.ChengZhangAdapter;
import com.dorrivik.jiujian.utils.AppUtil;
import com.dorrivik.jiujian.utils.BigDecimalUtils;
import com.dorrivik.jiujian.utils.DateUtil;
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

/**
 * Also serves as the title bar's right-button listener (rightText, onRightClicked) and as the
 * click listener for the two tab labels.
 */
public class UserChengZhangFra extends TitleFragment implements NaviRightListener, View.OnClickListener {
    /**
     * Views bound by ButterKnife in onCreateView; they are null until bind runs, and the network
     * callbacks below write into them.
     */
    @BindView(R.id.ivGradeTop)
    ImageView ivGradeTop;
    @BindView(R.id.tvGradeTop)
    TextView tvGradeTop;
    @BindView(R.id.tvGrade)
    TextView tvGrade;
    @BindView(R.id.progressBarGrade)
    ProgressBar progressBarGrade;
    @BindView(R.id.tvProgressGrade)
    TextView tvProgressGrade;
    @BindView(R.id.progressBarLmczz)
    ProgressBar progressBarLmczz;
    @BindView(R.id.tvProgressLmczz)
    TextView tvProgressLmczz;
    @BindView(R.id.progressBarYxzt)
    ProgressBar progressBarYxzt;
    @BindView(R.id.tvProgressYxzt)
    TextView tvProgressYxzt;
    @BindView(R.id.progressBarZczz)
    ProgressBar progressBarZczz;
    @BindView(R.id.tvProgressZczz)
    TextView tvProgressZczz;
    @BindView(R.id.llZczz)
    LinearLayout llZczz;
    @BindView(R.id.llLmczz)
    LinearLayout llLmczz;
    @BindView(R.id.llYxzt)
    LinearLayout llYxzt;
    @BindView(R.id.llGrade)
    LinearLayout llGrade;
    @BindView(R.id.ivGrade)
    ImageView ivGrade;
    @BindView(R.id.tvLmczz)
    TextView tvLmczz;
    @BindView(R.id.tvZczz)
    TextView tvZczz;
    @BindView(R.id.tvYxzt)
    TextView tvYxzt;
    @BindView(R.id.tveLiteValue)
    TextView tveLiteValue;
    @BindView(R.id.tvGradeValue)
    TextView tvGradeValue;
    @BindView(R.id.tvOneselfValue)
    TextView tvOneselfValue;
    @BindView(R.id.tvPowerValue)
    TextView tvPowerValue;
    @BindView(R.id.tvTotalValue)
    TextView tvTotalValue;
    @BindView(R.id.tvCoalitionVaule)
    TextView tvCoalitionVaule;
    @BindView(R.id.progressBarHuangJin)
    ProgressBar progressBarHuangJin;
    @BindView(R.id.tvHjCount)
    TextView tvHjCount;
    @BindView(R.id.progressBarBj)
    ProgressBar progressBarBj;
    @BindView(R.id.tvBjCount)
    TextView tvBjCount;
    @BindView(R.id.progressBarHj)
    ProgressBar progressBarHj;
    @BindView(R.id.tvXjCount)
    TextView tvXjCount;
    @BindView(R.id.progressBarZs)
    ProgressBar progressBarZs;
    @BindView(R.id.tvZsCount)
    TextView tvZsCount;
    @BindView(R.id.llWddj)
    LinearLayout llWddj;
    @BindView(R.id.llRyhb)
    LinearLayout llRyhb;
    @BindView(R.id.tvWddj)
    TextView tvWddj;
    @BindView(R.id.tvRyhb)
    TextView tvRyhb;
    @BindView(R.id.llRyhbTop)
    LinearLayout llRyhbTop;
    @BindView(R.id.llWddjTop)
    LinearLayout llWddjTop;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.tvDay)
    TextView tvDay;
    @BindView(R.id.xRecyclerView)
    RecyclerView xRecyclerView;
    Unbinder unbinder;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Page sent as nowPage, starting at 1. onLoadMore raises it before requesting, and the failure
     * callbacks lower it again, so a retry asks for the same page.
     */
    private int page = 1;  //当前页
    /**
     * Last page reported by the server; stays at its previous value whenever a response carries an
     * empty totalPage.
     */
    private int totalPage = 1; //总页数

    ChengZhangAdapter adapter;
    /**
     * List handed to the adapter; getList clears and appends to this same instance and then calls
     * notifyDataSetChanged, so it is not reassigned after initView.
     */
    List<DataListBean> listBeans;
    /**
     * Multiplier for the grade-count denominator in gradePlacard; starts as "1", but gradePlacard
     * is only called from findproportions' success callback, so by then it holds the server's
     * value.
     */
    private String content ="1";



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding has to happen before initView, which uses bound views immediately.
        rootView = inflater.inflate(R.layout.fra_user_chengzhang, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        listBeans = new ArrayList<>();
        xRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ChengZhangAdapter(mContext,listBeans);
        xRecyclerView.setAdapter(adapter);

        // White title, back arrow and right text on the main color, matching the status bar set up
        // in initImmersionBar.
        act.setNaviColor(R.color.main_color);
        act.titleTv.setTextColor(mContext.getResources().getColor(R.color.white));
        act.arrowLeft.setImageResource(R.mipmap.ic_back_white);
        act.right.setTextColor(mContext.getResources().getColor(R.color.white));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Once the current page has reached totalPage, no request is sent and the footer
                // shows no-more-data. Example: with totalPage 3, page 3 stops here, while page 2
                // moves to 3 and fetches.
                if (page >= totalPage) {
                    refreshlayout.setNoMoreData(true);
                    return;
                }
                page++;
                getList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 1; the old rows stay until that response clears them.
                // Resetting no-more-data lets load-more fire again after a refresh.
                page = 1;
                getList();
                refreshlayout.setNoMoreData(false);
            }
        });
        tvWddj.setOnClickListener(this::onClick);
        tvRyhb.setOnClickListener(this::onClick);
        // tvDay shows 12:00:00 on the current date once the hour has reached noon, otherwise on
        // the date DateUtil.getFetureDate returns for -1. Example: at 09:30:00 the hour "09"
        // compares below "12", so the -1 date is used; at 12:00:00 compare returns 0 and today is
        // used.
        String dataTime = DateUtil.getCurrentDate("HH:mm:ss");
        String h = dataTime.split(":")[0];
        int compare = BigDecimalUtils.compare(h,"12");
        if (compare>=0){
            tvDay.setText( DateUtil.getCurrentDate("yyyy-MM-dd") + " 12:00:00");
        }else {
            tvDay.setText( DateUtil.getFetureDate(-1,"yyyy-MM-dd") + " 12:00:00");
        }
        // These three loads run concurrently; the only ordering is findproportions before
        // gradePlacard.
        findproportions();
        gradeTan();
        getList();
    }

    private void getList() {
        // Body carries uid, type and the page number as a string.
        Map map = new HashMap();
        map.put("uid", userId);
        map.put("type", userType);
        map.put("nowPage", page + "");
        mOkHttpHelper.post_json(getContext(), Url.growthValueMingxiList, map, new BaseCallback<ResultBean>() {


            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Undoes the page++ from onLoadMore so the failed page is requested again next
                // time; page 1 never drops below 1. Both finish calls are made because either
                // spinner may be running.
                if (page > 1) page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The summary values are rewritten on every page response, not only the first.
                tvOneselfValue.setText(resultBean.oneselfValue);
                tvPowerValue.setText(resultBean.powerValue);
                tvTotalValue.setText(resultBean.totalValue);
                tveLiteValue.setText(resultBean.eliteValue);
                tvCoalitionVaule.setText(resultBean.coalitionVaule);
                // An empty totalPage keeps the old value; a non-numeric one makes Integer.parseInt
                // throw before the spinners are stopped.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 replaces the list contents and later pages append; a null dataList adds
                // nothing but the adapter is still notified.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                if (resultBean.dataList != null)
                    listBeans.addAll(resultBean.dataList);

                adapter.notifyDataSetChanged();
                // The empty-state view depends on the whole accumulated list, not just this page.
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // Same page rollback and spinner stop as onFailure.
                if (page > 1) page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {

            }
        });


    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();

        // Light status bar icons over the main color, consistent with the header colors set in
        // initView.
        ImmersionBar
                .with(this)
                .transparentStatusBar()  //透明状态栏，不写默认透明色
                .statusBarDarkFont(false)
                .statusBarColor(R.color.main_color)
                .autoDarkModeEnable(true)
                .init();
    }

    @Override
    public int rightText() {
        // Label for the title bar's right-hand text; tapping it calls onRightClicked.
        return R.string.czzsm;
    }

    @Override
    public String getTitleName() {
        return "当前等级";
    }

    @Override
    public void onRightClicked(View v) {
        // WebFra receives the page address and its title through the "url" and "title" bundle
        // keys.
        Bundle bundle = new Bundle();
        bundle.putString("url", Url.Czzsm);
        bundle.putString("title", "成长值说明");
        ActivitySwitcher.startFragment(act, WebFra.class, bundle);
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Each tab shows its own panel and top strip and hides the other pair; any other id does
        // nothing.
        switch (v.getId()) {
            case R.id.tvWddj:
                llRyhb.setVisibility(View.GONE);
                llRyhbTop.setVisibility(View.GONE);
                llWddj.setVisibility(View.VISIBLE);
                llWddjTop.setVisibility(View.VISIBLE);
                break;
            case R.id.tvRyhb:
                llWddj.setVisibility(View.GONE);
                llWddjTop.setVisibility(View.GONE);
                llRyhb.setVisibility(View.VISIBLE);
                llRyhbTop.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Fetches the current grade for the top badge and the four counts hjCount, bjCount, xjCount
     * and zsCount that drive the four grade bars.
     */
    private void gradePlacard() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("type",userType);
        mOkHttpHelper.post_json(getContext(),  Url.gradePlacard , map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Grade codes "1" to "4" each pick the badge image and label and start the badge
                // animation; "4" also sets the top text. An empty or unknown grade leaves the
                // badge as it was.
                if (!StringUtil.isEmpty(resultBean.grade)){
                    switch (resultBean.grade) {
                        case "1":
                            ivGradeTop.setImageResource(R.mipmap.ic_huangjin);
                            tvGrade.setText("黄金：");
                            showAnimation();
                            break;
                        case "2":
                            ivGradeTop.setImageResource(R.mipmap.ic_bojin);
                            tvGrade.setText("铂金：");
                            showAnimation();
                            break;
                        case "3":
                            ivGradeTop.setImageResource(R.mipmap.ic_heijin);
                            tvGrade.setText("黑金：");
                            showAnimation();
                            break;
                        case "4":
                            ivGradeTop.setImageResource(R.mipmap.ic_zuanshi);
                            tvGrade.setText("钻石：");
                            tvGradeTop.setText("当前最高等级");
                            showAnimation();
                            break;

                    }
                }

                // Count labels are set before any parsing, so they appear even if the parse below
                // throws.
                tvHjCount.setText(resultBean.hjCount + "个");

                tvBjCount.setText(resultBean.bjCount + "个");

                tvXjCount.setText(resultBean.xjCount + "个");

                tvZsCount.setText(resultBean.zsCount + "个");

                // Each count goes through Double.parseDouble, so a null or non-numeric count
                // throws here and the bars stay unchanged.
                double countSum = Double.parseDouble(resultBean.hjCount)+Double.parseDouble(resultBean.bjCount)+Double.parseDouble(resultBean.xjCount)+Double.parseDouble(resultBean.zsCount);
                // Denominator is the sum of the four counts times content. Example: counts 2, 3,
                // 5, 0 with content "1" give total 10, so the bars become 20, 30, 50 and 0.
                double total = BigDecimalUtils.multiply(countSum+"",content);

                // A total of 0, from zero counts or content "0", skips the bars and avoids
                // dividing by zero; they keep their previous progress.
                if (total > 0){
                    // The ratio times 100 is truncated by the int cast, e.g. 1 of 3 gives 33, not
                    // 33.33.
                    progressBarHuangJin.setProgress((int) (BigDecimalUtils.divide(resultBean.hjCount,total+"").doubleValue() * 100));
                    progressBarBj.setProgress((int) (BigDecimalUtils.divide(resultBean.bjCount,total+"").doubleValue() * 100));
                    progressBarHj.setProgress((int) (BigDecimalUtils.divide(resultBean.xjCount,total+"").doubleValue() * 100));
                    progressBarZs.setProgress((int) (BigDecimalUtils.divide(resultBean.zsCount,total+"").doubleValue() * 100));
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    private void showAnimation() {
        // REVERSE makes each repeat play backward, so the badge scales up and back down; the
        // repeat count comes from the scale_up resource.
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.scale_up);
        animation.setRepeatMode(Animation.REVERSE);
        ivGradeTop.startAnimation(animation);
    }

    private void findproportions() {
        Map<String, Object> map = new HashMap<>();
        // Fixed id sent on every call; the response's content field is what this screen uses.
        map.put("id", "28");
        mOkHttpHelper.post_json(getContext(), Url.findproportions, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Stored before gradePlacard runs, because gradePlacard reads content when
                // building its denominator.
                content = resultBean.content;
                gradePlacard();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * Fetches what the current grade still needs: three requirement labels shown as already/need,
     * and four progress bars with percent labels.
     */
    private void gradeTan() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("type", userType);
        mOkHttpHelper.post_json(getContext(), Url.gradeTan, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                //当前等级升级所需条件
                tvYxzt.setText("有效直推：" + resultBean.alreadyPush + "/" + resultBean.needPush);
                tvZczz.setText("总成长值：" + resultBean.alreadyTeamValue + "/" + resultBean.needTeamValue);
                tvLmczz.setText("联盟成长值：" + resultBean.alreadyCoalitionValue + "/" + resultBean.needCoalitionValue);
                // Only grade "1" with needGradeCount "0" hides the grade-count row and shrinks the
                // other rows; the other grades just set the image and the count text.
                if (!StringUtil.isEmpty(resultBean.grade)){
                    switch (resultBean.grade) {
                        case "1":
                            ivGrade.setImageResource(R.mipmap.ic_huangjin);
                            tvGradeValue.setText(resultBean.alreadyGradeCount+"/"+resultBean.needGradeCount);
                            if("0".equals(resultBean.needGradeCount)){
                                llGrade.setVisibility(View.GONE);
                                resetHight();
                            }
                            break;
                        case "2":
                            ivGrade.setImageResource(R.mipmap.ic_bojin);
                            tvGradeValue.setText(resultBean.alreadyGradeCount+"/"+resultBean.needGradeCount);
                            break;
                        case "3":
                            ivGrade.setImageResource(R.mipmap.ic_heijin);
                            tvGradeValue.setText(resultBean.alreadyGradeCount+"/"+resultBean.needGradeCount);
                            break;
                        case "4":
                            ivGrade.setImageResource(R.mipmap.ic_zuanshi);
                            tvGradeValue.setText(resultBean.alreadyGradeCount+"/"+resultBean.needGradeCount);
                            break;
                    }
                }
                // Rule shared by the three measures: an empty already-value sets the bar to 0; a
                // need above 0 sets the bar to already/need*100, truncated; otherwise the bar is
                // 100. The label shows that percent only while already is below need, else "100%".
                // Example: alreadyPush 3, needPush 4 gives bar 75 and "75%"; 5 of 4 passes 125,
                // which ProgressBar clamps to its max, and the label shows "100%".
                if (!StringUtil.isEmpty(resultBean.alreadyPush)){
                    if (!StringUtil.isEmpty(resultBean.needPush) && BigDecimalUtils.compare(resultBean.needPush, "0")>0){
                        progressBarYxzt.setProgress((int) (BigDecimalUtils.divide(resultBean.alreadyPush, resultBean.needPush).doubleValue() * 100));
                    }else {
                        progressBarYxzt.setProgress(100);
                        tvProgressYxzt.setText("100%");
                    }
                    if (BigDecimalUtils.compare(resultBean.alreadyPush, resultBean.needPush)<0){
                        tvProgressYxzt.setText((int) (BigDecimalUtils.divide(resultBean.alreadyPush, resultBean.needPush).doubleValue() * 100)+"%");
                    }else {
                        tvProgressYxzt.setText("100%");
                    }
                }else {
                    progressBarYxzt.setProgress(0);
                }
                // Same rule for total growth value, using the team values.
                if (!StringUtil.isEmpty(resultBean.alreadyTeamValue)){
                    if (!StringUtil.isEmpty(resultBean.needTeamValue) && BigDecimalUtils.compare(resultBean.needTeamValue, "0")>0){
                        progressBarZczz.setProgress((int) (BigDecimalUtils.divide(resultBean.alreadyTeamValue, resultBean.needTeamValue).doubleValue() * 100));
                    }else {
                        progressBarZczz.setProgress(100);
                        tvProgressZczz.setText("100%");
                    }
                    if (BigDecimalUtils.compare(resultBean.alreadyTeamValue, resultBean.needTeamValue)<0){
                        tvProgressZczz.setText((int) (BigDecimalUtils.divide(resultBean.alreadyTeamValue, resultBean.needTeamValue).doubleValue() * 100)+"%");
                    }else {
                        tvProgressZczz.setText("100%");
                    }
                }else {
                    progressBarZczz.setProgress(0);
                }
                // Same rule for alliance growth value, using the coalition values.
                if (!StringUtil.isEmpty(resultBean.alreadyCoalitionValue)){
                    if (!StringUtil.isEmpty(resultBean.needCoalitionValue) && BigDecimalUtils.compare(resultBean.needCoalitionValue, "0")>0){
                        progressBarLmczz.setProgress((int) (BigDecimalUtils.divide(resultBean.alreadyCoalitionValue, resultBean.needCoalitionValue).doubleValue() * 100));
                    }else {
                        progressBarLmczz.setProgress(100);
                        tvProgressLmczz.setText("100%");
                    }
                    if (BigDecimalUtils.compare(resultBean.alreadyCoalitionValue, resultBean.needCoalitionValue)<0){
                        tvProgressLmczz.setText((int) (BigDecimalUtils.divide(resultBean.alreadyCoalitionValue, resultBean.needCoalitionValue).doubleValue() * 100)+"%");
                    }else {
                        tvProgressLmczz.setText("100%");
                    }
                }else {
                    progressBarLmczz.setProgress(0);
                }
                // The grade-count bar is filled only when needGradeCount is above 0, otherwise it
                // is set to 0. Example: alreadyGradeCount 1 of 2 gives bar 50 and "50%".
                if (!StringUtil.isEmpty(resultBean.needGradeCount) && BigDecimalUtils.compare(resultBean.needGradeCount, "0")>0){
                    if (!StringUtil.isEmpty(resultBean.needGradeCount)  && !resultBean.needGradeCount.equals("0")){
                        progressBarGrade.setProgress((int) (BigDecimalUtils.divide(resultBean.alreadyGradeCount, resultBean.needGradeCount).doubleValue() * 100));
                    }else {
                        progressBarGrade.setProgress(100);
                        tvProgressGrade.setText("100%");
                    }
                    if (BigDecimalUtils.compare(resultBean.alreadyGradeCount, resultBean.needGradeCount)<0){
                        tvProgressGrade.setText((int) (BigDecimalUtils.divide(resultBean.alreadyGradeCount, resultBean.needGradeCount).doubleValue() * 100)+"%");
                    }else {
                        tvProgressGrade.setText("100%");
                    }
                }else {
                    progressBarGrade.setProgress(0);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * Sets the three requirement rows to 40dp, converted to pixels by AppUtil.dip2px; used once
     * the grade-count row has been hidden.
     */
    private void resetHight() {
        ViewGroup.LayoutParams layoutParams = llYxzt.getLayoutParams();
        layoutParams.height = AppUtil.dip2px(mContext,40);
        llYxzt.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams layoutParams1 = llLmczz.getLayoutParams();
        layoutParams1.height = AppUtil.dip2px(mContext,40);
        llLmczz.setLayoutParams(layoutParams1);
        ViewGroup.LayoutParams layoutParams2 = llZczz.getLayoutParams();
        layoutParams2.height = AppUtil.dip2px(mContext,40);
        llZczz.setLayoutParams(layoutParams2);
    }
}
