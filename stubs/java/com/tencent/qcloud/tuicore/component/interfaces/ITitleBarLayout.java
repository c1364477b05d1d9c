// Stand-in for Tencent TUIKit's TUICore (not served): the title bar's API and its text positions.
package com.tencent.qcloud.tuicore.component.interfaces;

import android.view.View;
import android.widget.ImageView;

public interface ITitleBarLayout {
    enum Position {
        LEFT, MIDDLE, RIGHT
    }

    void setTitle(String title, Position position);

    ImageView getLeftIcon();

    void setOnRightClickListener(View.OnClickListener listener);
}
