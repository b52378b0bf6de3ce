/*
 * Lists the number sets stored in the USMM_SELECTED_NUMBER table as rows of ball images grouped by
 * date, and passes a tapped row back to the hosting MainActivity. onAttach keeps the context.
 * onActivityCreated then calls GetData to refill seven parallel lists (one date string and six
 * ints per row) and binds them to a ListView through the nested adapter. The adapter keeps
 * references to those same list objects, so row N on screen and index N in every list refer to the
 * same stored set. A tap copies that index's six numbers into MainActivity fields, sets its action
 * to "View" and calls its setIntentAnal.
 */
package com.zenlenix.ailottomegamillions

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment

class MyRecordFragment : Fragment() {
    /**
     * Tag passed as the first argument of every WriteLog call in this class.
     */
    private var mktFile = "MyRecordFragment"
    private var mComm = clsComm()
    private var mSqlite = clsSqlite()
    private var mContext: Context? = null

    /**
     * Set in onAttach together with mContext; GetData and the adapter read this one, so both rely
     * on onAttach having run first.
     */
    private var mContextNullable: Context? = null
    private var mDataClass = clsDataClass()
    var marNum = ArrayList<String>()

    /**
     * Parallel lists filled by GetData, where entry i of each list belongs to row i of the query.
     * mDT holds the date only on the first row of a date group and an empty string on the rows
     * after it, while the six Int lists hold the B1 to B5 and PB numbers.
     */
    var mDT = ArrayList<String>()
    var mB1 = ArrayList<Int>()
    var mB2 = ArrayList<Int>()
    var mB3 = ArrayList<Int>()
    var mB4 = ArrayList<Int>()
    var mB5 = ArrayList<Int>()
    var mPB = ArrayList<Int>()

    /**
     * Stores the context in both local fields and in the two context fields of mComm before any
     * later hook needs it; a failure is logged and reported through ShowErrMsg with the AppError
     * text.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            mComm.WriteLog(mktFile, "onAttach", "START")
            mContextNullable = context
            mContext = context
            mComm.mContext = context
            mComm.mContext2 = context
        } catch (e: Exception) {
            mComm.WriteLog(mktFile, "onAttach", "ERROR -" + e + ".message.toString()")
            mComm.ShowErrMsg(null, resources.getString(R.string.AppError))
        } finally {
            mComm.WriteLog(mktFile, "onAttach", "END")
        }
    }

    /**
     * Only inflates fragment_my_record; the list is looked up and filled later in
     * onActivityCreated, once requireView() can return this view.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val myView = inflater.inflate(R.layout.fragment_my_record, container, false)
        try {
            mComm.WriteLog(mktFile, "onCreateView", "START")
        } catch (e: Exception) {
            mComm.WriteLog(mktFile, "onCreateView", "ERROR -" + e + ".message.toString()")
            mComm.ShowErrMsg(null, resources.getString(R.string.AppError))
        } finally {
            mComm.WriteLog(mktFile, "onCreateView", "END")
        }

        return myView
    }

    /**
     * GetData must run before the adapter is built, so the lists are already filled when the
     * ListView first asks for its count.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        try {
            mComm.WriteLog(mktFile, "onActivityCreated", "START")
            val myView = requireView().findViewById<ListView>(R.id.lvSelectedNumber)
            GetData()
            myView.adapter = MyCustomAdapter(
                mContextNullable,
                mDT,
                mB1,
                mB2,
                mB3,
                mB4,
                mB5,
                mPB
            )

            // position is the adapter row index, and the adapter reads these same lists, so the
            // six values copied here are the ones shown on the tapped row.
            myView.setOnItemClickListener() { parent: AdapterView<*>, view: View,
                                              position: Int, id: Long ->
                val mainActivity = getActivity() as MainActivity
                mainActivity.mSelectedB1 = mB1.get(position)
                mainActivity.mSelectedB2 = mB2.get(position)
                mainActivity.mSelectedB3 = mB3.get(position)
                mainActivity.mSelectedB4 = mB4.get(position)
                mainActivity.mSelectedB5 = mB5.get(position)
                mainActivity.mSelectedPB = mPB.get(position)
                mainActivity.mAction = "View"
                (getActivity() as MainActivity).setIntentAnal()
            }
        } catch (e: Exception) {
            mComm.WriteLog(mktFile, "onActivityCreated", "ERROR -" + e + ".message.toString()")
            mComm.ShowErrMsg(null, resources.getString(R.string.AppError))
        } finally {
            mComm.WriteLog(mktFile, "onActivityCreated", "END")
        }
    }

    /**
     * onStart and onPause only write START and END log entries; nothing is saved or reloaded in
     * them.
     */
    override fun onStart() {
        super.onStart()
        try {
            mComm.WriteLog(mktFile, "onStart", "START")
        } catch (e: Exception) {
            mComm.WriteLog(mktFile, "onStart", "ERROR -" + e + ".message.toString()")
            mComm.ShowErrMsg(null, resources.getString(R.string.AppError))
        } finally {
            mComm.WriteLog(mktFile, "onStart", "END")
        }
    }

