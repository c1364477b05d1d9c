// Stand-in for the banner of cn.ymex.widget.banner, not served by the Maven registry.
package cn.ymex.widget.banner.callback;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** Makes the view of one banner page. */
public interface CreateViewCallBack<V extends View> {
    V createView(Context context, ViewGroup parent, int viewType);
}
