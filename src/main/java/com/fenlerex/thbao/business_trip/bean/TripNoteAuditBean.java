package com.fenlerex.thbao.business_trip.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One approval step of a trip note.
 */
public class TripNoteAuditBean implements Serializable {

    /** 3: the step being approved now. */
    private int status;
    private List<AuditorBean> auditorList;
    /** The reason of a rejection. */
    private String remark;

    public int getStatus() {
        return status;
    }

    public List<AuditorBean> getAuditorList() {
        return auditorList;
    }

    public static class AuditorBean implements Serializable {
        private String id;
        private String name;

        public AuditorBean() {
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public String getRemark() {
        return remark;
    }
}
