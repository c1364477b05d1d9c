/*
 * Shows one user's profile page, chosen by the "bid" intent extra, and lets the viewer follow
 * them, browse their posts and act on the two bottom buttons. initView sets up listeners and
 * starts both the detail request and the first page of the post list. getbarberdetail fills the
 * header and the shop banner, while getbarberdynamiclist pages posts into listBeans and copies
 * every video post (type "1") into videoListBeans. A follow tap changes the header first and then
 * calls collectUser, which rolls the change back if the request fails. Each bottom button's action
 * is picked by its current text, so any code that sets that text also decides what the next tap
 * does: the "type" extra, the inherited userType, or a server reply.
 */
package com.dorrivik.jiujian.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.shinichi.library.ImagePreview;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrivik.jiujian.AppConsts;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.DataobjectBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.event.VideoDoEvent;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.OkHttpHelper;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.rong.RongUtil;
import com.dorrivik.jiujian.ui.activity.adapter.UserHomeDtAdapter;
import com.dorrivik.jiujian.ui.fragment.dialog.ShareFra;
import com.dorrivik.jiujian.ui.fragment.dt.DtDetailFra;
import com.dorrivik.jiujian.ui.fragment.order.ConfirmOrderFra;
import com.dorrivik.jiujian.ui.fragment.shop.ShopDetailFra;
import com.dorrivik.jiujian.ui.fragment.user.UserEvaluateFra;
import com.dorrivik.jiujian.ui.fragment.user.UserFansFra;
import com.dorrivik.jiujian.ui.fragment.user_lfs.CollectUserFra;
import com.dorrivik.jiujian.ui.fragment.user_lfs.SmrzFra;
import com.dorrivik.jiujian.utils.AppUtil;
import com.dorrivik.jiujian.utils.PicassoUtil;
import com.dorrivik.jiujian.utils.SharePrefUtil;
import com.dorrivik.jiujian.utils.StringUtil;
import com.dorrivik.jiujian.utils.ToastUtil;
import com.dorrivik.jiujian.view.HintDialog;
import com.dorrivik.jiujian.view.NormalDialog;
import com.dorrivik.jiujian.view.SimpleToolbar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.qcloud.tuicore.component.imageEngine.impl.CornerTransform;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements View.OnClickListener so that one onClick switch handles the header, the bottom
 * buttons and the toolbar share icon; the back arrow has its own listener.
 */
public class UserHomeAct extends BaseFragAct implements View.OnClickListener {

