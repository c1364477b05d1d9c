// Stand-in for CityPicker (com.zaaach.citypicker), not served by the Maven registry.
package com.zaaach.citypicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.List;

/**
 * A full-screen city list: the located city, the hot cities, then every provincial capital and
 * municipality in pinyin order. A tap hands the city to the listener and closes the list; going
 * back or tapping cancel tells the listener it was cancelled.
 */
public class CityPicker {
    /**
     * This stub offers only these 32 capitals and municipalities, each made with an empty code,
     * and has no search box or letter index, unlike the library, which lists the cities of its
     * bundled database with their codes under a search box and a side letter index.
     */
    private static final String[][] CITIES = {
            {"北京", "北京"}, {"长春", "吉林"}, {"长沙", "湖南"}, {"成都", "四川"}, {"重庆", "重庆"},
            {"福州", "福建"}, {"广州", "广东"}, {"贵阳", "贵州"}, {"哈尔滨", "黑龙江"}, {"海口", "海南"},
            {"杭州", "浙江"}, {"合肥", "安徽"}, {"呼和浩特", "内蒙古"}, {"济南", "山东"}, {"昆明", "云南"},
            {"兰州", "甘肃"}, {"拉萨", "西藏"}, {"南昌", "江西"}, {"南京", "江苏"}, {"南宁", "广西"},
            {"上海", "上海"}, {"沈阳", "辽宁"}, {"深圳", "广东"}, {"石家庄", "河北"}, {"太原", "山西"},
            {"天津", "天津"}, {"武汉", "湖北"}, {"乌鲁木齐", "新疆"}, {"西安", "陕西"}, {"西宁", "青海"},
            {"银川", "宁夏"}, {"郑州", "河南"}};

    private final Fragment fragment;
    private LocatedCity locatedCity;
    private List<HotCity> hotCities = new ArrayList<>();
    private OnPickListener listener;

    private CityPicker(Fragment fragment) {
        this.fragment = fragment;
    }

    public static CityPicker from(Fragment fragment) {
        return new CityPicker(fragment);
    }

    /** The list opens without animation either way. */
    public CityPicker enableAnimation(boolean enable) {
        return this;
    }

    public CityPicker setLocatedCity(LocatedCity city) {
        locatedCity = city;
        return this;
    }

    public CityPicker setHotCities(List<HotCity> cities) {
        hotCities = cities == null ? new ArrayList<>() : cities;
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        Context context = fragment.requireContext();
        Dialog dialog = new Dialog(context, android.R.style.Theme_DeviceDefault_Light_NoActionBar);
        dialog.setOnCancelListener(d -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        TextView cancel = text(context, "取消", Color.DKGRAY);
        cancel.setOnClickListener(v -> dialog.cancel());
        bar.addView(cancel);
        TextView title = text(context, "选择城市", Color.BLACK);
        title.setGravity(Gravity.CENTER);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        list.addView(bar);

        int position = 0;
        list.addView(header(context, "当前定位"));
        if (locatedCity != null) {
            LinearLayout row = new LinearLayout(context);
            row.addView(city(context, dialog, locatedCity, position++),
                    new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            TextView locate = text(context, "重新定位", 0xFF2B7CE9);
            locate.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onLocate();
                }
            });
            row.addView(locate);
            list.addView(row);
        }
        list.addView(header(context, "热门城市"));
        LinearLayout row = null;
        for (int i = 0; i < hotCities.size(); i++) {
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                list.addView(row);
            }
            row.addView(city(context, dialog, hotCities.get(i), position++),
                    new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        list.addView(header(context, "全部城市"));
        for (String[] c : CITIES) {
            list.addView(city(context, dialog, new City(c[0], c[1], ""), position++));
        }

        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        dialog.setContentView(scroll);
        dialog.show();
    }

    private TextView city(Context context, Dialog dialog, City city, int position) {
        TextView view = text(context, city.getName(), Color.BLACK);
        view.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onPick(position, city);
            }
        });
        return view;
    }

    private TextView header(Context context, String label) {
        TextView view = text(context, label, Color.GRAY);
        view.setBackgroundColor(0xFFF4F4F4);
        return view;
    }

    private TextView text(Context context, String label, int color) {
        TextView view = new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setText(label);
        view.setTextColor(color);
        return view;
    }
}
