package com.dorrivik.jiujian.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.jiujian.AppRun;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

/** Test steps shared by the jobs' tests: find a screen or view, tap a list row, ask the server stand-in. */
final class Jobs {

    private Jobs() {
    }

    static <T extends Fragment> T find(FragmentActivity act, Class<T> type) {
        return find(act.getSupportFragmentManager(), type);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
            T in = find(f.getChildFragmentManager(), type);
            if (in != null) {
                return in;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return (T) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T in = find(((ViewGroup) v).getChildAt(i), type);
                if (in != null) {
                    return in;
                }
            }
        }
        return null;
    }

    /**
     * Starts the activity that from asked for last, with its extras copied through a Parcel as
     * Android copies them (Robolectric would hand the same objects over).
     */
    static <T extends Activity> T startNext(Activity from, Class<T> type) {
        Intent asked = shadowOf(from).getNextStartedActivity();
        if (asked == null || !type.getName().equals(asked.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to be started, got " + asked);
        }
        Parcel p = Parcel.obtain();
        asked.writeToParcel(p, 0);
        p.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(p);
        p.recycle();
        T act = Robolectric.buildActivity(type, copy).setup().get();
        AppRun.settle();
        return act;
    }

    static String text(Activity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    /** Lays the list out as on a phone and taps view id of row pos (0: the row, -1: a long press on it). */
    static void tapRow(RecyclerView list, int pos, int id) {
        list.scrollToPosition(pos);
        shown(list);
        View row = list.findViewHolderForAdapterPosition(pos).itemView;
        if (id == -1) {
            row.performLongClick();
        } else {
            (id == 0 ? row : row.findViewById(id)).performClick();
        }
        AppRun.settle();
    }

    /** A finger pulled up at the end of a list, far enough to load more. */
    static void pullUp(View refreshLayout) {
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            refreshLayout.dispatchTouchEvent(MotionEvent.obtain(0, i, actions[i], 100, i == 0 ? 500 : 300, 0));
        }
        AppRun.settle();
    }

    /** The texts of a list, laid out as on a phone. */
    static String shown(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return AppRun.screenText(list);
    }

    /** The stand-in's reply to a request, as the app would send it (key, value, ...). */
    static JsonObject post(String api, String... kv) {
        JsonObject body = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            body.addProperty(kv[i], kv[i + 1]);
        }
        try {
            HttpRequest req = HttpRequest.newBuilder(URI.create(System.getProperty("jiujian.ip") + "/ninearrow/api/" + api))
                    .header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(body.toString())).build();
            return JsonParser.parseString(HttpClient.newHttpClient().send(req, HttpResponse.BodyHandlers.ofString()).body()).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
