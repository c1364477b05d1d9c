package com.dorrivik.jiujian.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dorrivik.jiujian.AppRun;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.ui.activity.MainActivity;
import com.dorrivik.jiujian.ui.activity.NaviActivity;

import org.robolectric.shadows.ShadowDialog;

/** For the tests of the Mine menu: the Mine tab's menu of the stored user, and taps by visible text. */
final class MineMenu {
    private MineMenu() {
    }

    /** Starts the app, opens the Mine tab, taps the menu entry and returns the screen it opened. */
    static NaviActivity open(String label) {
        MainActivity main = AppRun.startMain();
        TabWidget tabs = main.findViewById(android.R.id.tabs);
        tabs.getChildTabViewAt(tabs.getTabCount() - 1).performClick();
        AppRun.settle();
        shadowOf(main).clearNextStartedActivities();
        tap(main.findViewById(R.id.rvCygj), label);
        return AppRun.startNext(main, NaviActivity.class);
    }

    /** The fragment a NaviActivity hosts. */
    static Fragment screen(NaviActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.navi_container);
    }

    /** Taps the nearest view with a click listener around the first visible text equal to text; then settles. */
    static void tap(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" in\n" + AppRun.screenText(root));
        }
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        AppRun.settle();
    }

    /** Waits until the screen shows text, then taps the llItem of the row that shows it. */
    static void tapRow(View root, String text) {
        AppRun.waitFor(() -> find(root, text) != null);
        View v = find(root, text);
        while (v.findViewById(R.id.llItem) == null) {
            v = (View) v.getParent();
        }
        v.findViewById(R.id.llItem).performClick();
        AppRun.settle();
    }

    /** Picks the row at pos in the "Menu" chooser a screen opened, and confirms it. */
    static void pick(FragmentActivity a, int pos) {
        AppRun.settle();
        DialogFragment menu = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("Menu");
        shadowOf((ListView) menu.getView().findViewById(R.id.lvItem)).performItemClick(pos);
        menu.getView().findViewById(R.id.tvConfirm).performClick();
        AppRun.settle();
    }

    /** Confirms the NormalDialog shown last. */
    static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRight).performClick();
        AppRun.settle();
    }

    /** The screen a tap in `from` started, hosted in a NaviActivity. */
    static NaviActivity next(Activity from) {
        return AppRun.startNext(from, NaviActivity.class);
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
