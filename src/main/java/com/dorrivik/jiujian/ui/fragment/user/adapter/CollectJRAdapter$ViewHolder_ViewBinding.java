/*
 * Looks up each view of a CollectJRAdapter.ViewHolder by id in the source view and assigns it to
 * the matching holder field, checked against the expected class. ButterKnife's
 * findRequiredViewAsType throws if an id is absent or the view has another type, and it puts the
 * quoted field name in the message. unbind later drops the holder and nulls every field it set, so
 * the two lists of fields have to match the @BindView fields in CollectJRAdapter.ViewHolder.
 */
package com.dorrivik.jiujian.ui.fragment.user.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;

import de.hdodenhof.circleimageview.CircleImageView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class CollectJRAdapter$ViewHolder_ViewBinding implements Unbinder{
    /**
     * Holder being bound; unbind sets it to null, which is how a second call is detected.
     */
    private CollectJRAdapter.ViewHolder target;

    public CollectJRAdapter$ViewHolder_ViewBinding(CollectJRAdapter.ViewHolder target, View source) {
        this.target = target;

        target.ivicon = Utils.findRequiredViewAsType(source, R.id.ivicon, "field 'ivicon'", CircleImageView.class);
        target.tvnickname = Utils.findRequiredViewAsType(source, R.id.tvnickname, "field 'tvnickname'", TextView.class);
        target.tvissi = Utils.findRequiredViewAsType(source, R.id.tvissi, "field 'tvissi'", TextView.class);
        target.tvdistance = Utils.findRequiredViewAsType(source, R.id.tvdistance, "field 'tvdistance'", TextView.class);
        target.star = Utils.findRequiredViewAsType(source, R.id.star, "field 'star'", MaterialRatingBar.class);
        target.tvavgstar = Utils.findRequiredViewAsType(source, R.id.tvavgstar, "field 'tvavgstar'", TextView.class);
        target.tvordercount = Utils.findRequiredViewAsType(source, R.id.tvordercount, "field 'tvordercount'", TextView.class);
        target.tvinfo = Utils.findRequiredViewAsType(source, R.id.tvinfo, "field 'tvinfo'", TextView.class);
        target.llItem = Utils.findRequiredViewAsType(source, R.id.llItem, "field 'llItem'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CollectJRAdapter.ViewHolder target = this.target;
        // A second unbind throws IllegalStateException instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference to the holder is cleared first, then each view field, so neither side
        // keeps the row's views.
        this.target = null;
        target.ivicon = null;
        target.tvnickname = null;
        target.tvissi = null;
        target.tvdistance = null;
        target.star = null;
        target.tvavgstar = null;
        target.tvordercount = null;
        target.tvinfo = null;
        target.llItem = null;

    }
}
