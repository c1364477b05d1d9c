/*
 * Shows one post, chosen by the "did" argument, with its author, text, images, collect and follow
 * state, and a paged comment list. Comment input and actions are handled in the same screen.
 * initView binds the lists and listeners, then calls getdynamicdetail. That reply fills bid, issi
 * and bicon and only then starts getdynamiccommlist. isCollect/collnum and isAttend are toggled
 * locally around the collect and follow requests, and dcid switches the send button between a new
 * comment and a reply. page/totalPage drive the refresh and load-more paging.
 */
package com.dorrivik.jiujian.ui.fragment.dt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.ymex.widget.banner.Banner;
import cn.ymex.widget.banner.callback.BindViewCallBack;
import cn.ymex.widget.banner.callback.CreateViewCallBack;
import cn.ymex.widget.banner.callback.OnClickBannerListener;

import com.dorrivik.jiujian.AppConsts;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.DataobjectBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.event.DtDoEvent;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.rong.RongUtil;
import com.dorrivik.jiujian.ui.activity.UserHomeAct;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.dialog.ShareFra;
import com.dorrivik.jiujian.ui.fragment.dt.adapter.DtCommentAdapter;
import com.dorrivik.jiujian.ui.fragment.dt.adapter.HeadAdapter;
import com.dorrivik.jiujian.ui.fragment.order.ConfirmOrderFra;
import com.dorrivik.jiujian.ui.fragment.user_lfs.SmrzFra;
import com.dorrivik.jiujian.utils.KeyboardStateObserver;
import com.dorrivik.jiujian.utils.KeyboardUtil;
import com.dorrivik.jiujian.utils.ListUtil;
import com.dorrivik.jiujian.utils.PicassoUtil;
import com.dorrivik.jiujian.utils.ScreenUtil;
import com.dorrivik.jiujian.utils.StringUtil;
import com.dorrivik.jiujian.utils.ToastUtil;
import com.dorrivik.jiujian.view.HintDialog;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.ImagePreviewActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 动态详情
 */
public class DtDetailFra extends TitleFragment implements View.OnClickListener {


