/*
 * A screen where a user manages service hours, a service on/off switch and chosen days on a month
 * calendar, using hairdresser endpoints when userType is "1" and shop endpoints when it is "2".
 * Showing a new calendar month calls barbersetvicetime, which loads the start and end times, the
 * switch state and the month's server days, then checks those days on the calendar. Checking or
 * unchecking a day calls getDoDay, which compares the calendar's checks with currMonthCheckedList
 * and posts the change through setbarberrest; the month is then reloaded. The time pickers, the
 * save button and the switch all post the start time, end time and switch state together through
 * updateshopssetvicetime. The texts of tvYear and tvMonth are joined to rebuild the month string
 * for every reload.
 */
package com.dorrivik.jiujian.ui.fragment.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.adapter.PopItemsAdapter;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.utils.BigDecimalUtils;
import com.dorrivik.jiujian.utils.TimeUtil;
import com.dorrivik.jiujian.utils.ToastUtil;
import com.dorrivik.jiujian.view.NormalDialog;
import com.necer.calendar.BaseCalendar;
import com.necer.calendar.MonthCalendar;
import com.necer.enumeration.CheckModel;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarMultipleChangedListener;
import com.necer.painter.InnerPainter;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.joda.time.LocalDate;

/**
 * 时间管理
 */
