/*
 * Role picker. Given the current usertype ("0", "1" or "2") in its arguments, it shows the two
 * other roles as choices and returns the picked one to the calling activity through setResult.
 * initView labels the two images, and doSelect maps the tapped image back to a role code in the
 * same order, so the two switches must stay in step.
 */
package com.dorrivik.jiujian.ui.fragment.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;

/**
 * 描述    选择角色
 */

public class ChangeJiaoSeFra extends TitleFragment implements View.OnClickListener {

    Unbinder unbinder;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    /**
     * Starts as the incoming role and is overwritten with the chosen role in doSelect.
     */
    private String usertype;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_change_jiaose, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        act.hindNaviBar();
        initView();

        return rootView;
    }

    private void initView() {

        usertype = getArguments().getString("usertype");

        // Each case shows the two roles other than the current one, lower code first. Going by the
        // labels and by doSelect, "0" is the ordinary user, "1" the internal employee and "2" the
        // enterprise user. Any other value leaves the layout's default images and text.
        switch (usertype) {
            case "0":
                iv1.setImageResource(R.mipmap.ic_nbyg);
                iv2.setImageResource(R.mipmap.ic_qyyh);
                tv1.setText("我是内部员工用户");
                tv2.setText("我是企业用户");
                break;
            case "1":
                iv1.setImageResource(R.mipmap.ic_ptyh);
                iv2.setImageResource(R.mipmap.ic_qyyh);
                tv1.setText("我是普通用户");
                tv2.setText("我是企业用户");
                break;
            case "2":
                iv1.setImageResource(R.mipmap.ic_ptyh);
                iv2.setImageResource(R.mipmap.ic_nbyg);
                tv1.setText("我是普通用户");
                tv2.setText("我是内部员工用户");
                break;
        }

        iv1.setOnClickListener(this);
        iv2.setOnClickListener(this::onClick);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "";
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv1:
                doSelect(1);
                break;
            case R.id.iv2:
                doSelect(2);
                break;
        }
    }

    /**
     * Example: with current "2", tapping iv2 (id 2) returns "1". An unknown usertype is returned
     * unchanged.
     */
    private void doSelect(int id) {
        switch (usertype) {
            case "0":
                if (id == 1) {
                    usertype = "1";
                } else {
                    usertype = "2";
                }
                break;
            case "1":
                if (id == 1) {
                    usertype = "0";
                } else {
                    usertype = "2";
                }
                break;

            case "2":
                if (id == 1) {
                    usertype = "0";
                } else {
                    usertype = "1";
                }
                break;
        }
        Intent intent = new Intent();
        intent.putExtra("usertype", usertype);
        // The caller receives result code 1 with the chosen role in the extra "usertype", and then
        // the host activity finishes.
        act.setResult(1, intent);
        act.finish();
    }
}
