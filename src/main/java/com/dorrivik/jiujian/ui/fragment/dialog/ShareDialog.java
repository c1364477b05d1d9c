/*
 * A bottom share picker with five targets and a cancel button. A tap on a target reports a fixed
 * index to the OnItemClick callback and dismisses, while cancel only dismisses. Views are bound
 * with ButterKnife in onCreateView and released in onDestroyView, and onResume reapplies the
 * full-width bottom window with the ani_bottom style. The callback is set through the chainable
 * setOnClickListener before the dialog is shown.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.utils.AppUtil;

public class ShareDialog extends DialogFragment implements View.OnClickListener {
    OnItemClick onItemClick;
    View frView;
    Unbinder unbinder;
    Window window;

    @BindView(R.id.llWx)
    LinearLayout llWx;
    @BindView(R.id.llPyq)
    LinearLayout llPyq;
    @BindView(R.id.llWeb)
    LinearLayout llWeb;
    @BindView(R.id.llQQ)
    LinearLayout llQQ;
    @BindView(R.id.llQqZone)
    LinearLayout llQqZone;
    @BindView(R.id.tvCancel)
    TextView tvCancel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        frView = inflater.inflate(R.layout.fra_dialog_share, null);
        unbinder = ButterKnife.bind(this, frView);

        // Every clickable view sends its clicks to this fragment's onClick, which tells them apart
        // by view id.
        tvCancel.setOnClickListener(this::onClick);

        llPyq.setOnClickListener(this::onClick);
        llWx.setOnClickListener(this::onClick);
        llWeb.setOnClickListener(this::onClick);
        llQQ.setOnClickListener(this::onClick);
        llQqZone.setOnClickListener(this::onClick);

        return frView;
    }

    /**
     * Returns this for chaining; the callback is read only when a target is tapped.
     */
    public ShareDialog setOnClickListener(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
        return this;
    }

    @Override
    public void onResume() {
        super.onResume();

        int width = AppUtil.getScreenWidth(getContext());

        window = getDialog().getWindow();
        // A transparent background lets the layout's own shape show across the full screen width.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.ani_bottom);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = width;
        window.setAttributes(wl);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Cancel never touches the callback, so it works even if no callback was set.
            case R.id.tvCancel:
                dismiss();
                break;

            // The indices are llWx 0, llPyq 1, llWeb 2, llQQ 3 and llQqZone 4. Changing a number
            // changes what every callback receives, and the callback is called before the dialog
            // closes.
            case R.id.llWx:
                onItemClick.onItemClick(0);
                dismiss();
                break;

            case R.id.llPyq:
                onItemClick.onItemClick(1);
                dismiss();
                break;

            case R.id.llWeb:
                onItemClick.onItemClick(2);
                dismiss();
                break;

            case R.id.llQQ:
                onItemClick.onItemClick(3);
                dismiss();
                break;

            case R.id.llQqZone:
                onItemClick.onItemClick(4);
                dismiss();
                break;

        }
    }

    public interface OnItemClick {
        void onItemClick(int position);
    }
}
