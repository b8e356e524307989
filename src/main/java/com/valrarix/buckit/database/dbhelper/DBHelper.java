/*
 * Opens the app's SQLite file and runs the reads and writes for goals and payments. onCreate
 * builds both tables from the contract statements, and a version change drops and rebuilds them.
 * Insert, update and delete methods map model fields or plain arguments onto contract columns. The
 * list readers walk a SELECT * cursor and read columns by position, so they depend on the column
 * order in the CREATE TABLE strings. Most methods close the database they opened before returning,
 * and payments are tied to a goal only through the text goal-id column.
 */
package com.valrarix.buckit.database.dbhelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.valrarix.buckit.database.contraact.GoalContract;
import com.valrarix.buckit.database.contraact.PaymentContract;
import com.valrarix.buckit.database.model.GoalModel;
import com.valrarix.buckit.database.model.PaymentModel;

import java.util.ArrayList;

public class DBHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "mydatabase.db";
    /**
     * Raising this number makes onUpgrade run on existing installs, which wipes all stored goals
     * and payments.
     */
    private static final int DATABASE_VERSION = 3;

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(GoalContract.SQL_CREATE_TABLE_ADD_NEW_GOAL);
        db.execSQL(PaymentContract.SQL_CREATE_TABLE_SAVE_PAYMENT);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Both tables are dropped, with their rows, before onCreate recreates them empty; IF
        // EXISTS keeps this from failing when a table is absent.
        db.execSQL("DROP TABLE IF EXISTS " + GoalContract.TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + PaymentContract.TABLE_NAME);
        onCreate(db);
    }

    //inserting new goal in database.
    public long insertIntoTableAddNewGoal(GoalModel goal){
        ContentValues values = new ContentValues();
        values.put(GoalContract.COLOUMN_TITLE, goal.getTitle());
        values.put(GoalContract.COLOUMN_DESCRIPTION, goal.getDescription());
        values.put(GoalContract.COLOUMN_TOTAL_AMOUNT, goal.getTotal_amount());
        values.put(GoalContract.COLOUMN_FAVOURITE, goal.getIsFavourite());

        // SQLiteDatabase.insert returns the new row id, or -1 if the insert fails.
        long id = getWritableDatabase().insert(GoalContract.TABLE_NAME, null, values);
        // getWritableDatabase hands back the helper's already open database, so this closes the
        // one just written to.
        getWritableDatabase().close();
        return id;
    }
    //retriving all goals from database.
    public ArrayList<GoalModel> getAllGoals(){
        ArrayList<GoalModel> list = new ArrayList<>();
        SQLiteDatabase database = getReadableDatabase();
        try {
            String selectQuery = "SELECT  * FROM " + GoalContract.TABLE_NAME;
            Cursor cursor = database.rawQuery(selectQuery, null);
            try {
                // moveToFirst is false for an empty table, so the list comes back empty rather
                // than null.
                if (cursor.moveToFirst()) {
                    do {
                        GoalModel object = new GoalModel();

                        // Indexes follow the CREATE TABLE order: 0 _id, 1 title, 2 description, 3
                        // total amount, 4 favourite.
                        object.setGoalId(cursor.getInt(0));
                        object.setTitle(cursor.getString(1));
                        object.setDescription(cursor.getString(2));
                        object.setTotal_amount(cursor.getInt(3));
                        object.setIsFavourite(cursor.getInt(4));

                        list.add(object);
                    } while (cursor.moveToNext());
                }
            } finally {
                // Close errors are swallowed so they cannot replace the returned list or an
                // exception already in flight.
                try {
                    cursor.close();
                } catch (Exception e) {
                    // ignore.
                }
            }
        } finally {
            try {
                database.close();
            } catch (Exception e) {
                // ignore.
            }
        }
        return list;
    }
    // add payment amount in database.
    public long insertIntoTableSavePayment(PaymentModel paymentModel){
        ContentValues values = new ContentValues();
        values.put(PaymentContract.COLOUMN_SAVED, paymentModel.getSave_amount());
        values.put(PaymentContract.COLOUMN_DATE, paymentModel.getDate());
        values.put(PaymentContract.COLOUMN_GOAL_ID, paymentModel.getGoal_id());

        long id = getWritableDatabase().insert(PaymentContract.TABLE_NAME, null, values);
        getWritableDatabase().close();
        return id;
    }

    /**
     * Returns every payment whose goal-id column equals id, in query order; the argument is bound
     * through ?, so the text is matched exactly as given.
     */
    public ArrayList<PaymentModel> getPaymentsByGoalId(String id){
        ArrayList<PaymentModel> list = new ArrayList<>();
        SQLiteDatabase database = getReadableDatabase();

        try {
            String selectQuery = "SELECT  * FROM " + PaymentContract.TABLE_NAME + " WHERE " + PaymentContract.COLOUMN_GOAL_ID + " = ?";
            Cursor cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(id)});
            try {
                if (cursor.moveToFirst()) {
                    do {
                        PaymentModel paymentModel = new PaymentModel();

                        paymentModel.setId(cursor.getInt(0));
                        // Indexes follow the payment CREATE TABLE order: 0 _id, 1 saved amount, 2
                        // date, 3 goal id.
                        paymentModel.setSave_amount(cursor.getLong(1));
                        paymentModel.setDate(cursor.getString(2));
                        paymentModel.setGoal_id(cursor.getString(3));

                        list.add(paymentModel);

                    } while (cursor.moveToNext());
                }
            } finally {
                try {
                    cursor.close();
                } catch (Exception e) {
                    // ignore.
                }
            }
        } finally {
            try {
                database.close();
            } catch (Exception e) {
                // ignore.
            }
        }
        return list;
    }

    /**
     * SUM yields one row even when no payment matches, with a NULL value in that case; the
     * fallback 0 is returned only when the cursor has no row at all.
     */
    public long getTotalAmount(String id){
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT SUM("+ PaymentContract.COLOUMN_SAVED +") FROM " + PaymentContract.TABLE_NAME + " WHERE " + PaymentContract.COLOUMN_GOAL_ID + " = ?", new String[]{String.valueOf(id)});
        try {
            if(cursor.moveToFirst())
                return cursor.getLong(0);
            return 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * Deletes only the payment row with this _ID.
     */
    public void deletePayment(int id){
        String arg[] = {String.valueOf(id)};
        getWritableDatabase().delete(PaymentContract.TABLE_NAME, PaymentContract._ID + " = ?", arg );
    }
    /**
     * Matches on the goal's _ID alone; rows in the payment table are not touched here.
     */
    public void deleteGoal(int goalId){
        String arg[] = {String.valueOf(goalId)};
        getWritableDatabase().delete(GoalContract.TABLE_NAME, GoalContract._ID + " = ?", arg );
    }

    public void updateSavedAmount(int id, long newValue){
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();

        ContentValues cv = new ContentValues();
        // The value goes in as text, but the column's INTEGER affinity makes SQLite store it as a
        // number, so SUM in getTotalAmount still adds it.
        cv.put(PaymentContract.COLOUMN_SAVED, "" + newValue);
        // id is an int, so concatenating it into the where clause needs no quoting.
        sqLiteDatabase.update(PaymentContract.TABLE_NAME, cv,  PaymentContract._ID + " = " + id, null);
        sqLiteDatabase.close();
    }

    /**
     * Overwrites all four goal columns of the row with this _ID; total and favourite are sent as
     * text and stored as integers by column affinity.
     */
    public void updateNewGoal(int id,String title,String description,long total_amount, int isFavourite){
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put(GoalContract.COLOUMN_TITLE, title);
        cv.put(GoalContract.COLOUMN_DESCRIPTION, description);
        cv.put(GoalContract.COLOUMN_TOTAL_AMOUNT, ""+total_amount);
        cv.put(GoalContract.COLOUMN_FAVOURITE, ""+isFavourite);
        sqLiteDatabase.update(GoalContract.TABLE_NAME, cv,  GoalContract._ID + " = " + id, null);
        sqLiteDatabase.close();
    }

}
