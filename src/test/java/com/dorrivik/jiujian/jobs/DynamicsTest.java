/*
 * Drives the dynamics feed: the first test opens a home dynamic, comments on it and collects it,
 * then checks the screen, the home card and the server's record. The second test makes a page-2
 * load fail and checks that the next pull asks for page 2 again. The third test logs in as a
 * barber who publishes dynamics: he opens one of his own, replies once to a comment, and publishes
 * a saved video draft. Extra dynamics, collections and drafts are created first through Jobs.post
 * calls to the server.
 */
package com.dorrivik.jiujian.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorrivik.jiujian.AppRun;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.activity.MainActivity;
import com.dorrivik.jiujian.ui.activity.NaviActivity;
import com.dorrivik.jiujian.ui.fragment.dt.DtDetailFra;
import com.dorrivik.jiujian.ui.fragment.main.HomeDtFra;
import com.dorrivik.jiujian.ui.fragment.user_lfs.UserDtFbFra;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A dynamic of the home list opens with its comments; comment on it and collect it; its publisher answers. */
@RunWith(RobolectricTestRunner.class)
public class DynamicsTest {

    @Test
    public void opensADynamicThenCommentsAndCollects() {
        AppRun.storeUser("10002", "tk10002", "0", "13800000002");
        MainActivity main = AppRun.startMain();
        // The home dynamics list is read from the HomeDtFra fragment inside MainActivity.
        RecyclerView list = Jobs.find(main, HomeDtFra.class).getView().findViewById(R.id.xRecyclerView);
        // The tap goes to the llItem view inside row 0.
        Jobs.tapRow(list, 0, R.id.llItem); // 清爽短发, an image dynamic
        NaviActivity detail = AppRun.startNext(main, NaviActivity.class);
        View root = Jobs.find(detail, DtDetailFra.class).getView();
        String shown = AppRun.screenText(root);
        assertTrue(shown, shown.contains("清爽短发") && shown.contains("托尼老师") && shown.contains("好看！"));
        assertEquals("评论", ((TextView) root.findViewById(R.id.tvComment)).getText().toString());
        assertEquals("剪聊", ((TextView) root.findViewById(R.id.tvJl)).getText().toString()); // it opens the chat with 托尼老师

        ((TextView) root.findViewById(R.id.etComment)).setText("不错的发型");
        // The comment button sends the typed text; after AppRun.settle, the toast and the comment
        // list are read.
        root.findViewById(R.id.tvComment).performClick();
        AppRun.settle();
        assertEquals("评论成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(AppRun.screenText(root.findViewById(R.id.rvComment)).contains("不错的发型"));
        root.findViewById(R.id.llCollect).performClick();
        AppRun.settle();
        // Collecting raises the count shown on the detail from none to 1.
        assertEquals("收藏 1", ((TextView) root.findViewById(R.id.tvCollnum)).getText().toString());
        Jobs.shown(list);
        // The home card at row 0 must show the same collection count.
        assertEquals("1", ((TextView) list.getChildAt(0).findViewById(R.id.tvCollnum)).getText().toString()); // its home card follows

        // The server is asked for dynamic 1 as the member sees it, to check that both actions were
        // stored.
        JsonObject seen = Jobs.post("getdynamiclist", "uid", "10002", "dlid", "1").getAsJsonArray("dataList").get(0).getAsJsonObject();
        assertEquals("1", seen.get("did").getAsString());
        // The count is 2: the 好看！ comment already shown on the detail, plus the one added above.
        assertEquals("2", seen.get("commnum").getAsString());
        assertEquals("1", seen.get("iscoll").getAsString());
    }

    @Test
    public void aLoadMoreThatFailedIsAskedForAgain() {
        AppRun.storeUser("10002", "tk10002", "0", "13800000002");
        // Twelve more published image dynamics make the feed longer than its first page.
        for (int i = 0; i < 12; i++) {
            Jobs.post("adddynamic", "uid", "20001", "type", "0", "state", "1", "labelid", "1", "title", "作品" + i, "content", "图文",
                    "images", System.getProperty("jiujian.ip") + "/files/d1.png");
        }
        MainActivity main = AppRun.startMain();
        View home = Jobs.find(main, HomeDtFra.class).getView();
        RecyclerView list = home.findViewById(R.id.xRecyclerView);
        // The first page's count is taken before any pull; the assertion below shows it is 10.
        int first = list.getAdapter().getItemCount();
        String address = Url.getdynamiclist;
        Url.getdynamiclist = "http://127.0.0.1:1/ninearrow/api/getdynamiclist"; // no connection for page 2
        // This pull fails because the address was changed just before it; the address is restored
        // right after, so the second pull reaches the server.
        Jobs.pullUp(home.findViewById(R.id.refreshLayout));
        Url.getdynamiclist = address;
        Jobs.pullUp(home.findViewById(R.id.refreshLayout));
        assertEquals(10, first);
        assertTrue(list.getAdapter().getItemCount() > first); // page 2 again, not page 3
    }

    @Test
    public void itsPublisherAnswersACommentOnce() {
        // The barber 20001 is stored as the user, with type "1".
        AppRun.storeUser("20001", "tk20001", "1", "13900000001");
        // Another member collects dynamic 1, which the collectors' list on the detail shows.
        Jobs.post("adddynamiccoll", "uid", "10001", "did", "1");
        // State 0 keeps this video dynamic as a draft, so it appears under the drafts tab and not
        // in the published list.
        Jobs.post("adddynamic", "uid", "20001", "type", "1", "state", "0", "labelid", "3", "title", "草稿", "content", "未完",
                "videos", System.getProperty("jiujian.ip") + "/files/d2.mp4", "image", System.getProperty("jiujian.ip") + "/files/d2.png");
        Jobs.post("adddynamic", "uid", "20001", "type", "0", "state", "1", "labelid", "1", "title", "新作品", "content", "图文",
                "images", System.getProperty("jiujian.ip") + "/files/d1.png"); // an image dynamic, as the publish screen sends it
        MainActivity main = AppRun.startMain();
        // Activities started during startup are cleared, so the activity that llDt starts is the
        // next one read.
        shadowOf(main).clearNextStartedActivities();
        ((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(4).performClick();
        AppRun.settle();
        main.findViewById(R.id.llDt).performClick();
        NaviActivity mine = AppRun.startNext(main, NaviActivity.class);
        RecyclerView list = Jobs.find(mine, UserDtFbFra.class).getView().findViewById(R.id.xRecyclerView);
        // The published list must include the barber's earlier dynamic 长发造型教程 along with the new
        // one.
        assertTrue(Jobs.shown(list).contains("长发造型教程"));
        assertNotNull(((ImageView) list.getChildAt(0).findViewById(R.id.ivImage)).getDrawable()); // 新作品's cover: its first picture
        // Row 1 is opened, because the newest dynamic takes row 0.
        Jobs.tapRow(list, 1, 0); // 清爽短发
        NaviActivity detail = AppRun.startNext(mine, NaviActivity.class);
        View root = Jobs.find(detail, DtDetailFra.class).getView();
        assertEquals(1, ((RecyclerView) root.findViewById(R.id.rvPeople)).getAdapter().getItemCount()); // 小明 collected it
        Jobs.tapRow(root.findViewById(R.id.rvComment), 0, 0); // 小明: 好看！
        ((TextView) root.findViewById(R.id.etComment)).setText("谢谢");
        root.findViewById(R.id.tvComment).performClick();
        AppRun.settle();
        // Once the reply is saved, it appears under the comment, prefixed 回复：.
        assertTrue(Jobs.shown(root.findViewById(R.id.rvComment)).contains("回复：谢谢"));
        // A second reply to the same comment, sent straight to the server, is refused with this
        // note, so a comment takes only one answer.
        assertEquals("该评论已回复", Jobs.post("adddynamiccommentreply", "uid", "20001", "dcid", "1", "content", "再谢").get("resultNote").getAsString());

        ((ViewPager) mine.findViewById(R.id.viewPager)).setCurrentItem(1); // 草稿箱: a video draft is published as it was saved
        AppRun.settle();
        // The drafts list is in the second child fragment of the screen; its first row opens the
        // draft's page.
        Jobs.tapRow(MineMenu.screen(mine).getChildFragmentManager().getFragments().get(1).getView().findViewById(R.id.xRecyclerView), 0, 0);
        NaviActivity draft = AppRun.startNext(mine, NaviActivity.class);
        // Publishing the draft from its page must succeed with no fields edited.
        draft.findViewById(R.id.flFb).performClick();
        AppRun.settle();
        assertEquals("发布成功！", ShadowToast.getTextOfLatestToast());
    }
}
