// Stand-in for the banner of cn.ymex.widget.banner, not served by the Maven registry.
package cn.ymex.widget.banner.callback;

import android.view.View;

/** Shows one item of the banner's data on a page view. */
public interface BindViewCallBack<V extends View, T> {
    void bindView(V view, T data, int position);
}
