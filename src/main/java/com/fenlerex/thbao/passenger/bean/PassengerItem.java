package com.fenlerex.thbao.passenger.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A passenger (or insured person) as the server keeps it: names, birthday, sex ("1" man, "2"
 * woman), its kind, and its papers, of which the one of paperType is shown.
 */
public class PassengerItem implements Serializable {

    private int id;
    private String passagertype;
    private String realname;
    private String englishfirstname;
    private String englishlastname;
    private String bornDate;
    private String sex;
    private String paperType;
    private List<BeneficiaryBean> papers;

    /**
     * The paper of the current paper type (the first paper while none is chosen), or null.
     */
    public BeneficiaryBean getShowIdCardItem() {
        if (papers == null) {
            return null;
        }
        for (BeneficiaryBean paper : papers) {
            if (TextUtils.isEmpty(paperType) || paperType.equals(paper.getPaperType())) {
                return paper;
            }
        }
        return null;
    }

    /**
     * A new, empty paper of the current paper type (an ID card while none is chosen), now one of
     * the passenger's papers.
     */
    public BeneficiaryBean getNewBeneficiaryBean() {
        BeneficiaryBean paper = new BeneficiaryBean(TextUtils.isEmpty(paperType) ? "1" : paperType);
        if (papers == null) {
            papers = new ArrayList<>();
        }
        papers.add(paper);
        return paper;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPassagertype() {
        return passagertype;
    }

    public void setPassagertype(String passagertype) {
        this.passagertype = passagertype;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getEnglishfirstname() {
        return englishfirstname;
    }

    public void setEnglishfirstname(String englishfirstname) {
        this.englishfirstname = englishfirstname;
    }

    public String getEnglishlastname() {
        return englishlastname;
    }

    public void setEnglishlastname(String englishlastname) {
        this.englishlastname = englishlastname;
    }

    public String getBornDate() {
        return bornDate;
    }

    public void setBornDate(String bornDate) {
        this.bornDate = bornDate;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setPaperType(String paperType) {
        this.paperType = paperType;
    }
}
