/*
 * Feeds NoticeListBean items to a VerticalBannerView. getView inflates an item_fenhong row, and
 * setItem writes the bean's title into that row's scrolling title view.
 */
package com.dorrivik.jiujian.ui.activity.adapter;

import android.view.LayoutInflater;
import android.view.View;

import com.luck.picture.lib.widget.MarqueeTextView;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.NoticeListBean;
import com.dorrivik.jiujian.view.vertical.BaseBannerAdapter;
import com.dorrivik.jiujian.view.vertical.VerticalBannerView;

import java.util.ArrayList;
import java.util.List;

public class FenHong2Adapter extends BaseBannerAdapter<NoticeListBean> {

    private List<NoticeListBean> list = new ArrayList<>();

    public FenHong2Adapter(List<NoticeListBean> datas) {
        super(datas);
    }

    @Override
    public View getView(VerticalBannerView parent) {
        // Inflating with a null parent means the row root's layout parameters from XML are not
        // applied here.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fenhong, null);
    }

    @Override
    public void setItem(View view, final NoticeListBean data) {
        // The title view is looked up again each time an item is shown.
        MarqueeTextView title = view.findViewById(R.id.title);
        title.setText(data.title);
    }
}
