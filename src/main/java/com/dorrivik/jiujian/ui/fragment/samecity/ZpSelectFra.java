/*
 * Shows a filter screen for job listings with four option grids: job type, base salary and entry
 * requirement each take one choice, while welfare items toggle as a multi-choice set. initView
 * reads the previous ZpSelectEvent from the "bean" argument, highlights the matching options and
 * seeds the four string fields. Each tap rewrites one of those fields and re-highlights its grid.
 * Clear resets the fields and highlights without leaving the screen. Confirm copies the non-null
 * fields into a fresh ZpSelectEvent, posts it on the default EventBus and then calls
 * act.finishSelf().
 */
package com.dorrivik.jiujian.ui.fragment.samecity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.event.ZpSelectEvent;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.samecity.adapter.SxAdapter;
import com.dorrivik.jiujian.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ZpSelectFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.gvZwsj)
    MyGridView gvZwsj;
    @BindView(R.id.gvXzdy)
    MyGridView gvXzdy;
    @BindView(R.id.gvZzyq)
    MyGridView gvZzyq;
    @BindView(R.id.gvFldy)
    MyGridView gvFldy;
    @BindView(R.id.tvClear)
    TextView tvClear;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    Unbinder unbinder;

    /**
     * Holds only the incoming criteria; confirming builds a separate event instead of changing
     * this one.
     */
    ZpSelectEvent zpSelectEvent;
    SxAdapter zwsjAdapter, xzdyAdapter, xzyqAdapter, fldyAdapter;
    /**
     * selectFldyList is the working welfare selection, kept in tap order, and welfare is always
     * rebuilt from it.
     */
    List<String> zwshList, xzdyList, zzyqList, fldyList, selectFldyList;
    //0全职 1兼职 2学徒
    private String type;
    //薪资底薪 不限传空
    private String salary;
    //准入要求 不限传空
    private String qualifications;
    //福利待遇 多选，中间加逗号
    private String welfare;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_sx_zp, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // getArguments() must not be null or this line throws; a missing "bean" only leaves
        // zpSelectEvent null, so nothing is preselected.
        zpSelectEvent = (ZpSelectEvent) getArguments().getSerializable("bean");
        zwshList = new ArrayList<>();
        xzdyList = new ArrayList<>();
        zzyqList = new ArrayList<>();
        fldyList = new ArrayList<>();
        selectFldyList = new ArrayList<>();
        zwshList.add("全职");
        zwshList.add("兼职");
        zwshList.add("学徒");
        // Index 0 of the salary and requirement lists is the no-limit option, which the click
        // handlers send as an empty string rather than its label.
        xzdyList.add("不限");
        xzdyList.add("3K以下");
        xzdyList.add("3-5K");
        xzdyList.add("5-10K");
        xzdyList.add("10-20K");
        xzdyList.add("20-50K");
        zzyqList.add("不限");
        zzyqList.add("1年以下");
        zzyqList.add("1-3年");
        zzyqList.add("3-5年");
        zzyqList.add("5-7年");
        zzyqList.add("7-10年");
        zzyqList.add("10年以上");
        fldyList.add("房补");
        fldyList.add("饭补");
        fldyList.add("加班补助");
        fldyList.add("周末双休");
        fldyList.add("交通补助");
        fldyList.add("五险一金");
        zwsjAdapter = new SxAdapter(mContext, zwshList);
        xzdyAdapter = new SxAdapter(mContext, xzdyList);
        xzyqAdapter = new SxAdapter(mContext, zzyqList);
        fldyAdapter = new SxAdapter(mContext, fldyList);

        gvZwsj.setAdapter(zwsjAdapter);
        gvXzdy.setAdapter(xzdyAdapter);
        gvZzyq.setAdapter(xzyqAdapter);
        gvFldy.setAdapter(fldyAdapter);

        // Type is restored by index string, but salary and qualifications are restored by label
        // text, because the click handlers store the label itself.
        if (zpSelectEvent != null) {
            if (zpSelectEvent.type != null) {
                type = zpSelectEvent.type;
                // A type other than "0", "1" or "2" is still kept in the field but highlights
                // nothing.
                switch (zpSelectEvent.type) {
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
            if (zpSelectEvent.salary != null) {
                xzdyAdapter.setSelectTags(zpSelectEvent.salary);
                salary = zpSelectEvent.salary;
            }
            if (zpSelectEvent.qualifications != null) {
                qualifications = zpSelectEvent.qualifications;
                xzyqAdapter.setSelectTags(zpSelectEvent.qualifications);
            }
            if (zpSelectEvent.welfare != null) {
                welfare = zpSelectEvent.welfare;
                // Welfare arrives as one comma-joined string, so "A,B" becomes the two entries A
                // and B, the same format the welfare click handler produces.
                String[] result = welfare.split(",");
                for (int i = 0; i < result.length; i++) {
                    selectFldyList.add(result[i]);
                }
                fldyAdapter.setSelectTags(selectFldyList);
            }
        }
        gvZwsj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position doubles as the type code, so the third option gives "2".
                type = position + "";
                zwsjAdapter.setSelectTags(zwshList.get(position));
            }
        });

        gvXzdy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // An empty string still reaches the posted event as no limit, while null, which
                // only Clear sets, leaves the event field unset.
                if (position == 0) {
                    salary = "";
                } else {
                    salary = xzdyList.get(position);
                }
                xzdyAdapter.setSelectTags(xzdyList.get(position));
            }
        });
        gvZzyq.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    qualifications = "";
                } else {
                    qualifications = zzyqList.get(position);
                }
                xzyqAdapter.setSelectTags(zzyqList.get(position));
            }
        });
        gvFldy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //多选，可以全部选中也可全部取消
                if (selectFldyList.contains(fldyList.get(position))) {
                    selectFldyList.remove(fldyList.get(position));
                } else {
                    selectFldyList.add(fldyList.get(position));
                }
                // Appends a comma after every entry and then drops the last one, so [A, B] gives
                // "A,B," and then "A,B".
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < selectFldyList.size(); i++) {
                    sb.append(selectFldyList.get(i) + ",");
                }
                // Every label has at least two characters, so any non-empty selection gives length
                // 3 or more; an empty selection gives 0 and welfare becomes null.
                if (sb.length() > 2){
                    welfare = sb.substring(0, sb.length() - 1);
                }else {
                    welfare = null;
                }
                fldyAdapter.setSelectTags(selectFldyList);
            }
        });


        // Both buttons go through onClick, which tells them apart by view id.
        tvClear.setOnClickListener(this::onClick);
        tvConfirm.setOnClickListener(this::onClick);
    }


    @Override
    public String getTitleName() {
        return "筛选";
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvClear:
                // Nulling the fields, not setting empty strings, means a later confirm posts an
                // event with none of these fields set.
                type = null;
                salary = null;
                qualifications = null;
                welfare = null;
                selectFldyList.clear();
                // Passing empty lists removes every highlight; selectFldyList is also cleared, so
                // the next welfare tap starts from nothing.
                zwsjAdapter.setSelectTags(new ArrayList<>());
                xzdyAdapter.setSelectTags(new ArrayList<>());
                xzyqAdapter.setSelectTags(new ArrayList<>());
                fldyAdapter.setSelectTags(new ArrayList<>());
                break;
            case R.id.tvConfirm:
                //确认
                ZpSelectEvent zpSelectEvent = new ZpSelectEvent();
                //0全职 1兼职 2学徒
                if (type != null) {
                    // Each field is copied only when non-null, so criteria cleared or never chosen
                    // keep whatever default the new event has.
                    zpSelectEvent.type = type;
                }
                if (salary != null) {
                    zpSelectEvent.salary = salary;
                }
                if (qualifications != null) {
                    zpSelectEvent.qualifications = qualifications;
                }
                if (welfare != null) {
                    zpSelectEvent.welfare = welfare;
                }
                EventBus.getDefault().post(zpSelectEvent);
                act.finishSelf();
                break;
        }
    }
}
