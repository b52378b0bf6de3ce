/*
 * Opens the SQLite file USMM.db at schema version 1 and defines its six tables. Both onCreate and
 * onUpgrade drop every table and then create them all again, so a version change discards all
 * stored rows instead of migrating them. CreatTable and DropTable take the database handed in by
 * SQLiteOpenHelper and do nothing when it is null.
 */
package com.zenlenix.ailottomegamillions

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * Raising the version number makes SQLiteOpenHelper call onUpgrade on the next open, which wipes
 * all data. The null factory means the default cursor factory is used.
 */
class DbHelper (context: Context ) : SQLiteOpenHelper(context,"USMM.db",null,1 ){
    override fun onCreate(db: SQLiteDatabase?) {
        // In onCreate the file is new, so the drops find no tables; "if exists" keeps them from
        // failing.
        DropTable(db)
        CreatTable(db)

    }

    /**
     * oldVersion and newVersion are ignored: every upgrade, whatever the step, goes through the
     * same drop and create. A lower version is not handled here, and SQLiteOpenHelper's default
     * onDowngrade throws.
     */
    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        DropTable(db)
        CreatTable(db)
    }

    fun CreatTable(db: SQLiteDatabase?)
    {
        // USMM_DATA and USMM_LOTTO_DATA have the same column list. Every column is NOT NULL with
        // no default, so an insert must supply all of them. Percentages are stored as TEXT. No
        // table has a primary key or unique constraint, so inserting the same row twice keeps both
        // copies.
        db?.execSQL("CREATE TABLE USMM_DATA (NUM INTEGER NOT NULL, DRAW_DT TEXT NOT NULL, PPX INTEGER NOT NULL, B1 INTEGER NOT NULL, B2 INTEGER NOT NULL, B3 INTEGER NOT NULL, B4 INTEGER NOT NULL, B5 INTEGER NOT NULL, PB INTEGER NOT NULL, B1_CNT INTEGER NOT NULL, B1_PERCENT TEXT NOT NULL, B2_CNT INTEGER NOT NULL, B2_PERCENT TEXT NOT NULL, B3_CNT INTEGER NOT NULL, B3_PERCENT TEXT NOT NULL, B4_CNT INTEGER NOT NULL, B4_PERCENT TEXT NOT NULL, B5_CNT INTEGER NOT NULL, B5_PERCENT TEXT NOT NULL, PB_CNT INTEGER NOT NULL, PB_PERCENT TEXT NOT NULL, B1_MAX_P TEXT NOT NULL, B1_AVG_P TEXT NOT NULL, B1_MIN_P TEXT NOT NULL, B1_COMBO INTEGER NOT NULL, B2_MAX_P TEXT NOT NULL, B2_AVG_P TEXT NOT NULL, B2_MIN_P TEXT NOT NULL, B2_COMBO INTEGER NOT NULL, B3_MAX_P TEXT NOT NULL, B3_AVG_P TEXT NOT NULL, B3_MIN_P TEXT NOT NULL, B3_COMBO INTEGER NOT NULL, B4_MAX_P TEXT NOT NULL, B4_AVG_P TEXT NOT NULL, B4_MIN_P TEXT NOT NULL, B4_COMBO INTEGER NOT NULL, B5_MAX_P TEXT NOT NULL, B5_AVG_P TEXT NOT NULL, B5_MIN_P TEXT NOT NULL, B5_COMBO INTEGER NOT NULL, PB_MAX_P TEXT NOT NULL, PB_AVG_P TEXT NOT NULL, PB_MIN_P TEXT NOT NULL, PB_COMBO INTEGER NOT NULL )")
        // Holds one row per ball type and ball number, with a count and a percentage stored as
        // text.
        db?.execSQL("CREATE TABLE USMM_FREQUENCY_SIMPLE (B_TYPE TEXT NOT NULL, B_NUM INTEGER NOT NULL, CNT INTEGER NOT NULL, B_PERCENT TEXT NOT NULL )")
        // Holds a text date plus five main balls and PB for each saved pick.
        db?.execSQL("CREATE TABLE USMM_SELECTED_NUMBER (DT TEXT NOT NULL, B1 INTEGER NOT NULL, B2 INTEGER NOT NULL, B3 INTEGER NOT NULL, B4 INTEGER NOT NULL, B5 INTEGER NOT NULL, PB INTEGER NOT NULL )")
        // PPX is declared TEXT in this table, so values read from it come back as strings.
        db?.execSQL("CREATE TABLE USMM_SOTITION_INFO (NUM INTEGER NOT NULL, SORTITION_DATE TEXT NOT NULL, PPX TEXT NOT NULL )")
        db?.execSQL("CREATE TABLE USMM_LOTTO_DATA (NUM INTEGER NOT NULL, DRAW_DT TEXT NOT NULL, PPX INTEGER NOT NULL, B1 INTEGER NOT NULL, B2 INTEGER NOT NULL, B3 INTEGER NOT NULL, B4 INTEGER NOT NULL, B5 INTEGER NOT NULL, PB INTEGER NOT NULL, B1_CNT INTEGER NOT NULL, B1_PERCENT TEXT NOT NULL, B2_CNT INTEGER NOT NULL, B2_PERCENT TEXT NOT NULL, B3_CNT INTEGER NOT NULL, B3_PERCENT TEXT NOT NULL, B4_CNT INTEGER NOT NULL, B4_PERCENT TEXT NOT NULL, B5_CNT INTEGER NOT NULL, B5_PERCENT TEXT NOT NULL, PB_CNT INTEGER NOT NULL, PB_PERCENT TEXT NOT NULL, B1_MAX_P TEXT NOT NULL, B1_AVG_P TEXT NOT NULL, B1_MIN_P TEXT NOT NULL, B1_COMBO INTEGER NOT NULL, B2_MAX_P TEXT NOT NULL, B2_AVG_P TEXT NOT NULL, B2_MIN_P TEXT NOT NULL, B2_COMBO INTEGER NOT NULL, B3_MAX_P TEXT NOT NULL, B3_AVG_P TEXT NOT NULL, B3_MIN_P TEXT NOT NULL, B3_COMBO INTEGER NOT NULL, B4_MAX_P TEXT NOT NULL, B4_AVG_P TEXT NOT NULL, B4_MIN_P TEXT NOT NULL, B4_COMBO INTEGER NOT NULL, B5_MAX_P TEXT NOT NULL, B5_AVG_P TEXT NOT NULL, B5_MIN_P TEXT NOT NULL, B5_COMBO INTEGER NOT NULL, PB_MAX_P TEXT NOT NULL, PB_AVG_P TEXT NOT NULL, PB_MIN_P TEXT NOT NULL, PB_COMBO INTEGER NOT NULL )")
        db?.execSQL("CREATE TABLE USMM_REAPPEAR_INFO (NUM INTEGER NOT NULL, DRAW_DT TEXT NOT NULL, DRAW_CNT INTEGER NOT NULL, GUBUN TEXT NOT NULL, B_NUM INTEGER NOT NULL, TOT INTEGER NOT NULL, SIMPLE_P TEXT NOT NULL, RE INTEGER NOT NULL, RE_PERCENT TEXT NOT NULL )")
    }

    /**
     * No table references another, so the order of the drops does not matter.
     */
    fun DropTable(db: SQLiteDatabase?)
    {
        db?.execSQL("DROP TABLE if exists USMM_DATA")
        db?.execSQL("DROP TABLE if exists USMM_FREQUENCY_SIMPLE")
        db?.execSQL("DROP TABLE if exists USMM_SELECTED_NUMBER")
        db?.execSQL("DROP TABLE if exists USMM_SOTITION_INFO")
        db?.execSQL("DROP TABLE if exists USMM_LOTTO_DATA")
        db?.execSQL("DROP TABLE if exists USMM_REAPPEAR_INFO")
    }

}
