/*
 * Reuses AddDxFwAdapter with its own row layout. Each row shows a service name and one editable
 * medicine name instead of two prices. Edits are written straight into the row's
 * ServicedetailBean.
 */
package com.dorrivik.jiujian.ui.fragment.user_lfs.adapter;

import android.content.Context;
import android.text.Editable;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.ServicedetailBean;
import com.dorrivik.jiujian.utils.StringUtil;

import java.util.List;

/**
 * 服务设置-套餐：每行一项服务（新选的名称在 smname，已保存的在 sname），填写所用药水 medicinename
 * （直接写回列表中的对象），可删除该行。
 */
public class AddDuoxFwAdapter extends AddDxFwAdapter {

    public AddDuoxFwAdapter(Context context, List<ServicedetailBean> list) {
        super(context, list, R.layout.item_add_duox_fw);
    }

    @Override
    protected void fill(ViewHolder holder, ServicedetailBean bean) {
        // smname is shown unless StringUtil.isEmpty judges it empty, in which case the saved sname
        // is shown instead.
        holder.tvName.setText(StringUtil.isEmpty(bean.smname) ? bean.sname : bean.smname);
        holder.text(R.id.etContent).setText(bean.medicinename);
    }

    @Override
    protected void watch(final ViewHolder holder) {
        holder.text(R.id.etContent).addTextChangedListener(new Watcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The null check skips the write while fill is setting the text during a bind.
                if (holder.bean != null) holder.bean.medicinename = s.toString();
            }
        });
    }
}
