/*
 * A bottom DialogFragment that lists DataListBean items in a vertical RecyclerView through
 * ServiceAdapter, with a close icon and a confirm button. setItems must be called before the view
 * is created, because onCreateView gives the list to the adapter only once. Views are bound with
 * ButterKnife and unbound in onDestroyView, and onResume stretches the window to full width at the
 * bottom.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.ui.fragment.order.adapter.ServiceAdapter;
import com.dorrivik.jiujian.utils.AppUtil;

import java.util.List;

public class ServiceDetailFra extends DialogFragment implements View.OnClickListener {
    View frView;
    Unbinder unbinder;
    Window window;

    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.rvItem)
    RecyclerView rvItem;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;

    List<DataListBean> items;
    ServiceAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        frView = inflater.inflate(R.layout.dialog_fra_bottom_service_detail, null);
        unbinder = ButterKnife.bind(this, frView);

        // The adapter gets the list as it stands at this moment; if setItems was never called it
        // gets null.
        adapter = new ServiceAdapter(getContext(), items);
        rvItem.setLayoutManager(new LinearLayoutManager(getContext()));
        rvItem.setAdapter(adapter);

        ivClose.setOnClickListener(this::onClick);
        tvConfirm.setOnClickListener(this::onClick);



        return frView;
    }

    /**
     * Returns this so it can be chained between construction and show.
     */
    public ServiceDetailFra setItems(List<DataListBean> items) {
        this.items = items;
        return this;
    }

    @Override
    public void onResume() {
        super.onResume();

        int width = AppUtil.getScreenWidth(getContext());

        // The background is made transparent so the layout's own shape shows at full screen width.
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

            // Both buttons share this branch, so confirm does nothing but close the dialog.
            case R.id.ivClose:
            case R.id.tvConfirm:
                dismiss();
                break;

        }
    }

}
