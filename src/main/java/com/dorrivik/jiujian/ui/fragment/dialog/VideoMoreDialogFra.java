/*
 * Shows a bottom menu for one video with collect, save, share and cancel actions, and closes
 * itself after each one. The video comes from the "bean" argument in onCreateView. onResume styles
 * the window and then initData sets the listeners and the collect icon from bean.isCollect. A
 * collect tap flips bean.isCollect locally at once and sends the matching request, and
 * collectVideo's failure callbacks restore the flag. Save starts a download of bean.url, and share
 * opens ShareFra.
 */
package com.dorrivik.jiujian.ui.fragment.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.OkHttpHelper;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.utils.AppUtil;
import com.dorrivik.jiujian.utils.DownloadVideoUtil;
import com.dorrivik.jiujian.utils.SharePrefUtil;
import com.dorrivik.jiujian.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class VideoMoreDialogFra extends DialogFragment implements View.OnClickListener {
    View frView;
    Unbinder unbinder;
    DataListBean bean;
    private String shopId;
    @BindView(R.id.ivCollect)
    ImageView ivCollect;
    @BindView(R.id.llCollect)
    LinearLayout llCollect;
    @BindView(R.id.llSave)
    LinearLayout llSave;
    @BindView(R.id.llShare)
    LinearLayout llShare;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    Window window;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        unbinder = ButterKnife.bind(this, frView = inflater.inflate(R.layout.dialog_fra_video_more, null));
        tvCancel.setOnClickListener(this);
        // The argument must hold a serialized DataListBean; initData and every action read bean,
        // so a missing one throws NullPointerException.
        bean = (DataListBean) getArguments().getSerializable("bean");
        return frView;
    }

    /**
     * Runs on each resume, so the listeners are set again and the icon is redrawn from the current
     * isCollect. A null isCollect throws NullPointerException.
     */
    private void initData() {
        llSave.setOnClickListener(this::onClick);
        llCollect.setOnClickListener(this::onClick);
        llShare.setOnClickListener(this::onClick);
        tvCancel.setOnClickListener(this::onClick);
        if (bean.isCollect.equals("1")) {
            ivCollect.setImageResource(R.mipmap.ic_video_collected);
        } else {
            ivCollect.setImageResource(R.mipmap.ic_video_collect);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.ani_bottom);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = AppUtil.getScreenWidth(getContext());
        window.setAttributes(params);
        // initData runs after the window setup, once the bound views exist.
        initData();
    }
    /**
     * type "1" collects and "2" uncollects, matching the toggle in onClick. A failed request or an
     * error code restores the local flag that onClick flipped.
     */
    private void  collectVideo(String type){
        Map<String,Object> map=new HashMap<>();
        map.put("uid",SharePrefUtil.getString(getContext(),"uid",""));
        map.put("type",type);
        map.put("videoId",bean.videoId);
        OkHttpHelper.getInstance().post_json(getContext(), Url.collectVideo, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // For example, type "2" (uncollect) sets isCollect back to "1", and type "1" sets
                // it back to "0".
                bean.isCollect = type.equals("1") ? "0" : "1";
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                bean.isCollect = type.equals("1") ? "0" : "1";
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llCollect:
                // The flag is flipped before the reply arrives: "1" sends "2" and becomes "0", and
                // any other value sends "1" and becomes "1".
                if (bean.isCollect.equals("1")){
                    collectVideo("2");
                    bean.isCollect="0";
                }else {
                    bean.isCollect="1";
                    collectVideo("1");
                }
                // The dialog closes right away, so the request's result arrives after the menu is
                // gone.
                dismiss();
                break;
            case R.id.llSave:
                dismiss();
                // The toast is shown as soon as downMp4 returns.
                DownloadVideoUtil.downMp4(getContext(),bean.url);
                ToastUtil.show("已保存至本地相册");
                break;
            case R.id.llShare:
                dismiss();
                // ShareFra is shown with getFragmentManager() under the tag "Menu".
                new ShareFra().show(getFragmentManager(), "Menu");
                break;
            case R.id.tvCancel:
                dismiss();
                break;
        }
    }

}