    override fun onPause() {
        super.onPause()
        try {
            mComm.WriteLog(mktFile, "onPause", "START")
        } catch (e: Exception) {
            mComm.WriteLog(mktFile, "onPause", "ERROR -" + e + ".message.toString()")
            mComm.ShowErrMsg(null, resources.getString(R.string.AppError))
        } finally {
            mComm.WriteLog(mktFile, "onPause", "END")
        }
    }

    /**
     * Refills the seven lists from USMM_SELECTED_NUMBER, newest DT first and, within one date,
     * ordered by B1 through B5 and then PB. Each number column is read as a string and parsed with
     * toInt, so a value that is not a whole number throws NumberFormatException. That lands in the
     * catch, which logs the message and shows the AppError text, and the lists then keep only the
     * rows read before it.
     */
    fun GetData() {
        try {
            mComm.WriteLog(mktFile, "GetData", "START")
            // The !! throws if onAttach has not yet set the context; the catch below treats that
            // like any other error.
            val db: SQLiteDatabase = DbHelper(mContextNullable!!).writableDatabase
            val c = db.rawQuery(
                "SELECT * FROM USMM_SELECTED_NUMBER ORDER BY DT DESC,B1,B2,B3,B4,B5,PB", null
            )

            // Column indexes of the selected-number table
            val dtHeader = c.getColumnIndex("DT")
            val b1Header = c.getColumnIndex("B1")
            val b2Header = c.getColumnIndex("B2")
            val b3Header = c.getColumnIndex("B3")
            val b4Header = c.getColumnIndex("B4")
            val b5Header = c.getColumnIndex("B5")
            val pbHeader = c.getColumnIndex("PB")

            var mPt = ""

            // Clearing first keeps a repeated call from appending a second copy of every row.
            mDT.clear()
            mB1.clear()
            mB2.clear()
            mB3.clear()
            mB4.clear()
            mB5.clear()
            mPB.clear()

            // moveToNext returns false once past the last row, and at once for an empty table,
            // which leaves every list empty and the ListView with no rows.
            while (c.moveToNext()) {
                // Show the date only on the first row of each date group
                if (mPt == c.getString(dtHeader).toString()) mDT.add("")
                else {
                    // mPt remembers the previous row's date; with rows sorted by DT, dates X, X, Y
                    // produce mDT entries X, an empty string, Y.
                    mPt = c.getString(dtHeader).toString()
                    mDT.add(mPt)
                }
                mB1.add(c.getString(b1Header).toInt())
                mB2.add(c.getString(b2Header).toInt())
                mB3.add(c.getString(b3Header).toInt())
                mB4.add(c.getString(b4Header).toInt())
                mB5.add(c.getString(b5Header).toInt())
                mPB.add(c.getString(pbHeader).toInt())
            }
            // The cursor is closed before its database, after every row has been copied into the
            // lists.
            c.close()
            db.close()
        } catch (e: Exception) {
            mComm.WriteLog(mktFile, "GetData", e.message.toString(), "ERROR")
            mComm.ShowErrMsg(null, resources.getString(R.string.AppError))
        } finally {
            mComm.WriteLog(mktFile, "GetData", "END")
        }
    }

