/*
 * Binds each annotated view field of StjfFra to the view with the matching ID under a given root,
 * and clears those fields again on unbind. The constructor needs every listed ID to be present in
 * the root, and unbind may be called once per binding.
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

public class StjfFra_ViewBinding implements Unbinder {
  private StjfFra target;

  /**
   * ButterKnife's findRequiredViewAsType fails when an ID is missing or has another view type, so
   * the layout must hold all twelve views.
   */
  public StjfFra_ViewBinding(StjfFra target, View source) {
    this.target = target;

    target.tvIntegrals = Utils.findRequiredViewAsType(source, R.id.tvIntegrals, "field 'tvIntegrals'", TextView.class);
    target.tvCreditScores = Utils.findRequiredViewAsType(source, R.id.tvCreditScores, "field 'tvCreditScores'", TextView.class);
    target.llXyf = Utils.findRequiredViewAsType(source, R.id.llXyf, "field 'llXyf'", LinearLayout.class);
    target.tvTodayIntegrals = Utils.findRequiredViewAsType(source, R.id.tvTodayIntegrals, "field 'tvTodayIntegrals'", TextView.class);
    target.tvRk = Utils.findRequiredViewAsType(source, R.id.tvRk, "field 'tvRk'", TextView.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ll_area = Utils.findRequiredViewAsType(source, R.id.ll_area, "field 'll_area'", LinearLayout.class);
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
  }

  /**
   * Nulls every bound field so the fragment stops holding views from a destroyed layout.
   */
  @Override
  public void unbind() {
    StjfFra target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIntegrals = null;
    target.tvCreditScores = null;
    target.llXyf = null;
    target.tvTodayIntegrals = null;
    target.tvRk = null;
    target.ivNoData = null;
    target.tvNoData = null;
    target.llNoData = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.ll_area = null;
    target.tv_area = null;
  }
}
