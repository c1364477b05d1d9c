package com.dorrivik.jiujian.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.jiujian.AppRun;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.ui.activity.NaviActivity;
import com.dorrivik.jiujian.ui.fragment.prop.PropOrderListFra;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Prop market: a listing bought in the market leaves it and becomes the member's order to pay; selling offers the saved account; the seller confirms the uploaded voucher. */
@RunWith(RobolectricTestRunner.class)
public class PropMarketTest {

    @Test
    public void boughtListingBecomesMyOrder() throws Exception {
        AppRun.storeUser("10001", "tk10001", "0", "13800000001");
        NaviActivity options = MineMenu.open("生态期权"); // offered to a member who holds none yet
        options.right.performClick(); // the title bar's market
        NaviActivity market = MineMenu.next(options);
        RecyclerView listings = market.findViewById(R.id.xRecyclerView);
        assertEquals(1, listings.getAdapter().getItemCount()); // 凯文老师's (seed data)

        Jobs.tapRow(listings, 0, R.id.tvBuy);
        assertEquals("剪聊", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.jianliao)).getText().toString()); // it opens a chat with the seller
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmTv).performClick();
        AppRun.settle();
        assertEquals(0, listings.getAdapter().getItemCount());

        market.findViewById(R.id.orderlist).performClick();
        NaviActivity orders = MineMenu.next(market);
        RecyclerView mine = Jobs.find(orders, PropOrderListFra.class).getView().findViewById(R.id.recyclerView);
        assertEquals(1, mine.getAdapter().getItemCount());
        assertTrue(Jobs.shown(mine).contains("剪聊")); // the chat with the seller
        Jobs.tapRow(mine, 0, R.id.btn3); // 上传凭证: the picture picked is uploaded and sent as the voucher
        Dialog voucher = ShadowDialog.getLatestDialog();
        shadowOf((Application) AppRun.app()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        voucher.findViewById(R.id.ggbImg).performClick();
        File f = File.createTempFile("voucher", ".jpg");
        Files.write(f.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        LocalMedia picture = new LocalMedia();
        picture.setCutPath(f.getAbsolutePath());
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(List.of(picture)));
        AppRun.settle();
        // compressed off the main thread, then uploaded under its loading dialog: wait until that is gone
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != voucher && !ShadowDialog.getLatestDialog().isShowing());
        voucher.findViewById(R.id.confirmTv).performClick();
        AppRun.settle();
        Jobs.shown(mine);
        assertEquals("查看凭证", ((TextView) mine.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn4)).getText().toString());

        market.findViewById(R.id.savepaydes).performClick(); // 收款信息
        Dialog account = ShadowDialog.getLatestDialog();
        ((EditText) account.findViewById(R.id.zhZFB)).setText("li@pay.cn");
        account.findViewById(R.id.confirmTv).performClick();
        AppRun.settle();
        market.findViewById(R.id.sell).performClick();
        NaviActivity sell = MineMenu.next(market);
        ((EditText) sell.findViewById(R.id.adNum)).setText("12345678901"); // more than a number holds: cut to what he has
        assertEquals("0", ((EditText) sell.findViewById(R.id.adNum)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the double-tap guard
        sell.findViewById(R.id.zhZFB).performClick();
        assertEquals("li@pay.cn", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.zhZFB)).getText().toString()); // not his name

        AppRun.storeUser("20002", "tk20002", "1", "13900000002"); // the seller confirms the payment: the order is done
        NaviActivity sold = MineMenu.open("生态期权");
        sold.right.performClick();
        NaviActivity sellerMarket = MineMenu.next(sold);
        sellerMarket.findViewById(R.id.orderlist).performClick();
        RecyclerView theirs = Jobs.find(MineMenu.next(sellerMarket), PropOrderListFra.class).getView().findViewById(R.id.recyclerView);
        AppRun.settle();
        Jobs.shown(theirs);
        assertEquals("确认发货", ((TextView) theirs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn6)).getText().toString());
        Jobs.tapRow(theirs, 0, R.id.btn6);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmTv).performClick();
        AppRun.settle();
        assertEquals("已完成", ((TextView) theirs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvState)).getText().toString());
    }
}
