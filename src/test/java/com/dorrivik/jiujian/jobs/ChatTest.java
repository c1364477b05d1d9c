/*
 * Drives the chat screens through Robolectric as logged-in members, switching the stored user
 * between steps while reusing one MainActivity. In the first test, one member sends a friend
 * request by phone number and the other agrees to it, which opens their chat. In the second, a
 * group is created, a red packet is sent and opened in it, and the group is renamed. The third
 * checks the add-group screen's tabs. The helpers at the end open a fragment inside a NaviActivity
 * from the main activity, find the root view of the fragment a NaviActivity holds, and click views
 * by the text they show.
 */
package com.dorrivik.jiujian.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.jiujian.AppRun;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.ui.activity.MainActivity;
import com.dorrivik.jiujian.ui.activity.NaviActivity;
import com.dorrivik.jiujian.ui.activity.chat.C2CChatActivity;
import com.dorrivik.jiujian.ui.activity.chat.GroupChatActivity;
import com.dorrivik.jiujian.ui.activity.chat.MyChangeNameActivity;
import com.dorrivik.jiujian.ui.activity.chat.MyGroupInfoActivity;
import com.dorrivik.jiujian.ui.fragment.chat.ChatAddGroupFra;
import com.dorrivik.jiujian.ui.fragment.chat.ChatCreateGroupFra;
import com.dorrivik.jiujian.ui.fragment.chat.ChatGroupFra;
import com.dorrivik.jiujian.ui.fragment.chat.ChatSearchFriFra;
import com.dorrivik.jiujian.ui.fragment.chat.NewFriendFra;

