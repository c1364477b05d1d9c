// Stand-in for ncalendar (com.necer), not served by the Maven registry.
package com.necer.enumeration;

/** Why the calendar reports a change: first shown, a date tapped, or the page turned. */
public enum DateChangeBehavior {
    INITIALIZE, CLICK, PAGE
}
