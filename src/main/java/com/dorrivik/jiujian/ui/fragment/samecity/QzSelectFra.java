/*
 * Filter screen for the job-wanted list: it restores earlier choices from the QzSelectEvent passed
 * in the arguments under "bean", and lets the user pick a work type, a salary label and an eatlive
 * option. On confirm it posts a new QzSelectEvent over EventBus and closes itself. type holds the
 * tapped grid position as a string, salary holds the label text and eatlive holds "0" or "1" from
 * the radio buttons. These three fields are the state that the grid listeners, the radio listener
 * and onClick share.
 */
package com.dorrivik.jiujian.ui.fragment.samecity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.event.QzSelectEvent;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.samecity.adapter.SxAdapter;
import com.dorrivik.jiujian.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 求职筛选
 */
public class QzSelectFra extends TitleFragment implements View.OnClickListener {

    Unbinder unbinder;
    @BindView(R.id.tvClear)
    TextView tvClear;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.gvZwsj)
    MyGridView gvZwsj;
    @BindView(R.id.gvXzdy)
    MyGridView gvXzdy;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.rBtnY)
    RadioButton rBtnY;
    @BindView(R.id.rBtnN)
    RadioButton rBtnN;
    SxAdapter zwsjAdapter, xzdyAdapter;
    /**
     * Labels shown by the two grids; the order of zwshList fixes the type codes, since type is a
     * position in it.
     */
    List<String> zwshList, xzdyList, selectFldyList;

    /**
     * Pending selections, copied into a new event only when tvConfirm is pressed.
     */
    private String type, salary, eatlive;

    QzSelectEvent qzSelectEvent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_sx_qz, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        initView();
        return rootView;
    }

    private void initView() {
        // getArguments() is dereferenced directly, so arguments must be set; the "bean" entry may
        // be null, and then nothing is restored.
        qzSelectEvent = (QzSelectEvent) getArguments().getSerializable("bean");
        zwshList = new ArrayList<>();
        xzdyList = new ArrayList<>();
        selectFldyList = new ArrayList<>();

        //住宿
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // rBtnY maps to "0" and rBtnN to "1"; the restore code below uses the same mapping
                // in reverse, so the two must change together.
                switch (checkedId) {
                    case R.id.rBtnY:
                        eatlive = "0";
                        break;
                    case R.id.rBtnN:
                        eatlive = "1";
                        break;
                }
            }
        });

        //工作类型
        zwshList.add("全职");
        zwshList.add("兼职");
        zwshList.add("学徒");
        //薪资
        xzdyList.add("不限");
        xzdyList.add("3K以下");
        xzdyList.add("3-5K");
        xzdyList.add("5-10K");
        xzdyList.add("10-20K");
        xzdyList.add("20-50K");

        zwsjAdapter = new SxAdapter(mContext, zwshList);
        xzdyAdapter = new SxAdapter(mContext, xzdyList);
        gvZwsj.setAdapter(zwsjAdapter);
        gvXzdy.setAdapter(xzdyAdapter);

        // Type "0" to "2" marks the matching grid item; any other value leaves the grid unmarked
        // but is still kept in type.
        if (qzSelectEvent != null) {
            if (qzSelectEvent.type != null) {
                type = qzSelectEvent.type;
                switch (qzSelectEvent.type) {
                    case "0":
                        zwsjAdapter.setSelectTags(zwshList.get(0));
                        break;
                    case "1":
                        zwsjAdapter.setSelectTags(zwshList.get(1));
                        break;
                    case "2":
                        zwsjAdapter.setSelectTags(zwshList.get(2));
                        break;
                }
            }
            if (qzSelectEvent.salary != null) {
                // Salary is matched by label text, so a stored salary appears selected only if it
                // equals one of the xzdyList strings.
                xzdyAdapter.setSelectTags(qzSelectEvent.salary);
                salary = qzSelectEvent.salary;
            }
            if (qzSelectEvent.eatlive != null) {
                eatlive = qzSelectEvent.eatlive;
                switch (qzSelectEvent.eatlive) {
                    case "0":
                        // check fires the listener set above, which sets eatlive again to the same
                        // value.
                        radioGroup.check(R.id.rBtnY);
                        break;
                    case "1":
                        radioGroup.check(R.id.rBtnN);
                        break;
                }
            }
        }


        gvZwsj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the selected type again clears it; for example, with type "1", a tap at
                // position 1 gives null and a tap at position 2 gives "2". setSelectTags is called
                // with the tapped label in both cases.
                if (type != null) {
                    if (type.equals(position + "")) {
                        type = null;
                    } else {
                        type = position + "";
                    }
                } else {
                    type = position + "";
                }

                zwsjAdapter.setSelectTags(zwshList.get(position));
            }
        });
        gvXzdy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Salary has no toggle: each tap stores the tapped label, including the first one.
                xzdyAdapter.setSelectTags(xzdyList.get(position));
                salary = xzdyList.get(position);
            }
        });

        tvClear.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvClear:
                // Clears type, salary and both grid highlights; eatlive and the radio buttons keep
                // their state.
                type = null;
                salary = null;
                zwsjAdapter.setSelectTags(new ArrayList<>());
                xzdyAdapter.setSelectTags(new ArrayList<>());
                break;
            case R.id.tvConfirm:
                QzSelectEvent qzSelectEvent = new QzSelectEvent();
                // A cleared type is sent as an empty string, while salary and eatlive are left
                // unset on the event when null.
                if (type != null) {
                    qzSelectEvent.type = type;
                } else {
                    qzSelectEvent.type = "";
                }
                if (salary != null) {
                    qzSelectEvent.salary = salary;
                }
                if (eatlive != null) {
                    qzSelectEvent.eatlive = eatlive;
                }

                EventBus.getDefault().post(qzSelectEvent);
                // Closes the screen after posting; QzFra takes the event on the main thread and
                // refreshes.
                act.finishSelf();
                break;
        }
    }

    @Override
    public String getTitleName() {
        return "筛选";
    }
}
