/*
 * Shows the catalogue of services the user can add as tappable tags and sends each choice to a
 * pricing screen. initView reads the "htype" argument and starts servicelibrarylist, whose success
 * callback stores the returned items in fwList and hands their names to setTag. A tag tap then
 * uses its position to pick the matching fwList entry. Two fixed service names open AddFwXjcFra
 * and every other name opens AddFwDxFra, while the two text views open AddDxtcFra or AddFwDuoXFra;
 * htype is passed on unchanged in every bundle built here.
 */
package com.dorrivik.jiujian.ui.fragment.user_lfs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Response;

public class AddFwFra extends TitleFragment implements View.OnClickListener {

    Unbinder unbinder;
    @BindView(R.id.flowLayout)
    TagFlowLayout flowLayout;
    @BindView(R.id.tvDan)
    TextView tvDan;
    @BindView(R.id.tvDuo)
    TextView tvDuo;
    /**
     * Items from the catalogue response. Their indices line up with the tag list built from the
     * same response, and onTagClick relies on that.
     */
    List<DataListBean>fwList;

    private String htype;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_add_fw, container, false);
        // Binding must run before initView, which registers listeners on tvDan and tvDuo and later
        // feeds flowLayout.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // Assumes the fragment was started with an arguments bundle; without one this call throws.
        htype = getArguments().getString("htype");
        // A fresh list per view creation keeps the response from being appended to items of an
        // earlier view, so positions stay aligned with the tags.
        fwList=new ArrayList<>();
        servicelibrarylist();

        tvDan.setOnClickListener(this);
        tvDuo.setOnClickListener(this::onClick);
    }

    private void setTag(final List<String> tag) {
        final TagAdapter tagAdapter = new TagAdapter<String>(tag) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(
                        R.layout.tv_tag_search, null, false);
                tv.setText(s);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                // Setting the listener above makes the view clickable, so clickable is switched
                // off after it. In the reverse order the label would stay clickable and could take
                // the tap meant for the flow layout's tag click listener.
                tv.setClickable(false);
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
            }
        };
        flowLayout.setAdapter(tagAdapter);
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // wash/blow-dry services have their own price page
                if(tag.get(position).equals("洗吹")||tag.get(position).equals("洗剪吹")) {
                    Bundle bundle=new Bundle();
                    // Example: with names [A, B, C], a tap on B gives position 1, so the slid of
                    // fwList.get(1) is sent along with the tag text as "type".
                    bundle.putString("sid",fwList.get(position).slid);
                    bundle.putString("type",tag.get(position));
                    bundle.putString("htype",htype);
                    ActivitySwitcher.startFragment(act, AddFwXjcFra.class,bundle);
                }else {
                    // All other services send their name instead of a type.
                    Bundle bundle=new Bundle();
                    bundle.putString("sid",fwList.get(position).slid);
                    bundle.putString("name",fwList.get(position).name);
                    bundle.putString("htype",htype);
                    ActivitySwitcher.startFragment(act, AddFwDxFra.class,bundle);
                }
                return true;
            }
        });
    }

    @Override
    public void onClick(View view) {
        // One bundle serves both buttons because each target only receives htype; a click from any
        // other view starts nothing.
        Bundle bundle=new Bundle();
        bundle.putString("htype",htype);
        switch (view.getId()) {
            case R.id.tvDan:
                ActivitySwitcher.startFragment(act, AddDxtcFra.class,bundle);
                break;
            case R.id.tvDuo:
                ActivitySwitcher.startFragment(act, AddFwDuoXFra.class,bundle);
                break;
        }

    }

    private void servicelibrarylist() {
        HashMap<String, Object> map = new HashMap<>();
        mOkHttpHelper.post_json(getContext(), Url.servicelibrarylist, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A null list leaves the flow layout without an adapter, and failures reach the
                // empty onError, so nothing further is shown.
                if (resultBean.dataList!=null){
                    fwList.addAll(resultBean.dataList);
                    // Names are collected in the response's order, so tag position i names fwList
                    // item i.
                    List<String>fwName=new ArrayList<>();
                    for (int i=0;i<resultBean.dataList.size();i++){
                        fwName.add(resultBean.dataList.get(i).name);
                    }
                    setTag(fwName);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public String getTitleName() {
        return "添加服务";
    }
}
