/*
 * Shows a user's icon, nickname, time and phone, passed in the arguments, and sends a decision
 * about that user to the server. initView binds a four-column grid to listBeans, records the
 * tapped position in selectPosition, reads the "bean" argument, fills the header if bean is
 * present, and then loads the levels with getList. tvJj sends state "1" with no level. tvConfirm
 * requires a selection and sends state "0" with the smid of the selected level. Both buttons go
 * through distributionshopsmemberuser, which closes the screen on success.
 */
package com.dorrivik.jiujian.ui.fragment.user_mfs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.user_mfs.adapter.HyFpAdapter;
import com.dorrivik.jiujian.utils.PicassoUtil;
import com.dorrivik.jiujian.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

//分配会员
public class FphyFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.ivicon)
    CircleImageView ivicon;
    @BindView(R.id.tvnickname)
    TextView tvnickname;
    @BindView(R.id.tvadtime)
    TextView tvadtime;
    @BindView(R.id.tvphone)
    TextView tvphone;
    @BindView(R.id.rvHy)
    RecyclerView rvHy;
    @BindView(R.id.tvJj)
    TextView tvJj;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    Unbinder unbinder;

    List<DataListBean> listBeans;
    HyFpAdapter hyFpAdapter;

    /**
     * A value of -1 means no grid item has been tapped yet. Any tap stores the adapter position,
     * which is then used as an index into listBeans.
     */
    private int selectPosition = -1;
    DataListBean bean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_fphy, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        initView();
        return rootView;
    }

    private void initView() {
        listBeans = new ArrayList<>();
        // The adapter is given listBeans itself, so getList adds to that same list and then
        // notifies the adapter.
        hyFpAdapter = new HyFpAdapter(mContext, listBeans);
        rvHy.setLayoutManager(new GridLayoutManager(mContext, 4));
        rvHy.setAdapter(hyFpAdapter);
        hyFpAdapter.setOnItemClickListener(new HyFpAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                selectPosition = position;
            }
        });

        tvJj.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);

        // The caller must supply arguments. If bean is null, the header stays empty but the levels
        // still load.
        bean = (DataListBean) getArguments().getSerializable("bean");
        if (bean != null) {
            setUserInfo();
        }
        getList();
    }

    //获取会员等级列表
    private void getList() {
        // Sends uid. On success it appends the returned levels and refreshes the grid. A null list
        // or an error leaves the grid as it was.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        mOkHttpHelper.post_json(getContext(), Url.getmyshopsmembertypelist, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                    hyFpAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    //分配会员
    private void distributionshopsmemberuser(String state) {
        // Reads bean.smuid, so it relies on bean having been set from the arguments. smid is sent
        // only for state "0", taken from the level at selectPosition; onClick has already checked
        // that selectPosition is not -1. On success the screen closes, and errors are ignored.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("smuid", bean.smuid);
        if (state.equals("0")) {
            map.put("smid", listBeans.get(selectPosition).smid);
        }
        map.put("state", state);
        mOkHttpHelper.post_json(getContext(), Url.distributionshopsmemberuser, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    private void setUserInfo() {
        // Loads the icon through PicassoUtil and copies the text fields of bean into the header
        // views.
        PicassoUtil.setImag(mContext, bean.usericon, ivicon);
        tvadtime.setText(bean.adtime);
        tvnickname.setText(bean.usernickname);
        tvphone.setText(bean.phone);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvJj:
                distributionshopsmemberuser("1");
                break;
            case R.id.tvConfirm:
                // Stops with a toast when no level has been tapped, so the listBeans lookup never
                // uses -1.
                if (selectPosition == -1) {
                    ToastUtil.show("请选择会员等级");
                    return;
                }
                distributionshopsmemberuser("0");
                break;
        }
    }

    @Override
    public String getTitleName() {
        return "分配会员";
    }

}
