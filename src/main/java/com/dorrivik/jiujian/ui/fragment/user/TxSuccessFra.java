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
 * Tells the user "提现申请已提交"; 完成 closes the screen.
 */
public class TxSuccessFra extends TitleFragment {

    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_result_success, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        ((TextView) rootView.findViewById(R.id.tvHint)).setText("提现申请已提交");
        ((TextView) rootView.findViewById(R.id.tvHint2)).setText("审核通过后将转入您的账户");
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
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "提现申请成功";
    }
}
