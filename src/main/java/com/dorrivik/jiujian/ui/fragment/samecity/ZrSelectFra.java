/*
 * Runs a filter screen for transfer listings with four grids of option tags: shop type, business
 * state, rent range and customer group. initView must run after ButterKnife has bound the views,
 * because it wires adapters and click listeners onto them. It restores an earlier selection from a
 * ZrSelectEvent passed in the arguments. Each tag tap then overwrites the field for its group.
 * Clear resets every field and grid. Confirm copies the non-null fields into a new ZrSelectEvent,
 * posts it on the default EventBus and finishes the host.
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
import com.dorrivik.jiujian.event.ZrSelectEvent;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.samecity.adapter.SxAdapter;
import com.dorrivik.jiujian.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ZrSelectFra extends TitleFragment implements View.OnClickListener{
    @BindView(R.id.tvClear)
    TextView tvClear;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.gvSplx)
    MyGridView gvSplx;
    @BindView(R.id.gvJyzt)
    MyGridView gvJyzt;
    @BindView(R.id.gvZj)
    MyGridView gvZj;
    @BindView(R.id.gvKlrq)
    MyGridView gvKlrq;

    Unbinder unbinder;

    List<String> splxList;
    SxAdapter splxAdapter;

    List<String> jyztList;
    SxAdapter jyztAdapter;

    List<String> zjList;
    SxAdapter zjAdapter;

    List<String> klrqList;
    SxAdapter klrqAdapter;

    /**
     * Selection passed in under the "bean" argument key; it is null when no earlier filter was
     * supplied, and it is only read inside initView.
     */
    ZrSelectEvent zrSelectEvent;

    /**
     * Current picks, one per group; null means nothing is chosen, and these are the values confirm
     * copies into the outgoing event.
     */
    private String shoptype;
    private String managestate;
    /**
     * Rent bounds are kept as strings and always set or cleared as a pair, either from the
     * incoming event or from the rent grid's switch.
     */
    private String rentmoney1;
    private String rentmoney2;
    private String crowd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_sx_zr, container, false);
        // Binding must happen before initView, since initView dereferences the bound grids and
        // text views.
        unbinder = ButterKnife.bind(this, rootView);

        initView();

        return rootView;
    }

    private void initView() {
        // Assumes an arguments bundle was supplied; a missing "bean" entry yields null and simply
        // skips the restore step.
        zrSelectEvent = (ZrSelectEvent) getArguments().getSerializable("bean");
        splxList = new ArrayList<>();
        jyztList = new ArrayList<>();
        zjList = new ArrayList<>();
        klrqList = new ArrayList<>();
        splxList.add("商业街");
        splxList.add("写字楼");
        splxList.add("社区底商");
        splxList.add("临街门面");
        splxList.add("购物百货中心");
        splxList.add("其他");
        jyztList.add("营业中");
        jyztList.add("空置中");
        // The order of this list matters, because the rent click handler maps positions 0, 1 and 2
        // to fixed bounds rather than parsing the labels.
        zjList.add("不限");
        zjList.add("1000-2000");
        zjList.add("3000-5000");
        klrqList.add("学生人群");
        klrqList.add("居民人群");
        klrqList.add("旅游人群");
        klrqList.add("其他");
        splxAdapter = new SxAdapter(mContext,splxList);
        jyztAdapter = new SxAdapter(mContext,jyztList);
        zjAdapter = new SxAdapter(mContext,zjList);
        klrqAdapter = new SxAdapter(mContext,klrqList);
        gvSplx.setAdapter(splxAdapter);
        gvJyzt.setAdapter(jyztAdapter);
        gvZj.setAdapter(zjAdapter);
        gvKlrq.setAdapter(klrqAdapter);
        // Each group is restored only when its value is present. Rent is restored only when both
        // bounds exist, and its tag key is rebuilt as "lower-upper": bounds "1000" and "2000" give
        // "1000-2000", which equals the second rent label.
        if(zrSelectEvent!=null) {
            if(zrSelectEvent.shoptype!=null) {
                shoptype = zrSelectEvent.shoptype;
                splxAdapter.setSelectTags(shoptype);
            }
            if(zrSelectEvent.crowd!=null){
                crowd = zrSelectEvent.crowd;
                klrqAdapter.setSelectTags(crowd);
            }
            if(zrSelectEvent.managestate!=null){
                managestate = zrSelectEvent.managestate;
                jyztAdapter.setSelectTags(managestate);
            }
            if(zrSelectEvent.rentmoney1!=null&&zrSelectEvent.rentmoney2!=null){
                rentmoney1 = zrSelectEvent.rentmoney1;
                rentmoney2 = zrSelectEvent.rentmoney2;
                zjAdapter.setSelectTags(zrSelectEvent.rentmoney1+"-"+zrSelectEvent.rentmoney2);
            }
        }

        // Single choice per group: a tap replaces both the stored value and the adapter's
        // highlighted tag with the tapped label.
        gvSplx.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                shoptype = splxList.get(position);
                splxAdapter.setSelectTags(splxList.get(position));
            }
        });

        gvJyzt.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                jyztAdapter.setSelectTags(jyztList.get(position));
                managestate = jyztList.get(position);
            }
        });

        gvZj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                zjAdapter.setSelectTags(zjList.get(position));
                // Position 0 clears both bounds, meaning no rent limit. Position 1 gives 1000/2000
                // and position 2 gives 3000/5000. The list has three entries, so no other position
                // occurs and the bounds always change together.
                switch (position){
                    case 0:
                        rentmoney1 = null;
                        rentmoney2 = null;
                        break;
                    case 1:
                        rentmoney1 = "1000";
                        rentmoney2 = "2000";
                        break;
                    case 2:
                        rentmoney1 = "3000";
                        rentmoney2 = "5000";
                        break;
                }
            }
        });

        gvKlrq.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                klrqAdapter.setSelectTags(klrqList.get(position));
                crowd = klrqList.get(position);
            }
        });

        tvClear.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tvClear:
                // Clear only resets local state and highlights. Nothing is posted and the screen
                // stays open, so the caller sees no change until confirm is pressed.
                shoptype = null;
                managestate = null;
                rentmoney1 = null;
                rentmoney2 = null;
                crowd = null;
                splxAdapter.setSelectTags(new ArrayList<String>());
                jyztAdapter.setSelectTags(new ArrayList<String>());
                zjAdapter.setSelectTags(new ArrayList<String>());
                klrqAdapter.setSelectTags(new ArrayList<String>());
                break;
            case R.id.tvConfirm:
                // A fresh event is built, so groups left null keep the event's default values.
                // rentmoney2 is copied only alongside rentmoney1, which matches how the two are
                // always assigned as a pair.
                ZrSelectEvent selectEvent = new ZrSelectEvent();
                if(shoptype!=null){
                    selectEvent.shoptype = shoptype;
                }
                if(crowd!=null){
                    selectEvent.crowd = crowd;
                }
                if(managestate!=null){
                    selectEvent.managestate = managestate;
                }
                if(rentmoney1!=null){
                    selectEvent.rentmoney1 = rentmoney1;
                    selectEvent.rentmoney2 = rentmoney2;
                }
                EventBus.getDefault().post(selectEvent);
                act.finishSelf();
                break;
        }
    }


    @Override
    public String getTitleName() {
        return "筛选";
    }
}
