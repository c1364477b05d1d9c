/*
 * Shows an anchor's profile card as a full-width sheet at the bottom of the screen, with a follow
 * button and a link to the anchor's home page. The anchor is not passed in; it is read from the
 * shared AppConsts.anchorId, and the uid comes from shared preferences. Every onResume restyles
 * the window and fetches the profile again, filling the avatar, name and both counts when the
 * response arrives. The follow button only posts an AttentAnchorEvent on EventBus and closes the
 * dialog; this dialog sends no follow request itself.
 */
package com.dorrivik.jiujian.ui.fragment.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jiujian.AppConsts;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.event.AttentAnchorEvent;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.OkHttpHelper;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.activity.AnchorHomeAct;
import com.dorrivik.jiujian.utils.AppUtil;
import com.dorrivik.jiujian.utils.PicassoUtil;
import com.dorrivik.jiujian.utils.SharePrefUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class AnchorInfoDialog extends DialogFragment implements View.OnClickListener {

    View frView;
    Unbinder unbinder;
    Window window;
    @BindView(R.id.tvAtten)
    TextView tvAtten;
    @BindView(R.id.tvUserHome)
    TextView tvUserHome;
    @BindView(R.id.ivAnchorIcon)
    CircleImageView ivAnchorIcon;
    @BindView(R.id.tvAnchorName)
    TextView tvAnchorName;
    @BindView(R.id.tvFanNum)
    TextView tvFanNum;
    @BindView(R.id.tvSlNum)
    TextView tvSlNum;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This request has to come before the dialog's content is set, which happens after
        // onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);// 无标题
        // The layout is inflated without a parent, so the root's layout size is not applied;
        // onResume sets the window width instead.
        frView = inflater.inflate(R.layout.dialog_fra_anchor_info, null);
        unbinder = ButterKnife.bind(this, frView);
        tvUserHome.setOnClickListener(this::onClick);
        tvAtten.setOnClickListener(this::onClick);
        return frView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so coming back to the dialog also reloads the anchor data
        // through anchorInfo.
        window = getDialog().getWindow();
        // 设置背景透明
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.ani_bottom);//添加动画
        // 设置宽高和位置
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM; // 靠下
        // Full screen width together with bottom gravity makes the card an edge-to-edge bottom
        // sheet.
        lp.width = AppUtil.getScreenWidth(getContext()); // 宽度
        window.setAttributes(lp);
        anchorInfo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, and the response handler checks tvAtten for null so it
        // skips updates that arrive after this point.
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        // The bundle is built on every click, but only the home-page branch fills it, using the
        // same anchorId the profile was loaded for.
        Bundle b=new Bundle();
        switch (v.getId()) {
            case R.id.tvAtten://关注
                EventBus.getDefault().post(new AttentAnchorEvent());
                dismiss();
                break;
            case R.id.tvUserHome://主页
                b.putString("anchorId",AppConsts.anchorId);
                ActivitySwitcher.start(getActivity(),AnchorHomeAct.class,b);
                dismiss();
                break;
        }
    }

    /**
     * 主播信息
     */
    private void anchorInfo() {
        Map<String, Object> map = new HashMap<>();
        // A missing uid is sent as the empty string instead of being left out.
        map.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        map.put("anchorId", AppConsts.anchorId);
        OkHttpHelper.getInstance().post_json(getContext(), Url.anchorInfo, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }


            // The failure callbacks are empty, so a failed load leaves the card with whatever text
            // the layout started with.
            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                // tvAtten stands in for all the bound views: unbind nulls them together, so this
                // one check covers the rest.
                if (tvAtten == null) {
                    return;
                }
                PicassoUtil.setImag(getContext(),resultBean.anchorIcon,ivAnchorIcon);
                tvAnchorName.setText(resultBean.anchorName);
                tvFanNum.setText(resultBean.fanNum);
                tvSlNum.setText(resultBean.slNum);
                // Only the exact string "1" shows the followed label; any other value shows the
                // follow label.
                if (resultBean.isAtte.equals("1")) {
                    tvAtten.setText("已关注");
                } else {
                    tvAtten.setText("关注");
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

}