    /**
     * Adapter over the fragment's parallel lists. It stores the passed references rather than
     * copies, so it shows whatever the lists hold when the ListView asks.
     */
    private class MyCustomAdapter(
        context: Context?, dt: ArrayList<String>, b1: ArrayList<Int>, b2:
        ArrayList<Int>, b3: ArrayList<Int>, b4: ArrayList<Int>, b5: ArrayList<Int>,
        pb: ArrayList<Int>
    ) : BaseAdapter() {
        private var pContext: Context?
        private var pDt = ArrayList<String>()
        private var pB1 = ArrayList<Int>()
        private var pB2 = ArrayList<Int>()
        private var pB3 = ArrayList<Int>()
        private var pB4 = ArrayList<Int>()
        private var pB5 = ArrayList<Int>()
        private var pPB = ArrayList<Int>()

        //init
        init {
            pContext = context
            pDt = dt
            pB1 = b1
            pB2 = b2
            pB3 = b3
            pB4 = b4
            pB5 = b5
            pPB = pb
        }

        //returns the number of items in the list
        override fun getCount(): Int {
            // The row count comes from pB1 alone, which relies on all seven lists having the same
            // length, as GetData leaves them.
            return pB1.size
        }

        //returns the item at the specified position
        override fun getItem(position: Int): Any {
            // Joins the six numbers with commas, so 3, 15, 22, 41, 60 and 7 give
            // "3,15,22,41,60,7"; an index outside any list is caught and gives an empty string.
            return try {
                pB1[position].toString() + "," + pB2[position].toString() + "," + pB3[position].toString() +
                        "," + pB4[position].toString() + "," + pB5[position].toString() + "," + pPB[position].toString()
            } catch (e: Throwable) {
                ""
            }
        }

        //returns the ID of the item at the specified position
        override fun getItemId(position: Int): Long {
            // The row position doubles as the id.
            return position.toLong()
        }

        //renders the view for each row in the listbiew
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            // A new row is inflated on every call and convertView is not reused. An exception
            // while filling the row is caught, and the row is still returned with whatever views
            // were set before it.
            val mLayout = LayoutInflater.from(pContext).inflate(R.layout.selected_num_row, parent, false)
            try {
                val tvDt = mLayout.findViewById<TextView>(R.id.tvDt)
                val ivB1 = mLayout.findViewById<ImageView>(com.ZenleNix.ailottomegamillions.R.id.ivB1)
                val ivB2 = mLayout.findViewById<ImageView>(com.ZenleNix.ailottomegamillions.R.id.ivB2)
                val ivB3 = mLayout.findViewById<ImageView>(com.ZenleNix.ailottomegamillions.R.id.ivB3)
                val ivB4 = mLayout.findViewById<ImageView>(com.ZenleNix.ailottomegamillions.R.id.ivB4)
                val ivB5 = mLayout.findViewById<ImageView>(com.ZenleNix.ailottomegamillions.R.id.ivB5)
                val ivPb = mLayout.findViewById<ImageView>(com.ZenleNix.ailottomegamillions.R.id.ivPB)
                // An empty string here leaves the date cell blank on the later rows of a date
                // group.
                tvDt.setText(pDt[position])
                ivB1.setImageResource(getBallImage(pB1[position]))
                ivB2.setImageResource(getBallImage(pB2[position]))
                ivB3.setImageResource(getBallImage(pB3[position]))
                ivB4.setImageResource(getBallImage(pB4[position]))
                ivB5.setImageResource(getBallImage(pB5[position]))
                ivPb.setImageResource(getPbBallImage(pPB[position]))
            } catch (e: Exception) {
            } catch (e: Throwable) {
            }
            return mLayout
        }

