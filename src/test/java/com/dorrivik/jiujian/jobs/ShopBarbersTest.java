package com.dorrivik.jiujian.jobs;

import static org.junit.Assert.assertTrue;

import android.widget.TabWidget;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.jiujian.AppRun;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.event.AddressEvent;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.activity.MainActivity;
import com.dorrivik.jiujian.ui.activity.NaviActivity;
import com.dorrivik.jiujian.ui.activity.UserHomeAct;
import com.dorrivik.jiujian.ui.fragment.map.SelectAddressFra;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** A shop owner agrees to a barber's application to settle in; the barber is then one of its barbers, whom the shop may ask to leave. */
@RunWith(RobolectricTestRunner.class)
public class ShopBarbersTest {

    @Test
    public void agreedSettlementPutsBarberInMyBarbers() throws Exception {
        AppRun.storeUser("30001", "tk30001", "2", "13700000001");
        // the barber's application, as the shop page sends it
        post(Url.addsettlement, "{\"uid\":\"20002\",\"sid\":\"30001\"}");
        post(Url.addsettlement, "{\"uid\":\"20003\",\"sid\":\"30001\"}");
        NaviActivity mine = MineMenu.open("我的美发师");
        assertTrue(!AppRun.screenText(mine.getWindow().getDecorView()).contains("凯文老师"));

        NaviActivity applies = MineMenu.open("入驻申请");
        AppRun.waitFor(() -> AppRun.screenText(applies.getWindow().getDecorView()).contains("凯文老师"));
        String screen = Jobs.shown(Jobs.find(applies.getWindow().getDecorView(), RecyclerView.class));
        assertTrue(screen, screen.contains("凯文老师") && screen.contains("待同意") && !screen.contains("null")); // each seeded barber's row is whole
        MineMenu.tapRow(applies.getWindow().getDecorView(), "凯文老师");
        UserHomeAct home = AppRun.startNext(applies, UserHomeAct.class);
        MineMenu.tap(home.getWindow().getDecorView(), "同意入驻");
        assertTrue(home.isFinishing());

        mine = MineMenu.open("我的美发师");
        screen = AppRun.screenText(mine.getWindow().getDecorView());
        assertTrue(screen, screen.contains("凯文老师"));
        MineMenu.tapRow(mine.getWindow().getDecorView(), "凯文老师"); // asking him to leave, then withdrawing it, offers 申请解约 again
        home = AppRun.startNext(mine, UserHomeAct.class);
        MineMenu.tap(home.getWindow().getDecorView(), "申请解约");
        MineMenu.confirm();
        MineMenu.tap(home.getWindow().getDecorView(), "取消解约");
        assertTrue(AppRun.screenText(home.getWindow().getDecorView()).contains("\n申请解约\n"));

        // the shop's offer on a job seeker's wish shows him and opens his page
        post(Url.addjobwantedemploy, "{\"uid\":\"30001\",\"jid\":\"1\"}");
        Jobs.post("addjobwantedshelf", "uid", "20002", "jid", "1"); // he takes the wish down: the offer says so
        NaviActivity hires = MineMenu.open("聘请列表");
        MineMenu.tapRow(hires.getWindow().getDecorView(), "凯文老师");
        screen = AppRun.screenText(hires.getWindow().getDecorView());
        assertTrue(screen, screen.contains("道里区中央大街8号") && screen.contains("已下架"));
        AppRun.startNext(hires, UserHomeAct.class);

        // opening the profile keeps the shop's pictures
        MainActivity main = AppRun.startMain();
        TabWidget tabs = main.findViewById(android.R.id.tabs);
        tabs.getChildTabViewAt(tabs.getTabCount() - 1).performClick();
        AppRun.settle();
        main.findViewById(R.id.llUserInfo).performClick();
        NaviActivity info = MineMenu.next(main);
        info.findViewById(R.id.llPp).performClick(); // picking a brand brings its name
        MineMenu.pick(info, 1);
        String me = post(Url.shopsinfo, "{\"uid\":\"30001\"}");
        assertTrue(me, me.contains("s30001a.png") && me.contains("\"brandname\":\"发艺坊\""));

        info.findViewById(R.id.llAddress).performClick();
        assertTrue(MineMenu.screen(MineMenu.next(info)) instanceof SelectAddressFra);
        AddressEvent at = new AddressEvent(); // a place picked on that screen
        at.province = "吉林省";
        at.city = "长春市";
        at.district = "朝阳区";
        at.address = "人民大街9号";
        at.lat = "43.88";
        at.lon = "125.32";
        EventBus.getDefault().post(at);
        AppRun.settle();
        me = post(Url.shopsinfo, "{\"uid\":\"30001\"}");
        assertTrue(me, me.contains("\"province\":\"吉林省\"") && me.contains("\"city\":\"长春市\"") && me.contains("\"area\":\"朝阳区\""));
        assertTrue(me, me.contains("\"address\":\"人民大街9号\"") && me.contains("\"latitude\":\"43.88\""));
    }

    /** Posts as the app does and returns the stand-in's reply, which must be a success. */
    static String post(String url, String json) throws Exception {
        RequestBody body = RequestBody.create(json, MediaType.parse("application/json; charset=utf-8"));
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).post(body).build()).execute()) {
            String reply = r.body().string();
            assertTrue(reply, reply.contains("\"result\":\"0\""));
            return reply;
        }
    }
}
