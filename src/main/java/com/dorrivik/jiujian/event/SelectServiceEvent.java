package com.dorrivik.jiujian.event;

/**
 * A service point was chosen on its detail screen: its name and id.
 */
public class SelectServiceEvent {
    public String pointname;
    public String pointid;

    public SelectServiceEvent(String pointname, String pointid) {
        this.pointname = pointname;
        this.pointid = pointid;
    }
}
