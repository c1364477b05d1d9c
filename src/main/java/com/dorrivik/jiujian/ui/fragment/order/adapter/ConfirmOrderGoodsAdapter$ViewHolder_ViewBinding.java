/*
 * Binds the eight views of a confirm-order goods row to ConfirmOrderGoodsAdapter.ViewHolder fields
 * by id and sets those fields back to null on unbind. Each lookup uses findRequiredViewAsType,
 * which fails with the quoted field name if the layout lacks the id or the view there has another
 * type. llItem is looked up by the id ll_item; every other field has the same name as its id.
 */
package com.dorrivik.jiujian.ui.fragment.order.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ConfirmOrderGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ConfirmOrderGoodsAdapter.ViewHolder target;

    @UiThread
    public ConfirmOrderGoodsAdapter$ViewHolder_ViewBinding(ConfirmOrderGoodsAdapter.ViewHolder target, View source) {
        this.target = target;

        target.ivGoodsImage = Utils.findRequiredViewAsType(source, R.id.ivGoodsImage, "field 'ivGoodsImage'", RoundedImageView.class);
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tvGoodsName, "field 'tvGoodsName'", TextView.class);
        target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tvGoodsPrice, "field 'tvGoodsPrice'", TextView.class);
        target.ivReduce = Utils.findRequiredViewAsType(source, R.id.ivReduce, "field 'ivReduce'", ImageView.class);
        target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tvGoodsNum, "field 'tvGoodsNum'", TextView.class);
        target.ivAdd = Utils.findRequiredViewAsType(source, R.id.ivAdd, "field 'ivAdd'", ImageView.class);
        target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
        // Has to be a TagFlowLayout, since the adapter installs a TagAdapter and a tag click
        // listener on it.
        target.materialFlowLayout = Utils.findRequiredViewAsType(source, R.id.materialFlowLayout, "field 'materialFlowLayout'", TagFlowLayout.class);
    }

    @Override
    public void unbind() {
        ConfirmOrderGoodsAdapter.ViewHolder target = this.target;
        // target is cleared before the fields, so a second unbind throws instead of nulling the
        // holder's fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivGoodsImage = null;
        target.tvGoodsName = null;
        target.tvGoodsPrice = null;
        target.ivReduce = null;
        target.tvGoodsNum = null;
        target.ivAdd = null;
        target.llItem = null;
        target.materialFlowLayout = null;
    }
}
