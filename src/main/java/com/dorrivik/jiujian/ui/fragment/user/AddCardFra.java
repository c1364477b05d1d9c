/*
 * Reads the holder name, card number and bank name, checking each in that order and stopping with
 * a toast at the first empty one. The three values are then posted with the user id to saveCard.
 * On success it shows a toast and closes the screen through act.finishSelf. onError is empty, so
 * the form stays as typed.
 */
package com.dorrivik.jiujian.ui.fragment.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * Binds a bank card (holder, number, bank) with saveCard and goes back to the card list.
 */
public class AddCardFra extends TitleFragment {

    @BindView(R.id.etRealName)
    EditText etRealName;
    @BindView(R.id.etCardNum)
    EditText etCardNum;
    @BindView(R.id.etBankName)
    EditText etBankName;
    @BindView(R.id.tvSave)
    TextView tvSave;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_add_card, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveCard();
            }
        });
        return rootView;
    }

    private void saveCard() {
        // Each value is trimmed, so input made only of spaces counts as empty.
        String realName = etRealName.getText().toString().trim();
        String cardNum = etCardNum.getText().toString().trim();
        String bankName = etBankName.getText().toString().trim();
        if (TextUtils.isEmpty(realName)) {
            ToastUtil.show("请输入持卡人姓名");
            return;
        }
        if (TextUtils.isEmpty(cardNum)) {
            ToastUtil.show("请输入银行卡号");
            return;
        }
        if (TextUtils.isEmpty(bankName)) {
            ToastUtil.show("请输入开户银行");
            return;
        }
        // The keys uid, realName, cardNum and bankName are the field names the request sends;
        // renaming them changes what is posted.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("realName", realName);
        map.put("cardNum", cardNum);
        map.put("bankName", bankName);
        mOkHttpHelper.post_json(getContext(), Url.saveCard, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show("绑定成功");
                // Closes only this screen after the toast.
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Released after super so the bound views are not held past the view's life.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "添加银行卡";
    }
}
