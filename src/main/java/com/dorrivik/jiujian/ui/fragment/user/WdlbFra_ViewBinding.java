/*
 * Binds WdlbFra's view fields to views in its inflated layout and later releases them. The
 * constructor looks up each id under the source view and assigns it with a type check. unbind sets
 * the same fields back to null. WdlbFra keeps this Unbinder from ButterKnife.bind and calls unbind
 * from onDestroyView.
 */
package com.dorrivik.jiujian.ui.fragment.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WdlbFra_ViewBinding implements Unbinder {
  private WdlbFra target;

  public WdlbFra_ViewBinding(WdlbFra target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or its view has another type, so the
    // layout must contain all seven ids with matching types.
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    // The recyclerView field is looked up under the xRecyclerView id, matching its @BindView
    // annotation.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvGifeNum = Utils.findRequiredViewAsType(source, R.id.tvGifeNum, "field 'tvGifeNum'", TextView.class);
    target.tvWdqy = Utils.findRequiredViewAsType(source, R.id.tvWdqy, "field 'tvWdqy'", TextView.class);
  }

  @Override
  public void unbind() {
    WdlbFra target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNoData = null;
    target.tvNoData = null;
    target.llNoData = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvGifeNum = null;
    target.tvWdqy = null;
  }
}
