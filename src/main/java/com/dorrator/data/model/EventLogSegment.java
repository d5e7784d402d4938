package com.dorrator.data.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Watched range (start, end) of a view_segment event, sent inside the event as its segment.
 */
public class EventLogSegment extends BaseModel {

    /**
     * Local row id, read by EventLog_Adapter; transient keeps it out of the JSON body.
     */
    transient long id;

    /**
     * Sent as the JSON fields start and end. A field that was never set is sent as 0.
     */
    private int start;
    private int end;

    public EventLogSegment() {

    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }
}
