/*
 * Clears rows from the app's tables through DbHelper, opening a writable database on each call and
 * closing it once the deletes finish.
 */
package com.zenlenix.ailottomegamillions

import android.content.Context

class clsSqlite {

    private var mktFile = "clsSqlite"
    private val mComm = clsComm()

    fun DeleteAllData(pContext: Context){
        mComm.WriteLog(mktFile, "DeleteAllData", "START")
        val dbHelper = DbHelper(pContext)
        val db = dbHelper.writableDatabase
        // Each delete keeps rows whose key column equals 0, and by SQL rules rows where it is
        // NULL; every other row is removed.
        db.execSQL("DELETE FROM USMM_DATA WHERE NUM!=?", arrayOf(0))
        db.execSQL("DELETE FROM USMM_FREQUENCY_SIMPLE WHERE B_NUM!=?", arrayOf(0))
        db.execSQL("DELETE FROM USMM_SOTITION_INFO WHERE NUM!=?", arrayOf(0) )
        db.execSQL("DELETE FROM USMM_LOTTO_DATA WHERE NUM!=?", arrayOf(0) )
        db.execSQL("DELETE FROM USMM_REAPPEAR_INFO WHERE NUM!=?", arrayOf(0) )
        db.close()
    }

    fun DeleteSavedNumData(pContext: Context){
        val dbHelper = DbHelper(pContext)
        val db = dbHelper.writableDatabase
        // The same rule applies here: only rows with B1 equal to 0 or NULL survive.
        db.execSQL("DELETE FROM USMM_SELECTED_NUMBER WHERE B1!=?", arrayOf(0))
        db.close()
    }
}
