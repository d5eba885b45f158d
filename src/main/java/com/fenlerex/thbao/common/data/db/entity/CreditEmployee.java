package com.fenlerex.thbao.common.data.db.entity;

import java.io.Serializable;
import java.util.Objects;

/**
 * An employee who may travel on the company's account; two entries are the same employee when
 * their ids are. selected marks a pick in the person list.
 */
public class CreditEmployee implements Serializable {

    private String id;
    private String employeeName;
    private String companyName;
    private String deptName;
    private String mobilePhone;
    private boolean selected;

    public CreditEmployee() {
    }

    public CreditEmployee(String id, String employeeName) {
        this.id = id;
        this.employeeName = employeeName;
    }

    public String getId() {
        return id;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CreditEmployee && Objects.equals(id, ((CreditEmployee) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
