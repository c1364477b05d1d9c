/*
 * Edits a shop's sharing setup: an on/off sharing switch plus the total chair count and the shared
 * chair count. initView reads the "shoptype" argument to pick the initial switch icon, wires the
 * switch and save buttons, and loads the current counts from the server. The switch is tracked
 * locally in isGx. It flips only after the server toggle request succeeds. Saving validates both
 * counts, posts them and closes the host activity on success.
 */
package com.dorrivik.jiujian.ui.fragment.user_mfs;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.utils.BigDecimalUtils;
import com.dorrivik.jiujian.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class GxmdFra extends TitleFragment {
    @BindView(R.id.chairnum)
    EditText chairnum;
    @BindView(R.id.etsharenum)
    EditText etsharenum;
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.switchBtn)
    ImageView switchBtn;

    Unbinder unbinder;
    /**
     * The initial true is always overwritten in initView from the "shoptype" argument.
     */
    private boolean isGx = true;
    private String shoptype;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_gxmd, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // The arguments must carry a "shoptype" string; any value other than "1" starts the switch
        // off.
        shoptype = getArguments().getString("shoptype");
        // 是否共享门店：1 为共享
        if (shoptype.equals("1")) {
            isGx = true;
        } else {
            isGx = false;
        }
        if (isGx) {
            switchBtn.setImageResource(R.mipmap.ic_on);
        } else {
            switchBtn.setImageResource(R.mipmap.ic_off);
        }
        switchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request carries only uid, not the wanted state, so the server decides the
                // new value and the icon follows after success.
                editshopstype();
            }
        });
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateshopssharemessage();
            }
        });
        shopssharemessage();
    }

    private void editshopstype() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        mOkHttpHelper.post_json(getContext(), Url.editshopstype, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Flipping only on success keeps the icon from showing a state the server did not
                // accept.
                isGx = !isGx;
                if (isGx) {
                    switchBtn.setImageResource(R.mipmap.ic_on);
                } else {
                    switchBtn.setImageResource(R.mipmap.ic_off);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    private void shopssharemessage() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        mOkHttpHelper.post_json(getContext(), Url.shopssharemessage, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The server values are shown as returned and become the starting text for the
                // next save.
                etsharenum.setText(resultBean.sharenum);
                chairnum.setText(resultBean.chairnum);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    private void updateshopssharemessage() {
        // Checks run in order: share count present, share count not below 1, chair count present,
        // then share count not above chair count; the first failure shows a toast and stops the
        // save.
        if (TextUtils.isEmpty(etsharenum.getText())) {
            ToastUtil.show("请输入共享数量");
            return;
        }
        if (BigDecimalUtils.compare(etsharenum.getText().toString(), "1") < 0) {
            ToastUtil.show("共享座椅数量不能小于1个");
            return;
        }
        if (TextUtils.isEmpty(chairnum.getText())) {
            ToastUtil.show("请输入座椅数量");
            return;
        }

        // Only a positive compare result blocks the save, so a result of zero passes this check.
        if (BigDecimalUtils.compare(etsharenum.getText().toString(), chairnum.getText().toString()) > 0) {
            ToastUtil.show("共享座椅数量应小于实际座椅数量");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        // Both counts are sent as the raw strings typed into the fields.
        map.put("chairnum", chairnum.getText().toString());
        map.put("sharenum", etsharenum.getText().toString());
        mOkHttpHelper.post_json(getContext(), Url.updateshopssharemessage, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show("成功");
                act.finishSelf();

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public String getTitleName() {
        return "门店共享";
    }
}
