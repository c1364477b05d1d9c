// Stand-in for ncalendar (com.necer), not served by the Maven registry.
package com.necer.enumeration;

/** How taps check dates: one date at a time (none at first), or any number of dates. */
public enum CheckModel {
    SINGLE_DEFAULT_UNCHECKED, MULTIPLE
}
