/*
 * Bottom sheet that lists a product's parameters, one name/value row per entry. onCreateView reads
 * the ResultBean from the "bean" argument and inflates a row into llParameters for each parameter.
 * onResume then styles the window: full screen width, pinned to the bottom, transparent background
 * and the bottom animation. The confirm button only dismisses the sheet.
 */
package com.dorrivik.jiujian.ui.fragment.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.utils.AppUtil;

/**
 * 商品参数底部弹框：参数 "bean" 为商品详情 ResultBean，逐行显示其 parameters 的名称和值。
 */
public class GoodsParametersDialogFra extends DialogFragment {
    View frView;
    Unbinder unbinder;
    @BindView(R.id.llParameters)
    LinearLayout llParameters;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must come before the dialog's content is shown; onCreateView runs early enough for that.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated without a parent, so the root's own layout params are dropped; the width is set
        // in onResume instead.
        unbinder = ButterKnife.bind(this, frView = inflater.inflate(R.layout.dialog_fra_goods_parameters, null));
        // The "bean" argument is required. Missing arguments, a missing key or a null parameters
        // list throws NullPointerException here or in the loop.
        ResultBean bean = (ResultBean) getArguments().getSerializable("bean");
        for (DataListBean parameter : bean.parameters) {
            // The parent is passed only so the row's layout params resolve; attachToRoot is false
            // because addView attaches it below.
            View item = inflater.inflate(R.layout.item_goods_parameter, llParameters, false);
            ((TextView) item.findViewById(R.id.tvName)).setText(parameter.name);
            ((TextView) item.findViewById(R.id.tvValue)).setText(parameter.vaule);
            llParameters.addView(item);
        }
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return frView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Done in onResume because the window exists by then. Its attributes are reapplied each
        // time the fragment resumes.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.ani_bottom);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = AppUtil.getScreenWidth(getContext());
        window.setAttributes(params);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings so views from a destroyed layout are not kept.
        unbinder.unbind();
    }
}
