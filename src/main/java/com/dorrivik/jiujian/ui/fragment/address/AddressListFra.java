/*
 * Shows and edits the user's addresses. onCreateView binds the views, wires the save button and
 * starts addressList, which refills list and the adapter from the server. saveAddress and
 * doAddress each post to the server and call addressList again on success, so the shown list is
 * reloaded rather than edited locally. Every request carries userId from TitleFragment. Errors are
 * ignored and leave the list as it was.
 */
package com.dorrivik.jiujian.ui.fragment.address;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import okhttp3.Response;

/**
 * 收货地址列表: the user's addresses from Url.addressList; one can be made the default
 * (Url.updateDefaultAddress) or deleted (Url.delAddress), and the list is loaded again. The form
 * below it adds one (Url.saveAddress); the confirm screen orders to the default, else the first.
 */
public class AddressListFra extends TitleFragment {

    @BindView(R.id.rvAddress)
    RecyclerView rvAddress;
    @BindView(R.id.tvAddressEmpty)
    TextView tvAddressEmpty;
    @BindView(R.id.etAddressName)
    EditText etAddressName;
    @BindView(R.id.etAddressPhone)
    EditText etAddressPhone;
    @BindView(R.id.etAddressRegion)
    EditText etAddressRegion;
    @BindView(R.id.etAddressStreet)
    EditText etAddressStreet;
    @BindView(R.id.tvAddressSave)
    TextView tvAddressSave;
    /**
     * Kept so the ButterKnife bindings can be released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Owned by the fragment and read directly by AddressAdapter; each load clears it and fills it
     * again.
     */
    private final List<DataListBean> list = new ArrayList<>();
    private final AddressAdapter adapter = new AddressAdapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated anew each time the fragment's view is created, so each return to
        // this screen rebinds the views and reloads the addresses.
        rootView = inflater.inflate(R.layout.fra_address_list, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        rvAddress.setLayoutManager(new LinearLayoutManager(getContext()));
        rvAddress.setAdapter(adapter);
        tvAddressSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAddress();
            }
        });
        addressList();
        return rootView;
    }

    private void addressList() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("type", userType);
        mOkHttpHelper.post_json(mContext, Url.addressList, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                list.clear();
                if (resultBean.dataList != null) {
                    list.addAll(resultBean.dataList);
                }
                adapter.notifyDataSetChanged();
                // The reply can arrive after onDestroyView, when unbind has set the bound fields
                // to null.
                if (tvAddressEmpty != null) {
                    tvAddressEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    private void saveAddress() {
        // The order matters because the first empty field's hint is shown: a blank name with a
        // filled phone shows the name field's hint. The array is final so the success callback can
        // clear the same fields.
        final EditText[] fields = {etAddressName, etAddressPhone, etAddressRegion, etAddressStreet};
        for (EditText et : fields) {
            // Whitespace alone counts as empty, which matches the trimmed values that are sent.
            if (et.getText().toString().trim().isEmpty()) {
                ToastUtil.show(et.getHint().toString());
                return;
            }
        }
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("name", etAddressName.getText().toString().trim());
        map.put("phone", etAddressPhone.getText().toString().trim());
        // The region is typed in one field and kept whole as the province.
        map.put("province", etAddressRegion.getText().toString().trim());
        // city and district go out as empty strings, so the list row shows the typed region
        // followed by the street.
        map.put("city", "");
        map.put("district", "");
        map.put("address", etAddressStreet.getText().toString().trim());
        mOkHttpHelper.post_json(mContext, Url.saveAddress, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The form is cleared only after the server accepts the address; on error the
                // typed text stays for another try.
                for (EditText et : fields) {
                    et.setText("");
                }
                addressList();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Shared by set-default and delete. Both send uid and addressId to the given url and reload
     * the list on success.
     */
    private void doAddress(String url, String addressId) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("addressId", addressId);
        mOkHttpHelper.post_json(mContext, url, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                addressList();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings; the list and adapter fields remain for the next view.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "收货地址";
    }

    class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address_list, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // bean is final so the click listeners act on this row's address, not on whatever the
            // holder shows after it is recycled.
            final DataListBean bean = list.get(position);
            holder.tvName.setText(bean.name + "  " + bean.phone);
            holder.tvDetail.setText(bean.province + bean.city + bean.district + bean.address);
            // Only the string "1" marks the default; null or any other value reads as not default.
            boolean isDefault = "1".equals(bean.isDefault);
            holder.tvDefault.setText(isDefault ? "默认地址" : "设为默认");
            // A recycled holder may still carry a listener from an earlier row, so the default row
            // sets null explicitly and its label does nothing on tap.
            holder.tvDefault.setOnClickListener(isDefault ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doAddress(Url.updateDefaultAddress, bean.addressId);
                }
            });
            holder.tvDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doAddress(Url.delAddress, bean.addressId);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts the fragment's list, so the adapter stays in step only when each change to
            // list is followed by notifyDataSetChanged.
            return list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvName, tvDetail, tvDefault, tvDel;

            ViewHolder(View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tvAddressName);
                tvDetail = itemView.findViewById(R.id.tvAddressDetail);
                tvDefault = itemView.findViewById(R.id.tvAddressDefault);
                tvDel = itemView.findViewById(R.id.tvAddressDel);
            }
        }
    }
}
