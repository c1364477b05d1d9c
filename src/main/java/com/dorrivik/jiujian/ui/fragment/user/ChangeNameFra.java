/*
 * Edits one text value and returns it to the hosting activity. The arguments supply "content" as
 * the starting text and "max" as an optional length limit. On confirm, the text must be non-empty
 * and within the limit; it is then returned under "content" with result code 1, and the activity
 * finishes.
 */
package com.dorrivik.jiujian.ui.fragment.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.utils.ToastUtil;

/**
 * 描述：修改用户名称
 */
public class ChangeNameFra extends TitleFragment {

    /**
     * Released in onDestroyView.
     */
    Unbinder unbinder;

    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;

    private int max;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_change_name, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        initView();
        return rootView;
    }

    private void initView() {
        // getArguments must not be null here; a missing "max" reads as 0, which turns the length
        // check off.
        max = getArguments().getInt("max");
        etContent.setText(getArguments().getString("content"));
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(etContent.getText())) {
                    ToastUtil.show("请输入修改内容");
                    return;
                }

                // Example: with max 10, an 11-character entry is rejected; with max 0 any length
                // passes.
                if (max > 0) {
                    if (etContent.getText().toString().length() > max) {
                        ToastUtil.show("内容不能超过" + max + "位");
                        return;
                    }
                }

                Intent data = new Intent();
                data.putExtra("content", etContent.getText().toString());
                // Result code 1 is used here, not RESULT_OK, so callers must match on 1.
                act.setResult(1, data);
                act.finishSelf();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        // Title text shown by TitleFragment's bar.
        return "修改";
    }
}