        /**
         * Maps a ball number to its drawable: 1 to 70 map to b01 through b70, 0 maps to
         * ic_menu_help, and any other value, such as 71 or -1, returns 0 instead of a drawable id.
         */
        fun getBallImage(inum:Int): Int{
            var mImage = 0
            when (inum) {
                0 -> mImage = R.drawable.ic_menu_help
                1 -> mImage = R.drawable.b01
                2 -> mImage = R.drawable.b02
                3 -> mImage = R.drawable.b03
                4 -> mImage = R.drawable.b04
                5 -> mImage = R.drawable.b05
                6 -> mImage = R.drawable.b06
                7 -> mImage = R.drawable.b07
                8 -> mImage = R.drawable.b08
                9 -> mImage = R.drawable.b09
                10 -> mImage = R.drawable.b10
                11 -> mImage = R.drawable.b11
                12 -> mImage = R.drawable.b12
                13 -> mImage = R.drawable.b13
                14 -> mImage = R.drawable.b14
                15 -> mImage = R.drawable.b15
                16 -> mImage = R.drawable.b16
                17 -> mImage = R.drawable.b17
                18 -> mImage = R.drawable.b18
                19 -> mImage = R.drawable.b19
                20 -> mImage = R.drawable.b20
                21 -> mImage = R.drawable.b21
                22 -> mImage = R.drawable.b22
                23 -> mImage = R.drawable.b23
                24 -> mImage = R.drawable.b24
                25 -> mImage = R.drawable.b25
                26 -> mImage = R.drawable.b26
                27 -> mImage = R.drawable.b27
                28 -> mImage = R.drawable.b28
                29 -> mImage = R.drawable.b29
                30 -> mImage = R.drawable.b30
                31 -> mImage = R.drawable.b31
                32 -> mImage = R.drawable.b32
                33 -> mImage = R.drawable.b33
                34 -> mImage = R.drawable.b34
                35 -> mImage = R.drawable.b35
                36 -> mImage = R.drawable.b36
                37 -> mImage = R.drawable.b37
                38 -> mImage = R.drawable.b38
                39 -> mImage = R.drawable.b39
                40 -> mImage = R.drawable.b40
                41 -> mImage = R.drawable.b41
                42 -> mImage = R.drawable.b42
                43 -> mImage = R.drawable.b43
                44 -> mImage = R.drawable.b44
                45 -> mImage = R.drawable.b45
                46 -> mImage = R.drawable.b46
                47 -> mImage = R.drawable.b47
                48 -> mImage = R.drawable.b48
                49 -> mImage = R.drawable.b49
                50 -> mImage = R.drawable.b50
                51 -> mImage = R.drawable.b51
                52 -> mImage = R.drawable.b52
                53 -> mImage = R.drawable.b53
                54 -> mImage = R.drawable.b54
                55 -> mImage = R.drawable.b55
                56 -> mImage = R.drawable.b56
                57 -> mImage = R.drawable.b57
                58 -> mImage = R.drawable.b58
                59 -> mImage = R.drawable.b59
                60 -> mImage = R.drawable.b60
                61 -> mImage = R.drawable.b61
                62 -> mImage = R.drawable.b62
                63 -> mImage = R.drawable.b63
                64 -> mImage = R.drawable.b64
                65 -> mImage = R.drawable.b65
                66 -> mImage = R.drawable.b66
                67 -> mImage = R.drawable.b67
                68 -> mImage = R.drawable.b68
                69 -> mImage = R.drawable.b69
                70 -> mImage = R.drawable.b70
                else -> mImage = 0
            }
            return mImage
        }

        /**
         * Same scheme for the PB number: 1 to 25 map to p01 through p25, 0 maps to ic_menu_help,
         * and anything else, such as 26, returns 0.
         */
        fun getPbBallImage(inum: Int): Int{
            var mImage = 0
            when (inum) {
                0 -> mImage = R.drawable.ic_menu_help
                1 -> mImage = R.drawable.p01
                2 -> mImage = R.drawable.p02
                3 -> mImage = R.drawable.p03
                4 -> mImage = R.drawable.p04
                5 -> mImage = R.drawable.p05
                6 -> mImage = R.drawable.p06
                7 -> mImage = R.drawable.p07
                8 -> mImage = R.drawable.p08
                9 -> mImage = R.drawable.p09
                10 -> mImage = R.drawable.p10
                11 -> mImage = R.drawable.p11
                12 -> mImage = R.drawable.p12
                13 -> mImage = R.drawable.p13
                14 -> mImage = R.drawable.p14
                15 -> mImage = R.drawable.p15
                16 -> mImage = R.drawable.p16
                17 -> mImage = R.drawable.p17
                18 -> mImage = R.drawable.p18
                19 -> mImage = R.drawable.p19
                20 -> mImage = R.drawable.p20
                21 -> mImage = R.drawable.p21
                22 -> mImage = R.drawable.p22
                23 -> mImage = R.drawable.p23
                24 -> mImage = R.drawable.p24
                25 -> mImage = R.drawable.p25
                else -> mImage = 0
            }
            return mImage
        }
    }
}
