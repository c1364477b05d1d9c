/*
 * Report screen: tapping llTitle opens a SingleChooseFra menu of report types, and the chosen
 * label is written into tvsalary. Submitting shows a hint dialog, and dismissing that dialog
 * closes the screen. Submission requires only a type label.
 */
package com.dorrivik.jiujian.ui.fragment.samecity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.dialog.CustomHintDialog;
import com.dorrivik.jiujian.ui.fragment.dialog.SingleChooseFra;
import com.dorrivik.jiujian.utils.StringUtil;
import com.dorrivik.jiujian.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ReportFra extends TitleFragment {

    Unbinder unbinder;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tvsalary)
    TextView tvsalary;
    /**
     * Report type labels; a menu position indexes this list directly.
     */
    List<String> xzItems;

    CustomHintDialog hintDialog;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_repor, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView(){
        xzItems = new ArrayList<>();
        xzItems.add("淫秽色情");
        xzItems.add("营销广告");
        xzItems.add("网络暴力");
        xzItems.add("违法信息");
        xzItems.add("虚假谣言");
        xzItems.add("养老诈骗");

        hintDialog = new CustomHintDialog(mContext, "提交成功",
                "感谢您的举报意见！", "我知道了");
        // Dismissing the dialog in any way finishes the screen, so a successful submit ends the
        // flow.
        hintDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                act.finishSelf();
            }
        });
    }

    @OnClick(R.id.btn_submit)
    void feedBack(){
        // An empty tvsalary means no type has been picked yet; a toast is shown and the dialog is
        // not.
        if (StringUtil.isEmpty(tvsalary.getText().toString())){
            ToastUtil.show("请选择举报类型");
            return;
        }
        hintDialog.show();
    }

    @OnClick(R.id.llTitle)
    void feedBack2(){
        // Shown through the activity's support fragment manager with the tag "Menu"; the callback
        // copies the chosen label into tvsalary.
        new SingleChooseFra().setItems(xzItems).setOnItemClick(
                new SingleChooseFra.OnItemClick() {
                    @Override
                    public void onItemClick(int positino) {
                        tvsalary.setText(xzItems.get(positino));
                    }
        }).show(getActivity().getSupportFragmentManager(), "Menu");
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView once the view is gone.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "举报";
    }
}
