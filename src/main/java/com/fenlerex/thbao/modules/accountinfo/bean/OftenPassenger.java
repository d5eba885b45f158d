package com.fenlerex.thbao.modules.accountinfo.bean;

import java.io.Serializable;

/**
 * A frequent passenger as a paper picker hands it back: its paper type.
 */
public class OftenPassenger implements Serializable {

    private String papertype;

    public String getPapertype() {
        return papertype;
    }
}
