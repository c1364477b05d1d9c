/*
 * Confirmation screen for a finished submission: it reads an int "type" from the arguments, sets
 * the title and hint texts for that type, and closes the host activity when the confirm button is
 * tapped. Views are bound in onCreateView and unbound in onDestroyView.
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

public class SuccessFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.tvHint1)
    TextView tvHint1;

    @BindView(R.id.tvHint2)
    TextView tvHint2;

    @BindView(R.id.tvConfirm)
    TextView tvConfirm;

    Unbinder unbinder;
    //操作类型
    private int type = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_success, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // getArguments() must not be null here; with no "type" key, getInt yields 0.
        type = getArguments().getInt("type");

        switch (type) {
            case 0:
                // This title overrides the one from getTitleName.
                act.titleTv.setText("提交成功");
                tvHint1.setText("恭喜您资料提交成功");
                tvHint2.setVisibility(View.VISIBLE);
                tvHint2.setText("审核通过会以短信告知");
                break;
        }

        tvConfirm.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tvConfirm:
                // Finishes the whole host activity rather than stepping back one fragment.
                act.finishSelf();
                break;
        }
    }

    @Override
    public String getTitleName() {
        return "申请成功";
    }
}
