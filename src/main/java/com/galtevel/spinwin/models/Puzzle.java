/*
 * Holds one puzzle. Only link and answer have getters; id, creation date and status can be set but
 * not read outside the class. The id is an int and starts at 0; the strings start as null.
 */
package com.galtevel.spinwin.models;

public class Puzzle {

    /**
     * An int, unlike the other fields, and write-only through the public methods.
     */
    private int Puzzle_Id;
    private String Puzzle_Link;
    private String Date_Created;
    private String Answer;
    private String Status;

    public void setPuzzle_Id(int puzzle_Id) {
        Puzzle_Id = puzzle_Id;
    }

    public String getPuzzle_Link() {
        return Puzzle_Link;
    }

    public void setPuzzle_Link(String puzzle_Link) {
        Puzzle_Link = puzzle_Link;
    }

    public void setDate_Created(String date_Created) {
        Date_Created = date_Created;
    }

    public String getAnswer() {
        return Answer;
    }

    public void setAnswer(String answer) {
        Answer = answer;
    }

    public void setStatus(String status) {
        Status = status;
    }
}
