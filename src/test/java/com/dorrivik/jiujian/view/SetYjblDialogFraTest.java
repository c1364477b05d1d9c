/*
 * Shows SetYjblDialogFra in a bare FragmentActivity and checks its preset list and input views
 * from the real layout. It then reads the ratio its listener reports when a number is typed and
 * confirmed.
 */
package com.dorrivik.jiujian.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.jiujian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The ratio sheet inflates its layout from src/main/res and ButterKnife binds the views it names. */
@RunWith(RobolectricTestRunner.class)
public class SetYjblDialogFraTest {

    @Test
    public void inflatesBindsAndReportsTheTypedRatio() {
        FragmentActivity act = Robolectric.setupActivity(FragmentActivity.class);
        String[] picked = new String[1];
        // A one-slot array lets the lambda store the reported value, since the locals it captures
        // must be effectively final.
        SetYjblDialogFra sheet = new SetYjblDialogFra().setOnItemClick(number -> picked[0] = number);
        sheet.show(act.getSupportFragmentManager(), "yjbl");
        // show commits the dialog asynchronously, and idling the main looper creates its view
        // before getView is called.
        shadowOf(Looper.getMainLooper()).idle();

        View root = sheet.getView();
        RecyclerView presets = root.findViewById(R.id.recyclerViewNum);
        presets.measure(0, 0);
        // 14 is the number of preset ratios the adapter offers.
        assertEquals(14, presets.getAdapter().getItemCount());

        ((EditText) root.findViewById(R.id.etNum)).setText("7");
        root.findViewById(R.id.tvConfirm).performClick();
        // The typed 7 comes back as 0.07, the number divided by 100 and given with two decimals.
        assertEquals("0.07", picked[0]);
        // Any of these states counts as dismissed, since the removal may still be pending on the
        // looper.
        assertTrue(!sheet.isAdded() || sheet.isRemoving() || sheet.getDialog() == null || !sheet.getDialog().isShowing());
    }
}
