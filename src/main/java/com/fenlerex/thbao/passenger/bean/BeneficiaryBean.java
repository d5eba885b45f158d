package com.fenlerex.thbao.passenger.bean;

import com.fenlerex.thbao.application.App;
import com.fenlerex.thbao.widget.popwindow.PsgCardTypeWindow;

import java.io.Serializable;

/**
 * One paper (card) of a passenger: its type key, number and id on the server (0: not saved yet).
 */
public class BeneficiaryBean implements Serializable {

    private int id;
    private String paperType;
    private String paperNo;

    public BeneficiaryBean(String paperType) {
        this.paperType = paperType;
    }

    public int getId() {
        return id;
    }

    public String getPaperType() {
        return paperType;
    }

    public String getPaperNo() {
        return paperNo;
    }

    public void setPaperNo(String paperNo) {
        this.paperNo = paperNo;
    }

    /**
     * The name of the paper type, in the app's language.
     */
    public String getPaperTypeStr() {
        return PsgCardTypeWindow.getDescription(App.getInstance(), paperType);
    }
}
