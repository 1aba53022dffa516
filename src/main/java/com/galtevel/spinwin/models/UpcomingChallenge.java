/*
 * Carries one challenge's values as strings, each behind a getter and setter, plus a countdown
 * held as an int. The string fields start as empty strings rather than null, so code can call
 * string methods on a field that was never set; Remaining_Second starts at 0.
 */
package com.galtevel.spinwin.models;

public class UpcomingChallenge {

    /**
     * The fields have package access, so classes in the same package can read and write them
     * directly and skip the setters. A setter given null overwrites the empty default.
     */
    String Challenge_Id = "";
    String Challenge_Name = "";
    String Start_Time = "";
    String Question_Time = "";
    String Credit = "";
    String Challenge_Status = "";
    String Challenge_Image = "";
    String Total_Winner = "";
    /**
     * The only numeric field. It is stored as given, with no check for negative values.
     */
    int Remaining_Second;

    public String getChallenge_Id() {
        return Challenge_Id;
    }

    public void setChallenge_Id(String Challenge_Id) {
        this.Challenge_Id = Challenge_Id;
    }

    public String getChallenge_Name() {
        return Challenge_Name;
    }

    public void setChallenge_Name(String Challenge_Name) {
        this.Challenge_Name = Challenge_Name;
    }

    public String getStart_Time() {
        return Start_Time;
    }

    public void setStart_Time(String Start_Time) {
        this.Start_Time = Start_Time;
    }

    public String getQuestion_Time() {
        return Question_Time;
    }

    public void setQuestion_Time(String Question_Time) {
        this.Question_Time = Question_Time;
    }

    public String getCredit() {
        return Credit;
    }

    public void setCredit(String Credit) {
        this.Credit = Credit;
    }

    public String getChallenge_Status() {
        return Challenge_Status;
    }

    public void setChallenge_Status(String Challenge_Status) {
        this.Challenge_Status = Challenge_Status;
    }

    public String getChallenge_Image() {
        return Challenge_Image;
    }

    public void setChallenge_Image(String Challenge_Image) {
        this.Challenge_Image = Challenge_Image;
    }

    public String getTotal_Winner() {
        return Total_Winner;
    }

    public void setTotal_Winner(String Total_Winner) {
        this.Total_Winner = Total_Winner;
    }

    public int getRemaining_Second() {
        return Remaining_Second;
    }

    public void setRemaining_Second(int Remaining_Second) {
        this.Remaining_Second = Remaining_Second;
    }
}