    /**
     * Binding returned by ButterKnife.bind in onCreateView.
     */
    Unbinder unbinder;
    @BindView(R.id.ivBicon)
    CircleImageView ivBicon;
    @BindView(R.id.tvBnickname)
    TextView tvBnickname;
    @BindView(R.id.tvBtechnical)
    TextView tvBtechnical;
    @BindView(R.id.tvAttend)
    TextView tvAttend;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvLabelname)
    TextView tvLabelname;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvShare)
    TextView tvShare;
    @BindView(R.id.tvCommnum)
    TextView tvCommnum;
    @BindView(R.id.tvCollnum)
    TextView tvCollnum;
    @BindView(R.id.llCollect)
    LinearLayout llCollect;
    @BindView(R.id.tvJl)
    TextView tvJl;
    @BindView(R.id.tvYy)
    TextView tvYy;
    @BindView(R.id.etComment)
    EditText etComment;
    @BindView(R.id.tvComment)
    TextView tvComment;
    @BindView(R.id.rvComment)
    RecyclerView rvComment;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ivUserIcon)
    CircleImageView ivUserIcon;
    @BindView(R.id.ivIsCollect)
    ImageView ivIsCollect;
    @BindView(R.id.tvCollnum1)
    TextView tvCollnum1;
    @BindView(R.id.rvPeople)
    RecyclerView rvPeople;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.gvImages)
    NineGridView gvImages;
    @BindView(R.id.ll_pinglun)
    LinearLayout llPinglun;

    /**
     * Both adapters hold the same list objects created in initView; the lists are changed in place
     * and then the adapter is notified, so these references must never be reassigned.
     */
    DtCommentAdapter commentAdapter;
    HeadAdapter headAdapter;
    List<DataListBean> listBeans;
    List<DataListBean> heads;

    /**
     * Filled by initBanner and handed whole to the image preview, so a click on any page can swipe
     * through all images.
     */
    List<ImageInfo> imageInfo = new ArrayList<>();//banner图片对象集合

    /**
     * One-based comment page; onLoadMore stops once it reaches totalPage, which the comment
     * response updates.
     */
    private int page = 1;
    private int totalPage = 1;
    private boolean isCollect = false;//为false就是没收藏
    private boolean isAttend = false;//false没关注

    private String did;//动态id
    private String bid;//理发师id
    private String bicon;//理发师头像
    /**
     * Copied from the detail reply and passed on with bid when opening ConfirmOrderFra.
     */
    private String issi;
    /**
     * Parsed from the detail reply, then moved by one on each collect toggle so the two count
     * labels can be redrawn without reloading.
     */
    private int collnum;//收藏数
    /**
     * Non-null means reply mode: set by tapping a comment, cleared when the keyboard hides, and
     * checked by the send button.
     */
    private String dcid;//评论id


    /**
     * Views must be bound before initView runs, because initView uses every bound field.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_dt_detail, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {

        // When AppConsts.isSh is true the comment count, input row and list are hidden; the count
        // uses INVISIBLE so it keeps its space, the others use GONE.
        tvCommnum.setVisibility(AppConsts.isSh ? View.INVISIBLE : View.VISIBLE);
        llPinglun.setVisibility(AppConsts.isSh ? View.GONE : View.VISIBLE);
        rvComment.setVisibility(AppConsts.isSh ? View.GONE : View.VISIBLE);

        // The fragment must be opened with a Bundle holding "did"; every request here sends it.
        did = getArguments().getString("did");
        //设置水平方向移动
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvPeople.setLayoutManager(manager);

        // Banner is screen width and 1.33 times as tall, e.g. width 1080 gives height (int) 1436.4
        // = 1436; the cast requires the banner's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) banner.getLayoutParams();
        layoutParams.width = ScreenUtil.getScreenWidth(mContext);
        layoutParams.height = (int) (layoutParams.width * 1.33);
        banner.setLayoutParams(layoutParams);

        heads = new ArrayList<>();
        rvComment.setLayoutManager(new LinearLayoutManager(mContext));
        headAdapter = new HeadAdapter(mContext, heads);
        listBeans = new ArrayList<>();
        commentAdapter = new DtCommentAdapter(mContext, listBeans);
        rvPeople.setAdapter(headAdapter);
        rvComment.setAdapter(commentAdapter);

        tvAttend.setOnClickListener(this);
        ivBicon.setOnClickListener(this);
        tvShare.setOnClickListener(this);
        llCollect.setOnClickListener(this);
        tvJl.setOnClickListener(this);
        tvYy.setOnClickListener(this);
        tvComment.setOnClickListener(this);

        PicassoUtil.setImag(mContext, AppConsts.userIcon, ivUserIcon);

        // The booking button is shown only when userType is "0".
        if (userType.equals("0")) {
            tvYy.setVisibility(View.VISIBLE);
        } else {
            tvYy.setVisibility(View.GONE);
        }
        //点击评论列表item
        commentAdapter.setOnItemClickListener(new DtCommentAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                //等于自己才能回复
                if (bid.equals(userId)) {
                    if (listBeans.get(position).state.equals("0")) {
                        // Remembers which comment is answered and relabels the button and hint;
                        // the text typed next is sent by adddynamiccommentreply.
                        dcid = listBeans.get(position).dcid;
                        tvComment.setText("回复");
                        etComment.setHint("回复：" + listBeans.get(position).usernickname);
                        etComment.requestFocus();
                        // The keyboard is opened only if it is not already showing.
                        if (!KeyboardUtil.isSoftShowing(act)) {
                            KeyboardUtil.showKeyboard(etComment);
                        }
                    }
                }
            }
        });

        //监听虚拟键盘
        KeyboardStateObserver.getKeyboardStateObserver(act).setKeyboardVisibilityListener(new KeyboardStateObserver.OnKeyboardVisibilityListener() {
            @Override
            public void onKeyboardShow() {

            }

            @Override
            public void onKeyboardHide() {
                // Hiding the keyboard leaves reply mode, so text still in the box is then sent as
                // a new comment rather than a reply.
                if (dcid != null) {
                    dcid = null;
                    tvComment.setText("评论");
                    etComment.setHint("发表评论");
                }
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // E.g. totalPage 3: from page 2 a load-more fetches page 3; from page 3 it only
                // marks no more data.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    page++;
                    getdynamiccommlist();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always restarts at page 1 and re-enables load-more, which an earlier
                // last page may have switched off.
                page = 1;
                getdynamiccommlist();
                refreshLayout.setNoMoreData(false);
            }
        });

        // Only the detail is requested here; the first comment page follows from its success
        // callback.
        getdynamicdetail();
    }

    /**
     * 获取动态详情
     */
    private void getdynamicdetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("did", did);
        map.put("uid", userId);
        map.put("type", userType);
        mOkHttpHelper.post_json(getContext(), Url.getdynamicdetail, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean result) {
                // With no dataobject nothing is updated and no comment list is requested.
                if (result.dataobject != null) {

                    DataobjectBean dataobject = result.dataobject;
                    // Stored for later clicks: profile, chat, follow and booking all use bid.
                    bid = dataobject.bid;//理发师id
                    issi = dataobject.issi;
                    bicon = dataobject.bicon;

                    // The author's nickname is given to the comment adapter before the comments
                    // arrive.
                    commentAdapter.setBnickname(dataobject.bnickname);//设置理发师昵称给评论适配器
                    //获取评论
                    getdynamiccommlist();

                    tvBnickname.setText(dataobject.bnickname);//昵称
                    PicassoUtil.setImag(mContext, dataobject.bicon, ivBicon);//头像
                    tvBtechnical.setText(dataobject.btechnical);//擅长
                    tvTitle.setText(dataobject.title);//标题
                    tvContent.setText(dataobject.content);//内容
                    // collnum must arrive as a numeric string; Integer.parseInt throws otherwise.
                    collnum = Integer.parseInt(dataobject.collnum);
                    tvCollnum.setText("收藏 " + dataobject.collnum);//收藏数
                    tvCollnum1.setText(dataobject.collnum + "人收藏");
                    tvCommnum.setText("评论 " + dataobject.commnum);//评论数

                    // Only "1" counts as collected or followed; any other value gives the "not"
                    // state, and a null field would throw.
                    if (dataobject.iscoll.equals("1")) {//当前用户是否收藏  1收藏
                        isCollect = true;
                        ivIsCollect.setImageResource(R.drawable.ic_collect_dt);
                    } else {
                        isCollect = false;
                        ivIsCollect.setImageResource(R.drawable.ic_uncollect_dt);
                    }
                    if (dataobject.isfollow.equals("1")) {//当前用户是否关注理发师1关注
                        isAttend = true;
                        tvAttend.setText("已关注");
                        tvAttend.setBackgroundResource(R.drawable.bg_rect_gray_50dp);
                    } else {
                        isAttend = false;
                        tvAttend.setText("关注");
                        tvAttend.setBackgroundResource(R.drawable.btn_red_rect_50dp);
                    }

                    // The collector avatars are replaced only when collList is present, otherwise
                    // the old row stays.
                    if (result.collList != null) {
                        heads.clear();
                        heads.addAll(result.collList);
                        headAdapter.notifyDataSetChanged();
                    }

                    // The banner is built only for a non-empty image list, and the first image is
                    // kept in a global AppConsts field.
                    if (!ListUtil.isEmpty(dataobject.images)) {
                        initBanner(dataobject.images);
                        AppConsts.SHAREIMAGE = dataobject.images.get(0);
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 获取评论列表
     */
    private void getdynamiccommlist() {
        // Sends the current page as nowPage; load-more increments page before calling and refresh
        // resets it to 1.
        Map<String, Object> map = new HashMap<>();
        map.put("did", did);
        map.put("nowPage", page);
        mOkHttpHelper.post_json(getContext(), Url.getdynamiccommlist, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // A failed page is rolled back so the next load-more asks for it again, e.g. page
                // 3 fails, page returns to 2; page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                // Both are finished because the same request serves refresh and load-more.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, ResultBean result) {
                // An empty totalPage keeps the previous value, which starts at 1.
                if (!StringUtil.isEmpty(result.totalPage)) {
                    totalPage = Integer.parseInt(result.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 replaces the list, later pages append to it.
                if (page == 1) {
                    listBeans.clear();
                    commentAdapter.notifyDataSetChanged();
                }

                if (result.dataList != null) {
                    listBeans.addAll(result.dataList);
                }
                commentAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * 收藏与取消收藏
     */
    private void adddynamiccoll() {
        Map<String, Object> map = new HashMap<>();
        map.put("did", did);
        map.put("uid", userId);
        map.put("type", userType);
        mOkHttpHelper.post_json(getContext(), Url.adddynamiccoll, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean result) {

                // The toggle comes from the local flag, not the reply body, e.g. not collected
                // with count 5 becomes collected with 6.
                isCollect = !isCollect;
                if (isCollect) {
                    ivIsCollect.setImageResource(R.drawable.ic_collect_dt);
                    collnum++;
                } else {
                    ivIsCollect.setImageResource(R.drawable.ic_uncollect_dt);
                    collnum--;
                }
                tvCollnum.setText("收藏 " + collnum);
                tvCollnum1.setText(collnum + "人收藏");
                EventBus.getDefault().post(new DtDoEvent("0", did)); // the home list's card follows (点赞 and its count)
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 关注与取消关注
     */
    private void addbarberfollow() {
        Map<String, Object> map = new HashMap<>();
        // The button state is flipped by onClick right after this call, so only the error paths
        // here touch it, flipping it back.
        map.put("bid", bid);
        map.put("uid", userId);
        map.put("type", userType);
        mOkHttpHelper.post_json(getContext(), Url.addbarberfollow, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean result) {

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                flipAttend();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // A transport failure is routed to onError so it also reverts the button.
                super.onFailure(request, e);
                onError(null, 0, e);
            }
        });
    }

    /**
     * Each call inverts isAttend and redraws the button: once on click, once more if the request
     * fails, restoring the earlier state.
     */
    private void flipAttend() {
        isAttend = !isAttend;
        if (isAttend) {
            tvAttend.setBackgroundResource(R.drawable.bg_rect_gray_50dp);
            tvAttend.setText("已关注");
        } else {
            tvAttend.setText("关注");
            tvAttend.setBackgroundResource(R.drawable.bg_rect_red_50dp);
        }
    }

    /**
     * 添加评论
     */
    private void adddynamiccomment() {
        // Only reached with non-empty input, as onClick checks the field first.
        Map<String, Object> map = new HashMap<>();
        map.put("did", did);
        map.put("uid", userId);
        map.put("content", etComment.getText().toString());
        map.put("type", userType);
        mOkHttpHelper.post_json(getContext(), Url.adddynamiccomment, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean result) {
                // autoRefresh triggers onRefresh, which reloads page 1 so the new comment appears.
                etComment.setText("");
                ToastUtil.show("评论成功！");
                refreshLayout.autoRefresh();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 添加评论回复
     */
    private void adddynamiccommentreply() {
        // A reply is addressed by dcid alone, without did or type.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("content", etComment.getText().toString());
        map.put("dcid", dcid);
        mOkHttpHelper.post_json(getContext(), Url.adddynamiccommentreply, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean result) {
                etComment.setText("");
                ToastUtil.show("回复成功！");
                refreshLayout.autoRefresh();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 展示banner
     *
     * @param data
     */
    private void initBanner(List<String> data) {
        // Each image URL serves as both thumbnail and full image in its ImageInfo.
        for (int i = 0; i < data.size(); i++) {
            ImageInfo info = new ImageInfo();
            info.setThumbnailUrl(data.get(i));
            info.setBigImageUrl(data.get(i));
            imageInfo.add(info);
            // The banner inflates custom_banner_page for each page, loads the URL into iv_pic, and
            // opens the preview on click.
            banner.createView(new CreateViewCallBack() {
                        @Override
                        public View createView(Context context, ViewGroup viewGroup, int viewType) {
                            return LayoutInflater.from(context).inflate(R.layout.custom_banner_page, null);
                        }
                    }).bindView(new BindViewCallBack<View, String>() {

                        @Override
                        public void bindView(View view, String o, int i) {
                            ImageView ivPic = view.findViewById(R.id.iv_pic);
                            PicassoUtil.setImag(mContext, o, ivPic);
                        }
                    }).setOnClickBannerListener(new OnClickBannerListener<View, String>() {
                        @Override
                        public void onClickBanner(View view, String o, int position) {
                            // The preview gets the whole imageInfo list and the clicked position,
                            // and overridePendingTransition(0, 0) turns off the switch animation;
                            // mContext must be an Activity for the cast.
                            Intent intent = new Intent(mContext, ImagePreviewActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable(ImagePreviewActivity.IMAGE_INFO, (Serializable) imageInfo);
                            bundle.putInt(ImagePreviewActivity.CURRENT_ITEM, position);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                            ((Activity) mContext).overridePendingTransition(0, 0);
                        }
                    }).execute(data);
        }
    }


    @Override
    public String getTitleName() {
        return "动态详情";
    }

    @Override
    public void onClick(View view) {
        // A fresh Bundle per click, filled only by branches that open another screen.
        Bundle mBundle = new Bundle();
        switch (view.getId()) {
            case R.id.ivBicon://点击头像进入用户主页
                mBundle.putString("bid", bid);
                ActivitySwitcher.start(act, UserHomeAct.class, mBundle);
                break;
            case R.id.tvShare://分享

                // The link is SHAREURLDT followed by did, then "&invite=" and the user's
                // invitation code, e.g. did "42" gives SHAREURLDT + "42&invite=" + code.
                new ShareFra()
                        .setShareUrl(AppConsts.SHAREURLDT + did + "&invite=" + AppConsts.invitationcode)
                        .show(getFragmentManager(), "Menu");
                break;
            case R.id.llCollect:
                adddynamiccoll();
                break;
            case R.id.tvJl:

                // Opens a chat with the author using bid, the nickname now on screen and the
                // avatar URL from the detail reply.
                RongUtil.startConversation(getContext(), bid, tvBnickname.getText().toString(), bicon, null);
                break;
            case R.id.tvYy:
                // Booking needs isauth "2"; otherwise a dialog offers SmrzFra and return stops
                // here.
                if (!AppConsts.isauth.equals("2")){
                    new HintDialog(getContext(), "请先进行实名认证~", "温馨提示", "确定", true)
                            .setOnButtonClickListener(new HintDialog.OnButtonClick() {
                                @Override
                                public void OnBottomClick() {
                                    ActivitySwitcher.startFragment(getActivity(), SmrzFra.class);
                                }
                            }).show();
                    return;
                }
                mBundle.putString("bid", bid);
                mBundle.putString("issi", issi);
                ActivitySwitcher.startFragment(act, ConfirmOrderFra.class, mBundle);
                break;
            case R.id.tvAttend:
                addbarberfollow();
                // The follow button flips at once, before the server reply to addbarberfollow,
                // and flips back if that request fails.
                flipAttend();
                break;
            case R.id.tvComment:
                // Empty input only focuses the box and opens the keyboard; otherwise the text goes
                // out as a reply when dcid is set, or as a new comment.
                if (TextUtils.isEmpty(etComment.getText())) {
                    etComment.requestFocus();
                    if (!KeyboardUtil.isSoftShowing(act)) {
                        KeyboardUtil.showKeyboard(etComment);
                    }
                } else {
                    if (dcid != null) {
                        //评论回复
                        adddynamiccommentreply();
                    } else {
                        //动态评论
                        adddynamiccomment();
                    }
                }
                break;
        }
    }
}
