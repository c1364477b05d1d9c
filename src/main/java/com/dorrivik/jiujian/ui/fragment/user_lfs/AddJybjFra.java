/*
 * Edits education details. Two text fields are prefilled from the "university" and "education"
 * arguments, and a row opens a single-choice dialog of fixed year ranges for employment. tvSave
 * requires both text fields, then posts a JybjEvent with education, university and the chosen
 * range, and closes the host.
 */
package com.dorrivik.jiujian.ui.fragment.user_lfs;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.event.JybjEvent;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.dialog.SingleChooseFra;
import com.dorrivik.jiujian.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddJybjFra extends TitleFragment implements View.OnClickListener {

    Unbinder unbinder;
    @BindView(R.id.eteducation)
    EditText eteducation;
    @BindView(R.id.etuniversity)
    EditText etuniversity;
    @BindView(R.id.llCynx)
    LinearLayout llCynx;
    @BindView(R.id.tvemployment)
    TextView tvemployment;
    @BindView(R.id.tvSave)
    TextView tvSave;
    /**
     * Stays null until a range is picked. It is not restored from arguments, so reopening the
     * screen starts without one.
     */
    private String employment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_jybj_add, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // Requires an arguments bundle; a null string leaves its field empty.
        etuniversity.setText(getArguments().getString("university"));
        eteducation.setText(getArguments().getString("education"));
        llCynx.setOnClickListener(this);
        tvSave.setOnClickListener(this::onClick);
    }

    @Override
    public String getTitleName() {
        return "教育背景";
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llCynx:
                // The list is rebuilt on each tap. The dialog reports a position and the callback
                // maps it back through this same list; for example, position 2 gives the third
                // range.
                List<String> items = new ArrayList<>();
                items.add("1年以下");
                items.add("1-3年");
                items.add("3-5年");
                items.add("5-7年");
                items.add("7-10年");
                items.add("10年以上");
                // The dialog is attached to the activity's fragment manager with the tag "Menu".
                new SingleChooseFra().setItems(items).setOnItemClick(new SingleChooseFra.OnItemClick() {
                    @Override
                    public void onItemClick(int position) {
                        employment=items.get(position);
                        tvemployment.setText(employment);
                    }
                }).show(getActivity().getSupportFragmentManager(), "Menu");
                break;
            case R.id.tvSave:
                // Education is checked before university; employment is optional and may be posted
                // as null.
                if (TextUtils.isEmpty(eteducation.getText())) {
                    ToastUtil.show("请输入最高学历");
                    return;
                }
                if (TextUtils.isEmpty(etuniversity.getText())) {
                    ToastUtil.show("请输入毕业院校");
                    return;
                }

                String education = eteducation.getText().toString();
                String university = etuniversity.getText().toString();

                EventBus.getDefault().post(new JybjEvent(education, university, employment));

                act.finishSelf();
                break;
        }
    }
}
