package com.dorrivik.jiujian;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets TabHost run Android's own code (named in robolectric.properties). Robolectric's default
 * TabHost shadow keeps its own tab list and specs and adds the tab indicators to the TabHost
 * instead of its TabWidget, so MainActivity, which reads them from getTabWidget(), would not run
 * as on a device.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    /** TabSpec's own code, for the same reason. */
    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}
