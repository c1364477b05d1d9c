/*
 * Connects the SearchFra fields to views in its layout. The constructor looks up nineteen ids in
 * source and casts each view to the field's type, and unbind sets every field back to null.
 * ButterKnife.bind on the fragment reaches this constructor, and the Unbinder it returns exposes
 * unbind.
 */
package com.dorrivik.jiujian.ui.fragment.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.angmarch.views.NiceSpinner;

public class SearchFra_ViewBinding implements Unbinder {
  private SearchFra target;

  /**
   * source must be the inflated root that holds every id. A missing id, or a view of another
   * class, throws at once and names the field.
   */
  public SearchFra_ViewBinding(SearchFra target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    // The spinner comes from the NiceSpinner library, so this id in the layout must belong to that
    // widget class.
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", NiceSpinner.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
    target.tvFl = Utils.findRequiredViewAsType(source, R.id.tvFl, "field 'tvFl'", TextView.class);
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tvSort, "field 'tvSort'", TextView.class);
    target.tvPp = Utils.findRequiredViewAsType(source, R.id.tvPp, "field 'tvPp'", TextView.class);
    target.llLfs = Utils.findRequiredViewAsType(source, R.id.llLfs, "field 'llLfs'", LinearLayout.class);
    // From here, the views with the Lfd suffix mirror tvArea, tvSort, tvPp and llLfs above; there
    // is no Lfd counterpart to tvFl.
    target.tvAreaLfd = Utils.findRequiredViewAsType(source, R.id.tvAreaLfd, "field 'tvAreaLfd'", TextView.class);
    target.tvSortLfd = Utils.findRequiredViewAsType(source, R.id.tvSortLfd, "field 'tvSortLfd'", TextView.class);
    target.tvPpLfd = Utils.findRequiredViewAsType(source, R.id.tvPpLfd, "field 'tvPpLfd'", TextView.class);
    target.llLfd = Utils.findRequiredViewAsType(source, R.id.llLfd, "field 'llLfd'", LinearLayout.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    // Two RecyclerViews are bound, rvLfs and rvLfd. This class only stores them and sets no
    // adapter.
    target.rvLfs = Utils.findRequiredViewAsType(source, R.id.rvLfs, "field 'rvLfs'", RecyclerView.class);
    target.rvLfd = Utils.findRequiredViewAsType(source, R.id.rvLfd, "field 'rvLfd'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SearchFra target = this.target;
    // Calling unbind twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field keeps the fragment from holding views after unbind. Any later use of
    // these fields throws NullPointerException.
    target.ivBack = null;
    target.spinner = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.tvArea = null;
    target.tvFl = null;
    target.tvSort = null;
    target.tvPp = null;
    target.llLfs = null;
    target.tvAreaLfd = null;
    target.tvSortLfd = null;
    target.tvPpLfd = null;
    target.llLfd = null;
    target.ivNoData = null;
    target.tvNoData = null;
    target.llNoData = null;
    target.rvLfs = null;
    target.rvLfd = null;
    target.refreshLayout = null;
  }
}
