package com.zenlenix.ailottomegamillions

import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.AdRequest

// Handles the selected lottery numbers: storing and sorting them, updating the
// ball images, and enabling the analysis buttons.
class AiSelectFragment : Fragment(), View.OnClickListener {
    private var mComm : clsComm = clsComm()
    private var mktFile = "AiSelectFragment"
    /**
     * mB1 to mB5 hold the main numbers, and 0 means the slot is empty. After setSortNumberPublic
     * they are ascending with the empty slots last.
     */
    private var mB1 : Int = 0
    private var mB2 : Int = 0
    private var mB3 : Int = 0
    private var mB4 : Int = 0
    private var mB5 : Int = 0
    /**
     * 0 means no number is chosen for this slot yet.
     */
    private var mPB : Int=0
    /**
     * Holds the main number pushed out when a sixth number was added while all five slots were
     * full.
     */
    private var mOldB5 : Int = 0

    /**
     * Like every method here, this catches every exception. It logs the error and shows the
     * AppError message rather than passing the exception to the caller.
     */
    private fun loadBanner() {
        try{
            mComm?.WriteLog(mktFile,"LoadBanner","START")
            val request = AdRequest.Builder().build()
            objAdView1.loadAd(request)
        }catch (e:Exception){
            mComm?.WriteLog(mktFile,"LoadBanner",e.message.toString(),"ERROR")
            val strErr:String=this.resources.getString(R.string.AppError)
            mComm!!.ShowErrMsg(null,strErr,false)
        }finally {
            mComm?.WriteLog(mktFile,"LoadBanner","END")
        }
    }

    /**
     * Clears one slot (1 to 5 for the main numbers, 6 for mPB), then compacts, redraws and
     * re-checks the buttons. Any other iLoc clears nothing but still redraws everything.
     */
    fun setSelectNumber(iLoc:Int) {
        try{
            mComm?.WriteLog(mktFile,"setSelectNumber","START")
            //Remove Select Number from Current Public
            when(iLoc)
            {
                1 -> mB1 = 0
                2 -> mB2 = 0
                3 -> mB3 = 0
                4 -> mB4 = 0
                5 -> mB5 = 0
                6 -> mPB = 0
            }
            // Sorting before the redraw moves the cleared slot to the end, so the images show the
            // filled numbers first with no gap.
            this.setSortNumberPublic()
            // If the fragment has no view, view!! throws here and the generic error message is
            // shown instead.
            val imgB1 = view!!.findViewById<ImageButton>(R.id.imgB1)
            this.ChgImg(imgB1,mB1)
            val imgB2 = view!!.findViewById<ImageButton>(R.id.imgB2)
            this.ChgImg(imgB2,mB2)
            val imgB3 = view!!.findViewById<ImageButton>(R.id.imgB3)
            this.ChgImg(imgB3,mB3)
            val imgB4 = view!!.findViewById<ImageButton>(R.id.imgB4)
            this.ChgImg(imgB4,mB4)
            val imgB5 = view!!.findViewById<ImageButton>(R.id.imgB5)
            this.ChgImg(imgB5,mB5)
            val imgPB = view!!.findViewById<ImageButton>(R.id.imgPB)
            this.ChgPbImg(imgPB,mPB)

            //Remove the replaced fifth number from the selection
            if (mOldB5 > 0)
                this.SetRemoveNunber(mOldB5.toString())
            //Show Analysis Button
            this.SetTvText()
        }catch (e:Exception){
            mComm?.WriteLog(mktFile,"setSelectNumber",e.message.toString(),"ERROR")
            val strErr:String=this.resources.getString(R.string.AppError)
            mComm!!.ShowErrMsg(null,strErr,false)
        }finally {
            mComm?.WriteLog(mktFile,"setSelectNumber","END")
        }
    }

