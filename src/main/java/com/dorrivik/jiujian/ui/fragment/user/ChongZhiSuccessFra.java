/*
 * Result screen that fills the shared fra_result_success layout with fixed hint texts and takes
 * its bar title from the title field. The confirm button closes the screen through act.finishSelf.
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
 * Tells the user "充值成功"; 完成 closes the screen.
 */
public class ChongZhiSuccessFra extends TitleFragment {

    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    Unbinder unbinder;
    /**
     * Plain fields, read in onCreateView for the hints and in getTitleName for the bar. A value
     * set before the view is created is the one displayed.
     */
    String hint = "充值成功", hint2 = "余额已到账，可在账户明细中查看", title = "充值成功";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_result_success, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        ((TextView) rootView.findViewById(R.id.tvHint)).setText(hint);
        ((TextView) rootView.findViewById(R.id.tvHint2)).setText(hint2);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                act.finishSelf();
            }
        });
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return title;
    }
}
