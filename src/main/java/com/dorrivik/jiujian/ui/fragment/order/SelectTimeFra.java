/*
 * Shows half-hour time slots for one day and lets the user pick one of them. initView registers
 * with EventBus and reads days, state and the two service times from the arguments. It builds the
 * slot list from those two hours and, when days is given, asks the server for times to mark. Slot
 * state 0 is selectable and 3 is the current pick; 2 marks every slot when the state argument is
 * "1"; 1 marks times the server returned. A new pick posts an OrderTimeEvent, and each registered
 * instance for a different day clears its own pick when it receives it.
 */
package com.dorrivik.jiujian.ui.fragment.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.OrderTimeBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.event.OrderTimeEvent;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.CachableFrg;
import com.dorrivik.jiujian.ui.fragment.order.adapter.OrderSelectTimeAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectTimeFra extends CachableFrg {

    @BindView(R.id.gvTime)
    GridView gvTime;
    public String setvicetime1;
    public String setvicetime2;
    private String days;
    List<OrderTimeBean> orderTimeBeans;
    OrderSelectTimeAdapter timeAdapter;
    private List<String> selects;
    public String state;

    @Override
    protected void initView() {
        // Registration makes this grid receive picks posted by the grids of other days, as well as
        // its own.
        EventBus.getDefault().register(this);

        days = getArguments().getString("days");
        state = getArguments().getString("state");
        if (days != null) {
            getbarberalreadymaketime();
        }
        setvicetime1 = getArguments().getString("setvicetime1");
        setvicetime2 = getArguments().getString("setvicetime2");
        orderTimeBeans = new ArrayList<>();
        timeAdapter = new OrderSelectTimeAdapter(getContext(), orderTimeBeans);
        gvTime.setAdapter(timeAdapter);
        gvTime.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // State 3 is the current pick and 0 is selectable. Tapping a 3 clears it, and
                // tapping a 0 moves the single pick there. States 1 and 2 are left as they are,
                // and the event is posted only for a new pick.
                if (orderTimeBeans.get(position).state == 3) {
                    orderTimeBeans.get(position).state = 0;
                } else if (orderTimeBeans.get(position).state == 0) {
                    for (int i = 0; i < orderTimeBeans.size(); i++) {
                        if (orderTimeBeans.get(i).state == 3) {
                            orderTimeBeans.get(i).state = 0;
                        }
                    }
                    orderTimeBeans.get(position).state = 3;
                    EventBus.getDefault().post(new OrderTimeEvent(days, orderTimeBeans.get(position).time));
                }
                timeAdapter.notifyDataSetChanged();
            }
        });

        selects = new ArrayList<>();
        // Both service times must be present. The state argument must also be non-null, because
        // equals is called on it below.
        List<String> times = getTimes(setvicetime1, setvicetime2);
        for (int i = 0; i < times.size(); i++) {
            OrderTimeBean orderTimeBean = new OrderTimeBean();
            orderTimeBean.time = times.get(i);
            // With state "1" every slot becomes 2. selects is still empty at this point, so state
            // 1 is only set later, when the server reply arrives.
            if (state.equals("1")) {
                orderTimeBean.state = 2;
            } else if (selects.contains(times.get(i))) {
                orderTimeBean.state = 1;
            }
            orderTimeBeans.add(orderTimeBean);
        }
        timeAdapter.notifyDataSetChanged();

    }

    private void getbarberalreadymaketime() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("days", days);
        mOkHttpHelper.post_json(getContext(), Url.getbarberalreadymaketime, params, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean o) {
                // Adds the returned times to selects, then marks matching slots as 1. When state
                // is "1", the slots keep state 2.
                if (o.dataList != null)
                    for (int i = 0; i < o.dataList.size(); i++) {
                        selects.add(o.dataList.get(i).times);
                    }
                for (int i = 0; i < orderTimeBeans.size(); i++) {
                    if (!state.equals("1") && selects.contains(orderTimeBeans.get(i).time)) {
                        orderTimeBeans.get(i).state = 1;
                    }
                }
                timeAdapter.notifyDataSetChanged();

            }


            @Override
            public void onError(Response response, int code, Exception e) {

            }

        });
    }

    @Override
    protected int rootLayout() {
        return R.layout.fra_order_select_time;
    }


    private List<String> getTimes(String time1, String time2) {
        // Only the hour before the first colon is used and the minutes are dropped. For example,
        // "09:30" to "12:00" gives 09:00 through 12:30, which is eight slots.
        String[] split1 = time1.split(":");
        String[] split2 = time2.split(":");
        String start = split1[0];
        String end = split2[0];
        // Strips one leading zero, so "09" becomes "9" and "00" becomes "0".
        if (start.startsWith("0")) {
            start = start.substring(1);
        }
        if (end.startsWith("0")) {
            end = end.substring(1);
        }
        int s = Integer.parseInt(start);
        int e = Integer.parseInt(end);
        List<String> times = new ArrayList<>();
        // Each hour from s to e inclusive yields an :00 and a :30 slot, and hours below 10 are
        // padded back to two digits. If s is greater than e, the list is empty.
        for (int i = s; i <= e; i++) {
            if (i < 10) {
                times.add("0" + i + ":00");
                times.add("0" + i + ":30");
            } else {
                times.add(i + ":00");
                times.add(i + ":30");
            }
        }
        return times;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderTimeEvent(OrderTimeEvent event) {
        // An event for the same day, including this grid's own post, changes nothing. An event for
        // any other day turns this grid's state-3 slot back to 0.
        if (!TextUtils.equals(event.days, days)) {
            for (int i = 0; i < orderTimeBeans.size(); i++) {
                if (orderTimeBeans.get(i).state == 3) {
                    orderTimeBeans.get(i).state = 0;
                }
            }
            timeAdapter.notifyDataSetChanged();
        }
    }


}
