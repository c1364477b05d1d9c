/*
 * Lets the user pick a province, city and district from local asset data and server-supplied area
 * lists, then passes the choice on to the next screen. Provinces and cities come from a JSON asset
 * that initView parses once into ProvinceBean objects. Choosing either one through the spinners or
 * the popup lists updates the shared province and city values, and every city change calls
 * getareaagent to reload the area grid. Tapping an area marks it selected, records its integral,
 * month and name, and fetches its member and shop counts. The apply button needs a selected area
 * and passes province, city, area, integral and month in a bundle to ScpzFra.
 */
package com.dorrivik.jiujian.ui.fragment.user;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.adapter.PopItemsAdapter;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.ProvinceBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.user.adapter.SelectAreaAdapter;
import com.dorrivik.jiujian.utils.ToastUtil;
import com.dorrivik.jiujian.view.MyGridView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.angmarch.views.NiceSpinner;
import org.angmarch.views.OnSpinnerItemSelectedListener;

public class SqqdFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.spinnerProvince)
    NiceSpinner spinnerProvince;
    @BindView(R.id.spinnerCity)
    NiceSpinner spinnerCity;
    @BindView(R.id.gvAreas)
    MyGridView gvAreas;
    @BindView(R.id.tvSq)
    TextView tvSq;
    @BindView(R.id.tvmembernum1)
    TextView tvmembernum1;
    @BindView(R.id.tvmembernum2)
    TextView tvmembernum2;
    @BindView(R.id.tvbarbernum)
    TextView tvbarbernum;
    @BindView(R.id.tvshopsnum)
    TextView tvshopsnum;
    @BindView(R.id.ivHint)
    ImageView ivHint;
    @BindView(R.id.llAreas)
    LinearLayout llAreas;

    Unbinder unbinder;

    @BindView(R.id.tvProvince)
    TextView tvProvince;
    @BindView(R.id.tvCity)
    TextView tvCity;

    /**
     * cityList and provinceList hold display names whose indexes line up with list and with the
     * selected province's children, so a position chosen in a spinner or popup indexes straight
     * into list.
     */
    private ArrayList<String> cityList;    //城市
    private ArrayList<String> provinceList;
    private ArrayList<ProvinceBean> list;
    /**
     * This is the same instance the area adapter was built over, so it is only ever refilled in
     * place with clear and addAll; assigning a new list here would leave the grid showing the old
     * one.
     */
    private List<DataListBean> areas;

    SelectAreaAdapter areaAdapter;

    /**
     * Name of the selected area, or null when none is selected; integral, month and realName are
     * copied from that same area when it is selected.
     */
    private String qustr;
    private String integral;
    private String month;
    private String realName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_sqqd, container, false);
        // Binding must happen before initView, which reads the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public String getTitleName() {

        return "申请区管";
    }

    private void initView() {

        tvSq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a selected area the tap only shows a prompt and does not open the next
                // screen.
                if (TextUtils.isEmpty(qustr)) {
                    ToastUtil.show("请选择代理区");
                    return;
                }
                Log.e("TAD", "integral:" + integral + "  month:" + month + " area:" + qustr);
                Bundle bundle = new Bundle();
                bundle.putString("province", province);
                bundle.putString("city", city);
                bundle.putString("area", qustr);
                bundle.putString("integral", integral);
                bundle.putString("month", month);
                ActivitySwitcher.startFragment(act, ScpzFra.class, bundle);
            }
        });


        tvProvince.setText(province);
        tvCity.setText(city);

        tvProvince.setOnClickListener(this);
        tvCity.setOnClickListener(this);
        ivHint.setOnClickListener(this);

        areas = new ArrayList<>();
        areaAdapter = new SelectAreaAdapter(getContext(), areas);
        gvAreas.setAdapter(areaAdapter);

        gvAreas.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // "3" marks the selected area; tapping it again deselects it
                if (areas.get(i).state.equals("3")) {
                    areas.get(i).state = "0";
                    qustr = null;
                } else if (areas.get(i).state.equals("0")) {
                    // Clearing every other "3" first keeps at most one area selected; for example,
                    // tapping index 2 while index 0 is "3" leaves only index 2 as "3".
                    for (int j = 0; j < areas.size(); j++) {
                        if (areas.get(j).state.equals("3")) {
                            areas.get(j).state = "0";
                        }
                    }
                    areas.get(i).state = "3";

                    qustr = areas.get(i).name;
                    integral = areas.get(i).integral;
                    month = areas.get(i).month;
                    realName = areas.get(i).realName;
                    // Fetches the counts for the newly selected area, using the current province
                    // and city.
                    getareaagentdetail();
                }
                areaAdapter.notifyDataSetChanged();
            }
        });

        provinceList = new ArrayList<>();  //省
        cityList = new ArrayList<>();
        list = new ArrayList<>();

        // Asset lines are joined without separators, which JSON parsing tolerates; each array
        // element becomes a ProvinceBean whose children are its cities.
        String json = getJson("province.json", mContext);
        JsonParser jsonParser = new JsonParser();
        JsonArray provinceArray = jsonParser.parse(json).getAsJsonArray();
        Gson gson = new Gson();
        for (JsonElement element : provinceArray) {
            ProvinceBean bean = gson.fromJson(element, ProvinceBean.class);
            list.add(bean);
        }
        for (int i = 0; i < list.size(); i++) {
            provinceList.add(list.get(i).getName());
        }
        spinnerProvince.attachDataSource(provinceList);

        spinnerProvince.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                province = provinceList.get(position);
                // Rebuilds the city list for this position, which also resets the city to the
                // first entry and reloads the areas.
                setCityData(position);
            }
        });


        spinnerCity.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                city = cityList.get(position);
                getareaagent();
            }
        });

    }


    @Override
    public void onResume() {
        super.onResume();
        // When the stored province matches a list entry, setCityData already requests the areas;
        // the call after it still runs when no province name matches.
        getProvincePosition(province);
        getareaagent();
    }


    private void getareaagent() {

        Map<String, Object> params = new HashMap<>();
        params.put("province", province);
        params.put("city", city);
        mOkHttpHelper.post_json(getContext(), Url.getareaagent, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A null list keeps the previous areas but still refreshes the grid.
                if (resultBean.dataList != null) {
                    areas.clear();
                    areas.addAll(resultBean.dataList);
                }
                areaAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * Fills the four count labels for the selected area, adding 人 to people counts and 家 to the
     * shop count; a null dataobject leaves the labels unchanged.
     */
    private void getareaagentdetail() {

        Map<String, Object> params = new HashMap<>();

        params.put("province", province);
        params.put("city", city);
        params.put("area", qustr);

        mOkHttpHelper.post_json(getContext(), Url.getareaagentdetail, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                if (resultBean.dataobject != null) {
                    tvmembernum1.setText(resultBean.dataobject.membernum1 + "人");
                    tvmembernum2.setText(resultBean.dataobject.membernum2 + "人");
                    tvbarbernum.setText(resultBean.dataobject.barbernum + "人");
                    tvshopsnum.setText(resultBean.dataobject.shopsnum + "家");
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    private void getProvincePosition(String province) {
        // The loop does not stop at the first match, so a province name listed twice would end on
        // its last index.
        for (int i = 0; i < provinceList.size(); i++) {
            if (province.equals(provinceList.get(i))) {
                spinnerProvince.setSelectedIndex(i);
                setCityData(i);
            }
        }

    }

    /**
     * Rebuilds cityList from the children of province p, selects the first city and reloads the
     * areas; the province needs at least one child, since index 0 is read.
     */
    private void setCityData(int p) {
        List<ProvinceBean> citys = list.get(p).getChildren();
        cityList.clear();
        for (int i = 0; i < citys.size(); i++) {
            cityList.add(citys.get(i).getName());
        }
        spinnerCity.attachDataSource(cityList);
        tvCity.setText(cityList.get(0));
        city = cityList.get(0);
        getareaagent();
    }


    /**
     * Reads an asset line by line; on IOException it prints the trace and returns whatever was
     * read before the failure, which is an empty string if opening failed.
     */
    public String getJson(String fileName, Context context) {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    @Override
    public void onClick(View view) {


        switch (view.getId()) {
            case R.id.tvProvince:
                showPopupWindow(0, tvProvince, provinceList);
                break;
            case R.id.tvCity:
                showPopupWindow(1, tvCity, cityList);
                break;
            case R.id.ivHint:
                // Rotation 0 means the area list is shown: a tap hides it and turns the arrow to
                // 180, and the next tap reverses both.
                if (ivHint.getRotation() == 0) {
                    ivHint.setRotation(180);
                    llAreas.setVisibility(View.GONE);
                } else {
                    ivHint.setRotation(0);
                    llAreas.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    PopupWindow mProvincePop;
    PopupWindow mCityPop;

    /**
     * 地区弹窗
     */
    private void showPopupWindow(int type, View view, final List<String> items) {
        View popView = LayoutInflater.from(getContext()).inflate(R.layout.layout_pop_game, null);
        ListView listView = popView.findViewById(R.id.lvItem);
        listView.setAdapter(new PopItemsAdapter(getContext(), items));
        setListViewHeight(listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // type 0 is the province popup and 1 the city popup; position i indexes
                // provinceList or cityList directly because the adapter was built from that same
                // list.
                switch (type) {
                    case 0:
                        tvProvince.setText(items.get(i));
                        mProvincePop.dismiss();
                        province = provinceList.get(i);
                        setCityData(i);
                        break;
                    case 1:
                        tvCity.setText(items.get(i));
                        mCityPop.dismiss();
                        city = cityList.get(i);
                        getareaagent();
                        break;
                }
            }
        });
        switch (type) {
            case 0:
                // Each popup is created once and reused; the city popup also swaps in the freshly
                // built view so it shows the current city list, while the province popup keeps the
                // view from its first creation.
                if (null == mProvincePop) {
                    mProvincePop = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                }
                mProvincePop.showAsDropDown(view);
                break;
            case 1:
                if (null == mCityPop) {
                    mCityPop = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                }
                mCityPop.setContentView(popView);
                mCityPop.showAsDropDown(view);
                break;
        }
    }

    /**
     * 动态设置ListView高度
     */
    private void setListViewHeight(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        // Measures only the first row and treats every row as that height; reading position 0
        // needs at least one item.
        View listItem = listAdapter.getView(0, null, listView);
        listItem.measure(0, 0); // 计算子项View 的宽高
        int height = listItem.getMeasuredHeight();
        int itemCount = listAdapter.getCount();
        // The cast needs the ListView's parent in the popup layout to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) listView.getLayoutParams();

        // Lists of up to 3 items fit exactly, and lists of more than 5 are capped at 5 rows and
        // scroll; for 4 or 5 items the layout's own height is kept. With 40 px rows, 2 items give
        // 80 and 8 give 200.
        if (itemCount <= 3) {
            params.height = height * itemCount;
        } else if (itemCount > 5) {
            params.height = height * 5;
        }
        listView.setLayoutParams(params);
    }
}
