/*
 * Holds one winner's name, credit and rank as strings, plus a long count of seconds. The string
 * fields start empty rather than null, second starts at 0, and each setter stores its argument
 * unchanged.
 */
package com.galtevel.spinwin.models;

public class WinnerUser {

    String FirstName = "";
    String Win_Credit = "";
    String Rank = "";
    long second;

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String FirstName) {
        this.FirstName = FirstName;
    }

    public String getWin_Credit() {
        return Win_Credit;
    }

    public void setWin_Credit(String Win_Credit) {
        this.Win_Credit = Win_Credit;
    }

    public String getRank() {
        return Rank;
    }

    public void setRank(String Rank) {
        this.Rank = Rank;
    }

    public long getSecond() {
        return second;
    }

    public void setSecond(long second) {
        this.second = second;
    }
}
