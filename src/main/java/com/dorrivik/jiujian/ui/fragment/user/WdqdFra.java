/*
 * Shows details for one region the user manages. initView reads province, city, area and an end
 * date from the fragment arguments, displays them, and then requests details. That request posts
 * the region with the user id and user type to Url.getareaagentdetail. The success callback copies
 * the counts and totals from the response's dataobject into the text views. It then rewrites three
 * decimal values so that whole numbers show without a fraction. When dataobject is null, nothing
 * from the response is shown.
 */
package com.dorrivik.jiujian.ui.fragment.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 我的区代
 */
public class WdqdFra extends TitleFragment {


    @BindView(R.id.tvcity)
    TextView tvcity;
    @BindView(R.id.tvarea)
    TextView tvarea;
    @BindView(R.id.tvprovince)
    TextView tvprovince;
    @BindView(R.id.tvquendtime)
    TextView tvquendtime;
    @BindView(R.id.tvshopsnum)
    TextView tvshopsnum;
    @BindView(R.id.tvmembernum2)
    TextView tvmembernum2;
    @BindView(R.id.tvmembernum1)
    TextView tvmembernum1;
    @BindView(R.id.tvbarbernum)
    TextView tvbarbernum;
    @BindView(R.id.inJianbei)
    TextView inJianbei;
    @BindView(R.id.inTime)
    TextView inTime;
    @BindView(R.id.outJianbei)
    TextView outJianbei;
    @BindView(R.id.shop_order_total_number)
    TextView shopOrderTotalNumber;
    @BindView(R.id.shop_order_total_money)
    TextView shopOrderTotalMoney;
    @BindView(R.id.qiquanNum)
    TextView qiquanNum;

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_wdqd, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "区域管理";
    }

    private void initView() {
        // These assign the inherited province, city and area fields, which getareaagentdetail
        // reads, so they must run before that call.
        province = getArguments().getString("province");
        city = getArguments().getString("city");
        area = getArguments().getString("area");
        String quendtime = getArguments().getString("quendtime");
        // If quendtime is absent, string concatenation renders it as "null" after the prefix.
        tvquendtime.setText("有效期至：" + quendtime);
        tvprovince.setText(province);
        tvcity.setText(city);
        tvarea.setText(area);
        getareaagentdetail();
    }

    /**
     * 区域详情
     */
    private void getareaagentdetail() {
        Map<String, Object> map = new HashMap<>();
        // The region keys come from the arguments read in initView; type is the inherited
        // userType.
        map.put("province", province);
        map.put("city", city);
        map.put("area", area);
        map.put("uid", userId);
        map.put("type", userType);

        mOkHttpHelper.post_json(getContext(), Url.getareaagentdetail, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // All view updates are skipped when dataobject is null, so the views keep whatever
                // they showed before.
                if (resultBean.dataobject != null) {
                    tvshopsnum.setText(resultBean.dataobject.shopsnum);
                    tvmembernum2.setText(resultBean.dataobject.membernum2);
                    tvmembernum1.setText(resultBean.dataobject.membernum1);
                    tvbarbernum.setText(resultBean.dataobject.barbernum);
                    // The raw zyIntegral is set first and replaced below when it parses to a whole
                    // number.
                    inJianbei.setText(resultBean.dataobject.zyIntegral);
                    inTime.setText(resultBean.dataobject.month);
                    outJianbei.setText(resultBean.dataobject.sfIntegral);
                    shopOrderTotalNumber.setText(resultBean.dataobject.quyuOrderlist);
                    shopOrderTotalMoney.setText(resultBean.dataobject.quyuOrderPrice);

                    String zyIntegral = resultBean.dataobject.zyIntegral;//0.00如果没有小数点则转换为int
                    if (!TextUtils.isEmpty(zyIntegral)) {
                        double parseDoube = Double.parseDouble(zyIntegral);
                        // x % 1 == 0 detects whole values: "12.00" parses to 12.0 and is shown as
                        // "12", while "12.50" leaves 0.5 and keeps its original text "12.50".
                        if (parseDoube % 1 == 0) {
                            inJianbei.setText(((int) parseDoube) + "");
                        } else {
                            inJianbei.setText(zyIntegral);
                        }
                    }

                    String sfIntegral = resultBean.dataobject.sfIntegral; //0.00如果没有小数点则转换为int
                    if (!TextUtils.isEmpty(sfIntegral)) {
                        double parseDoube = Double.parseDouble(sfIntegral);
                        // Same whole-number rule as for zyIntegral, so "0.00" is shown as "0".
                        if (parseDoube % 1 == 0) {
                            outJianbei.setText(((int) parseDoube) + "");
                        } else {
                            outJianbei.setText(sfIntegral);
                        }
                    }
                    // qiquan is not set raw above, so qiquanNum changes only when qiquan is
                    // non-empty, under the same rule: "7.0" becomes "7".
                    String qiquan = resultBean.dataobject.qiquan;
                    if (!TextUtils.isEmpty(qiquan)) {
                        double parseDoube = Double.parseDouble(qiquan);
                        if (parseDoube % 1 == 0) {
                            qiquanNum.setText(((int) parseDoube) + "");
                        } else {
                            qiquanNum.setText(qiquan);
                        }
                    }


                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }


}
