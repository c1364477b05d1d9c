/*
 * Lets the user request a new group chat. It loads the group kinds, and tapping a row highlights
 * it, stores it in curBean and shows that kind's cost text. The switch keeps isOpen in step for
 * the request. On submit, applyQun checks that a kind and a name are present and posts them. On
 * result "0" it either opens GroupSucFra with the price and order number or shows a toast, and
 * then closes the host activity.
 */
package com.dorrivik.jiujian.ui.fragment.chat;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.BaseListBean;
import com.dorrivik.jiujian.bean.ChatGroupBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.chat.adapter.ChatCreateGroupAdapter;
import com.dorrivik.jiujian.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class ChatCreateGroupFra extends TitleFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    Unbinder unbinder;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.switchBtn)
    Switch switchBtn;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.desTv)
    TextView desTv;
    /**
     * Sent as-is in the apply request; "1" until the switch is first toggled, then "1" when
     * checked and "0" when unchecked.
     */
    private String isOpen = "1";
    /**
     * Row that currently has the selected look, kept so the next tap can restore its unselected
     * colours and background, leaving one highlighted row at a time.
     */
    private View lastView;//全局变量上次选择的View
    private ChatCreateGroupAdapter adapter;
    /**
     * Stays null until a row is tapped; applyQun refuses to submit while it is null, and its id,
     * title and price feed the request and the success screen.
     */
    private ChatGroupBean curBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_chatcreategroup, container, false);
        // Views must be bound before initView, which touches recyclerView, switchBtn, tvSubmit and
        // desTv at once.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        adapter = new ChatCreateGroupAdapter(requireContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(adapter);
        adapter.setStringLi(new ChatCreateGroupAdapter.StringListener() {
            @Override
            public void msg(View view, ChatGroupBean bean) {
                // On the first tap nothing is highlighted yet, so only the new row is styled.
                if (lastView != null) {
                    TextView title = lastView.findViewById(R.id.title);
                    title.setTextColor(Color.parseColor("#666666"));
                    TextView msg = lastView.findViewById(R.id.msg);
                    msg.setTextColor(Color.parseColor("#666666"));
                    lastView.setBackgroundResource(R.drawable.bg_rect_fafafa_50dp);
                }
                TextView title = view.findViewById(R.id.title);
                title.setTextColor(Color.parseColor("#042823"));
                TextView msg = view.findViewById(R.id.msg);
                msg.setTextColor(Color.parseColor("#042823"));
                view.setBackgroundResource(R.drawable.bg_rect_border_main_d9eded_50);
                lastView = view;//记录上次点击的View
                curBean = bean;

                // For a bean with title "100" and price "50", this shows "创建100群 需要支付   50剪贝   ".
                desTv.setText(String.format("创建%s群 需要支付   %s剪贝   ", bean.title, bean.price));
            }
        });

        switchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                isOpen = b ? "1" : "0";
            }
        });


        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                applyQun();
            }
        });
        // The kinds are fetched once each time the view is created; there is no refresh or paging.
        getList();
    }

    private void getList() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("type", userType);
        // Only page 1 with a page size of 100 is requested, so at most the first 100 kinds
        // returned by the server are listed.
        map.put("nowPage", "1");
        map.put("pageCount", "100");

        mOkHttpHelper.post_json(getContext(), Url.qunKindList, map, new BaseCallback<BaseListBean<ChatGroupBean>>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, BaseListBean<ChatGroupBean> resultBean) {
                // The adapter content is replaced wholesale with the returned list.
                adapter.setList(resultBean.getDataList());
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    //申请创建组
    private void applyQun() {
        // Kind selection is checked before the name, so with neither set only the kind prompt
        // appears; a name of only spaces is not empty and passes.
        if (curBean == null) {
            ToastUtil.show("请选择群聊类型");
            return;
        }
        if (TextUtils.isEmpty(name.getText().toString())) {
            ToastUtil.show("请输入群名称");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("type", userType);
        map.put("title", name.getText().toString());
        map.put("isOpen", isOpen);
        // This is the chosen kind's id, not a group id; the group is named by the title entry.
        map.put("id", curBean.id);

        mOkHttpHelper.post_json(getContext(), Url.applyQun, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (TextUtils.equals("0", resultBean.result)) {
                    // When payment is required, the success screen gets the kind title, the typed
                    // name, the kind price and the server order number.
                    if (TextUtils.equals("1", resultBean.isneedpay)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("text1", "您已成功创建" + curBean.title + "群“" + name.getText() + "群聊”");
                        bundle.putString("price", curBean.price);
                        bundle.putString("ordernum", resultBean.ordernum);
                        ActivitySwitcher.startFragment(act, GroupSucFra.class, bundle);
                    } else {
                        ToastUtil.show("创建成功，请等待审核!");
                    }
                    // Runs on both success branches, after GroupSucFra has been started in the
                    // paid case.
                    act.finishSelf();
                } else {
                    // Any non-"0" result leaves the screen open, so the user can change the input
                    // and submit again.
                    ToastUtil.show(resultBean.resultNote);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public String getTitleName() {
        return "创建群聊";
    }
}
