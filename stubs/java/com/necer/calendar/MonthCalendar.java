// Stand-in for ncalendar (com.necer), not served by the Maven registry.
package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;

/** A calendar that shows one month at a time. */
public class MonthCalendar extends BaseCalendar {

    public MonthCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
