package com.dorrivik.jiujian.ui.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.utils.PicassoUtil;

import java.util.List;

/**
 * 店铺首页的商品分类宫格（每页最多十个）：分类图标和名称。getItem 返回该分类。
 */
public class ShopClassifyAdapter extends BaseAdapter {

    private Context context;
    private List<DataListBean> list;

    public ShopClassifyAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_classify_icon, viewGroup, false);
        }
        PicassoUtil.setImag(context, list.get(i).image, (ImageView) view.findViewById(R.id.ivIcon));
        ((TextView) view.findViewById(R.id.tvName)).setText(list.get(i).title);
        return view;
    }
}
