/*
 * Holds one credit history row as three strings: tag name, credit and date. CreaditHistoryImpl
 * fills them from the reply's tagName, tagCredit and date, with a missing field stored as an empty
 * string.
 */
package com.galtevel.spinwin.models;

public class CreaditHistory {

    private String tagName;
    private String tagCredit;
    private String date;

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getTagCredit() {
        return tagCredit;
    }

    public void setTagCredit(String tagCredit) {
        this.tagCredit = tagCredit;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
