/*
 * Shows one anchor's profile and a three-column grid of their videos, with pull-to-refresh,
 * load-more and a follow toggle. anchorInfo posts the viewer's uid, the anchorId from the
 * launching intent and the current page. Its success handler fills the header, replaces or appends
 * to the list behind the adapter, and records totalPage, which limits load-more. The refresh
 * listener and the response handlers share page, and the handlers undo an increment when a request
 * fails. The title bar fades in as the scroll view moves down.
 */
package com.dorrivik.jiujian.ui.activity;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.OkHttpHelper;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.activity.adapter.VideoListAdapter;
import com.dorrivik.jiujian.utils.PicassoUtil;
import com.dorrivik.jiujian.utils.SharePrefUtil;
import com.dorrivik.jiujian.view.MyScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class AnchorHomeAct extends BaseFragAct implements View.OnClickListener {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.llTop)
    LinearLayout llTop;
    @BindView(R.id.scrollView)
    MyScrollView scrollView;
    @BindView(R.id.ivAnchorBj)
    ImageView ivAnchorBj;
    @BindView(R.id.ivAnchorIcon)
    CircleImageView ivAnchorIcon;
    @BindView(R.id.tvAnchorName)
    TextView tvAnchorName;
    @BindView(R.id.tvAnchorKf)
    TextView tvAnchorKf;
    @BindView(R.id.tvAnchorJj)
    TextView tvAnchorJj;
    @BindView(R.id.tvFanNum)
    TextView tvFanNum;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Built in initView over listBeans, so the grid changes when that list is cleared or appended
     * to and notifyDataSetChanged is called.
     */
    VideoListAdapter adapter;
    @BindView(R.id.tvAtten)
    TextView tvAtten;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ivKzb)
    ImageView ivKzb;

    /**
     * Holds every video loaded so far across all pages. It is cleared only when a page-1 response
     * arrives.
     */
    List<DataListBean> listBeans;
    private Context mContext;
    private String anchorId;
    private String userId;
    /**
     * After each successful load, its dataList is set to the same listBeans instance rather than
     * to a separate list.
     */
    private ResultBean videoBean;
    private String roomNum;
    /**
     * Starts at 1. onRefresh resets it to 1, and onLoadMore raises it only while it is below
     * totalPage.
     */
    private int page = 1;
    /**
     * Parsed from the server's string on each successful response. It stays 0 until the first
     * response arrives, so a load-more before then just marks no more data.
     */
    private int totalPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_anchor);
        ButterKnife.bind(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        initView();

    }

    private void initView() {
        videoBean = new ResultBean();
        mContext = this;
        userId = SharePrefUtil.getString(this, "uid", "");
        // The anchor id comes from the "anchorId" intent extra. userId defaults to an empty
        // string, so equals is called on a non-null string.
        anchorId = getIntent().getStringExtra("anchorId");
        // When the viewer is the anchor, the follow button is hidden and ivKzb is shown instead.
        if (userId.equals(anchorId)){
            ivKzb.setVisibility(View.VISIBLE);
            tvAtten.setVisibility(View.GONE);
        }else {
            tvAtten.setVisibility(View.VISIBLE);
            ivKzb.setVisibility(View.GONE);

        }
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.transparentStatusBar();
        mImmersionBar.init();

        // mutate gives the title bar its own drawable state, so changing alpha here and while
        // scrolling leaves other users of the same background untouched. Starting at 0 makes the
        // bar fully clear at the top.
        llTop.getBackground().mutate().setAlpha(0);
        scrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {

            @Override
            public void onScroll(int scrollY) {
                // Turns the scroll offset into an alpha value: 300 becomes 255 (opaque), 15
                // becomes 0 and 100 stays 100. The bar stays clear for the first 20 px and then
                // fades in step by step.
                if (scrollY >= 255) {
                    scrollY = 255;
                }
                if (scrollY <= 20) {
                    scrollY = 0;
                }
                //按滚动距离设置标题栏背景透明度
                llTop.getBackground().mutate().setAlpha(scrollY);
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With page 2 and totalPage 3, page becomes 3 and is requested. With page 3, no
                // request is sent and the footer shows no more data.
                if (page < totalPage) {
                    page++;
                    anchorInfo();
                } else {
                    refreshLayout.setNoMoreData(true);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarts paging from the first page. setNoMoreData(false) turns load-more back
                // on after an earlier end was reached.
                page = 1;
                anchorInfo();
                refreshLayout.setNoMoreData(false);
            }
        });

        listBeans = new ArrayList<>();
        // The cast holds because listBeans is created as an ArrayList just above.
        adapter = new VideoListAdapter(this, (ArrayList<DataListBean>) listBeans);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // Each item gets 5 px on every side, so neighbouring items end up 10 px apart and outer
        // items 5 px from the edge.
        recyclerView.addItemDecoration(new SpacesItemDecoration(5));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new VideoListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
            }
        });
        ivBack.setOnClickListener(this);
        ivKzb.setOnClickListener(this);
        tvAtten.setOnClickListener(this::onClick);

        // First load, which uses page 1.
        anchorInfo();
    }

    /**
     * 获取主播信息
     */
    private void anchorInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("anchorId", anchorId);
        params.put("nowPage", page);

        OkHttpHelper.getInstance().post_json(this, Url.anchorInfo, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Undoes the increment from onLoadMore, so the next load-more asks for the same
                // page again; page 1 is never lowered. Both finish calls stop whichever indicator
                // is running.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Every response refreshes totalPage, so a change on the server takes effect on
                // the next load-more.
                totalPage = Integer.parseInt(resultBean.totalPage);
                // A page-1 result, from the first load or a refresh, replaces the list; later
                // pages are appended.
                if (page == 1) {
                    listBeans.clear();
                }
                // A null dataList adds nothing, but the header is still updated below.
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                    videoBean.dataList = listBeans;
                }
                roomNum = resultBean.roomNum;
                adapter.notifyDataSetChanged();
                PicassoUtil.setImag(mContext, resultBean.anchorBj, ivAnchorBj);
                PicassoUtil.setImag(mContext, resultBean.anchorIcon, ivAnchorIcon);
                tvAnchorName.setText(resultBean.anchorName);
                tvAnchorKf.setText("微信客服：" + resultBean.anchorKf);
                tvAnchorJj.setText(resultBean.anchorJj);
                tvFanNum.setText("粉丝：" + resultBean.fanNum);
                // Any value other than "1" shows the not-followed label.
                if (resultBean.isAtte.equals("1")) {
                    tvAtten.setText("已关注");
                } else {
                    tvAtten.setText("关注");
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                if (page > 1) {
                    page--;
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
     * The label flips before the request is sent. A failed request changes it back.
     */
    private void attentionAnchor() {
        // Saved so either failure callback can restore the label. The success callback keeps the
        // flipped label.
        final String labelBefore = tvAtten.getText().toString();
        //请求前先切换按钮文字
        if (tvAtten.getText().toString().equals("关注")) {
            tvAtten.setText("已关注");
        } else {
            tvAtten.setText("关注");
        }

        Map<String, Object> params = new HashMap<>();
        // Reads uid from preferences again instead of using userId. Both use the same key and
        // default.
        params.put("uid", SharePrefUtil.getString(mContext, "uid", ""));
        params.put("anchorId", anchorId);
        OkHttpHelper.getInstance().post_json(mContext, Url.attentionAnchor, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                tvAtten.setText(labelBefore);
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                tvAtten.setText(labelBefore);
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * Adds the same spacing to all four sides of every item.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        /**
         * @param space px像素,定一个间距(宽、高)
         */
        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            outRect.top = space;
            outRect.bottom = space;
            outRect.left = space;
            outRect.right = space;

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions calls the methods marked @AfterPermissionGranted with a matching request
        // code once all of their permissions are granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @AfterPermissionGranted(1003)
    private void requiresPermission() {
        String[] perms = {"android.permission.CAMERA", "android.permission.RECORD_AUDIO"};
    }


    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();

        // Only ivBack and tvAtten are handled here. Any other view that reaches this method does
        // nothing.
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvAtten:
                attentionAnchor();
                break;
        }
    }
}
