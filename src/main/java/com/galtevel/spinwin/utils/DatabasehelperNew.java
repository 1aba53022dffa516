/*
 * Wraps a prebuilt SQLite file shipped in the app assets. On first use it copies that file into
 * the app's databases folder, then reads quiz questions, vocabulary words and a puzzle list from
 * its tables. createDataBase calls checkDataBase, which tries to open the file and copies the
 * asset if that fails; if the open failed, createDataBase then calls getReadableDatabase and
 * copies again. getCount, deletePuzzleList and the two list readers use SQLiteOpenHelper's
 * getReadableDatabase or getWritableDatabase, while insertPuzzleList and getPuzzleList use the db
 * field that openDataBase sets, and close shuts both.
 */
package com.galtevel.spinwin.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.galtevel.spinwin.models.Vocabullary;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DatabasehelperNew extends SQLiteOpenHelper {

    /**
     * Serves as both the asset name and the on-device file name, so the copied file keeps the
     * asset's name.
     */
    static String DATABASE_NAME = "spinwinminer.db";
    public static final String TAG = DatabasehelperNew.class.getSimpleName();
    public static int flag;

    /**
     * Ends with a slash, so full paths are built by appending DATABASE_NAME directly.
     */
    private String DB_PATH;

    private final Context myContext;

    /**
     * Null until openDataBase runs.
     */
    private SQLiteDatabase db;

    /**
     * Same path that copyDataBase and openDataBase build; checkDataBase opens it.
     */
    String databaseFilePath="";


    public DatabasehelperNew(Context context) {
        // Version is fixed at 1 with no cursor factory, and onCreate and onUpgrade are empty, so
        // every table comes from the asset file.
        super(context, DATABASE_NAME, null,1);
        this.myContext=context;
        // The path is the app's databases folder. The mkdir below creates only the last folder,
        // so the parent folders must already exist.
        this.DB_PATH = context.getDatabasePath(DATABASE_NAME).getParent() + "/";

        databaseFilePath = DB_PATH  + DATABASE_NAME;

        File file = new File(DB_PATH);
        if (!file.exists())
            file.mkdir();
    }







    /**
     * Must run before any query, so the tables exist on the device; if the file already opens
     * read-write, nothing is copied.
     */
    public void createDataBase() {
        boolean dbExist = checkDataBase();
        if (!dbExist) {
            // Opens the database through the helper, which creates the file if it is absent,
            // before copyDataBase writes the asset bytes over it.
            getReadableDatabase();
            try {
                copyDataBase();
            } catch (IOException e) {
                // A copy failure becomes an Error, which catch blocks for Exception do not catch.
                throw new Error("Error copying database");
            }
    }}


    /**
     * Returns true only if the file opens read-write. On SQLiteException it copies the asset and
     * still returns false; IOExceptions from that copy are printed, not thrown.
     */
    private boolean checkDataBase() {
        SQLiteDatabase checkDB = null;
        try {
            checkDB = SQLiteDatabase.openDatabase(databaseFilePath, null, SQLiteDatabase.OPEN_READWRITE);
        } catch (SQLiteException e) {
            try {
                copyDataBase();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }

        if (checkDB != null) {
            checkDB.close();
        }
        return checkDB != null ? true : false;
    }

    // Copies the bundled database from the assets into the databases folder
    private void copyDataBase() throws IOException {

        Log.i("Database", "New database is being copied to device!");
        // Copies in 1024-byte chunks; a 3000-byte asset takes three reads of 1024, 1024 and 952
        // bytes.
        byte[] buffer = new byte[1024];
        OutputStream myOutput = null;
        int length;
        InputStream myInput = null;
        try {
            myInput = myContext.getAssets().open(DATABASE_NAME);
            myOutput = new FileOutputStream(DB_PATH + DATABASE_NAME);
            // read returns -1 at end of stream, which ends the loop.
            while((length = myInput.read(buffer)) > 0){
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();
            Log.i("Database", "New database has been copied to device!");
        } finally {
            if (myInput != null) {
                myInput.close();
            }
            if (myOutput != null) {
                myOutput.close();
            }
        }
    }

    /**
     * Sets the db field. insertPuzzleList and getPuzzleList read that field, so this must run
     * before them.
     */
    public void openDataBase() {
        String myPath = DB_PATH + DATABASE_NAME;
        // Throws SQLiteException if the file is missing or cannot be opened read-write.
        db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);

    }


    @Override
    public synchronized void close() {
        if (db != null)
            db.close();
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) { }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) { }

    /**
     * Counts rows by loading a cursor over the whole word table; a table of 500 rows returns 500.
     */
    public int getCount() {
        SQLiteDatabase db = this.getReadableDatabase();
        String countQuery = "SELECT  * FROM word";
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        // return count
        return 	count;
    }
    /**
     * A null where-clause deletes every row of PuzzleMastr.
     */
    public void deletePuzzleList() {
        SQLiteDatabase db = this.getWritableDatabase();
        String table = "PuzzleMastr";
        db.delete(table, null, null);
    }


    /**
     * Example: the first call with "x" inserts ("x", 1), and a second call reads count 1 and
     * updates the row to ("x", 2).
     */
    public void insertPuzzleList(String puzzleList) {
        ContentValues values = new ContentValues();
        // A null argument is stored and looked up as the text "null", since both the concatenation
        // and String.valueOf give that string.
        values.put("puzzle_item", ""+puzzleList);
        values.put("count", 1);
        String selectString = "SELECT  * FROM PuzzleMastr WHERE puzzle_item=?";
        // An item already present gets its count raised instead of a second row.
        Cursor cursor = db.rawQuery(selectString, new String[]{String.valueOf(puzzleList)});
        if (cursor.moveToFirst()) {
            values.put("count", cursor.getInt(cursor.getColumnIndex("count")) + 1);
            db.update("PuzzleMastr", values, "puzzle_item=?", new String[]{String.valueOf(puzzleList)});
        } else {
            db.insert  ("PuzzleMastr", null, values);
        }
        cursor.close();
    }

    /**
     * Returns the puzzle_item of the first row only, or "" when the table is empty; without ORDER
     * BY, which row comes first is up to SQLite. Needs openDataBase first.
     */
    public String getPuzzleList(){
        String str="";
        String selectQuery = "SELECT  * FROM PuzzleMastr";
        Cursor c = db.rawQuery(selectQuery, null);
        if (c != null && c.moveToFirst()) {
            str=c.getString(c.getColumnIndex("puzzle_item"));
        }
        if (c != null) {
            c.close();
        }return str;
    }

    /**
     * Builds one object per GK row; returns an empty list when the table has no rows.
     */
    public ArrayList<QuizQuestionlist> getQuizQuestionlists(){

        SQLiteDatabase db = this.getReadableDatabase();

        ArrayList<QuizQuestionlist> result = new ArrayList<QuizQuestionlist>();
        String strSql = "SELECT  ID, Que, A, B, C, D, ans  FROM GK";
        Cursor c = db.rawQuery(strSql, null);
        if (c != null) {
            if (c.moveToFirst()) {
                do {
                    QuizQuestionlist objGetData = new QuizQuestionlist();
                    objGetData.setStrQuestion(c.getString(c.getColumnIndex("Que")));
                    objGetData.setStrAns_A(c.getString(c.getColumnIndex("A")));
                    objGetData.setStrAns_B(c.getString(c.getColumnIndex("B")));
                    objGetData.setStrAns_C(c.getString(c.getColumnIndex("C")));
                    objGetData.setStrAns_D(c.getString(c.getColumnIndex("D")));
                    objGetData.setRightAns(c.getString(c.getColumnIndex("ans")));
                    // Column 0 is ID because of the SELECT column order.
                    objGetData.setId(c.getInt(0));
                    result.add(objGetData);
                } while (c.moveToNext());
            }
            c.close();
        }return result;
    }

    /**
     * Builds one Vocabullary per word row; returns an empty list when the table has no rows.
     */
    public ArrayList<Vocabullary> getVocabullarys(){

        SQLiteDatabase db = this.getReadableDatabase();

        ArrayList<Vocabullary> result = new ArrayList<Vocabullary>();
        String strSql = "SELECT  MainPk, Spelling, Description, LongDesc  FROM word";
        Cursor c = db.rawQuery(strSql, null);
        if (c != null) {
            if (c.moveToFirst()) {
                do {

                    Vocabullary objGetData = new Vocabullary();
                    objGetData.setSpelling(c.getString(c.getColumnIndex("Spelling")));
                    objGetData.setDescription(c.getString(c.getColumnIndex("Description")));
                    objGetData.setLongDesc(c.getString(c.getColumnIndex("LongDesc")));
                    // Column 0 is MainPk because of the SELECT column order.
                    objGetData.setId(c.getInt(0));
                    result.add(objGetData);

                } while (c.moveToNext());
            }
            c.close();
        }return result;
    }

}
