package com.dorrivik.jiujian.view;

import android.content.Context;

/**
 * 上门服务提示: asked before an at-home booking is placed; its button places it.
 */
public class SmfwHintDialog extends HintDialog2 {

    public SmfwHintDialog(Context context, boolean isCan) {
        super(context, "理发师将在预约时间上门服务，请确认上门地址和联系电话无误", "上门服务提示", "确认预约", isCan);
    }
}
