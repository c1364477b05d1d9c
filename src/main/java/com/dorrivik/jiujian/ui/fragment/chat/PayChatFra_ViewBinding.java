/*
 * Binds the seven views PayChatFra uses: the constructor looks up each one by id in the inflated
 * layout and casts it, and unbind clears those fields so the fragment keeps no views after its
 * view is destroyed.
 */
package com.dorrivik.jiujian.ui.fragment.chat;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;

public class PayChatFra_ViewBinding implements Unbinder {
    private PayChatFra target;

    public PayChatFra_ViewBinding(PayChatFra target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or has another type, and names the
        // field in the message.
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
        target.rgPayGroup = Utils.findRequiredViewAsType(source, R.id.rgPayGroup, "field 'rgPayGroup'", RadioGroup.class);
        target.rbWechat = Utils.findRequiredViewAsType(source, R.id.rbWechat, "field 'rbWechat'", RadioButton.class);
        target.rbAlipay = Utils.findRequiredViewAsType(source, R.id.rbAlipay, "field 'rbAlipay'", RadioButton.class);
        target.rbJb = Utils.findRequiredViewAsType(source, R.id.rbJb, "field 'rbJb'", RadioButton.class);
        target.tvPay = Utils.findRequiredViewAsType(source, R.id.tvPay, "field 'tvPay'", TextView.class);
        target.llJf = Utils.findRequiredViewAsType(source, R.id.llJf, "field 'llJf'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PayChatFra target = this.target;
        // A second unbind fails here because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMoney = null;
        target.rgPayGroup = null;
        target.rbWechat = null;
        target.rbAlipay = null;
        target.rbJb = null;
        target.tvPay = null;
        target.llJf = null;
    }
}
