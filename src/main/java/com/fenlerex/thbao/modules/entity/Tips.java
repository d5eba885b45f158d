package com.fenlerex.thbao.modules.entity;

import java.io.Serializable;

/**
 * A notice shown over a booking list (e.g. travel rules during an epidemic): a title and its text.
 */
public class Tips implements Serializable {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
