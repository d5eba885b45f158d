package com.fenlerex.thbao.modules.entity.result;

import com.fenlerex.thbao.modules.entity.BaseResponse;

/**
 * The newest app version: a code greater than the installed one means an update.
 */
public class ResultUpdateDate extends BaseResponse {

    private int version;
    private String comment;
    private String fileSize;
    private boolean must;
    private String downurl;

    public int getVersion() {
        return version;
    }

    public String getComment() {
        return comment;
    }

    public String getFileSize() {
        return fileSize;
    }

    public boolean isMust() {
        return must;
    }

    public String getDownurl() {
        return downurl;
    }
}