    /**
     * Sorts the five main slots ascending with empty slots moved to the end. The slot in mPB is
     * left untouched. For example, 0,12,5,0,30 becomes 99,12,5,99,30, sorts to 5,12,30,99,99, and
     * is restored to 5,12,30,0,0.
     */
    fun setSortNumberPublic(){
        try{
            mComm?.WriteLog(mktFile,"setSortNumberPublic","START")
            //Set 0 = 99 so empty slots sort last
            if (mB1==0) mB1=99
            if (mB2==0) mB2=99
            if (mB3==0) mB3=99
            if (mB4==0) mB4=99
            if (mB5==0) mB5=99
            val aList : MutableList<Int> = mutableListOf()
            aList.add(mB1)
            aList.add(mB2)
            aList.add(mB3)
            aList.add(mB4)
            aList.add(mB5)
            val sortList : MutableList<Int> = aList.sorted().toMutableList()
            mB1 = sortList[0]
            mB2 = sortList[1]
            mB3 = sortList[2]
            mB4 = sortList[3]
            mB5 = sortList[4]
            //Set 99 = 0
            if (mB1==99) mB1=0
            if (mB2==99) mB2=0
            if (mB3==99) mB3=0
            if (mB4==99) mB4=0
            if (mB5==99) mB5=0
        }catch (e:Exception){
            mComm?.WriteLog(mktFile,"setSortNumberPublic",e.message.toString(),"ERROR")
            val strErr:String=this.resources.getString(R.string.AppError)
            mComm!!.ShowErrMsg(null,strErr,false)
        }finally {
            mComm?.WriteLog(mktFile,"setSortNumberPublic","END")
        }
    }

    /**
     * Fills the first empty main slot with num. Once all five are full, the number in mB5 is
     * replaced; after a sort, that is the largest one. The number it pushed out is kept in mOldB5.
     * Duplicates are not checked.
     */
    fun SetSelectNumtoPublic(num:String){
        try{
            mComm?.WriteLog(mktFile,"SetSelectNumtoPublic","START")
            // mOldB5 stays non-zero only after a call that replaced a number.
            mOldB5 = 0
            if (mB1 == 0)
                // If num is not an integer, toInt throws before any slot is assigned. The slots
                // stay as they were, and the error is logged and shown by the catch block.
                mB1 = num.toInt()
            else if (mB2 == 0)
                mB2 = num.toInt()
            else if (mB3 == 0)
                mB3 = num.toInt()
            else if (mB4 == 0)
                mB4 = num.toInt()
            else if (mB5 == 0)
                mB5 = num.toInt()
            else
            {
                mOldB5 = mB5
                mB5 = num.toInt()
            }
        }catch (e:Exception){
            mComm?.WriteLog(mktFile,"SetSelectNumtoPublic",e.message.toString(),"ERROR")
            val strErr:String=this.resources.getString(R.string.AppError)
            mComm!!.ShowErrMsg(null,strErr,false)
        }finally {
            mComm?.WriteLog(mktFile,"SetSelectNumtoPublic","END")
        }
    }

    /**
     * Stores num in mPB with no sorting. A non-integer num leaves mPB unchanged and shows the
     * error message.
     */
    fun SetSelectNumtoPbPublic(num:String){
        try{
            mComm?.WriteLog(mktFile,"SetSelectNumtoPbPublic","START")
            mPB = num.toInt()
        }catch (e:Exception){
            mComm?.WriteLog(mktFile,"SetSelectNumtoPbPublic",e.message.toString(),"ERROR")
            val strErr:String=this.resources.getString(R.string.AppError)
            mComm!!.ShowErrMsg(null,strErr,false)
        }finally {
            mComm?.WriteLog(mktFile,"SetSelectNumtoPbPublic","END")
        }
    }

