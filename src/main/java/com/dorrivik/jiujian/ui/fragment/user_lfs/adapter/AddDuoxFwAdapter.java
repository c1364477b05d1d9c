package com.dorrivik.jiujian.ui.fragment.user_lfs.adapter;

import android.content.Context;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.ServicedetailBean;
import com.dorrivik.jiujian.utils.StringUtil;

import java.util.List;

/**
 * 服务设置-套餐：每行一项服务（新选的名称在 smname，已保存的在 sname），填写所用药水 medicinename
 * （直接写回列表中的对象），可删除该行。
 */
public class AddDuoxFwAdapter extends RecyclerView.Adapter<AddDuoxFwAdapter.ViewHolder> {

    private Context context;
    private List<ServicedetailBean> list;

    public AddDuoxFwAdapter(Context context, List<ServicedetailBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_add_duox_fw, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        ServicedetailBean bean = list.get(position);
        holder.tvName.setText(StringUtil.isEmpty(bean.smname) ? bean.sname : bean.smname);
        holder.bean = null;
        holder.etContent.setText(bean.medicinename);
        holder.bean = bean;
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                list.remove(holder.getAdapterPosition());
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.etContent)
        EditText etContent;
        @BindView(R.id.ivDelete)
        ImageView ivDelete;
        ServicedetailBean bean;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            etContent.addTextChangedListener(new AddDxFwAdapter.Watcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    if (bean != null) bean.medicinename = s.toString();
                }
            });
        }
    }
}
