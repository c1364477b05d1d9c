/*
 * Centered dialog that asks for the pay password. Both buttons route through onClick. Cancel only
 * dismisses. Confirm rejects empty input with a toast and keeps the dialog open; otherwise it
 * dismisses and then passes the typed text to the listener, if one was set.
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
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.utils.AppUtil;
import com.dorrivik.jiujian.utils.ToastUtil;

/**
 * Asks for the pay password. Confirm hands a non-empty password to the listener and closes;
 * cancel only closes.
 */
public class InputPswDialogFra extends DialogFragment implements View.OnClickListener {

    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.etPsw)
    EditText etPsw;
    Unbinder unbinder;
    /**
     * Optional: when it is null, confirm with a non-empty password only closes the dialog.
     */
    private OnSuccessListener onSuccessListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated against the container but not attached; the DialogFragment attaches it.
        View view = inflater.inflate(R.layout.dialog_input_psw, container, false);
        unbinder = ButterKnife.bind(this, view);
        tvLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // Integer math: a 1080-pixel-wide screen gives 1080 * 6 / 7 = 925 pixels.
        params.width = AppUtil.getScreenWidth(getContext()) * 6 / 7;
        window.setAttributes(params);
    }

    /**
     * Returns this so the listener can be set in one chain with creation, before show.
     */
    public InputPswDialogFra setOnSuccessListener(OnSuccessListener onSuccessListener) {
        this.onSuccessListener = onSuccessListener;
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvLeft:
                dismiss();
                break;
            case R.id.tvRight:
                String psw = etPsw.getText().toString();
                // Only empty text is rejected. Whitespace passes, because TextUtils.isEmpty checks
                // length alone.
                if (TextUtils.isEmpty(psw)) {
                    ToastUtil.show("请输入支付密码");
                    return;
                }
                // The password was already read into psw, so the callback still gets it after the
                // dialog closes.
                dismiss();
                if (onSuccessListener != null) {
                    onSuccessListener.onSuccess(psw);
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }

    public interface OnSuccessListener {
        void onSuccess(String password);
    }
}