    /**
     * Draws the main-number image for inum, with 0 showing the help icon. The update is posted to
     * the UI thread so this can be called from any thread.
     */
    fun ChgImg(iv:ImageButton,inum:Int){
        try{
            mComm?.WriteLog(mktFile,"ChgImg","START")
            this.requireActivity().runOnUiThread {
                // The tag is always set to inum, even when inum falls outside 0 to 70 and the
                // image is left unchanged.
                iv.tag=inum
                when (inum) {
                    0-> iv.setImageResource(R.drawable.ic_menu_help)
                    1-> iv.setImageResource(R.drawable.b01)
                    2-> iv.setImageResource(R.drawable.b02)
                    3-> iv.setImageResource(R.drawable.b03)
                    4-> iv.setImageResource(R.drawable.b04)
                    5-> iv.setImageResource(R.drawable.b05)
                    6-> iv.setImageResource(R.drawable.b06)
                    7-> iv.setImageResource(R.drawable.b07)
                    8-> iv.setImageResource(R.drawable.b08)
                    9-> iv.setImageResource(R.drawable.b09)
                    10-> iv.setImageResource(R.drawable.b10)
                    11-> iv.setImageResource(R.drawable.b11)
                    12-> iv.setImageResource(R.drawable.b12)
                    13-> iv.setImageResource(R.drawable.b13)
                    14-> iv.setImageResource(R.drawable.b14)
                    15-> iv.setImageResource(R.drawable.b15)
                    16-> iv.setImageResource(R.drawable.b16)
                    17-> iv.setImageResource(R.drawable.b17)
                    18-> iv.setImageResource(R.drawable.b18)
                    19-> iv.setImageResource(R.drawable.b19)
                    20-> iv.setImageResource(R.drawable.b20)
                    21-> iv.setImageResource(R.drawable.b21)
                    22-> iv.setImageResource(R.drawable.b22)
                    23-> iv.setImageResource(R.drawable.b23)
                    24-> iv.setImageResource(R.drawable.b24)
                    25-> iv.setImageResource(R.drawable.b25)
                    26-> iv.setImageResource(R.drawable.b26)
                    27-> iv.setImageResource(R.drawable.b27)
                    28-> iv.setImageResource(R.drawable.b28)
                    29-> iv.setImageResource(R.drawable.b29)
                    30-> iv.setImageResource(R.drawable.b30)
                    31-> iv.setImageResource(R.drawable.b31)
                    32-> iv.setImageResource(R.drawable.b32)
                    33-> iv.setImageResource(R.drawable.b33)
                    34-> iv.setImageResource(R.drawable.b34)
                    35-> iv.setImageResource(R.drawable.b35)
                    36-> iv.setImageResource(R.drawable.b36)
                    37-> iv.setImageResource(R.drawable.b37)
                    38-> iv.setImageResource(R.drawable.b38)
                    39-> iv.setImageResource(R.drawable.b39)
                    40-> iv.setImageResource(R.drawable.b40)
                    41-> iv.setImageResource(R.drawable.b41)
                    42-> iv.setImageResource(R.drawable.b42)
                    43-> iv.setImageResource(R.drawable.b43)
                    44-> iv.setImageResource(R.drawable.b44)
                    45-> iv.setImageResource(R.drawable.b45)
                    46-> iv.setImageResource(R.drawable.b46)
                    47-> iv.setImageResource(R.drawable.b47)
                    48-> iv.setImageResource(R.drawable.b48)
                    49-> iv.setImageResource(R.drawable.b49)
                    50-> iv.setImageResource(R.drawable.b50)
                    51-> iv.setImageResource(R.drawable.b51)
                    52-> iv.setImageResource(R.drawable.b52)
                    53-> iv.setImageResource(R.drawable.b53)
                    54-> iv.setImageResource(R.drawable.b54)
                    55-> iv.setImageResource(R.drawable.b55)
                    56-> iv.setImageResource(R.drawable.b56)
                    57-> iv.setImageResource(R.drawable.b57)
                    58-> iv.setImageResource(R.drawable.b58)
                    59-> iv.setImageResource(R.drawable.b59)
                    60-> iv.setImageResource(R.drawable.b60)
                    61-> iv.setImageResource(R.drawable.b61)
                    62-> iv.setImageResource(R.drawable.b62)
                    63-> iv.setImageResource(R.drawable.b63)
                    64-> iv.setImageResource(R.drawable.b64)
                    65-> iv.setImageResource(R.drawable.b65)
                    66-> iv.setImageResource(R.drawable.b66)
                    67-> iv.setImageResource(R.drawable.b67)
                    68-> iv.setImageResource(R.drawable.b68)
                    69-> iv.setImageResource(R.drawable.b69)
                    70-> iv.setImageResource(R.drawable.b70)
                }
            }
        }catch (e:Exception){
            mComm?.WriteLog(mktFile,"ChgImg",e.message.toString(),"ERROR")
            val strErr:String=this.resources.getString(R.string.AppError)
            mComm!!.ShowErrMsg(null,strErr,false)
        }finally {
            mComm?.WriteLog(mktFile,"ChgImg","END")
        }
    }

