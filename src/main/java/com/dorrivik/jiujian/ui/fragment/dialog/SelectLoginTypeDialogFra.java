/*
 * A DialogFragment shown at the bottom of the screen that offers three choices. A tap reports the
 * choice's index to an OnItemClick callback and then closes the dialog. ButterKnife binds the
 * views in onCreateView and unbinds them in onDestroyView. onResume makes the window full screen
 * width, sets a transparent background and applies the ani_bottom animation style.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.utils.AppUtil;

public class SelectLoginTypeDialogFra extends DialogFragment implements View.OnClickListener {
    OnItemClick onItemClick;
    View frView;
    Unbinder unbinder;
    Window window;

    @BindView(R.id.llType0)
    LinearLayout llType0;
    @BindView(R.id.llType1)
    LinearLayout llType1;
    @BindView(R.id.llType2)
    LinearLayout llType2;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A window feature must be requested before content is added, so this comes before the
        // layout is inflated and returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        frView = inflater.inflate(R.layout.dialog_fra_select_logintype, null);
        // The returned Unbinder is kept so onDestroyView can clear the bound views.
        unbinder = ButterKnife.bind(this, frView);

        llType0.setOnClickListener(this::onClick);
        llType1.setOnClickListener(this::onClick);
        llType2.setOnClickListener(this::onClick);

        return frView;
    }

    /**
     * Returns this so the call can be chained before the dialog is shown.
     */
    public SelectLoginTypeDialogFra setOnClickListener(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
        return this;
    }

    @Override
    public void onResume() {
        super.onResume();

        // This runs on every resume, so the full-width bottom layout is applied again whenever the
        // dialog comes back to the foreground.
        int width = AppUtil.getScreenWidth(getContext());

        window = getDialog().getWindow();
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

            case R.id.tvCancel:
                dismiss();
                break;

            // llType0 gives 0, llType1 gives 1 and llType2 gives 2. The callback runs before
            // dismiss, so onItemClick must already be set when a choice is tapped.
            case R.id.llType0:
                onItemClick.onItemClick(0);
                dismiss();
                break;

            case R.id.llType1:
                onItemClick.onItemClick(1);
                dismiss();
                break;

            case R.id.llType2:
                onItemClick.onItemClick(2);
                dismiss();
                break;

        }
    }

    public interface OnItemClick {
        void onItemClick(int position);
    }

}