import com.flyco.tablayout.SlidingTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Chat: friends, groups and red packets, through the IM stand-in and the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @Test
    public void friendRequestIsAgreedAndOpensTheChat() {
        // Member 10001 sends the request; the phone searched below belongs to member 10002, who
        // answers it later in this test.
        AppRun.storeUser("10001", "tk10001", "0", "13800000001");
        MainActivity main = AppRun.startMain();
        // Each screen opened through the helper reads whichever user is stored at that moment, so
        // the order of storeUser and open calls decides who acts.
        NaviActivity search = open(main, ChatSearchFriFra.class);
        ((EditText) search.findViewById(R.id.searchEt)).setText("13800000002");
        // The search button is looked up in the fragment's own view, which the screen helper
        // returns, rather than in the activity.
        screen(search).findViewById(R.id.navi_right_txt).performClick();
        AppRun.settle();
        RecyclerView found = search.findViewById(R.id.xRecyclerView);
        // The first search result's state button asks to add that member and raises a dialog for
        // the greeting text.
        found.getChildAt(0).findViewById(R.id.tvState).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.contentTv)).setText("我是小明");
        ask.findViewById(R.id.confirmTv).performClick();
        AppRun.settle();

        // Switching to the requested member without restarting main works because open starts each
        // new screen from the same main activity.
        AppRun.storeUser("10002", "tk10002", "0", "13800000002");
        NaviActivity friends = open(main, NewFriendFra.class);
        String row = AppRun.screenText(friends.findViewById(R.id.recyclerView));
        // The row must carry the requester's name, the greeting typed above and the agree label;
        // the row text is also the failure message.
        assertTrue(row, row.contains("小明") && row.contains("我是小明") && row.contains("同意添加"));
        RecyclerView list = friends.findViewById(R.id.recyclerView);
        list.getChildAt(0).findViewById(R.id.tvState).performClick();
        AppRun.settle();
        // Once the request is agreed, the agree label must be gone from the list.
        assertTrue(AppRun.screenText(list), !AppRun.screenText(list).contains("同意添加"));
        list.getChildAt(0).performClick();
        // Tapping the agreed row must start the one-to-one chat, which shows the friend's name.
        C2CChatActivity chat = AppRun.startNext(friends, C2CChatActivity.class);
        assertTrue(AppRun.screenText(chat.getWindow().getDecorView()).contains("小明"));
    }

    @Test
    public void groupIsCreatedAndItsRedPacketTaken() {
        AppRun.storeUser("10001", "tk10001", "0", "13800000001");
        MainActivity main = AppRun.startMain();
        NaviActivity create = open(main, ChatCreateGroupFra.class);
        ((RecyclerView) create.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        ((EditText) create.findViewById(R.id.name)).setText("发友群");
        create.findViewById(R.id.tvSubmit).performClick();
        AppRun.settle();
        // The group just created is expected as the first row of the group list; tapping it opens
        // the group chat.
        NaviActivity groups = open(main, ChatGroupFra.class);
        ((RecyclerView) groups.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        GroupChatActivity chat = AppRun.startNext(groups, GroupChatActivity.class);
        // The more button shows the input panel; the 红包 entry in it is found by its text through
        // click.
        chat.findViewById(R.id.more_btn).performClick();
        click(chat.getWindow().getDecorView(), "红包");
        IntentForResult ask = shadowOf(chat).getNextStartedActivityForResult();
        // The red packet screen is started for a result and is not launched by Robolectric, so it
        // is built by hand from the captured intent.
        NaviActivity red = Robolectric.buildActivity(NaviActivity.class, ask.intent).setup().get();
        ((EditText) red.findViewById(R.id.integral)).setText("."); // a lone point is no amount yet
        red.findViewById(R.id.tvSubmit).performClick();
        // With "." in the amount field, submitting must stop with this toast instead of asking for
        // the payment password.
        assertEquals("请输入剪贝数", ShadowToast.getTextOfLatestToast());
        ((EditText) red.findViewById(R.id.integral)).setText("10");
        ((EditText) red.findViewById(R.id.qty)).setText("1");
        ((EditText) red.findViewById(R.id.remark)).setText("恭喜发财");
        red.findViewById(R.id.tvSubmit).performClick();
        AppRun.settle();
        // The payment password dialog is the DialogFragment tagged "Menu"; confirming it with the
        // password sends the packet.
        Dialog psw = ((DialogFragment) red.getSupportFragmentManager().findFragmentByTag("Menu")).getDialog();
        ((EditText) psw.findViewById(R.id.etPsw)).setText("123456");
        psw.findViewById(R.id.tvRight).performClick();
        AppRun.settle();
        // This hands the red packet screen's result code and intent back to the chat, as the
        // system would when that screen finishes, so the packet message appears.
        shadowOf(chat).receiveResult(ask.intent, shadowOf(red).getResultCode(), shadowOf(red).getResultIntent());
        AppRun.settle();
        // The packet message is found by its remark text; its open button is in the dialog that
        // the tap shows.
        click(chat.getWindow().getDecorView(), "恭喜发财");
        AppRun.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.open).performClick();
        AppRun.settle();
        String taken = AppRun.screenText(AppRun.startNext(chat, NaviActivity.class).getWindow().getDecorView());
        // One packet of 10 was sent, so taking it must show one of one taken and the amount with
        // two decimals, 10.00.
        assertTrue(taken, taken.contains("领取1/1个") && taken.contains("10.00 剪贝"));

        // renamed in its info screen, the group shows the new name in the group list
        Intent in = new Intent(chat, MyGroupInfoActivity.class).putExtra("group_id", chat.getIntent().getStringExtra("chatId"));
        MyGroupInfoActivity info = Robolectric.buildActivity(MyGroupInfoActivity.class, in).setup().get();
        AppRun.settle();
        info.findViewById(R.id.tvGroupName).performClick();
        // Tapping the name starts the rename screen for a result; like the red packet screen, it
        // is built from that intent.
        Intent ask2 = shadowOf(info).getNextStartedActivityForResult().intent;
        MyChangeNameActivity rename = Robolectric.buildActivity(MyChangeNameActivity.class, ask2).setup().get();
        ((EditText) rename.findViewById(R.id.etName)).setText("一二三四五六七八九十一二三"); // 13 characters, cut to 12
        // The counter shows typed length over the limit, so after the cut it reads 12/12.
        assertEquals("12/12", ((TextView) rename.findViewById(R.id.txtNum)).getText().toString());
        ((EditText) rename.findViewById(R.id.etName)).setText("剪发群");
        rename.findViewById(R.id.tvSubmit).performClick();
        AppRun.settle();
        // A fresh group list is opened, so the new name must come back from the server and not
        // from a cached screen.
        String list = AppRun.screenText(open(main, ChatGroupFra.class).getWindow().getDecorView());
        assertTrue(list, list.contains("剪发群"));
    }

    @Test
    public void findingGroupsOffersTheirKindsUnderTheChosenTab() {
        AppRun.storeUser("10001", "tk10001", "0", "13800000001");
        NaviActivity add = open(AppRun.startMain(), ChatAddGroupFra.class);
        SlidingTabLayout tabs = add.findViewById(R.id.tabLayout);
        ((View) tabs.getTitleView(1).getParent()).performClick(); // 找群
        AppRun.settle();
        assertEquals(Typeface.DEFAULT_BOLD, tabs.getTitleView(1).getTypeface()); // the chosen tab stands out
        assertEquals(Typeface.DEFAULT, tabs.getTitleView(0).getTypeface());
        // Each child page is checked by its state argument: the page with state 1 must list 推荐群
        // and 同城群, and every other page must list 美发师.
        for (Fragment page : Jobs.find(add, ChatAddGroupFra.class).getChildFragmentManager().getFragments()) {
            String kinds = Jobs.shown(page.getView().findViewById(R.id.recyclerView));
            assertTrue(kinds, "1".equals(page.getArguments().getString("state")) ? kinds.contains("推荐群") && kinds.contains("同城群") : kinds.contains("美发师"));
        }
    }

    /** Clicks the view showing text, or the first clickable view holding it. */
    static boolean click(View v, String text) {
        // Matches only a TextView whose whole text equals the given text, then climbs parents
        // until one is clickable, for rows whose label is not itself clickable.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            while (!v.isClickable()) {
                v = (View) v.getParent();
            }
            // The first match ends the search in its subtree; the result is whether a click
            // listener ran.
            return v.performClick();
        }
        // The instanceof test in the loop condition makes leaf views skip the loop, so the search
        // is depth-first in child order.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (click(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    static View screen(NaviActivity act) {
        // Returns the root view of the fragment placed in the navi_container of the NaviActivity.
        return act.getSupportFragmentManager().findFragmentById(R.id.navi_container).getView();
    }

    static NaviActivity open(MainActivity main, Class<? extends Fragment> screen) {
        // The fragment is opened as the app opens it, through ActivitySwitcher, and the
        // NaviActivity it starts is returned.
        ActivitySwitcher.startFragment(main, screen, new Bundle());
        return AppRun.startNext(main, NaviActivity.class);
    }
}
