/*
 * One concession as parsed from the response. The id is what selection tracks and what approve or
 * reject send, joined by commas.
 */
package com.db.nascorp.sash.TeacherLogin.Entity.ConcessionWaiver;

public class Concessions {
    private int id;
    private String student;
    private String cls;
    private String feeHead;
    private double amount;
    private String reason;

    public int getId() {
        return id;
    }

    public String getStudent() {
        return student;
    }

    public String getCls() {
        return cls;
    }

    public String getFeeHead() {
        return feeHead;
    }

    public double getAmount() {
        return amount;
    }

    public String getReason() {
        return reason;
    }
}
