/*
 * Ticks off one drawn number in the fragment's grid of number buttons and then reports that number
 * back to the fragment. The number and the fragment are fixed when the runnable is built, and each
 * call to run() repeats the same work for them. A when over the value picks the button whose id
 * carries that number, and three view calls change its image, tag and enabled state. Two fragment
 * calls then follow for every value, whether or not a button matched. The only shared state is the
 * fragment's view hierarchy and whatever those two calls touch, so run() needs that view to exist
 * and must execute on the thread that owns it.
 */
package com.zenlenix.ailottomegamillions

import android.widget.ImageButton

// Marks the drawn number's button as checked and disabled, then hands the number to the fragment.
class CheckTimerRunnable(
    private val rNumber: Int,
    private val fragment: AiSelectFragment
) : Runnable {

    /**
     * Does all of its work synchronously and returns nothing. Android lets only the thread that
     * created a view hierarchy change it, normally the main thread, so this runnable has to run
     * there. The number and fragment never change after construction, so running one instance
     * twice repeats identical steps: the button gets the same three values again and the fragment
     * receives the same number a second time.
     */
    override fun run() {
        // The when is used as a statement, so its value is discarded and no branch returns early.
        // Control always continues to the two fragment calls below, whether a branch ran or none
        // did. Branch labels are compared with rNumber by equality and each value appears once, so
        // at most one button changes per run.
        when (rNumber) {
        // Each value from 1 to 70 maps to exactly one button, whose id suffix is the number padded
        // to two digits: 1 selects ib_select_B01 and 42 selects ib_select_B42. All branches do the
        // same three steps: set the check image, set the tag to 0, and disable the button.
        1 -> {
            // view!! throws a NullPointerException when the fragment has no view, which holds
            // before its view is created and after it is destroyed. A run at such a moment stops
            // here, changes no button and never reaches the fragment calls at the end.
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B01).setImageResource(R.drawable.ic_check_black_24dp)
            // View.tag is typed Any?, so this stores a boxed Int 0 rather than a String. Code that
            // reads the tag back has to compare it with an Int to get a match.
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B01).tag = 0
            // A disabled view does not react to touch clicks, so after this the user can no longer
            // tap this number. Nothing in this class turns it back on.
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B01).isEnabled = false
        }
        2 -> {
            // Each of the three statements in a branch repeats findViewById, which searches the
            // fragment's hierarchy from its root every time. All three return the same button, so
            // the changes land on one view, and their order does not alter the end state.
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B02).setImageResource(R.drawable.ic_check_black_24dp)
            // Assigning the tag does not redraw the button or change its look. Only the image
            // change and the enabled state are visible to the user.
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B02).tag = 0
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B02).isEnabled = false
        }
        3 -> {
            // setImageResource swaps the button's current image for the check drawable. The
            // previous image is not kept anywhere in this class.
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B03).setImageResource(R.drawable.ic_check_black_24dp)
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B03).tag = 0
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B03).isEnabled = false
        }
        4 -> {
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B04).setImageResource(R.drawable.ic_check_black_24dp)
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B04).tag = 0
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B04).isEnabled = false
        }
        5 -> {
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B05).setImageResource(R.drawable.ic_check_black_24dp)
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B05).tag = 0
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B05).isEnabled = false
        }
        6 -> {
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B06).setImageResource(R.drawable.ic_check_black_24dp)
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B06).tag = 0
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B06).isEnabled = false
        }
        7 -> {
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B07).setImageResource(R.drawable.ic_check_black_24dp)
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B07).tag = 0
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B07).isEnabled = false
        }
        8 -> {
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B08).setImageResource(R.drawable.ic_check_black_24dp)
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B08).tag = 0
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B08).isEnabled = false
        }
        9 -> {
            // 9 is the last of the nine single-digit cases, B01 to B09, whose ids carry a leading
            // zero.
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B09).setImageResource(R.drawable.ic_check_black_24dp)
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B09).tag = 0
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B09).isEnabled = false
        }
        10 -> {
            // From 10 up, the id suffix is the number unchanged, so 10 uses B10 and 35 uses B35.
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B10).setImageResource(R.drawable.ic_check_black_24dp)
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B10).tag = 0
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B10).isEnabled = false
        }
        11 -> {
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B11).setImageResource(R.drawable.ic_check_black_24dp)
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B11).tag = 0
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B11).isEnabled = false
        }
        12 -> {
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B12).setImageResource(R.drawable.ic_check_black_24dp)
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B12).tag = 0
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B12).isEnabled = false
        }
        13 -> {
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B13).setImageResource(R.drawable.ic_check_black_24dp)
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B13).tag = 0
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B13).isEnabled = false
        }
        14 -> {
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B14).setImageResource(R.drawable.ic_check_black_24dp)
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B14).tag = 0
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B14).isEnabled = false
        }
        15 -> {
            // view!! is read again in every statement. Within one synchronous run() nothing here
            // replaces the fragment's view, so all three reads give the same root.
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B15).setImageResource(R.drawable.ic_check_black_24dp)
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B15).tag = 0
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B15).isEnabled = false
        }
        16 -> {
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B16).setImageResource(R.drawable.ic_check_black_24dp)
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B16).tag = 0
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B16).isEnabled = false
        }
        17 -> {
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B17).setImageResource(R.drawable.ic_check_black_24dp)
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B17).tag = 0
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B17).isEnabled = false
        }
        18 -> {
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B18).setImageResource(R.drawable.ic_check_black_24dp)
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B18).tag = 0
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B18).isEnabled = false
        }
        19 -> {
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B19).setImageResource(R.drawable.ic_check_black_24dp)
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B19).tag = 0
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B19).isEnabled = false
        }
        20 -> {
            // The typed findViewById returns a platform type. If the current layout lacks this id,
            // it returns null and the call on the result throws, again before the fragment calls
            // run.
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B20).setImageResource(R.drawable.ic_check_black_24dp)
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B20).tag = 0
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B20).isEnabled = false
        }
        21 -> {
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B21).setImageResource(R.drawable.ic_check_black_24dp)
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B21).tag = 0
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B21).isEnabled = false
        }
        22 -> {
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B22).setImageResource(R.drawable.ic_check_black_24dp)
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B22).tag = 0
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B22).isEnabled = false
        }
        23 -> {
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B23).setImageResource(R.drawable.ic_check_black_24dp)
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B23).tag = 0
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B23).isEnabled = false
        }
        24 -> {
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B24).setImageResource(R.drawable.ic_check_black_24dp)
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B24).tag = 0
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B24).isEnabled = false
        }
        25 -> {
            // Nothing about the button is read first, so whatever image, tag and enabled state it
            // had before are overwritten. The result does not depend on the button's prior state.
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B25).setImageResource(R.drawable.ic_check_black_24dp)
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B25).tag = 0
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B25).isEnabled = false
        }
        26 -> {
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B26).setImageResource(R.drawable.ic_check_black_24dp)
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B26).tag = 0
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B26).isEnabled = false
        }
        27 -> {
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B27).setImageResource(R.drawable.ic_check_black_24dp)
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B27).tag = 0
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B27).isEnabled = false
        }
        28 -> {
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B28).setImageResource(R.drawable.ic_check_black_24dp)
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B28).tag = 0
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B28).isEnabled = false
        }
        29 -> {
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B29).setImageResource(R.drawable.ic_check_black_24dp)
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B29).tag = 0
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B29).isEnabled = false
        }
        30 -> {
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B30).setImageResource(R.drawable.ic_check_black_24dp)
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B30).tag = 0
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B30).isEnabled = false
        }
        31 -> {
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B31).setImageResource(R.drawable.ic_check_black_24dp)
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B31).tag = 0
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B31).isEnabled = false
        }
        32 -> {
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B32).setImageResource(R.drawable.ic_check_black_24dp)
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B32).tag = 0
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B32).isEnabled = false
        }
        33 -> {
            // Each R.id constant named in a branch must exist among the app's resource ids for
            // this file to compile. The button must also be inside the fragment's inflated layout
            // for the lookup to find it at run time.
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B33).setImageResource(R.drawable.ic_check_black_24dp)
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B33).tag = 0
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B33).isEnabled = false
        }
        34 -> {
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B34).setImageResource(R.drawable.ic_check_black_24dp)
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B34).tag = 0
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B34).isEnabled = false
        }
        35 -> {
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B35).setImageResource(R.drawable.ic_check_black_24dp)
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B35).tag = 0
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B35).isEnabled = false
        }
        36 -> {
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B36).setImageResource(R.drawable.ic_check_black_24dp)
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B36).tag = 0
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B36).isEnabled = false
        }
        37 -> {
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B37).setImageResource(R.drawable.ic_check_black_24dp)
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B37).tag = 0
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B37).isEnabled = false
        }
        38 -> {
            // setImageResource takes a drawable resource id, and the check drawable is the same
            // for every number, so all 70 buttons show one shared image once checked.
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B38).setImageResource(R.drawable.ic_check_black_24dp)
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B38).tag = 0
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B38).isEnabled = false
        }
        39 -> {
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B39).setImageResource(R.drawable.ic_check_black_24dp)
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B39).tag = 0
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B39).isEnabled = false
        }
        40 -> {
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B40).setImageResource(R.drawable.ic_check_black_24dp)
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B40).tag = 0
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B40).isEnabled = false
        }
        41 -> {
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B41).setImageResource(R.drawable.ic_check_black_24dp)
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B41).tag = 0
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B41).isEnabled = false
        }
        42 -> {
            // Worked trace for 42: the when reaches this branch, and ib_select_B42 gets the check
            // image, a tag of Int 0 and isEnabled false. The fragment then receives "42", followed
            // by 0.
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B42).setImageResource(R.drawable.ic_check_black_24dp)
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B42).tag = 0
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B42).isEnabled = false
        }
        43 -> {
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B43).setImageResource(R.drawable.ic_check_black_24dp)
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B43).tag = 0
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B43).isEnabled = false
        }
        44 -> {
            // The digits in each id match the branch label, with a leading zero only below 10. A
            // new branch must follow the same pattern to reach the right button.
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B44).setImageResource(R.drawable.ic_check_black_24dp)
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B44).tag = 0
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B44).isEnabled = false
        }
        45 -> {
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B45).setImageResource(R.drawable.ic_check_black_24dp)
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B45).tag = 0
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B45).isEnabled = false
        }
        46 -> {
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B46).setImageResource(R.drawable.ic_check_black_24dp)
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B46).tag = 0
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B46).isEnabled = false
        }
        47 -> {
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B47).setImageResource(R.drawable.ic_check_black_24dp)
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B47).tag = 0
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B47).isEnabled = false
        }
        48 -> {
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B48).setImageResource(R.drawable.ic_check_black_24dp)
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B48).tag = 0
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B48).isEnabled = false
        }
        49 -> {
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B49).setImageResource(R.drawable.ic_check_black_24dp)
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B49).tag = 0
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B49).isEnabled = false
        }
        50 -> {
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B50).setImageResource(R.drawable.ic_check_black_24dp)
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B50).tag = 0
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B50).isEnabled = false
        }
        51 -> {
            // The covered range exists only as the set of branch labels. No separate constant or
            // check limits rNumber, so extending or shrinking the range means editing branches
            // here along with buttons in the layout.
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B51).setImageResource(R.drawable.ic_check_black_24dp)
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B51).tag = 0
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B51).isEnabled = false
        }
        52 -> {
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B52).setImageResource(R.drawable.ic_check_black_24dp)
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B52).tag = 0
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B52).isEnabled = false
        }
        53 -> {
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B53).setImageResource(R.drawable.ic_check_black_24dp)
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B53).tag = 0
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B53).isEnabled = false
        }
        54 -> {
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B54).setImageResource(R.drawable.ic_check_black_24dp)
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B54).tag = 0
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B54).isEnabled = false
        }
        55 -> {
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B55).setImageResource(R.drawable.ic_check_black_24dp)
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B55).tag = 0
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B55).isEnabled = false
        }
        56 -> {
            // The runnable keeps a strong reference to the fragment from construction until the
            // runnable itself is discarded. The fragment object therefore stays reachable for as
            // long as the runnable is.
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B56).setImageResource(R.drawable.ic_check_black_24dp)
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B56).tag = 0
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B56).isEnabled = false
        }
        57 -> {
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B57).setImageResource(R.drawable.ic_check_black_24dp)
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B57).tag = 0
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B57).isEnabled = false
        }
        58 -> {
            // run() reads only rNumber and fragment, both private vals fixed at construction, so
            // each instance stands for one number. A different number needs a new
            // CheckTimerRunnable.
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B58).setImageResource(R.drawable.ic_check_black_24dp)
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B58).tag = 0
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B58).isEnabled = false
        }
        59 -> {
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B59).setImageResource(R.drawable.ic_check_black_24dp)
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B59).tag = 0
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B59).isEnabled = false
        }
        60 -> {
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B60).setImageResource(R.drawable.ic_check_black_24dp)
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B60).tag = 0
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B60).isEnabled = false
        }
        61 -> {
            // Every branch sets the same three properties, so each checked button from 1 to 70
            // ends in the same look and state. A branch missing one of the statements would leave
            // its button partly updated.
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B61).setImageResource(R.drawable.ic_check_black_24dp)
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B61).tag = 0
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B61).isEnabled = false
        }
        62 -> {
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B62).setImageResource(R.drawable.ic_check_black_24dp)
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B62).tag = 0
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B62).isEnabled = false
        }
        63 -> {
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B63).setImageResource(R.drawable.ic_check_black_24dp)
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B63).tag = 0
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B63).isEnabled = false
        }
        64 -> {
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B64).setImageResource(R.drawable.ic_check_black_24dp)
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B64).tag = 0
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B64).isEnabled = false
        }
        65 -> {
            // Like every branch, this one touches only its own button. Other buttons keep whatever
            // state earlier runs gave them, so checks build up across runs until something else
            // resets them.
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B65).setImageResource(R.drawable.ic_check_black_24dp)
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B65).tag = 0
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B65).isEnabled = false
        }
        66 -> {
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B66).setImageResource(R.drawable.ic_check_black_24dp)
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B66).tag = 0
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B66).isEnabled = false
        }
        67 -> {
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B67).setImageResource(R.drawable.ic_check_black_24dp)
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B67).tag = 0
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B67).isEnabled = false
        }
        68 -> {
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B68).setImageResource(R.drawable.ic_check_black_24dp)
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B68).tag = 0
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B68).isEnabled = false
        }
        69 -> {
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B69).setImageResource(R.drawable.ic_check_black_24dp)
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B69).tag = 0
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B69).isEnabled = false
        }
        // 70 is the highest number with a button. Anything above it, or below 1, goes to the empty
        // else branch.
        70 -> {
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B70).setImageResource(R.drawable.ic_check_black_24dp)
            // Every checked button holds the same tag value 0, so the tag alone does not tell
            // which number a button stands for. The view id does.
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B70).tag = 0
            // Once this last statement runs, the when ends and control moves on to the fragment
            // calls, exactly as for the other 69 numbered branches.
            fragment.view!!.findViewById<ImageButton>(R.id.ib_select_B70).isEnabled = false
        }
        else -> {
        }
        }
        // Every value reaches this point, including ones that matched no branch. So 0, negatives,
        // or 71 and up are passed on with no button changed. The number goes as plain decimal
        // text: 7 becomes "7", not the zero-padded "07" used in the button ids.
        fragment.SetSelectNumtoPublic(rNumber.toString())
        // Runs after the string hand-off and always passes 0, whatever rNumber was. For 42 the
        // fragment sees "42" first and then 0, and for an unmatched value such as 71 it still sees
        // "71" and then 0. Swapping the two lines would change the order in which the fragment
        // receives them.
        fragment.setSelectNumber(0)
    }

}
