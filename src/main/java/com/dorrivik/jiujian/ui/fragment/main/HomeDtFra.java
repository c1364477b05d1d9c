/*
 * Shows a paged, two-column staggered feed of posts for the "dlid" given in the fragment
 * arguments. getdynamiclist sends the page number, the user and the region filters. Page 1
 * replaces the list and later pages append, and posts of type "1" are also copied into a
 * video-only list. Tapping a video opens VideoPlayAct at that video's place in the video list, and
 * other posts open a detail screen. Collect taps flip the collect flag and count at once and flip
 * them back if the request fails. DtDoEvent applies the same flip from elsewhere, and
 * ChangeAreaEvent changes the region and refreshes.
 */
package com.dorrivik.jiujian.ui.fragment.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.dorrivik.jiujian.AppConsts;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.event.ChangeAreaEvent;
import com.dorrivik.jiujian.event.DtDoEvent;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.activity.VideoPlayAct;
import com.dorrivik.jiujian.ui.fragment.CachableFrg;
import com.dorrivik.jiujian.ui.fragment.dt.DtDetailFra;
import com.dorrivik.jiujian.ui.fragment.main.adapter.DtAdapter;
import com.dorrivik.jiujian.utils.PicassoUtil;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 动态
 */
public class HomeDtFra extends CachableFrg {

