/*
 * Static result screen with one confirm button. The fragment is its own click listener, and a tap
 * on tvConfirm ends the screen through act.finishSelf.
 */
package com.dorrivik.jiujian.ui.fragment.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;

/**
 * Tells the user that the purchase list was submitted; the button closes the screen.
 */
public class CarScSuccessFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_car_sc_success, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        tvConfirm.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        // Ids other than tvConfirm fall through and do nothing.
        switch (v.getId()) {
            case R.id.tvConfirm:
                act.finishSelf();
                break;
        }
    }

    @Override
    public String getTitleName() {
        return "提交成功";
    }
}
