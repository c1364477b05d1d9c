/*
 * Fills the rbJb radio button of a ChatReportAdapter row holder from its row view, and clears it
 * on unbind.
 */
package com.dorrivik.jiujian.ui.activity.adapter;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;

public class ChatReportAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ChatReportAdapter.ViewHolder target;

    public ChatReportAdapter$ViewHolder_ViewBinding(ChatReportAdapter.ViewHolder target, View source) {
        this.target = target;

        // Throws if the row layout lacks rbJb or it is not a RadioButton.
        target.rbJb = Utils.findRequiredViewAsType(source, R.id.rbJb, "field 'rbJb'", RadioButton.class);
    }

    @Override
    public void unbind() {
        ChatReportAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the field, so any second unbind throws.
        this.target = null;

        target.rbJb = null;
    }
}
