/*
 * First step of the picker: it parses the bundled province.json into a ProvinceBean list and shows
 * every province. Tapping one opens SelectCityFra with the tapped row as position1. Like the city
 * screen, it subscribes to SelectAddressEvent on the default EventBus and finishes its host when
 * SelectAreaFra posts a pick. The province, city and area screens thus all close after one
 * selection.
 */
package com.dorrivik.jiujian.ui.fragment.login;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.ProvinceBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.event.SelectAddressEvent;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.login.adapter.ProvinceAdapter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：选择地区
 */
public class SelectProvinceFra extends TitleFragment{
    Unbinder unbinder;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    ProvinceAdapter provinceAdapter;
    /**
     * Top level of the parsed tree; adapter row positions equal indices into it.
     */
    private ArrayList<ProvinceBean> list;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_select_area, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }
    private void initView() {
        // Registered for the life of the view and unregistered in onDestroyView.
        EventBus.getDefault().register(this);
        list=new ArrayList<>();
        // Each top-level JSON element becomes one ProvinceBean through Gson; the nested city and
        // area lists are reached later through getChildren.
        JsonArray jsonArray = new JsonParser().parse(getJson("province.json", mContext)).getAsJsonArray();
        Gson gson = new Gson();
        for (JsonElement bean : jsonArray) {
            ProvinceBean entity = gson.fromJson(bean, ProvinceBean.class);
            list.add(entity);
            }
        provinceAdapter = new ProvinceAdapter(mContext, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(provinceAdapter);

        provinceAdapter.setOnItemClickListener(new ProvinceAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int pos) {
                Bundle bundle=new Bundle();
                // Only the index travels to the next screen, which parses the asset again and
                // looks the province up by it.
                bundle.putInt("position1",pos);
                ActivitySwitcher.startFragment(act,SelectCityFra.class,bundle);

            }
        });
    }

    /**
     * Delivered on the main thread; closes this screen once an area has been chosen further down
     * the chain.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectAddress(SelectAddressEvent event) {
        act.finishSelf();
    }

    /**
     * Concatenates the asset lines without separators; after an IOException it prints the trace
     * and returns the text read so far.
     */
    public String getJson(String fileName, Context context) {
        //将json数据变成字符串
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
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);

    }

    @Override
    public String getTitleName() {
        return "选择地区";
    }
}
