package com.zenlenix.ailottomegamillions

import android.content.DialogInterface

/**
 * Turns a tap in the list dialog into a data request. The index "which" selects an entry from the
 * array arNum.
 */
class HistoryDialogClickListener (
                                    private val fragment: HistoryFragment,
                                    private val arNum: Array<String>) : DialogInterface.OnClickListener {

    /**
     * "which" must be a valid index into arNum, otherwise an
     * ArrayIndexOutOfBoundsException is thrown. A negative button index would also land here.
     */
    override fun onClick(dialogInterface: DialogInterface?, which : Int) {
        fragment.GetSelectSotitionData(arNum[which])

    }

}
