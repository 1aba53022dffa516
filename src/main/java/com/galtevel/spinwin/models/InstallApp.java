/*
 * Holds one app entry as ten string fields with a getter and setter each. The accessor names keep
 * the fields' underscores and capitals, as in getApp_Id and getIs_Complete. Even Price and
 * Is_Complete are strings, so nothing is parsed or checked here, and every field stays null until
 * its setter is called.
 */
package com.galtevel.spinwin.models;

public class InstallApp {

    private String App_Id;
    private String App_Name;
    private String App_Link;
    private String App_Package;
    private String App_Image;
    private String task_range;
    /**
     * Held as text; a caller needing a number must parse it and handle a null or non-numeric
     * value.
     */
    private String Price;
    private String description;
    /**
     * A string, not a boolean; its possible values depend on whoever fills it.
     */
    private String Is_Complete;
    /**
     * Also free text, with no check on what it holds.
     */
    private String Status;

    public String getApp_Id() {
        return App_Id;
    }

    public void setApp_Id(String App_Id) {
        this.App_Id = App_Id;
    }

    public String getApp_Name() {
        return App_Name;
    }

    public void setApp_Name(String App_Name) {
        this.App_Name = App_Name;
    }

    public String getApp_Link() {
        return App_Link;
    }

    public void setApp_Link(String App_Link) {
        this.App_Link = App_Link;
    }

    public String getApp_Package() {
        return App_Package;
    }

    public void setApp_Package(String App_Package) {
        this.App_Package = App_Package;
    }

    public String getApp_Image() {
        return App_Image;
    }

    public void setApp_Image(String App_Image) {
        this.App_Image = App_Image;
    }

    public String getTask_range() {
        return task_range;
    }

    public void setTask_range(String task_range) {
        this.task_range = task_range;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String Price) {
        this.Price = Price;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIs_Complete() {
        return Is_Complete;
    }

    public void setIs_Complete(String Is_Complete) {
        this.Is_Complete = Is_Complete;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }
}
