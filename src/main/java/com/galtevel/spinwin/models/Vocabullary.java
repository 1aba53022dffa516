/*
 * Stores an id and three texts, written through setters only. The class offers no getter for any
 * of them, so it gives no way to read the values back.
 */
package com.galtevel.spinwin.models;

public class Vocabullary {

    private int id;
    private String Spelling;
    private String Description;
    private String LongDesc;

    public void setId(int id) {
        this.id = id;
    }

    public void setSpelling(String spelling) {
        Spelling = spelling;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setLongDesc(String longDesc) {
        LongDesc = longDesc;
    }
}
