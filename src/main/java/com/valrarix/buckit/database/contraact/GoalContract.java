/*
 * Names the goal table and its columns and builds the CREATE TABLE statement from them; _ID,
 * inherited from BaseColumns, becomes an autoincrementing integer key.
 */
package com.valrarix.buckit.database.contraact;

import android.provider.BaseColumns;

public interface GoalContract extends BaseColumns {

    public static final String TABLE_NAME = "tbl_goal";
    public static final String COLOUMN_TITLE = "coloumnTitle";
    public static final String COLOUMN_DESCRIPTION = "coloumnDescription";
    public static final String COLOUMN_TOTAL_AMOUNT = "coloumnTotalAmount";
    public static final String COLOUMN_FAVOURITE = "coloumnFavourite";


    /**
     * Reordering these columns shifts the positions at which readers of SELECT * rows find each
     * value.
     */
    public static final String SQL_CREATE_TABLE_ADD_NEW_GOAL  = "CREATE TABLE " + TABLE_NAME + " "
            + "(" + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COLOUMN_TITLE + " TEXT, "
            + COLOUMN_DESCRIPTION + " TEXT, "
            + COLOUMN_TOTAL_AMOUNT + " INTEGER, "
            + COLOUMN_FAVOURITE + " INTEGER "
            + ");";
}
