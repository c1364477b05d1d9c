/*
 * Logs in member 10002 and seeds a video dynamic for uid 20002 on the stub server before the main
 * screen loads, so that video is the newest. The test opens it from the home dynamics list into
 * VideoPlayAct and swipes the pager to position 1. There it likes, comments on and shares the next
 * video, checking each on the page and, for the like, on the server. It then shows the more-dialog
 * itself with a bean for a seeded file and waits for the save to put a file in the public Movies
 * directory. page finds a pager child by the position in its view holder tag, since child index
 * and adapter position need not match.
 */
package com.dorrivik.jiujian.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorrivik.jiujian.AppRun;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.ui.activity.MainActivity;
import com.dorrivik.jiujian.ui.activity.VideoPlayAct;
import com.dorrivik.jiujian.ui.fragment.dialog.ShareFra;
import com.dorrivik.jiujian.ui.fragment.dialog.VideoMoreDialogFra;
import com.dorrivik.jiujian.ui.fragment.main.HomeDtFra;
import com.dorrivik.jiujian.ui.fragment.main.adapter.Tiktok2Adapter;
import com.dueeeke.videoplayer.player.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The home's recommended videos play one after the other; like, comment on, share and save one. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    @Test
    public void swipesToTheNextVideoAndLikesCommentsAndSharesIt() {
        AppRun.storeUser("10002", "tk10002", "0", "13800000002");
        // The video URL is built from the jiujian.ip system property, the same base used for the
        // seeded file saved below.
        Jobs.post("adddynamic", "uid", "20002", "type", "1", "state", "1", "labelid", "1", "title", "短发教程",
                "content", "五分钟剪短发", "videos", System.getProperty("jiujian.ip") + "/files/d6.mp4");
        MainActivity main = AppRun.startMain();
        RecyclerView list = Jobs.find(main, HomeDtFra.class).getView().findViewById(R.id.xRecyclerView);
        Jobs.tapRow(list, 0, R.id.llItem); // the newest video, 短发教程
        VideoPlayAct play = Jobs.startNext(main, VideoPlayAct.class);
        assertTrue(AppRun.screenText(page(play, 0)).contains("短发教程"));
        // The page the row opens must autoplay its own player.
        assertTrue(Jobs.find(page(play, 0), VideoView.class).isPlaying());

        ((ViewPager) play.findViewById(R.id.vvp)).setCurrentItem(1);
        // Lets the page change and the new page's autoplay run before page 1 is read.
        AppRun.settle();
        View page = page(play, 1);
        assertTrue(AppRun.screenText(page).contains("长发造型教程"));
        assertTrue(Jobs.find(page, VideoView.class).isPlaying());

        page.findViewById(R.id.ivAttendVideo).performClick();
        AppRun.settle();
        // The like shows as a count of 1 on the page, and the server's detail of dynamic 2, asked
        // for as uid 10002, reports iscoll 1.
        assertEquals("1", ((TextView) page.findViewById(R.id.tvAttenNum)).getText().toString());
        assertEquals("1", Jobs.post("getdynamicdetail", "uid", "10002", "did", "2").getAsJsonObject("dataobject").get("iscoll").getAsString());

        page.findViewById(R.id.tvCommNum).performClick();
        AppRun.settle();
        // The comment sheet is looked up by the tag Menu. It is dismissed before the share sheet,
        // which is looked up by the same tag.
        DialogFragment comments = (DialogFragment) play.getSupportFragmentManager().findFragmentByTag("Menu");
        assertEquals("评论", ((TextView) comments.getView().findViewById(R.id.tvComment)).getText().toString());
        ((TextView) comments.getView().findViewById(R.id.etComment)).setText("学会了");
        comments.getView().findViewById(R.id.tvComment).performClick();
        AppRun.settle();
        String said = AppRun.screenText(comments.getView());
        // The posted comment must be listed, and the empty-list hint must not stay over it.
        assertTrue(said, said.contains("学会了") && !said.contains("暂无评论")); // no empty-list hint over the comments
        // The page's comment count rises from 0 to 1 once the comment is posted.
        assertEquals("1", ((TextView) page.findViewById(R.id.tvCommNum)).getText().toString());
        comments.dismiss();
        AppRun.settle();

        page.findViewById(R.id.tvShareNum).performClick();
        AppRun.settle();
        assertTrue(play.getSupportFragmentManager().findFragmentByTag("Menu") instanceof ShareFra);

        // The more-dialog is shown directly with a hand-built bean; only url and isCollect are
        // set, and isCollect is 0, as for a video not yet collected.
        DataListBean video = new DataListBean(); // 保存到相册 on the seeded video of page 1
        video.url = System.getProperty("jiujian.ip") + "/files/d2.mp4";
        video.isCollect = "0";
        Bundle b = new Bundle();
        b.putSerializable("bean", video);
        VideoMoreDialogFra more = new VideoMoreDialogFra();
        more.setArguments(b);
        more.show(play.getSupportFragmentManager(), "More");
        AppRun.settle();
        more.getView().findViewById(R.id.llSave).performClick();
        File movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        // The save runs in the background, so waitFor polls until Movies holds a file; list()
        // returns null while the directory does not exist.
        AppRun.waitFor(() -> movies.list() != null && movies.list().length > 0);
        assertEquals("已保存至本地相册", ShadowToast.getTextOfLatestToast());
    }

    /** The player's page that shows video position. */
    private static View page(VideoPlayAct play, int position) {
        // Children of the vvp pager carry a Tiktok2Adapter.ViewHolder as their tag; a child whose
        // tag has another type throws ClassCastException here.
        ViewGroup pager = play.findViewById(R.id.vvp);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (((Tiktok2Adapter.ViewHolder) pager.getChildAt(i).getTag()).mPosition == position) {
                return pager.getChildAt(i);
            }
        }
        // Fails the test when no attached page holds that position, for example one not laid out
        // yet.
        throw new AssertionError("no page " + position);
    }
}
