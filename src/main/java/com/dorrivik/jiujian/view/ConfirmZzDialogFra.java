package com.dorrivik.jiujian.view;

import android.content.Context;

import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.utils.PhoneAndPwdUtil;

/**
 * Last check before a transfer of 剪贝 to a friend: shows the found friend (real name with its
 * first character masked, phone masked) and the amount; confirming reports the friend's uid and
 * type with the amount and pay password.
 */
public class ConfirmZzDialogFra extends NormalDialog {

    private OnConfirmClick onConfirmClick;

    public ConfirmZzDialogFra(Context context, final ResultBean user, final String num, final String psw, boolean isCan) {
        super(context, "确定转赠" + num + "剪贝给 *" + user.realname.substring(1)
                + "（" + PhoneAndPwdUtil.hintPhoneNum(user.phone) + "）吗？", "取消", "确定", isCan);
        setOnButtonClickListener(new OnButtonClick() {
            @Override
            public void OnLeftClick() {
            }

            @Override
            public void OnRightClick() {
                if (onConfirmClick != null) {
                    onConfirmClick.OnConfirmClick(user.uid, user.type, num, psw);
                }
            }
        });
    }

    public ConfirmZzDialogFra setOnConfirmClickListener(OnConfirmClick onConfirmClick) {
        this.onConfirmClick = onConfirmClick;
        return this;
    }

    public interface OnConfirmClick {
        void OnConfirmClick(String friendId, String friendType, String num, String psw);
    }
}
