/*
 * Shows a paged list of fans. initView reads the optional arguments, sets the empty-state text and
 * hands a shared list and adapter to a PageLoader. For each page, the loader's load picks the URL
 * and the id parameter from bid and the user's type. With no arguments bid stays null, so the
 * user's own id is sent.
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
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.PageLoader;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.user_lfs.adapter.FansAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 粉丝: who follows a barber or a shop, page by page. Opened with "bid" (and "num", the count for
 * the title) it lists the fans of that barber; opened with nothing, the fans of the user's own
 * barber page, or of the own shop when the user is a shop (Url.getshopsfancelist).
 */
public class UserFansFra extends TitleFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    Unbinder unbinder;

    FansAdapter adapter;
    private List<DataListBean> listBeans;
    private String bid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_recyclerview_white, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        Bundle args = getArguments();
        // Arguments are optional here: a missing bundle leaves bid null instead of failing.
        bid = args == null ? null : args.getString("bid");
        if (args != null && args.getString("num") != null) {
            // num only changes the host activity's title, so num "15" shows 粉丝(15). It is never
            // sent to the server.
            act.titleTv.setText("粉丝(" + args.getString("num") + ")");
        }
        tvNoData.setText("暂无粉丝");
        listBeans = new ArrayList<>();
        adapter = new FansAdapter(getContext(), listBeans);
        adapter.setOnItemClickListener(new FansAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        new PageLoader(refreshLayout, recyclerView, llNoData, listBeans, adapter) {
            @Override
            protected void load(int page) {
                Map<String, Object> map = new HashMap<>();
                map.put("uid", userId);
                map.put("nowPage", page + "");
                // Barber fans is the default, and the branches below choose the id and, for a
                // shop, the URL. With bid "7" the barber list is fetched with bid=7. With no bid
                // and userType "2" the shop list is fetched with sid=userId. With no bid and any
                // other type the barber list is fetched with bid=userId.
                String url = Url.getbarberfancelist;
                if (bid != null) {
                    map.put("bid", bid);
                } else if ("2".equals(userType)) {
                    url = Url.getshopsfancelist;
                    map.put("sid", userId);
                } else {
                    map.put("bid", userId);
                }
                mOkHttpHelper.post_json(getContext(), url, map, this);
            }
        };
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings made in onCreateView.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "粉丝";
    }
}
