/*
 * Builds intents and starts them: activities directly, and fragments by naming the fragment class
 * in an intent for NaviActivity, with the class name under EXTRA_FRAGMENT and any arguments under
 * EXTRA_ARGS. Every start that does not wait for a result goes through startIntent, which adds
 * FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, such as an application or service
 * context. The result starts take an Activity and call startActivityForResult on it directly, so
 * they never add that flag.
 */
package com.dorrivik.jiujian.biz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.dorrivik.jiujian.ui.activity.NaviActivity;

/**
 * Opens activities, and screen fragments inside NaviActivity with their arguments.
 */
public class ActivitySwitcher {

    public static void start(Context context, Class<? extends Activity> cls) {
        start(context, cls, null);
    }

    public static void start(Context context, Class<? extends Activity> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        // A null bundle leaves the intent without extras. Otherwise its keys are merged straight
        // into the intent's own extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startIntent(context, intent);
    }

    public static void startForResult(Activity activity, Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startFragment(Context context, Class<? extends Fragment> cls) {
        startFragment(context, cls, null);
    }

    public static void startFragment(Context context, Class<? extends Fragment> cls, Bundle bundle) {
        startIntent(context, fragmentIntent(context, cls, bundle));
    }

    /**
     * The result that the screen sets on its NaviActivity comes back to activity's
     * onActivityResult with requestCode.
     */
    public static void startFrgForResult(Activity activity, Class<? extends Fragment> cls, Bundle bundle, int requestCode) {
        // Uses the same fragment intent as startFragment, but the result comes back to this
        // activity.
        activity.startActivityForResult(fragmentIntent(activity, cls, bundle), requestCode);
    }

    /**
     * Opens the login screen.
     */
    public static void startLogin(Context context, Class<? extends Fragment> cls) {
        // Only forwards to startFragment. The screen shown is whatever fragment class the caller
        // passes.
        startLogin(context, cls, null);
    }

    public static void startLogin(Context context, Class<? extends Fragment> cls, Bundle bundle) {
        startFragment(context, cls, bundle);
    }

    private static Intent fragmentIntent(Context context, Class<? extends Fragment> cls, Bundle bundle) {
        Intent intent = new Intent(context, NaviActivity.class);
        // The fragment is named by its fully qualified class name from getName(), not passed as a
        // Class object.
        intent.putExtra(NaviActivity.EXTRA_FRAGMENT, cls.getName());
        if (bundle != null) {
            // The arguments travel as one nested bundle under EXTRA_ARGS, not merged into the
            // intent's extras as start does.
            intent.putExtra(NaviActivity.EXTRA_ARGS, bundle);
        }
        return intent;
    }

    private static void startIntent(Context context, Intent intent) {
        // Android refuses to start an activity from a non-Activity context unless
        // FLAG_ACTIVITY_NEW_TASK is set.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
