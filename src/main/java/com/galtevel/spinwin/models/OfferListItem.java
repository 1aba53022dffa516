/*
 * Holds one offer list row as two strings, a child name and a status, both null until their
 * setters run.
 */
package com.galtevel.spinwin.models;

public class OfferListItem {

    private String Child_Name;
    private String Status;

    public String getChild_Name() {
        return Child_Name;
    }

    public void setChild_Name(String Child_Name) {
        this.Child_Name = Child_Name;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }
}
