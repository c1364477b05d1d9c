/*
 * Runs one ordered scenario whose server state carries across both accounts. Member 10001's
 * application to shop 30001 is posted directly. The shop allocates it the 金卡会员 level through its
 * screens, and the application must then leave the list and appear in that level's centre. The
 * level's badge is then changed by a request. After switching to the member's login, 会员店铺 must
 * show the shop with the new badge.
 */
package com.dorrivik.jiujian.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import com.dorrivik.jiujian.AppRun;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.activity.NaviActivity;
import com.dorrivik.jiujian.ui.fragment.user.VipShopListFra;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A shop owner gives a member's application a member type; the member is then in that type's centre. */
@RunWith(RobolectricTestRunner.class)
public class ShopMembersTest {

    @Test
    public void allocatedApplicantShowsInMemberCentre() throws Exception {
        AppRun.storeUser("30001", "tk30001", "2", "13700000001");
        // the member's application, as the shop page sends it
        ShopBarbersTest.post(Url.addshopsmember, "{\"uid\":\"10001\",\"sid\":\"30001\",\"smid\":\"1\"}");
        NaviActivity members = MineMenu.open("店铺会员");
        members.findViewById(R.id.tvHysq).performClick();
        NaviActivity applies = MineMenu.next(members);
        MineMenu.tap(applies.getWindow().getDecorView(), "小明");
        NaviActivity allocate = MineMenu.next(applies);
        // The allocation screen also offers refusal.
        assertEquals("拒绝", Jobs.text(allocate, R.id.tvJj));
        MineMenu.tap(allocate.getWindow().getDecorView(), "金卡会员");
        allocate.findViewById(R.id.tvConfirm).performClick();
        AppRun.settle();
        // The screen closes only after the allocation succeeds.
        assertTrue(allocate.isFinishing());
        members.findViewById(R.id.tvHysq).performClick();
        // A handled application no longer appears among the applications.
        assertFalse(AppRun.screenText(MineMenu.next(members).getWindow().getDecorView()).contains("小明"));

        members = MineMenu.open("店铺会员");
        // The members page counts one member.
        assertTrue(AppRun.screenText(members.getWindow().getDecorView()).contains("1位"));
        assertNotNull(((ImageView) members.findViewById(R.id.ivType)).getDrawable());
        MineMenu.tap(members.getWindow().getDecorView(), "金卡会员");
        NaviActivity centre = MineMenu.next(members);
        String screen = AppRun.screenText(centre.getWindow().getDecorView());
        assertTrue(screen, screen.contains("小明") && screen.contains("金卡会员-1位") && !screen.contains("暂无数据"));

        // the shop edits the level's badge (编辑, HyszFra's request); the member's 会员店铺 shows the new one
        ShopBarbersTest.post(Url.addmyshopsmember, "{\"uid\":\"30001\",\"smid\":\"1\",\"name\":\"金卡会员\",\"image1\":\"3\",\"image2\":\"m.png\"}");
        AppRun.storeUser("10001", "tk10001", "0", "13800000001"); // the member's 会员店铺, 已入驻: the shop with the level's badge
        View in = Jobs.find(MineMenu.open("会员店铺"), VipShopListFra.class).getView();
        assertTrue(Jobs.shown(in.findViewById(R.id.recyclerView)).contains("剪艺旗舰店"));
        // The badge is checked by the drawable resource it was created from, not by its pixels.
        assertEquals(R.drawable.ic_vip_4, shadowOf(((ImageView) in.findViewById(R.id.ivImage1)).getDrawable()).getCreatedFromResId());
    }
}