public class SjglFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.ivLast)
    ImageView ivLast;
    @BindView(R.id.tvMonth)
    TextView tvMonth;
    @BindView(R.id.ivNext)
    ImageView ivNext;
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.tvYear)
    TextView tvYear;
    @BindView(R.id.Calendar)
    MonthCalendar calendar;
    @BindView(R.id.tvSetvicetime1)
    TextView tvSetvicetime1;
    @BindView(R.id.tvsetvicetime2)
    TextView tvsetvicetime2;
    @BindView(R.id.llTime)
    LinearLayout llTime;
    @BindView(R.id.switchBtn)
    ImageView switchBtn;//营业状态开关

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    private String setvicetimeUrl;//请求服务时间
    private String updateSetvicetimeUrl;//修改服务时间
    private String setRestUrl;//设置休息
    /**
     * "0" shows the switch as on (ic_on) and any other value as off; it stays null until the first
     * month load succeeds, and until then switch taps are ignored.
     */
    private String buttonstate;//营业状态

    private String setvicetime1;//开始营业时间
    private String setvicetime2;//结束营业时间

    /**
     * Holds 48 half-hour labels from "00:00" to "23:30"; a picker row's position indexes straight
     * into it.
     */
    private List<String> times;//时间段内容

    List<LocalDate> currPagerCheckedList;
    /**
     * Holds the server's days for the displayed month; getDoDay compares the calendar's checks
     * against it to find which day the user toggled.
     */
    private List<DataListBean> currMonthCheckedList;

    /**
     * Starts at 0, so the first calendar callback (month 1 to 12) always takes the reload branch.
     */
    int currMonth;//当前月
    /**
     * Both popups are created on first use and reused after that.
     */
    PopupWindow mTime1Pop;
    PopupWindow mTime2Pop;

    InnerPainter innerPainter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_sjgl, container, false);
        // Bound before initView runs, because initView registers listeners on the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields once the view is gone.
        unbinder.unbind();
    }

    private void initView() {
        times = new ArrayList<>();
        // Builds two labels per hour, zero-padding hours below 10: i = 9 gives "09:00" and
        // "09:30", i = 14 gives "14:00" and "14:30".
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                times.add("0" + i + ":00");
                times.add("0" + i + ":30");
            } else {
                times.add(i + ":00");
                times.add(i + ":30");
            }
        }
        // With any other userType the three URLs stay null.
        switch (userType) {
            case "1"://美发师
                setvicetimeUrl = Url.barbersetvicetime;
                updateSetvicetimeUrl = Url.updatebarbersetvicetime;
                setRestUrl = Url.setbarberrest;
                break;
            case "2"://商家
                setvicetimeUrl = Url.shopssetvicetime;
                updateSetvicetimeUrl = Url.updateshopssetvicetime;
                setRestUrl = Url.setshopsrest;
                break;
        }

        currMonthCheckedList = new ArrayList<>();

        ivLast.setOnClickListener(this);
        ivNext.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        tvSetvicetime1.setOnClickListener(this);
        tvsetvicetime2.setOnClickListener(this);


        switchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonstate == null) {
                    return;
                }
                // Turning the service off ("0" to "1") needs confirmation in the dialog, while
                // turning it on is applied at once; both paths post all three values.
                if (buttonstate.equals("0")) {
                    NormalDialog normalDialog = new NormalDialog(mContext, "关闭服务开关后您将不再接收新的订单 有未完成的订单请及时处理！", "取消", "确定", true);
                    normalDialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                        @Override
                        public void OnLeftClick() {

                        }

                        @Override
                        public void OnRightClick() {
                            buttonstate = "1";
                            switchBtn.setImageResource(R.mipmap.ic_off);
                            updateshopssetvicetime();
                        }
                    });
                    normalDialog.show();
                } else {
                    buttonstate = "0";
                    switchBtn.setImageResource(R.mipmap.ic_on);
                    updateshopssetvicetime();
                }
            }
        });

        // Multiple-check mode lets several days be checked at once; the listener fires both on
        // page changes and on check changes.
        calendar.setCheckMode(CheckModel.MULTIPLE);
        calendar.setOnCalendarMultipleChangedListener(new OnCalendarMultipleChangedListener() {
            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, List<LocalDate> currPagerCheckedList, List<LocalDate> totalCheckedList, DateChangeBehavior dateChangeBehavior) {
                // An unchanged month means the user toggled a day; a different month means a page
                // change or the first display, so the month is reloaded. Month 3 sets tvMonth to
                // "03" and requests year + "-03".
                if (currMonth == month) {
                    getDoDay(currPagerCheckedList);
                } else {
                    currMonth = month;
                    if (month < 10) {
                        tvMonth.setText("0" + month);
                        barbersetvicetime(year + "-0" + month);
                    } else {
                        tvMonth.setText(month + "");
                        barbersetvicetime(year + "-" + month);
                    }
                    // tvYear and tvMonth must hold this zero-padded form, because reloads and
                    // getDoDay rebuild the "yyyy-MM" string from their texts.
                    tvYear.setText(year + "");
                }
            }
        });

    }

    /**
     * 获取服务时间
     */
    private void barbersetvicetime(String yearmonth) {
        // Posts uid and the "yyyy-MM" string; on success it replaces the times, the switch icon
        // and the checked days, and on error the screen keeps what it showed.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("yearmonth", yearmonth);

        mOkHttpHelper.post_json(getContext(), setvicetimeUrl, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                setvicetime1 = resultBean.setvicetime1;
                setvicetime2 = resultBean.setvicetime2;

                tvSetvicetime1.setText(setvicetime1);
                tvsetvicetime2.setText(setvicetime2);
                buttonstate = resultBean.buttonstate;
                if (buttonstate.equals("0")) {
                    switchBtn.setImageResource(R.mipmap.ic_on);

                } else {
                    switchBtn.setImageResource(R.mipmap.ic_off);
                }

                // Cleared first so the list holds only this month's server days. With a null
                // dataList it stays empty and the calendar's checks are cleared.
                currMonthCheckedList.clear();
                if (resultBean.dataList != null) {
                    currMonthCheckedList.addAll(resultBean.dataList);
                    List<String> dateList = new ArrayList<>();
                    // Each server day is appended to the month string, so the day values must
                    // match the day-of-month format that the calendar accepts.
                    for (int i = 0; i < resultBean.dataList.size(); i++) {
                        dateList.add(yearmonth + "-" + resultBean.dataList.get(i).days);
                    }
                    calendar.setCheckedDates(dateList);
                    calendar.notifyCalendar();

                } else {
                    // An empty list clears all checks left over from the previous month.
                    calendar.setCheckedDates(new ArrayList<String>());
                    calendar.notifyCalendar();
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 修改服务时间
     */
    private void updateshopssetvicetime() {
        // Posts the current start time, end time and switch state together, so changing any one of
        // them resends all three.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("setvicetime1", setvicetime1);
        params.put("setvicetime2", setvicetime2);
        params.put("buttonstate", buttonstate);

        mOkHttpHelper.post_json(getContext(), updateSetvicetimeUrl, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show("保存成功！");

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Reloading after a failure puts the switch icon and the times back to the
                // server's values.
                barbersetvicetime(tvYear.getText().toString() + "-" + tvMonth.getText().toString());
            }
        });
    }

    /**
     * 设置休息时间
     */
    private void setbarberrest(String days) {
        // Posts one full "yyyy-MM-dd" date; success and failure both reload the month, so the
        // calendar checks end up matching the server.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("days", days);

        mOkHttpHelper.post_json(getContext(), setRestUrl, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                barbersetvicetime(tvYear.getText().toString() + "-" + tvMonth.getText().toString());
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                barbersetvicetime(tvYear.getText().toString() + "-" + tvMonth.getText().toString());
            }
        });
    }

    /**
     * More checks on the page than server days means a day was added; the first checked date whose
     * day part is not among the server days is sent, and the method then returns. For example,
     * with server days ["05"] and checks on 05 and 12, day 12 is sent. Otherwise, each server day
     * with no matching check is sent separately.
     */
    private void getDoDay(List<LocalDate> currPagerCheckedList) {
        if (currPagerCheckedList.size() > currMonthCheckedList.size()) {
            for (int i = 0; i < currPagerCheckedList.size(); i++) {
                String date = currPagerCheckedList.get(i).toString();
                boolean isSet = false;
                for (int j = 0; j < currMonthCheckedList.size(); j++) {
                    // LocalDate.toString() gives "yyyy-MM-dd", so index 2 is the two-digit day
                    // compared with the server's days value.
                    if (date.split("-")[2].equals(currMonthCheckedList.get(j).days)) {
                        isSet = true;
                    }
                }
                if (!isSet) {
                    try {
                        // A value of zero or less means the date's timestamp is not after the
                        // current time, so the check is rejected, and the reload drops it from the
                        // calendar.
                        String mils = TimeUtil.dateToStamp(date, "yyyy-MM-dd");
                        if (BigDecimalUtils.compare(mils, System.currentTimeMillis() + "") <= 0) {
                            ToastUtil.show("只能设置当前之后的时间");
                            barbersetvicetime(tvYear.getText().toString() + "-" + tvMonth.getText().toString());
                            return;
                        }

                    } catch (ParseException e) {
                        e.printStackTrace();
                        return;
                    }
                    setbarberrest(date);
                    return;
                }
            }
        } else {
            for (int i = 0; i < currMonthCheckedList.size(); i++) {
                // Rebuilds the full date from the header texts so it can be compared with
                // LocalDate.toString(); with equal counts usually no day is missing and nothing is
                // posted.
                String checked = tvYear.getText().toString() + "-" + tvMonth.getText().toString() + "-" + currMonthCheckedList.get(i).days;
                boolean isStillSet = false;
                for (int j = 0; j < currPagerCheckedList.size(); j++) {
                    if (checked.equals(currPagerCheckedList.get(j).toString())) {
                        isStillSet = true;
                    }
                }
                if (!isStillSet) {
                    setbarberrest(checked);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The arrows page the calendar, and the month-change callback then reloads the data.
        switch (v.getId()) {
            case R.id.ivLast:
                calendar.toLastPager();
                break;
            case R.id.ivNext:
                calendar.toNextPager();
                break;
            case R.id.tvSave:
                updateshopssetvicetime();
                break;
            case R.id.tvSetvicetime1:
                showPopupWindow(0, tvSetvicetime1, times);
                break;
            case R.id.tvsetvicetime2:
                showPopupWindow(1, tvsetvicetime2, times);
                break;
        }
    }

    /**
     * Type 0 edits the start time and type 1 the end time; picking a row sets the label and the
     * field, then posts at once. Each call inflates a new list, but an existing popup keeps the
     * content it was created with.
     */
    private void showPopupWindow(final int type, final View view, final List<String> items) {
        View popView = LayoutInflater.from(getContext()).inflate(R.layout.layout_pop_game, null);
        ListView listView = (ListView) popView.findViewById(R.id.lvItem);
        listView.setAdapter(new PopItemsAdapter(getContext(), items));
        setListViewHeight(listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (type) {
                    case 0:
                        tvSetvicetime1.setText(items.get(position));
                        mTime1Pop.dismiss();
                        // items is always times here, so the same position gives the text shown on
                        // the label.
                        setvicetime1 = times.get(position);
                        updateshopssetvicetime();
                        break;
                    case 1:
                        tvsetvicetime2.setText(items.get(position));
                        mTime2Pop.dismiss();
                        setvicetime2 = times.get(position);
                        updateshopssetvicetime();
                        break;
                }
            }
        });
        switch (type) {
            case 0:
                if (mTime1Pop == null) {
                    mTime1Pop = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                }
                mTime1Pop.showAsDropDown(view);
                break;
            case 1:
                if (mTime2Pop == null) {
                    mTime2Pop = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                }
                mTime2Pop.showAsDropDown(view);
                break;
        }
    }

    /**
     * Measures the first row and sizes the list by item count: 3 or fewer rows show all of them,
     * more than 5 are capped at 5 rows high, and 4 or 5 keep the layout's height. The 48 times
     * give 5 × row height.
     */
    private void setListViewHeight(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        // Needs at least one item, and the cast below needs the list to sit in a LinearLayout.
        View listItem = listAdapter.getView(0, null, listView);
        listItem.measure(0, 0);  // 计算子项View 的宽高
        int itemHeight = listItem.getMeasuredHeight();
        int count = listAdapter.getCount();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) listView.getLayoutParams();
        if (count <= 3) {
            totalHeight += itemHeight * count;
            params.height = totalHeight;
        } else if (count > 5) {
            totalHeight += itemHeight * 5;
            params.height = totalHeight;
        }

        listView.setLayoutParams(params);
    }


    @Override
    public String getTitleName() {
        // Shown as this screen's title.
        return "时间管理";
    }
}
