/*
 * Builds the message tab, binding a title, three entry texts and an add icon, and wiring each to
 * open a chat fragment through ActivitySwitcher. The friend and group entries open NewFriendFra
 * and ChatGroupFra. The third entry and two items of the add menu open ChatAddGroupFra, the menu
 * items with a position argument.
 */
package com.dorrivik.jiujian.ui.fragment.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.ui.activity.chat.ConversationFragment;
import com.dorrivik.jiujian.ui.fragment.CachableFrg;
import com.dorrivik.jiujian.ui.fragment.chat.ChatAddGroupFra;
import com.dorrivik.jiujian.ui.fragment.chat.ChatCreateGroupFra;
import com.dorrivik.jiujian.ui.fragment.chat.ChatGroupFra;
import com.dorrivik.jiujian.ui.fragment.chat.NewFriendFra;
import com.dorrivik.jiujian.widget.PopMenu;

public class HomeMessageFra extends CachableFrg implements View.OnClickListener {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.chatFriend)
    TextView chatFriend;
    @BindView(R.id.chatGroup)
    TextView chatGroup;
    @BindView(R.id.chatDaren)
    TextView chatDaren;
    @BindView(R.id.addImg)
    ImageView addImg;


    /**
     * Layout for this screen; it must contain the ids bound above and the conversation_layout
     * fragment looked up in init.
     */
    @Override
    protected int rootLayout() {
        return R.layout.fra_home_message;
    }

    @Override
    protected void initView() {
        init();
        listener();
    }

    private void listener() {
        chatFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivitySwitcher.startFragment(getActivity(), NewFriendFra.class);
            }
        });
        chatGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivitySwitcher.startFragment(getActivity(), ChatGroupFra.class);
            }
        });
        chatDaren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens ChatAddGroupFra with no bundle, unlike the add-menu items, which pass
                // position 1 or 0.
                ActivitySwitcher.startFragment(getActivity(),ChatAddGroupFra.class);
            }
        });
        addImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new PopMenu is built on every tap of the add icon, with the three items added
                // in the order the positions below rely on.
                PopMenu popMenu= new PopMenu(requireContext());
                popMenu.addItem("发起群聊");
                popMenu.addItem("发现群");
                popMenu.addItem("添加朋友");
                popMenu.showAsDropDown(addImg);
                popMenu.setStringLi(new PopMenu.StringListener() {
                    @Override
                    public void msg(int position) {
                        // Menu mapping: 0 发起群聊 opens ChatCreateGroupFra, 1 发现群 opens
                        // ChatAddGroupFra with position 1, 2 添加朋友 opens it with position 0.
                        if(position==0){
                            ActivitySwitcher.startFragment(getActivity(),ChatCreateGroupFra.class);
                        }else if(position==1){
                            Bundle bundle=new Bundle();
                            bundle.putInt("position",1);
                            ActivitySwitcher.startFragment(getActivity(),ChatAddGroupFra.class,bundle);
                        }else if(position==2){
                            Bundle bundle=new Bundle();
                            bundle.putInt("position",0);
                            ActivitySwitcher.startFragment(getActivity(),ChatAddGroupFra.class,bundle);
                        }
                        // The menu closes after any selection, including a position outside 0 to
                        // 2.
                        popMenu.dismiss();
                    }
                });
            }
        });
    }

    private void init() {
        ConversationFragment fragment = (ConversationFragment) getChildFragmentManager().findFragmentById(R.id.conversation_layout);
    }

    @Override
    public void onClick(View view) {
        new Bundle();
    }
}
