/*
 * Edits the prices of one service and saves them. When the "bsid" argument is present, the screen
 * is in edit mode: mybarberservicedetail4 loads the stored service and fills the type label, the
 * price fields and sid. Otherwise the label comes from the "type" argument and sid from the "sid"
 * argument. tvSave runs addbarberservice4, which checks the inputs and posts them; on success it
 * broadcasts a DoServiceEvent and closes the host.
 */
package com.dorrivik.jiujian.ui.fragment.user_lfs;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.DataobjectBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.event.DoServiceEvent;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.utils.BigDecimalUtils;
import com.dorrivik.jiujian.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class AddFwXjcFra extends TitleFragment {

    Unbinder unbinder;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.rbNvShi)
    RadioButton rbNvShi;
    @BindView(R.id.rbNanShi)
    RadioButton rbNanShi;
    @BindView(R.id.rbEt)
    RadioButton rbEt;
    @BindView(R.id.rbLr)
    RadioButton rbLr;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.etPrice1)
    EditText etPrice1;
    @BindView(R.id.etPrice2)
    EditText etPrice2;
    @BindView(R.id.etPrice3)
    EditText etPrice3;
    DataListBean bean;
    /**
     * Non-null only when an existing service is edited. It decides both whether the detail is
     * loaded and whether "bsid" is sent on save.
     */
    private String bsid;

    /**
     * Starts as the "sid" argument and, in edit mode, is replaced by the loaded detail's sid; a
     * save made before that response arrives sends the argument value.
     */
    private String sid;
    private String htype;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_fwsz_xjc, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // An arguments bundle is required here; a missing bundle makes these calls throw.
        bsid=getArguments().getString("bsid");
        sid=getArguments().getString("sid");
        htype=getArguments().getString("htype");
        if (bsid!=null){
            mybarberservicedetail4();
        }else {
            tvType.setText("服务类型："+getArguments().getString("type"));
        }
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addbarberservice4();
            }
        });
    }

    private void addbarberservice4() {
        if (TextUtils.isEmpty(etPrice1.getText())){
            ToastUtil.show("请输入普通价格");
            return;
        }
        if (TextUtils.isEmpty(etPrice2.getText())){
            ToastUtil.show("请输入会员价格");
            return;
        }
        // Both empty checks run first, so the comparison always receives two non-empty strings.
        // Saving is refused whenever compare returns a negative value for the first price against
        // the second.
        if (BigDecimalUtils.compare(etPrice1.getText().toString(),etPrice2.getText().toString())<0){
            ToastUtil.show("现价不能超过原价");
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        if (bsid!=null)
        map.put("bsid", bsid);
        map.put("sid", sid);
        map.put("htype", htype);
        map.put("price1",etPrice1.getText().toString());
        map.put("price2",etPrice2.getText().toString());
        // The third price is always sent as "0"; the text of etPrice3 is not read.
        map.put("price3","0");

        mOkHttpHelper.post_json(getContext(), Url.addbarberservice4, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Listeners are told about the change before the host activity is finished; the
                // response body is not inspected.
                EventBus.getDefault().post(new DoServiceEvent(0));
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    private void mybarberservicedetail4() {
        Map<String, Object> map = new HashMap<>();
        map.put("bsid", bsid);
        map.put("uid", userId);
        mOkHttpHelper.post_json(getContext(), Url.mybarberservicedetail4, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A null dataobject leaves the fields empty and sid at its argument value.
                DataobjectBean bean=resultBean.dataobject;
                if (bean!=null){
                    sid=bean.sid;
                    tvType.setText("服务类型："+bean.sname);
                    etPrice1.setText(bean.price1);
                    etPrice2.setText(bean.price2);
                    etPrice3.setText(bean.price3);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public String getTitleName() {
        return "服务设置";
    }
}