    /**
     * Same as ChgImg for the single extra ball, which has images for 1 to 25 only.
     */
    fun ChgPbImg(iv:ImageView,inum:Int){
        try{
            mComm?.WriteLog(mktFile,"ChgPbImg","START")
            this.requireActivity().runOnUiThread {
                iv.tag=inum
                when (inum) {
                    0-> iv.setImageResource(R.drawable.ic_menu_help)
                    1-> iv.setImageResource(R.drawable.p01)
                    2-> iv.setImageResource(R.drawable.p02)
                    3-> iv.setImageResource(R.drawable.p03)
                    4-> iv.setImageResource(R.drawable.p04)
                    5-> iv.setImageResource(R.drawable.p05)
                    6-> iv.setImageResource(R.drawable.p06)
                    7-> iv.setImageResource(R.drawable.p07)
                    8-> iv.setImageResource(R.drawable.p08)
                    9-> iv.setImageResource(R.drawable.p09)
                    10-> iv.setImageResource(R.drawable.p10)
                    11-> iv.setImageResource(R.drawable.p11)
                    12-> iv.setImageResource(R.drawable.p12)
                    13-> iv.setImageResource(R.drawable.p13)
                    14-> iv.setImageResource(R.drawable.p14)
                    15-> iv.setImageResource(R.drawable.p15)
                    16-> iv.setImageResource(R.drawable.p16)
                    17-> iv.setImageResource(R.drawable.p17)
                    18-> iv.setImageResource(R.drawable.p18)
                    19-> iv.setImageResource(R.drawable.p19)
                    20-> iv.setImageResource(R.drawable.p20)
                    21-> iv.setImageResource(R.drawable.p21)
                    22-> iv.setImageResource(R.drawable.p22)
                    23-> iv.setImageResource(R.drawable.p23)
                    24-> iv.setImageResource(R.drawable.p24)
                    25-> iv.setImageResource(R.drawable.p25)
                }
            }
        }catch (e:Exception){
            mComm?.WriteLog(mktFile,"ChgPbImg",e.message.toString(),"ERROR")
            val strErr:String=this.resources.getString(R.string.AppError)
            mComm!!.ShowErrMsg(null,strErr,false)
        }finally {
            mComm?.WriteLog(mktFile,"ChgPbImg","END")
        }
    }

    /**
     * Both analysis buttons are disabled first, so clearing any slot turns them off again. They
     * are re-enabled only when all six slots are non-zero.
     */
    fun SetTvText(){
        try{
            mComm?.WriteLog(mktFile,"SetTvText","START")
            //Disable analysis buttons
            val btnA = view!!.findViewById<Button>(R.id.btnAnal)
            btnA.isEnabled = false
            btnA.setTextColor(this.resources.getColor(R.color.ColorGray))
            btnA.setBackgroundColor(this.resources.getColor(R.color.ColorButtonDisable))
            val btnA2 = view!!.findViewById<Button>(R.id.btnAnal2)
            btnA2.isEnabled = false
            btnA2.setTextColor(this.resources.getColor(R.color.ColorGray))
            btnA2.setBackgroundColor(this.resources.getColor(R.color.ColorButtonDisable))
            //Enable them once all numbers are selected
            if (mB1!=0 && mB2!=0 && mB3!=0 && mB4!=0 && mB5!=0 && mPB!=0){
                btnA.isEnabled = true
                btnA.setTextColor(this.resources.getColor(R.color.ColorWhite))
                btnA.setBackgroundColor(this.resources.getColor(R.color.ColorButtonEnable))
                btnA2.isEnabled = true
                btnA2.setTextColor(this.resources.getColor(R.color.ColorWhite))
                btnA2.setBackgroundColor(this.resources.getColor(R.color.ColorButtonEnable))
            }
        }catch (e:Exception){
            mComm?.WriteLog(mktFile,"SetTvText",e.message.toString(),"ERROR")
            val strErr:String=this.resources.getString(R.string.AppError)
            mComm!!.ShowErrMsg(null,strErr,false)
        }finally {
            mComm?.WriteLog(mktFile,"SetTvText","END")
        }
    }

}
