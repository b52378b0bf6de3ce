package com.zenlenix.ailottomegamillions

import android.content.DialogInterface
import kotlin.jvm.internal.Ref

/**
 * Turns a tap in the list dialog into a data request. The index "which" selects an entry from the
 * array held in the ref.
 */
class HistoryDialogClickListener (
                                    private val fragment: HistoryFragment,
                                    private val arNum: Ref.ObjectRef<Array<String>>) : DialogInterface.OnClickListener {

    /**
     * "which" must be a valid index into arNum.element, otherwise an
     * ArrayIndexOutOfBoundsException is thrown. A negative button index would also land here.
     */
    override fun onClick(dialogInterface: DialogInterface?, which : Int) {
        fragment.GetSelectSotitionData(arNum.element[which].toString())

    }

}
