/*
 * Shows a shop's environment photos in a two-column grid, taking the shop id from the fragment's
 * "sid" argument. initView wires the adapter and the refresh layout, then autoRefresh fires
 * onRefresh, which calls getshopsdetail. Its success callback rebuilds listBeans from the
 * response's images2 list and switches between the grid and the empty-data view. A tap opens
 * VideoPlayOnlyAct when the item has a video, and otherwise opens ImagePreview over all image URLs
 * at the tapped one.
 */
package com.dorrivik.jiujian.ui.fragment.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataobjectBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.bean.ShopHjBean;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.activity.VideoPlayOnlyAct;
import com.dorrivik.jiujian.ui.fragment.CachableFrg;
import com.dorrivik.jiujian.ui.fragment.shop.adapter.ShopHjAdapter;
import com.dorrivik.jiujian.utils.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/*商家环境*/
public class ShopHjFra extends CachableFrg {
    private String sid;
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

    private int page = 1;
    private int totalPage = 1;
    ShopHjAdapter adapter;
    List<ShopHjBean> listBeans;
    ResultBean videoBean;

    @Override
    protected int rootLayout() {
        return R.layout.layout_recyclerview;
    }

    @Override
    protected void initView() {
        // Created before any request so the tap handler can always pass it to VideoPlayOnlyAct;
        // getshopsdetail gives it a new empty dataList on each success.
        videoBean=new ResultBean();
        sid = getArguments().getString("sid");

        listBeans = new ArrayList();
        // The adapter shares this list instance, so the later clear and add calls on listBeans
        // change what the grid shows once notifyDataSetChanged runs.
        adapter = new ShopHjAdapter(getContext(), listBeans);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new ShopHjAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                //视频则播放，图片则点击放大查看
                if(listBeans.get(position).video!=null){
                    VideoPlayOnlyAct.start(getContext(), listBeans.get(position).position, videoBean);
                }else{
                    List<String> list=new ArrayList<>();
                    for (int i=0;i<listBeans.size();i++){
                        // Inside this branch the tapped item's video is null, so the loop keeps
                        // every entry whose image string is non-empty, in list order.
                        if(listBeans.get(position).video==null&&!StringUtil.isEmpty(listBeans.get(i).image)){
                            list.add(listBeans.get(i).image);
                        }
                    }

                    // The index is found by matching URLs, and the loop does not stop at the first
                    // match. For images [a, b, a], tapping the first a gives 2, and tapping b
                    // gives 1.
                    int imageIndex=0;
                    for (int i=0;i<list.size();i++){
                        if(listBeans.get(position).image.equals(list.get(i))){
                            imageIndex=i;
                        }
                    }
                    ImagePreview
                            .getInstance()
                            .setContext(getActivity())
                            .setIndex(imageIndex) // 设置点击的图片的位置
                            .setImageList(list) //传集合，预览网络图片
                            .start();
                }
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getshopsdetail();
                // Clears any earlier "no more data" state on the footer after each
                // pull-to-refresh.
                refreshLayout.setNoMoreData(false);
            }
        });
        // Load-more is switched off, so the data only ever comes from refresh; the empty
        // onLoadMore above is never reached through the footer.
        refreshLayout.setEnableLoadMore(false);
        // Triggers onRefresh, and so the first getshopsdetail call, without waiting for the user
        // to pull.
        refreshLayout.autoRefresh();
    }


    //获取商家详情
    private void getshopsdetail() {
        // lng, lat, userId, userType and mOkHttpHelper are not declared in this class; they are
        // inherited from CachableFrg.
        Map map = new HashMap<>();
        map.put("sid", sid);//商家id
        map.put("longitude", lng);//经度
        map.put("latitude", lat);//纬度
        map.put("uid", userId);//用户id
        map.put("type", userType);//用户类型 0 普通用户1商家用户
        mOkHttpHelper.post_json(getContext(), Url.getshopsdetail, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Stops the spinner before the null check, so a response without dataobject ends
                // the refresh and leaves the list and views as they were.
                refreshLayout.finishRefresh();
                if (resultBean.dataobject != null) {
                    DataobjectBean dataobject = resultBean.dataobject;

                    videoBean.dataList=new ArrayList<>();
                    // Clearing first makes each refresh replace the photos instead of appending
                    // duplicates.
                    listBeans.clear();
                    if(dataobject.images2!=null){
                        for (int i = 0; i < dataobject.images2.size(); i++) {
                            ShopHjBean bean =new ShopHjBean();
                            bean.image=dataobject.images2.get(i);
                            listBeans.add(bean);
                        }
                    }
                    // Empty or missing images2 shows llNoData and hides the grid; any photo
                    // reverses that.
                    if (listBeans.size() == 0) {
                        llNoData.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        llNoData.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // On error only the spinner stops; the last loaded photos stay on screen.
                refreshLayout.finishRefresh();
            }
        });
    }
}
