/*
 * Shows a two-level product category browser: a vertical list of top-level categories and a
 * three-column grid holding the children of the selected one. Building the view binds the two
 * RecyclerViews, wires both adapters to the shared lists first and second, and requests the
 * top-level list. When that list arrives, the first entry's id is used as the parent for the grid.
 * Tapping a top-level row reloads the grid for that row, and tapping a grid cell opens
 * ClassifyGoodsFra with that sub-category's id and name. Both requests go to the same
 * productCategoryList endpoint and differ only in whether a parentId is sent.
 */
package com.dorrivik.jiujian.ui.fragment.classify;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.dorrivik.jiujian.ui.fragment.classify.adapter.FirstClassifyAdapter;
import com.dorrivik.jiujian.ui.fragment.classify.adapter.SecondClassifyAdapter;
import com.dorrivik.jiujian.ui.fragment.shopping.ClassifyGoodsFra;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class ClassifyFra extends TitleFragment {
   
    @BindView(R.id.rvFirstClassify)
    RecyclerView rvFirstClassify;
    @BindView(R.id.rvClassify)
    RecyclerView rvClassify;

    Unbinder unbinder;

    /**
     * The adapters receive these lists once and the code then changes them in place, so
     * notifyDataSetChanged is enough to refresh; replacing a list with a new object would leave
     * its adapter showing the old one.
     */
    List<DataListBean> first;
    List<DataListBean> second;
    FirstClassifyAdapter firstClassifyAdapter;
    SecondClassifyAdapter secondClassifyAdapter;
    /**
     * Id of the selected top-level category, taken from the first entry on load and again on every
     * row tap.
     */
    private String categoryId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_classify, container, false);

        // Binding has to run before initView, because initView uses both RecyclerViews straight
        // away.
        unbinder = ButterKnife.bind(this, rootView);

        initView();
        return rootView;

    }




    private void initView() {
        first = new ArrayList<>();
        second = new ArrayList<>();
        firstClassifyAdapter = new FirstClassifyAdapter(getContext(), first);
        secondClassifyAdapter = new SecondClassifyAdapter(getContext(), second);

        rvFirstClassify.setLayoutManager(new LinearLayoutManager(getContext()));
        // With three columns, seven sub-categories lay out as rows of 3, 3 and 1.
        rvClassify.setLayoutManager(new GridLayoutManager(getContext(),3));

        rvFirstClassify.setAdapter(firstClassifyAdapter);
        rvClassify.setAdapter(secondClassifyAdapter);

        //一级分类点击事件
        firstClassifyAdapter.setOnItemClickListener(new FirstClassifyAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                // The row is marked selected in the adapter before its children are requested, so
                // the highlight moves even if the request then fails.
                firstClassifyAdapter.setSelectPosition(position);
                categoryId = first.get(position).categoryId;
                twoClassifyList(categoryId);
            }
        });
        //二级分类点击事件
        secondClassifyAdapter.setOnItemClickListener(new SecondClassifyAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("categoryId", second.get(position).categoryId);
                bundle.putString("categoryName", second.get(position).categoryName);
                ActivitySwitcher.startFragment(getActivity(), ClassifyGoodsFra.class, bundle);
            }
        });

        // The request is started last, so both adapters and their click listeners already exist
        // when the response lands.
        oneClassifyList();


    }

    /**
     * 一级分类
     */
    private void oneClassifyList() {
        // The body is empty: with no parentId, the endpoint is asked for top-level categories.
        HashMap<String, Object> map = new HashMap<>();
        mOkHttpHelper.post_json(getContext(), Url.productCategoryList, map, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A null dataList leaves first unchanged, but the adapter is still notified; the
                // first category's children load only when at least one category came back, so an
                // empty response leaves the grid empty.
                if (resultBean.dataList != null) {
                    first.addAll(resultBean.dataList);
                    if (!first.isEmpty()) {
                        categoryId = first.get(0).categoryId;
                        twoClassifyList(categoryId);
                    }
                }
                firstClassifyAdapter.notifyDataSetChanged();

            }

            // Errors are ignored, so after a failure both lists keep whatever they showed before.
            @Override
            public void onError(Response response, int code, Exception e) {

            }

        });
    }

    /**
     * 二级分类
     */
    private void twoClassifyList(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("parentId", id);
        mOkHttpHelper.post_json(getContext(), Url.productCategoryList, map, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The list is cleared before anything is added, so the grid shows only the latest
                // parent's children, and a null dataList leaves it empty rather than stale.
                second.clear();
                if (resultBean.dataList != null) {

                    second.addAll(resultBean.dataList);
                }

                secondClassifyAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });


    }

	/**
	 * Fills the TitleFragment hook with this screen's fixed title text.
	 */
	@Override
	public String getTitleName() {
		return "商品分类";
	}
}
