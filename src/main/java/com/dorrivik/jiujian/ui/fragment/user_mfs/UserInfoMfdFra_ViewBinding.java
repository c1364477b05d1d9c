/*
 * Connects UserInfoMfdFra's view fields to views inside a given root view and clears them again.
 * The constructor looks up each view by its id and assigns it, cast to the field's type, onto the
 * target. unbind nulls every one of those fields and drops the target reference. Construction
 * needs the root view to exist already, and unbind may be called only once per binding.
 */
package com.dorrivik.jiujian.ui.fragment.user_mfs;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.view.FeedBackGridView;
import com.zhy.view.flowlayout.TagFlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoMfdFra_ViewBinding implements Unbinder {
    private UserInfoMfdFra target;


    /**
     * Each lookup uses findRequiredViewAsType, which throws an exception naming the field if the
     * id is missing from source or the view has a different type. A layout change that drops any
     * of these ids therefore breaks construction.
     */
    public UserInfoMfdFra_ViewBinding(UserInfoMfdFra target, View source) {
        this.target = target;

        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", CircleImageView.class);
        target.tvnickname = Utils.findRequiredViewAsType(source, R.id.tvnickname, "field 'tvnickname'", TextView.class);
        target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
        target.llPp = Utils.findRequiredViewAsType(source, R.id.llPp, "field 'llPp'", LinearLayout.class);
        target.llFwfw = Utils.findRequiredViewAsType(source, R.id.llFwfw, "field 'llFwfw'", LinearLayout.class);
        target.llAddress = Utils.findRequiredViewAsType(source, R.id.llAddress, "field 'llAddress'", LinearLayout.class);
        target.etAddressDetail = Utils.findRequiredViewAsType(source, R.id.etAddressDetail, "field 'etAddressDetail'", EditText.class);
        target.gvImages = Utils.findRequiredViewAsType(source, R.id.gvImages, "field 'gvImages'", FeedBackGridView.class);
        target.gvHjImages = Utils.findRequiredViewAsType(source, R.id.gvHjImages, "field 'gvHjImages'", FeedBackGridView.class);
        target.gvVideos = Utils.findRequiredViewAsType(source, R.id.gvVideos, "field 'gvVideos'", FeedBackGridView.class);
        target.tvbrandname = Utils.findRequiredViewAsType(source, R.id.tvbrandname, "field 'tvbrandname'", TextView.class);
        target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", TagFlowLayout.class);
        target.tvaddress = Utils.findRequiredViewAsType(source, R.id.tvaddress, "field 'tvaddress'", TextView.class);
    }

    @Override
    public void unbind() {
        // Reading target into a local first lets the check and the clearing use the same
        // reference; a second call finds this.target already null and throws.
        UserInfoMfdFra target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling each field drops the fragment's references to the bound views once the binding
        // is released.
        target.ivIcon = null;
        target.tvnickname = null;
        target.llName = null;
        target.llPp = null;
        target.llFwfw = null;
        target.llAddress = null;
        target.etAddressDetail = null;
        target.gvImages = null;
        target.gvHjImages = null;
        target.gvVideos = null;
        target.tvbrandname = null;
        target.flowLayout = null;
        target.tvaddress = null;
    }
}
