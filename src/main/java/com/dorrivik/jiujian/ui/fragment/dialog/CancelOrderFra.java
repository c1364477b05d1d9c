/*
 * Collects an order-cancellation reason in a bottom sheet, either from preset radio buttons or,
 * for the last option, from typed text. Every radio change resets the text field and sets or
 * clears the preset reason. On submit, typed text comes first, then the preset, and only a
 * non-empty reason closes the sheet and reaches the OnConfirmClick callback. With no reason, a
 * prompt is shown through ToastUtil and the sheet stays open. Window styling is reapplied in each
 * onResume.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.utils.AppUtil;
import com.dorrivik.jiujian.utils.ToastUtil;

public class CancelOrderFra extends DialogFragment implements View.OnClickListener {

    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.etReason)
    EditText etReason;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    View frView;
    Unbinder unbinder;
    Window window;
    @BindView(R.id.ivClose)
    ImageView ivClose;

    /**
     * This is set through setOnConfirmClick, and submit calls it without a null check, so it has
     * to be set before the user can submit.
     */
    OnConfirmClick onConfirmClick;

    public void setOnConfirmClick(OnConfirmClick onConfirmClick) {
        this.onConfirmClick = onConfirmClick;
    }

    /**
     * Holds the last preset reason and stays null until a preset button is checked. Checking rBtn5
     * clears it back to null.
     */
    String reason;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);// 无标题
        frView = inflater.inflate(R.layout.dialog_fra_cancelorder, null);
        unbinder = ButterKnife.bind(this, frView);
        tvSubmit.setOnClickListener(this::onClick);
        ivClose.setOnClickListener(this::onClick);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The field is hidden and cleared on every change, so typed text can exist only
                // while rBtn5 is checked and leftover text never overrides a preset.
                etReason.setVisibility(View.GONE);
                etReason.setText("");
                switch (i) {
                    case R.id.rBtn0:
                        reason = "商品无货";
                        break;
                    case R.id.rBtn1:
                        reason = "不想要了";
                        break;
                    case R.id.rBtn2:
                        reason = "商品信息填写错误";
                        break;
                    case R.id.rBtn3:
                        reason = "地址信息填写错误";
                        break;
                    case R.id.rBtn4:
                        reason = "商品降价";
                        break;
                    case R.id.rBtn5:
                        // rBtn5 clears the preset reason; the typed text must supply it at submit.
                        reason = null;
                        etReason.setVisibility(View.VISIBLE);
                }
            }
        });
        return frView;
    }

    @Override
    public void onResume() {
        super.onResume();
        window = getDialog().getWindow();
        // 设置背景透明
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.ani_bottom);//添加动画
        // 设置宽高和位置
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM; // 靠下
        // Full screen width together with bottom gravity makes the dialog an edge-to-edge bottom
        // sheet.
        lp.width = AppUtil.getScreenWidth(getContext()); // 宽度
        window.setAttributes(lp);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views once the view has been torn down.
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSubmit:
                // Typed text overrides any preset. If rBtn5 is checked but left empty, the user is
                // asked for a reason.
                if (!TextUtils.isEmpty(etReason.getText())) {
                    reason = etReason.getText().toString();
                }
                if (!TextUtils.isEmpty(reason)) {
                    // The sheet is dismissed before the callback runs, and the callback gets the
                    // final reason; with rBtn5 checked and "wrong size" typed, it receives "wrong
                    // size".
                    dismiss();
                    onConfirmClick.onConform(reason);
                } else {
                    ToastUtil.show("请选择或输入取消原因");
                }
                break;
            // Closing discards the choice without calling the callback.
            case R.id.ivClose:
                dismiss();
                break;

        }
    }

    public interface OnConfirmClick {

        public void onConform(String reason);

    }
}
