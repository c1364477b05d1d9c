/*
 * Shows a bottom sheet listing the products attached to a live room, with a close button and an
 * add-product button. onCreateView reads the optional tag, anchor id and room id from the
 * arguments. onResume then lays out the window and calls initData, which builds a fresh list and
 * adapter and fetches the room's products into them. Tapping a row opens the product detail page,
 * and the take-down action asks for confirmation before posting a delete request. A non-null tag
 * hides the add button and switches the adapter out of anchor mode.
 */
package com.dorrivik.jiujian.ui.fragment.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.OkHttpHelper;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.activity.adapter.LivingGoodsAdapter;
import com.dorrivik.jiujian.ui.fragment.goods.AddGoodsFra;
import com.dorrivik.jiujian.ui.fragment.goods.GoodsDetailFra;
import com.dorrivik.jiujian.utils.AppUtil;
import com.dorrivik.jiujian.utils.SharePrefUtil;
import com.dorrivik.jiujian.view.NormalDialog;
import com.dorrivik.jiujian.widget.MaxHeightRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class LivingGoodsDialog extends DialogFragment implements View.OnClickListener {

    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.tvAddGoods)
    TextView tvAddGoods;
    @BindView(R.id.rv)
    MaxHeightRecyclerView rv;
    /**
     * Holds the ButterKnife bindings made in onCreateView; they are released in onDestroyView.
     */
    Unbinder unbinder;
    View frView;
    Window window;

    LivingGoodsAdapter adapter;
    /**
     * Backs the adapter and is shared by the row callbacks, the delete success handler and the add
     * button, which reads its size.
     */
    List<DataListBean> listBeans;
    /**
     * tag stays null unless the arguments carry it. anchorId falls back to the stored user id only
     * when there are no arguments at all.
     */
    private String tag, anchorId;

    private String roomId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        frView = inflater.inflate(R.layout.dialog_fra_goods_living, null);
        unbinder = ButterKnife.bind(this, frView);
        ivClose.setOnClickListener(this);
        tvAddGoods.setOnClickListener(this);
        if (getArguments() != null) {
            tag = getArguments().getString("tag");
        }
        // Any non-null tag hides the add button, whatever its value.
        if (tag != null) {
            tvAddGoods.setVisibility(View.GONE);
        } else {
            tvAddGoods.setVisibility(View.VISIBLE);
        }
        if (getArguments() != null) {
            // If arguments exist but have no anchorId, the value stays null rather than falling
            // back to the stored uid.
            anchorId = getArguments().getString("anchorId");
        } else {
            anchorId = SharePrefUtil.getString(getContext(), "uid", "");
        }
        if (getArguments() != null) {
            // Without arguments roomId stays null, and both the list request and the delete
            // request send that null.
            roomId = getArguments().getString("roomId");
        }


        return frView;
    }

    private void initData() {
        // Runs on every resume, so each time a new empty list and adapter replace the old ones
        // before the products are fetched again.
        listBeans = new ArrayList<>();
        adapter = new LivingGoodsAdapter(getContext(), listBeans);
        if (tag != null) {
            // Called only when a tag is present; without a tag the adapter keeps its own default.
            adapter.setAnchor(false);
        }
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new LivingGoodsAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                // The tapped row's productId is passed as Id and anchorId as shareId to the detail
                // page.
                bundle.putString("Id", listBeans.get(position).productId);
                bundle.putString("shareId", anchorId);
                ActivitySwitcher.startFragment(getActivity(), GoodsDetailFra.class, bundle);
            }

            @Override
            public void OnXjClick(int position) {
                //下架
                NormalDialog normalDialog = new NormalDialog(getContext(), "是否将此商品在该直播间下架？", "取消", "确定", true);
                // The left button does nothing; only the right button starts the delete request.
                normalDialog.show();
                normalDialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnLeftClick() {

                    }

                    @Override
                    public void OnRightClick() {
                        // The row is removed only once the server accepts the request.
                        updateIsShelf(listBeans.get(position).productId);
                    }
                });

            }
        });
        // Called after the adapter is attached, so results can be shown as soon as they arrive.
        roomProductList();
    }

    //直播间-商品列表
    private void roomProductList() {
        Map<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        OkHttpHelper.getInstance().post_json(getContext(), Url.roomProductList, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Results are appended to the list. A null dataList leaves it empty, and errors
                // and failures below are ignored.
                if (resultBean.dataList != null){
                    listBeans.addAll(resultBean.dataList);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }
    //直播间下架
    private void updateIsShelf(String productId) {
        Map<String, Object> map = new HashMap<>();
        // If no uid is stored, an empty string is sent.
        map.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        map.put("roomId", roomId);
        map.put("productId", productId);
        OkHttpHelper.getInstance().post_json(getContext(), Url.deleteRoomProduct, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }



            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Removes only the first row whose productId matches. For example, with [A, B, C]
                // and B, index 1 is removed, leaving [A, C]. TextUtils.equals also treats two
                // nulls as equal.
                for (int i = 0; i < listBeans.size(); i++) {
                    if (TextUtils.equals(listBeans.get(i).productId, productId)) {
                        listBeans.remove(i);
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();

        // The window exists once the dialog is showing, so layout is set here: bottom gravity,
        // full screen width, transparent background and the bottom animation.
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.ani_bottom);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = AppUtil.getScreenWidth(getContext());
        window.setAttributes(params);
        // Runs after the window is configured, and again on each later resume.
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClose:
                dismiss();
                break;
            case R.id.tvAddGoods:
                // The sheet closes before the add page opens. sorts carries the current product
                // count; for example, 3 listed products send 3.
                dismiss();
                Bundle bundle = new Bundle();
                bundle.putInt("sorts", listBeans.size());
                bundle.putString("roomId", roomId);
                ActivitySwitcher.startFragment(getActivity(), AddGoodsFra.class, bundle);
                break;
        }
    }
}
