/*
 * Connects MyAdBaoFra's ten bound view fields to views in the inflated layout and later releases
 * them. The constructor looks up each field by id in source; findRequiredViewAsType throws when a
 * view is missing or has the wrong type, so the layout must contain all ten. unbind must be called
 * once to drop the references.
 */
package com.dorrivik.jiujian.ui.fragment.prop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;

public class MyAdBaoFra_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind detects the earlier one through this null.
   */
  private MyAdBaoFra target;

  public MyAdBaoFra_ViewBinding(MyAdBaoFra target, View source) {
    this.target = target;

    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", RecyclerView.class);
    target.ggbImg = Utils.findRequiredViewAsType(source, R.id.ggbImg, "field 'ggbImg'", ImageView.class);
    target.useTxt = Utils.findRequiredViewAsType(source, R.id.useTxt, "field 'useTxt'", TextView.class);
    target.freezeTxt = Utils.findRequiredViewAsType(source, R.id.freezeTxt, "field 'freezeTxt'", TextView.class);
    target.totalTxt = Utils.findRequiredViewAsType(source, R.id.totalTxt, "field 'totalTxt'", TextView.class);
    target.tvDhjb = Utils.findRequiredViewAsType(source, R.id.tvDhjb, "field 'tvDhjb'", TextView.class);
    target.jianbei = Utils.findRequiredViewAsType(source, R.id.jianbei, "field 'jianbei'", TextView.class);
    target.toAdbtn = Utils.findRequiredViewAsType(source, R.id.toAdbtn, "field 'toAdbtn'", TextView.class);
    target.loadMore = Utils.findRequiredViewAsType(source, R.id.loadMore, "field 'loadMore'", TextView.class);
    target.market = Utils.findRequiredViewAsType(source, R.id.market, "field 'market'", TextView.class);
  }

  @Override
  public void unbind() {
    MyAdBaoFra target = this.target;
    // A repeated call throws instead of clearing an already released fragment a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment's view fields are null, which MyAdBaoFra checks through
    // useTxt before updating text.
    target.xRecyclerView = null;
    target.ggbImg = null;
    target.useTxt = null;
    target.freezeTxt = null;
    target.totalTxt = null;
    target.tvDhjb = null;
    target.jianbei = null;
    target.toAdbtn = null;
    target.loadMore = null;
    target.market = null;
  }
}
