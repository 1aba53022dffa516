/*
 * Holds three text values, each set and read through a plain setter and getter. Nothing is parsed
 * or checked, and every field stays null until its setter runs.
 */
package com.galtevel.spinwin.models;

public class RangeTask {

    private String App_Id;
    private String Left_Range;
    private String todaytask;

    public String getApp_Id() {
        return App_Id;
    }

    public void setApp_Id(String App_Id) {
        this.App_Id = App_Id;
    }

    public String getLeft_Range() {
        return Left_Range;
    }

    public void setLeft_Range(String Left_Range) {
        this.Left_Range = Left_Range;
    }

    public String getTodaytask() {
        return todaytask;
    }

    public void setTodaytask(String todaytask) {
        this.todaytask = todaytask;
    }
}
