/*
 * Names the payment table and its columns and builds its CREATE TABLE statement, with an
 * autoincrementing _ID from BaseColumns.
 */
package com.valrarix.buckit.database.contraact;

import android.provider.BaseColumns;

public interface PaymentContract extends BaseColumns {

    public static final String TABLE_NAME = "savepayment";

    public static final String COLOUMN_SAVED = "coloumnSaved";
    public static final String COLOUMN_DATE = "coloumnDate";
    /**
     * The goal id is kept as TEXT and matched against the goal id string passed to the queries.
     */
    public static final String COLOUMN_GOAL_ID = "coloumnGoal";

    public static final String SQL_CREATE_TABLE_SAVE_PAYMENT  = "CREATE TABLE " + TABLE_NAME + " "
            + "(" + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COLOUMN_SAVED + " INTEGER, "
            + COLOUMN_DATE + " TEXT, "
            + COLOUMN_GOAL_ID + " TEXT "
            + ");";
}
