/*
 * Shows five fixed price bands as a single-choice list and reports the chosen band's bounds
 * through EventBus. The bounds arrive as price1 (lower) and price2 (upper) string arguments, where
 * an empty string means no bound. initView maps them to a row index, and a tap maps the index back
 * to bounds before posting SelectPinPaiEvent. clear only resets the highlight and posts nothing.
 */
package com.dorrivik.jiujian.ui.fragment.order;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.event.SelectPinPaiEvent;
import com.dorrivik.jiujian.ui.fragment.CachableFrg;
import com.dorrivik.jiujian.ui.fragment.order.adapter.PriceAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PriceFra extends CachableFrg {


    Unbinder unbinder;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    PriceAdapter adapter;
    /**
     * Index into the five-entry list built in initView; 0 is the unbounded 价格不限 row.
     */
    int selectPosition = 0;
    String price1;
    String price2;
    @Override
    protected void initView() {
        price1 = getArguments().getString("price1");
        price2 = getArguments().getString("price2");
        List<String> list = new ArrayList<>();
        list.add("价格不限");
        list.add("￥150以下");
        list.add("￥150~￥300");
        list.add("￥300~￥500");
        list.add("￥500以上");
        adapter = new PriceAdapter(getContext(), list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new PriceAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                selectPosition = position;
                adapter.setSelectPosition(selectPosition);
                doSelect(position);
            }
        });

        // Example: price1 "150" and price2 "300" fail the first two tests and match the upper
        // bound 300, selecting row 2; a pair matching none of the cases leaves row 0.
        if ("".equals(price1) && "".equals(price2)) {
            selectPosition = 0;
        } else if (price2.equals("150")) {
            selectPosition = 1;
        } else if (price2.equals("300")) {
            selectPosition = 2;
        } else if (price2.equals("500")) {
            selectPosition = 3;
        } else if (price1.equals("500") && "".equals(price2)) {
            selectPosition = 4;
        }
        adapter.setSelectPosition(selectPosition);
    }

    private void doSelect(int positon) {
        switch (positon) {
            case 1:
                price1 = "";
                price2 = "150";
                break;
            case 2:
                price1 = "150";
                price2 = "300";
                break;
            case 3:
                price1 = "300";
                price2 = "500";
                break;
            case 4:
                price1 = "500";
                price2 = "";
                break;
            case 0:
                price1 = "";
                price2 = "";
                break;
        }
        // Posted on every tap, even when the same row is tapped again; a position outside 0–4
        // would post the previous bounds unchanged.
        EventBus.getDefault().post(new SelectPinPaiEvent(price1, price2));


    }

    @Override
    protected int rootLayout() {
        return R.layout.fra_price;
    }

    public void clear() {
        selectPosition = 0;
        // notifyDataSetChanged redraws the rows so the highlight moves back to row 0.
        adapter.setSelectPosition(selectPosition);
        adapter.notifyDataSetChanged();
    }
}