    @BindView(R.id.xRecyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;

    /**
     * One-based page already asked for. It is raised before a load-more request and lowered again
     * if that request fails.
     */
    private int page = 1;
    /**
     * Taken from the response's totalPage when that field is present. It starts at 1, so load-more
     * stops until a response says otherwise.
     */
    private int totalPage = 1;

    DtAdapter dtAdapter;
    /**
     * The list given to DtAdapter. It is changed in place and then notifyDataSetChanged is called.
     */
    List<DataListBean> listBeans;
    private String dlid;
    /**
     * Holder whose dataList is set to videoListBeans just before opening the player.
     */
    ResultBean videoBean;
    /**
     * Only the type "1" entries of listBeans, in feed order, so a video's index here is its place
     * in the player.
     */
    List<DataListBean> videoListBeans;

    @Override
    protected int rootLayout() {
        return R.layout.layout_recyclerview;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        videoBean = new ResultBean();
        videoListBeans = new ArrayList<>();
        Bundle bundle = getArguments();
        // Expects arguments carrying "dlid", which is sent with every list request.
        dlid = bundle.getString("dlid");
        //设置布局管理器
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        listBeans = new ArrayList<>();
        dtAdapter = new DtAdapter(getContext(), listBeans);
        recyclerView.setAdapter(dtAdapter);
        dtAdapter.setOnItemClickListener(new DtAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                if (listBeans.get(position).type.equals("1")) {
                    videoBean.dataList = videoListBeans;
                    //视频
                    int j = position;
                    for (int i = 0; i < videoListBeans.size(); i++) {
                        if (videoListBeans.get(i).did.equals(listBeans.get(position).did)) {
                            j = i;
                            break;
                        }
                    }
                    VideoPlayAct.start(getContext(), j, videoBean, 0, "", "");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("did", listBeans.get(position).did);
                    ActivitySwitcher.startFragment(getActivity(), DtDetailFra.class, bundle);
                }
            }

            @Override
            public void OnCollectClick(int position) {
                //收藏和取消收藏
                adddynamiccoll(listBeans.get(position).did);
                if (listBeans.get(position).iscoll.equals("1")) {
                    listBeans.get(position).iscoll = "0";
                    // collnum is a numeric string. Un-collecting "5" stores "4", and collecting
                    // stores "6".
                    listBeans.get(position).collnum = "" + (Integer.parseInt(listBeans.get(position).collnum) - 1);

                } else {
                    listBeans.get(position).iscoll = "1";
                    listBeans.get(position).collnum = "" + (Integer.parseInt(listBeans.get(position).collnum) + 1);

                }
                dtAdapter.notifyDataSetChanged();

            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, with page 3 and totalPage 3 no request is made and the footer shows
                // no more data.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                page++;
                getdynamiclist();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh goes back to page 1, so the success handler clears both lists, and
                // load-more is turned on again.
                page = 1;
                getdynamiclist();
                refreshLayout.setNoMoreData(false);
            }
        });
        getdynamiclist();


    }


    /**
     * 选择地址
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectAddress(ChangeAreaEvent changeAreaEvent) {
        // Stores the new region, and autoRefresh triggers onRefresh, which reloads from page 1
        // with these values.
        province = changeAreaEvent.province;
        city = changeAreaEvent.city;
        area = changeAreaEvent.area;
        refreshLayout.autoRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDoDt(DtDoEvent dtDoEvent) {
        String did = dtDoEvent.did;
        // Checks every entry, so each item with a matching did has its flag and count flipped.
        for (int i = 0; i < listBeans.size(); i++) {
            if (listBeans.get(i).did.equals(did)) {
                if (listBeans.get(i).iscoll.equals("1")) {
                    listBeans.get(i).iscoll = "0";
                    listBeans.get(i).collnum = "" + (Integer.parseInt(listBeans.get(i).collnum) - 1);

                } else {
                    listBeans.get(i).iscoll = "1";
                    listBeans.get(i).collnum = "" + (Integer.parseInt(listBeans.get(i).collnum) + 1);

                }
                dtAdapter.notifyDataSetChanged();
            }
        }
    }

    private void getdynamiclist() {
        Map<String, Object> map = new HashMap<>();
        map.put("dlid", dlid);
        map.put("uid", userId);
        map.put("type", userType);
        map.put("nowPage", "" + page);
        // When AppConsts.isSh is set, province and city are fixed values and the stored ones are
        // ignored, but area is still sent from the field.
        if (AppConsts.isSh) {
            map.put("province", "黑龙江省");
        } else {
            map.put("province", province);
        }
        if (AppConsts.isSh) {
            map.put("city", "哈尔滨市");
        } else {
            map.put("city", city);
        }
        map.put("area", area);
        mOkHttpHelper.post_json(getContext(), Url.getdynamiclist, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Undoes the page++ from onLoadMore so the next load-more asks for the same page
                // again. Page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // If totalPage is missing or empty, the earlier value is kept.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }

                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // A first-page response replaces the old data, so both the feed and the video list
                // are cleared together to keep their indexes matched.
                if (page == 1) {
                    listBeans.clear();
                    videoListBeans.clear();
                    dtAdapter.notifyDataSetChanged();
                }

                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                    for (int i = 0; i < resultBean.dataList.size(); i++) {
                        // Copies the new video posts in response order, keeping videoListBeans in
                        // the same relative order as listBeans.
                        if (resultBean.dataList.get(i).type.equals("1")) {
                            videoListBeans.add(resultBean.dataList.get(i));
                        }
                    }
                }
                // Shows the no-data view instead of the list when nothing has loaded after this
                // response.
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                }

                dtAdapter.notifyDataSetChanged();


            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Same rollback as onFailure, for responses that come back with an error code.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }


    private void adddynamiccoll(String did) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("did", did);
        map.put("uid", userId);
        map.put("type", userType);
        mOkHttpHelper.post_json(getContext(), Url.adddynamiccoll, map,
                new SpotsCallBack<ResultBean>(getContext()) {
                    @Override
                    public void onSuccess(Response response, ResultBean resultBean) {
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        // Reverses the early flip made in OnCollectClick for the first item with
                        // this did, then stops.
                        for (DataListBean bean : listBeans) {
                            if (bean.did.equals(did)) {
                                if (bean.iscoll.equals("1")) {
                                    bean.iscoll = "0";
                                    bean.collnum = "" + (Integer.parseInt(bean.collnum) - 1);
                                } else {
                                    bean.iscoll = "1";
                                    bean.collnum = "" + (Integer.parseInt(bean.collnum) + 1);
                                }
                                dtAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                });
    }

    //轮播图的适配器
    private BGABanner.Adapter bannerAdapter = new BGABanner.Adapter() {
        @Override
        public void fillBannerItem(BGABanner banner, View view, Object model, int position) {
            // Each banner model is cast to DataListBean, and its image is loaded into the item
            // view, which must be an ImageView.
            DataListBean dataListBean = (DataListBean) model;
            PicassoUtil.setImag(getContext(), dataListBean.image, (ImageView) view);
        }
    };

}
