// Stand-in for the banner of cn.ymex.widget.banner, not served by the Maven registry.
package cn.ymex.widget.banner.callback;

import android.view.View;

/** Called with the page view, its item and its position when a banner page is tapped. */
public interface OnClickBannerListener<V extends View, T> {
    void onClickBanner(V view, T data, int position);
}
