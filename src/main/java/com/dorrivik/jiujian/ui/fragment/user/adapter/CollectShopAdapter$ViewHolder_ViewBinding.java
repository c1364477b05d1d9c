/*
 * Binds the views of one CollectShopAdapter.ViewHolder: each field gets the view with the
 * same-named id from source, cast to the listed class. ButterKnife's findRequiredViewAsType throws
 * when an id is absent or the view's type differs, naming the field in the message. unbind is the
 * reverse step; it forgets the holder and nulls the same nine fields. Adding or renaming a
 * @BindView field in the holder means changing both the constructor and unbind here.
 */
package com.dorrivik.jiujian.ui.fragment.user.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;
import com.makeramen.roundedimageview.RoundedImageView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class CollectShopAdapter$ViewHolder_ViewBinding implements Unbinder{
    /**
     * Set in the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    private CollectShopAdapter.ViewHolder target;

    public CollectShopAdapter$ViewHolder_ViewBinding(CollectShopAdapter.ViewHolder target, View source) {
        this.target = target;

        target.ivimage = Utils.findRequiredViewAsType(source, R.id.ivimage, "field 'ivimage'", RoundedImageView.class);
        target.tvnickname = Utils.findRequiredViewAsType(source, R.id.tvnickname, "field 'tvnickname'", TextView.class);
        target.tvshoptype = Utils.findRequiredViewAsType(source, R.id.tvshoptype, "field 'tvshoptype'", TextView.class);
        target.tvdistance = Utils.findRequiredViewAsType(source, R.id.tvdistance, "field 'tvdistance'", TextView.class);
        target.star = Utils.findRequiredViewAsType(source, R.id.star, "field 'star'", MaterialRatingBar.class);
        target.tvavgstar = Utils.findRequiredViewAsType(source, R.id.tvavgstar, "field 'tvavgstar'", TextView.class);
        target.tvordercount = Utils.findRequiredViewAsType(source, R.id.tvordercount, "field 'tvordercount'", TextView.class);
        target.tvaddress = Utils.findRequiredViewAsType(source, R.id.tvaddress, "field 'tvaddress'", TextView.class);
        target.llItem = Utils.findRequiredViewAsType(source, R.id.llItem, "field 'llItem'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CollectShopAdapter.ViewHolder target = this.target;
        // Calling unbind twice throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ivimage = null;
        target.tvnickname = null;
        target.tvshoptype = null;
        target.tvdistance = null;
        target.star = null;
        target.tvavgstar = null;
        target.tvordercount = null;
        target.tvaddress = null;
        target.llItem = null;

    }
}