    @BindView(R.id.ivIcon)
    CircleImageView ivIcon;
    @BindView(R.id.tvNickname)
    TextView tvNickname;
    @BindView(R.id.llAttend)
    LinearLayout llAttend;
    @BindView(R.id.ivAttend)
    ImageView ivAttend;
    @BindView(R.id.tvAttend)
    TextView tvAttend;
    @BindView(R.id.ivAnchorBj)
    ImageView ivAnchorBj;
    @BindView(R.id.collapsing)
    CollapsingToolbarLayout collapsing;
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    /**
     * Bound to the tvBottomRight id, which is the id onClick switches on for this button.
     */
    @BindView(R.id.tvBottomRight)
    TextView tvRight;
    @BindView(R.id.ivSex)
    ImageView ivSex;
    @BindView(R.id.tvAge)
    TextView tvAge;
    @BindView(R.id.tvAutograph)
    TextView tvAutograph;
    @BindView(R.id.tvTechnical)
    TextView tvTechnical;
    @BindView(R.id.tvDynamicnum)
    TextView tvDynamicnum;
    @BindView(R.id.tvFansnum)
    TextView tvFansnum;
    @BindView(R.id.tvFollownum)
    TextView tvFollownum;
    @BindView(R.id.star)
    MaterialRatingBar star;
    @BindView(R.id.llDt)
    LinearLayout llDt;
    @BindView(R.id.llFans)
    LinearLayout llFans;
    @BindView(R.id.llGz)
    LinearLayout llGz;
    @BindView(R.id.llPf)
    LinearLayout llPf;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.xRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.activity_main)
    CoordinatorLayout activityMain;
    @BindView(R.id.llUserInfo)
    LinearLayout llUserInfo;
    @BindView(R.id.toolbar)
    SimpleToolbar toolbar;
    /**
     * Current page of the post list, starting at 1. Load-more raises it, and a failed request
     * lowers it again.
     */
    private int page = 1;
    /**
     * Page count last reported by the server. It stays 1 until a reply carries a non-empty
     * totalPage, so load-more stops at once before then.
     */
    private int totalPage = 1;
    private Context mContext;
    /**
     * bid, type, seid and raid come from the launching intent. issi and icon are filled from the
     * detail reply and read by the bottom-button and chat actions.
     */
    private String bid, type, issi, icon, seid, raid;
    @BindView(R.id.banner)
    Banner banner;
    UserHomeDtAdapter dtAdapter;
    /**
     * listBeans holds every loaded post in display order. videoListBeans holds only its type "1"
     * entries, in the same order, and is the list the video player pages through.
     */
    List<DataListBean> listBeans;
    List<DataListBean> videoListBeans;
    /**
     * Reused wrapper whose dataList is pointed at videoListBeans on each video tap.
     */
    ResultBean videoBean;
    /**
     * Shared by several onClick cases, so keys put by one tap stay in it for later ones.
     */
    Bundle bundle = new Bundle();
    /**
     * Null until the detail request succeeds; the avatar preview checks it.
     */
    DataobjectBean dataobjectBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_user_home);
        ButterKnife.bind(this);
        mContext = this;
        // initView touches the bound views, so it must run after ButterKnife.bind.
        initView();
    }

    private void initView() {
        videoBean = new ResultBean();
        videoListBeans = new ArrayList<>();
        // Any extra that was not supplied is null. type is null-checked below, while bid is sent
        // as-is in every request.
        bid = getIntent().getStringExtra("bid");
        type = getIntent().getStringExtra("type");
        seid = getIntent().getStringExtra("seid");
        raid = getIntent().getStringExtra("raid");
        // The detail request starts before the listeners are set; its reply fills the header
        // later, asynchronously.
        getbarberdetail();
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.transparentStatusBar();
        mImmersionBar.init();

        tvAttend.setOnClickListener(this);
        llAttend.setOnClickListener(this);
        llDt.setOnClickListener(this);
        llFans.setOnClickListener(this);
        llGz.setOnClickListener(this);
        llUserInfo.setOnClickListener(this);
        llPf.setOnClickListener(this);
        tvLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        ivIcon.setOnClickListener(this);
        // The back arrow closes this activity directly instead of going through onClick.
        toolbar.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserHomeAct.this.finish();
            }
        });
        // The toolbar's right icon becomes the share button handled by onClick.
        toolbar.ivRight.setOnClickListener(this);
        toolbar.ivRight.setImageResource(R.drawable.ic_share_right);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        listBeans = new ArrayList<>();
        dtAdapter = new UserHomeDtAdapter(mContext, listBeans);
        recyclerView.setAdapter(dtAdapter);
        dtAdapter.setOnItemClickListener(new UserHomeDtAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int pos) {
                // Posts with type "1" open the video player; all others open DtDetailFra by did.
                // The player gets videoListBeans, so the clicked post's index is looked up there
                // by did. With posts [text, video A, text, video B], tapping position 3 finds B at
                // index 1.
                if (listBeans.get(pos).type.equals("1")) {
                    videoBean.dataList = videoListBeans;
                    // Start playback at the matching video, falling back to the clicked position
                    int defaultPosition = pos;
                    for (int i = 0; i < videoListBeans.size(); i++) {
                        if (videoListBeans.get(i).did.equals(listBeans.get(pos).did)) {
                            defaultPosition = i;
                            break;
                        }
                    }
                    VideoPlayAct.start(mContext, defaultPosition, videoBean, 1, bid, "");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("did", listBeans.get(pos).did);
                    ActivitySwitcher.startFragment(mContext, DtDetailFra.class, bundle);
                }
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with totalPage 3, load-more at page 1 and then at page 2 loads pages 2
                // and 3. At page 3 the footer is marked as having no more data and no request is
                // sent.
                if (page >= totalPage) {
                    refreshlayout.setNoMoreData(true);
                } else {
                    page++;
                    getbarberdynamiclist();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts from page 1, which makes the reply clear both lists. It also
                // re-enables load-more if an earlier end of data turned it off.
                page = 1;
                getbarberdynamiclist();
                refreshlayout.setNoMoreData(false);
            }
        });
        // First page load, running alongside the detail request started above.
        getbarberdynamiclist();
        // userType is inherited from the base activity. "0" shows the right button and "2" hides
        // the left one, before the type extra below may override the right button's visibility and
        // text.
        if (userType.equals("0")) {
            tvRight.setVisibility(View.VISIBLE);
        } else {
            tvRight.setVisibility(View.GONE);
        }
        if (userType.equals("2")) {
            tvLeft.setVisibility(View.GONE);
        }
        // The type extra sets the right button's text, which onBottomBtnDo later matches to pick
        // the request. "3" is not handled here but after the detail reply arrives, and any other
        // value leaves the button as set above.
        if (type != null) {
            switch (type) {
                case "0":
                    tvRight.setVisibility(View.VISIBLE);
                    tvRight.setText("同意入驻");
                    break;
                case "1":
                    tvRight.setVisibility(View.VISIBLE);
                    tvRight.setText("同意入职");
                    break;
                case "2":
                    tvRight.setVisibility(View.VISIBLE);
                    tvRight.setText("申请解约");
                    break;
                case "4":
                    tvRight.setVisibility(View.VISIBLE);
                    tvRight.setText("取消解约");
                    break;
            }
        }
    }

    /**
     * Loads the profile header, sending the stored uid, the viewed bid and the stored user type.
     * The whole reply is ignored when dataobject is null, and onError does nothing.
     */
    private void getbarberdetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SharePrefUtil.getString(mContext, "uid", ""));
        map.put("bid", bid);
        map.put("type", SharePrefUtil.getString(mContext, AppConsts.UserType, ""));
        OkHttpHelper.getInstance().post_json(mContext, Url.getbarberdetail, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean.dataobject != null) {
                    dataobjectBean = resultBean.dataobject;
                    tvNickname.setText(dataobjectBean.nickname);
                    issi = dataobjectBean.issi;
                    icon = dataobjectBean.icon;
                    PicassoUtil.setImag(mContext, dataobjectBean.icon, ivIcon);
                    // Kept in the shared AppConsts field, replaced on each detail load.
                    AppConsts.SHAREIMAGE = dataobjectBean.icon;
                    // The background falls back to the avatar when no image is set.
                    if (!StringUtil.isEmpty(dataobjectBean.image)) {
                        PicassoUtil.setImag(mContext, dataobjectBean.image, ivAnchorBj);
                    } else {
                        PicassoUtil.setImag(mContext, dataobjectBean.icon, ivAnchorBj);
                    }
                    if (!StringUtil.isEmpty(dataobjectBean.sex)) {
                        // Any non-empty value other than "男" (male) gets the other icon; an empty
                        // value leaves the layout's default.
                        if (dataobjectBean.sex.equals("男")) {
                            ivSex.setImageResource(R.mipmap.ic_nan);
                        } else {
                            ivSex.setImageResource(R.mipmap.ic_nv);
                        }
                    }
                    tvAge.setText(dataobjectBean.age + "岁");
                    if (!StringUtil.isEmpty(dataobjectBean.autograph)) {
                        tvAutograph.setText(dataobjectBean.autograph);
                    }
                    if (!StringUtil.isEmpty(dataobjectBean.technical)) {
                        tvTechnical.setText(dataobjectBean.technical);
                    }
                    tvDynamicnum.setText(dataobjectBean.dynamicnum);
                    tvFansnum.setText(dataobjectBean.fansnum);
                    tvFollownum.setText(dataobjectBean.follownum);
                    // avgstar must parse as a float when it is non-empty; an empty value keeps the
                    // bar's current rating.
                    if (!StringUtil.isEmpty(dataobjectBean.avgstar)) {
                        star.setRating(Float.parseFloat(dataobjectBean.avgstar));
                    }
                    // isfollow must be non-null here, and only "1" counts as followed. The label
                    // text set here is what a follow tap reads back to learn the current state.
                    if (dataobjectBean.isfollow.equals("1")) {
                        tvAttend.setText("已关注");
                        ivAttend.setImageResource(R.drawable.ic_zan);
                    } else {
                        tvAttend.setText("关注");
                        ivAttend.setImageResource(R.mipmap.ic_attent);
                    }
                    // Shops go to the banner, and with no shop list the banner is hidden. An empty
                    // but non-null list still reaches initShopData.
                    if (resultBean.shopList != null) {
                        initShopData(resultBean.shopList);
                    } else {
                        banner.setVisibility(View.GONE);
                    }

                    // Type "3" from the intent is handled only once the detail reply arrives. The
                    // refusal notice is shown, gresignationrefuse reports it, and the right button
                    // returns to "申请解约" so a new request can be made.
                    if ("3".equals(type)) {
                        new HintDialog(mContext, "您的解约申请已被拒绝，可重新提交。", "提示", "确定", false).show();
                        gresignationrefuse();
                        tvRight.setVisibility(View.VISIBLE);
                        tvRight.setText("申请解约");
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Fire-and-forget report sent for type "3". It uses the inherited userId rather than the
     * stored uid, and every callback is empty, so its result never reaches the screen.
     */
    private void gresignationrefuse() {
        Map<String, Object> map = new HashMap<>();
        map.put("bid", bid);
        map.put("uid", userId);
        OkHttpHelper.getInstance().post_json(mContext, Url.gresignationrefuse, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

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
     * Called from the confirm dialog of "申请解约". The reply is read as a raw String and parsed with
     * Gson. Result "0" switches the right button to "取消解约", so its next tap calls
     * revokegresignation; any other result shows resultNote in a toast.
     */
    private void shopsfirebarber() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SharePrefUtil.getString(mContext, "uid", ""));
        map.put("bid", bid);
        OkHttpHelper.getInstance().post_json(mContext, Url.shopsfirebarber, map, new SpotsCallBack<String>(mContext) {
            @Override
            public void onSuccess(Response response, String resultBean) {
                ResultBean bean = new Gson().fromJson(resultBean, ResultBean.class);
                if (bean.result.equals("0")) {
                    tvRight.setText("取消解约");
                } else {
                    ToastUtil.showCustomToast(UserHomeAct.this, 1, bean.resultNote);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Builds the shop banner with one image URL per shop, in the same order as shops, so a page's
     * position indexes back into shops to find its sid.
     */
    private void initShopData(List<DataListBean> shops) {
        List list = new ArrayList<String>();
        for (int i = 0; i < shops.size(); i++) {
            list.add(shops.get(i).shopicon);
        }
        banner.setBannerGalleryEffect(50, 50, 20);
        banner.setAdapter(new BannerImageAdapter<String>(list) {
            @Override
            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                // Each page is drawn through a 10dp corner transform, converted to pixels for this
                // device, and loaded with Glide's memory cache skipped.
                CornerTransform transformation = new CornerTransform(mContext, AppUtil.dip2px(mContext, 10));
                transformation.setExceptCorner(false, false, false, false);
                Glide.with(mContext)
                        .asBitmap().skipMemoryCache(true)
                        .transform(transformation)
                        .load(data)
                        .into((ImageView) holder.itemView);
                // The click opens ShopDetailFra for the shop at this page's position.
                holder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("sid", shops.get(position).sid);
                        ActivitySwitcher.startFragment(mContext, ShopDetailFra.class, bundle);
                    }
                });
            }
        }).addBannerLifecycleObserver(this);
    }

    /**
     * Fetches one page of posts for bid. page must be set before the call: 1 for a refresh, or
     * already incremented for load-more.
     */
    private void getbarberdynamiclist() {
        Map map = new HashMap<>();
        map.put("bid", bid);
        map.put("nowPage", page + "");
        OkHttpHelper.getInstance().post_json(mContext, Url.getbarberdynamiclist, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Undoes the load-more increment so the next attempt asks for the same page. A
                // failed request for page 2 leaves page at 1, and the next load-more asks for 2
                // again. Both finish calls stop whichever spinner is running.
                if (page > 1) page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // totalPage keeps its old value when the reply omits it; a non-empty value must be
                // a valid integer.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 replaces everything. Both lists are cleared so that video indexes stay in
                // step with listBeans.
                if (page == 1) {
                    listBeans.clear();
                    videoListBeans.clear();
                    dtAdapter.notifyDataSetChanged();
                }
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                    // Every type "1" post is also appended to videoListBeans, in the same order as
                    // in listBeans. Each entry's type must be non-null.
                    for (int i = 0; i < resultBean.dataList.size(); i++) {
                        if (resultBean.dataList.get(i).type.equals("1")) {
                            videoListBeans.add(resultBean.dataList.get(i));
                        }
                    }
                }
                dtAdapter.notifyDataSetChanged();
            }


            @Override
            public void onError(Response response, int code, Exception e) {
                // Same rollback as onFailure, for a reply that the callback reports as an error.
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
     * Dispatches by view id for every view registered with this listener in initView.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivRight:
                // The share link appends the viewed bid and the global invitation code to
                // AppConsts.SHAREURLJR.
                new ShareFra().setShareUrl(
                        AppConsts.SHAREURLJR + bid + "&invite=" + AppConsts.invitationcode)
                        .show(getSupportFragmentManager(), "Menu");
                break;
            case R.id.ivIcon:
                // Ignored until the detail reply has set dataobjectBean.
                if (dataobjectBean == null) break;
                ImagePreview
                        .getInstance()
                        .setContext(this)
                        // 设置从第几张开始看（索引从0开始）
                        .setIndex(0)
                        .setImage(dataobjectBean.icon)
                        // 开启预览
                        .start();
                break;
            // Both bottom buttons go through onBottomBtnDo, which acts on the button's current
            // text rather than its id.
            case R.id.tvLeft:
                onBottomBtnDo(tvLeft);
                break;
            case R.id.tvBottomRight:
                onBottomBtnDo(tvRight);
                break;
            case R.id.llPf:
                bundle.putString("bid", bid);
                ActivitySwitcher.startFragment(this, UserEvaluateFra.class, bundle);
                break;
            case R.id.llGz:
                bundle.putString("bid", bid);
                bundle.putString("num", tvFollownum.getText().toString());
                ActivitySwitcher.startFragment(this, CollectUserFra.class, bundle);
                break;
            case R.id.llFans:
                bundle.putString("bid", bid);
                bundle.putString("type", "0");
                bundle.putString("num", tvFansnum.getText().toString());
                ActivitySwitcher.startFragment(this, UserFansFra.class, bundle);
                break;
            // The follower count is adjusted locally from the displayed text before the server
            // replies. It must therefore hold a plain integer: the detail request's fansnum, or
            // the result of an earlier tap.
            case R.id.llAttend:
                // A VideoDoEvent is posted first on every follow tap, whichever way the tap goes.
                EventBus.getDefault().post(new VideoDoEvent("0", ""));
                int followNum = Integer.parseInt(tvFansnum.getText().toString());
                if (tvAttend.getText().toString().equals("已关注")) {
                    followNum--;
                    tvFansnum.setText(followNum + "");
                    // collectUser runs after the count changes but before the label does. It reads
                    // the still-old label and the new count to work out the state to restore on
                    // failure.
                    collectUser();
                    tvAttend.setText("关注");
                    ivAttend.setImageResource(R.mipmap.ic_attent);
                } else {
                    followNum++;
                    tvFansnum.setText(followNum + "");
                    collectUser();
                    tvAttend.setText("已关注");
                    ivAttend.setImageResource(R.drawable.ic_zan);
                }
                break;
        }

    }

    /**
     * Runs the action named by the tapped button's text; a text with no matching case does
     * nothing. The bundle carrying bid and issi is used only by the "预约" case.
     */
    private void onBottomBtnDo(TextView btn) {
        Bundle bundle = new Bundle();
        bundle.putString("bid", bid);
        bundle.putString("issi", issi);
        switch (btn.getText().toString()) {
            case "剪聊":
                // Opens a chat with the viewed user, passing the displayed nickname and the avatar
                // URL from the detail reply.
                RongUtil.startConversation(mContext, bid, tvNickname.getText().toString(), icon, null);
                break;
            case "取消解约":
                revokegresignation();
                break;
            case "申请解约":
                // Termination needs a confirmation, and only the right-hand dialog button sends
                // shopsfirebarber.
                new NormalDialog(mContext, "确定要解约该理发师吗？", "取消", "确定", false).setOnButtonClickListener(new NormalDialog.OnButtonClick() {

                    @Override
                    public void OnRightClick() {
                        shopsfirebarber();
                    }

                    @Override
                    public void OnLeftClick() {
                    }

                }).show();
                break;
            case "同意入驻":
                agreescheckinsettlement();
                break;
            case "同意入职":
                agreerecruitsapply();
                break;
            case "预约":
                // Booking requires AppConsts.isauth to equal "2". Otherwise a hint asks for
                // real-name verification, and its button opens SmrzFra.
                if (AppConsts.isauth.equals("2")) {
                    ActivitySwitcher.startFragment(mContext, ConfirmOrderFra.class, bundle);
                } else {
                    new HintDialog(mContext, "请先进行实名认证~", "温馨提示", "确定",true).setOnButtonClickListener(new HintDialog.OnButtonClick() {
                        @Override
                        public void OnBottomClick() {
                            ActivitySwitcher.startFragment(UserHomeAct.this,SmrzFra.class);
                        }
                    }).show();
                }
                break;
        }
    }

    /**
     * Follow/unfollow request. On failure or error the optimistic UI change is rolled back.
     */
    private void collectUser() {
        // Captures the state before the tap, for rollback. Example: followed with 10 fans, a tap
        // sets the count to 9 while the label still reads "已关注". So followed is true and fans is
        // "10", and on failure restoreAttend puts back "已关注" and 10.
        final boolean followed = tvAttend.getText().toString().equals("已关注");
        final String fans = String.valueOf(Integer.parseInt(tvFansnum.getText().toString()) + (followed ? 1 : -1));
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SharePrefUtil.getString(mContext, "uid", ""));
        map.put("bid", bid);
        map.put("type", SharePrefUtil.getString(mContext, AppConsts.UserType, ""));
        // onSuccess leaves the screen alone, because the change was already shown before the
        // request.
        OkHttpHelper.getInstance().post_json(mContext, Url.addbarberfollow, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                restoreAttend(followed, fans);
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                restoreAttend(followed, fans);
            }

            @Override
            public void onResponse(Response response) {

            }

        });
    }

    /**
     * Writes back the label, icon and count captured in collectUser.
     */
    private void restoreAttend(boolean followed, String fans) {
        tvFansnum.setText(fans);
        tvAttend.setText(followed ? "已关注" : "关注");
        ivAttend.setImageResource(followed ? R.drawable.ic_zan : R.mipmap.ic_attent);
    }

    /**
     * Accepts the settle-in request identified by the seid extra, sending state "0", and closes
     * this screen on success. onError here does nothing.
     */
    private void agreescheckinsettlement() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SharePrefUtil.getString(mContext, "uid", ""));
        map.put("seid", seid);
        map.put("state", "0");
        OkHttpHelper.getInstance().post_json(mContext, Url.agreescheckinsettlement, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                finish();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Same flow as agreescheckinsettlement, for the hiring request identified by the raid extra.
     */
    private void agreerecruitsapply() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SharePrefUtil.getString(mContext, "uid", ""));
        map.put("raid", raid);
        map.put("state", "0");
        OkHttpHelper.getInstance().post_json(mContext, Url.agreerecruitsapply, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                finish();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Withdraws a pending termination for bid, using the inherited userId.
     */
    private void revokegresignation() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("bid", bid);
        OkHttpHelper.getInstance().post_json(mContext, Url.revokegresignation, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                tvRight.setText("申请解约"); // a new request can be made
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


}
