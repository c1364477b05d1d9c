/*
 * Shows the notices of the current identity in a paged list that can be pulled to refresh. The
 * user can delete one notice or all of them. initView builds the adapter over listBeans and hands
 * that same list and adapter to a PageLoader, whose load posts each page request. userUrl picks
 * one of three endpoints by userType, both for loading and for a single delete. Both kinds of
 * delete go through doDelete, which on success triggers autoRefresh on the refresh layout and
 * never edits listBeans itself. The right text of the title bar, supplied through
 * NaviRightListener, opens the clear-all dialog.
 */
package com.dorrivik.jiujian.ui.fragment.system;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.actlink.NaviRightListener;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.PageLoader;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.view.NormalDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 我的消息：当前身份（会员、理发师、店铺）的通知列表。长按删除一条，右上角清空全部。
 */
public class MessageFra extends TitleFragment implements NaviRightListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    Unbinder unbinder;

    List<DataListBean> listBeans;
    BaseQuickAdapter<DataListBean, BaseViewHolder> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_recyclerview_white, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Created before the adapter and the PageLoader, so both hold this one list; the loader
        // fills it and the long-click handler reads mid from it by position.
        listBeans = new ArrayList<>();
        adapter = new BaseQuickAdapter<DataListBean, BaseViewHolder>(R.layout.item_message_notice, listBeans) {
            @Override
            protected void convert(BaseViewHolder holder, DataListBean item) {
                holder.setText(R.id.tvTitle, item.title);
                holder.setText(R.id.tvContent, item.content);
                holder.setText(R.id.tvTime, item.adtime);
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Only the right button (确定) sends the delete request; the left button's handler
                // is empty.
                new NormalDialog(mContext, "确定删除该消息？", "取消", "确定", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick() {
                        Map<String, Object> map = new HashMap<>();
                        map.put("uid", userId);
                        // position is fixed when the long press happens, but mid is read only on
                        // confirm, from whatever row sits at that index then.
                        map.put("mid", listBeans.get(position).mid);
                        doDelete(userUrl(Url.mymembernoticesdelete, Url.mybarbernoticesdelete, Url.myshopsnoticesdelete), map);
                    }

                    @Override
                    public void OnLeftClick() {
                    }
                }).show();
                // Returning true consumes the long press.
                return true;
            }
        });
        // The loader is not stored; load passes it as the callback (this), so each page response
        // goes back to the loader.
        new PageLoader(refreshLayout, recyclerView, llNoData, listBeans, adapter) {
            @Override
            protected void load(int page) {
                Map<String, Object> map = new HashMap<>();
                map.put("uid", userId);
                // The page number is sent as a string, e.g. page 2 becomes "2".
                map.put("nowPage", page + "");
                mOkHttpHelper.post_json(getContext(), userUrl(Url.mymembernoticeslist, Url.mybarbernoticeslist, Url.myshopsnoticeslist), map, this);
            }
        };
    }

    /**
     * 按身份（userType "0" 会员、"1" 理发师、"2" 店铺）选接口。
     */
    private String userUrl(String member, String barber, String shops) {
        // Any userType other than "1" or "2", including null, falls back to the member endpoint;
        // e.g. "2" picks shops, while "0" or null picks member.
        if ("1".equals(userType)) {
            return barber;
        }
        return "2".equals(userType) ? shops : member;
    }

    /**
     * Shared by the single and the clear-all delete. The list changes only through the refresh
     * triggered on success, and onError is empty.
     */
    private void doDelete(String url, Map<String, Object> map) {
        mOkHttpHelper.post_json(getContext(), url, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                refreshLayout.autoRefresh();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    @Override
    public int rightText() {
        return R.string.clear;
    }

    @Override
    public void onRightClicked(View v) {
        new NormalDialog(mContext, "确定清空全部消息？", "取消", "确定", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
            @Override
            public void OnRightClick() {
                Map<String, Object> map = new HashMap<>();
                map.put("uid", userId);
                // Clear-all uses one endpoint for every identity and passes userType as type
                // instead of choosing a URL.
                map.put("type", userType);
                doDelete(Url.deleteallnotice, map);
            }

            @Override
            public void OnLeftClick() {
            }
        }).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "我的消息";
    }
}
