/*
 * Collects one work-experience entry made of content, shop name, technical text and two times, and
 * hands it back through EventBus instead of saving it itself. If the arguments carry a "bean"
 * entry, initView prefills the fields from it; otherwise the form starts empty. Both time labels
 * open the same dialog, which returns both times at once. tvSave checks the form, posts an
 * AddGzjlEvent and closes the host.
 */
package com.dorrivik.jiujian.ui.fragment.user_lfs;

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
import com.dorrivik.jiujian.bean.ExperienceListBean;
import com.dorrivik.jiujian.event.AddGzjlEvent;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.dialog.TimeChooseDialogFra;
import com.dorrivik.jiujian.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class AddGzjlFra extends TitleFragment implements View.OnClickListener {

    Unbinder unbinder;
    @BindView(R.id.ettechnical)
    EditText ettechnical;
    @BindView(R.id.tvtime1)
    TextView tvtime1;
    @BindView(R.id.tvtime2)
    TextView tvtime2;
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.etContent)
    EditText etContent;
    private String time1;
    private String time2;
    @BindView(R.id.etshopname)
    EditText etshopname;
    /**
     * The entry passed in for editing. It is used only to prefill the form, and the posted event
     * does not refer back to it.
     */
    ExperienceListBean experienceListBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_gzjl_add, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // A missing arguments bundle or a missing "bean" means a new, empty entry.
        if (getArguments()!=null){
            experienceListBean= (ExperienceListBean) getArguments().getSerializable("bean");
            if (experienceListBean!=null){
                ettechnical.setText(experienceListBean.technical);
                etshopname.setText(experienceListBean.shopname);
                etContent.setText(experienceListBean.content);
                // The text views and time1 and time2 are filled from the entry.
                time1=experienceListBean.time1;
                time2=experienceListBean.time2;
                tvtime1.setText(experienceListBean.time1);
                tvtime2.setText(experienceListBean.time2);
            }
        }

        tvtime1.setOnClickListener(this);
        tvtime2.setOnClickListener(this::onClick);
        tvSave.setOnClickListener(this::onClick);
    }

    @Override
    public String getTitleName() {
        return "工作经历";
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvtime1:
            case R.id.tvtime2:
                // The dialog is shown on the activity's fragment manager under the tag "Menu".
                new TimeChooseDialogFra().setOnConfirmClick(new TimeChooseDialogFra.OnConfirmClick() {
                    @Override
                    public void onConform(String time1, String time2) {
                        // The callback's parameters shadow the fields, so the outer instance is
                        // named explicitly. Both times and both labels are replaced together,
                        // whichever label was tapped.
                        AddGzjlFra.this.time1=time1;
                        AddGzjlFra.this.time2=time2;
                        tvtime1.setText(time1);
                        tvtime2.setText(time2);
                    }
                }).show(getActivity().getSupportFragmentManager(), "Menu");
                break;
            case R.id.tvSave:
                // Checks run in the order content, shop name, technical text, then times; the
                // first failure shows a toast and stops the save.
                if (TextUtils.isEmpty(etContent.getText())){
                    ToastUtil.show("请输入工作描述");
                    return;
                }
                if (TextUtils.isEmpty(etshopname.getText())){
                    ToastUtil.show("请输入沙龙名称");
                    return;
                }
                if (TextUtils.isEmpty(ettechnical.getText())){
                    ToastUtil.show("请输入职位名称");
                    return;
                }
                // These fields come from the edited entry or from the dialog.
                if (time2==null||time1==null){
                    ToastUtil.show("请选择在职时间");
                    return;
                }

                // Text is copied out of the fields here, so later changes to the views do not
                // affect the event.
                AddGzjlEvent addGzjlEvent = new AddGzjlEvent();
                addGzjlEvent.content=etContent.getText().toString();
                addGzjlEvent.shopname=etshopname.getText().toString();
                addGzjlEvent.technical=ettechnical.getText().toString();
                addGzjlEvent.time1=time1;
                addGzjlEvent.time2=time2;
                EventBus.getDefault().post(addGzjlEvent);
                act.finishSelf();

                break;
        }
    }
}
