/*
 * Puts one numbered ImageButton on the AiSelectFragment screen into a taken state, then hands that
 * number to the fragment. The number and the fragment are fixed when the runnable is built, so
 * each instance serves exactly one pick. All the work happens in run(): a when on the number picks
 * the button id, and that button gets a check icon, a tag of 0 and the disabled state. Afterwards
 * the number goes to SetSelectNumtoPbPublic as a string, and then setSelectNumber(0) is called.
 * Nothing is cached: the view is looked up again through the fragment on every access.
 */
package com.zenlenix.ailottomegamillions

import android.widget.ImageButton

/**
 * Runnable that marks one Powerball button as taken after a delay.
 */
class AiSelectCheckTimerRunnable ( private val rNumber: Int,
                                   private val fragment: AiSelectFragment
) : Runnable {
    /**
     * Because run changes views, it must execute on the main thread, so it has to be posted to a
     * Handler or view on the main looper rather than run on a background thread. Every branch goes
     * through requireView(), which throws IllegalStateException when the fragment has no view, for
     * example when the delay runs out after the user has left the screen. In that case neither the
     * button nor the fragment's number is updated.
     */
    override fun run() {
        // checkTimer draws 1 to 25, the Mega Balls the screen offers; the 26 branch is never
        // reached. Any other value falls through without changing a button, but the number is
        // still passed on below.
        when (rNumber) {
            // Each number is matched to its layout id by hand. Numbers below 10 use a zero-padded
            // suffix, so 1 selects ib_select_PB01 and 9 selects ib_select_PB09. Adding another
            // ball means adding both a new branch here and a matching id in the layout.
            1 ->
            {
                // The check icon replaces whatever image the button had. Nothing here keeps the
                // old image, so showing the number on the button again is left to other code.
                fragment.requireView().findViewById<ImageButton>(R.id.ib_select_PB01).setImageResource(R.drawable.ic_check_black_24dp)
                // setTag receives a boxed Int 0, not a String, so any code that reads this tag
                // back must compare it with an Int.
                fragment.requireView().findViewById<ImageButton>(R.id.ib_select_PB01).tag = 0
                // A disabled button ignores taps, so the same number cannot be chosen again
                // through this button until something enables it.
                fragment.requireView().findViewById<ImageButton>(R.id.ib_select_PB01).isEnabled = false}

            // The three steps in a branch do not depend on each other, but each one repeats
            // requireView() and findViewById with the same id. If the first call throws, the tag
            // and the enabled state are left untouched.
            2 ->
            {
                fragment.requireView().findViewById<ImageButton>(R.id.ib_select_PB02).setImageResource(R.drawable.ic_check_black_24dp)
                fragment.requireView().findViewById<ImageButton>(R.id.ib_select_PB02).tag = 0
                fragment.requireView().findViewById<ImageButton>(R.id.ib_select_PB02).isEnabled = false}

            3 ->
            {
                fragment.requireView().findViewById<ImageButton>(R.id.ib_select_PB03).setImageResource(R.drawable.ic_check_black_24dp)
                fragment.requireView().findViewById<ImageButton>(R.id.ib_select_PB03).tag = 0
                fragment.requireView().findViewById<ImageButton>(R.id.ib_select_PB03).isEnabled = false}

            4 ->
            {
                fragment.requireView().findViewById<ImageButton>(R.id.ib_select_PB04).setImageResource(R.drawable.ic_check_black_24dp)
                fragment.requireView().findViewById<ImageButton>(R.id.ib_select_PB04).tag = 0
                fragment.requireView().findViewById<ImageButton>(R.id.ib_select_PB04).isEnabled = false}

            5 ->
            {
                fragment.requireView().findViewById<ImageButton>(R.id.ib_select_PB05).setImageResource(R.drawable.ic_check_black_24dp)
                fragment.requireView().findViewById<ImageButton>(R.id.ib_select_PB05).tag = 0
                fragment.requireView().findViewById<ImageButton>(R.id.ib_select_PB05).isEnabled = false}

            6 ->
            {
                fragment.requireView().findViewById<ImageButton>(R.id.ib_select_PB06).setImageResource(R.drawable.ic_check_black_24dp)
                fragment.requireView().findViewById<ImageButton>(R.id.ib_select_PB06).tag = 0
                fragment.requireView().findViewById<ImageButton>(R.id.ib_select_PB06).isEnabled = false}

            7 ->
            {
                fragment.requireView().findViewById<ImageButton>(R.id.ib_select_PB07).setImageResource(R.drawable.ic_check_black_24dp)
                fragment.requireView().findViewById<ImageButton>(R.id.ib_select_PB07).tag = 0
                fragment.requireView().findViewById<ImageButton>(R.id.ib_select_PB07).isEnabled = false}

            8 ->
            {
                fragment.requireView().findViewById<ImageButton>(R.id.ib_select_PB08).setImageResource(R.drawable.ic_check_black_24dp)
                fragment.requireView().findViewById<ImageButton>(R.id.ib_select_PB08).tag = 0
                fragment.requireView().findViewById<ImageButton>(R.id.ib_select_PB08).isEnabled = false}

            9 ->
            {
                fragment.requireView().findViewById<ImageButton>(R.id.ib_select_PB09).setImageResource(R.drawable.ic_check_black_24dp)
                fragment.requireView().findViewById<ImageButton>(R.id.ib_select_PB09).tag = 0
                fragment.requireView().findViewById<ImageButton>(R.id.ib_select_PB09).isEnabled = false}
            // From here on, the branches for 10 to 25 (and 26) follow the same pattern. Number n maps to
            // button ib_select_PBnn, with a two-digit suffix.
            10 ->
            {
                fragment.requireView().findViewById<ImageButton>(R.id.ib_select_PB10).setImageResource(R.drawable.ic_check_black_24dp)
                fragment.requireView().findViewById<ImageButton>(R.id.ib_select_PB10).tag = 0
                fragment.requireView().findViewById<ImageButton>(R.id.ib_select_PB10).isEnabled = false}
            11 ->
            {
                fragment.requireView().findViewById<ImageButton>(R.id.ib_select_PB11).setImageResource(R.drawable.ic_check_black_24dp)
                fragment.requireView().findViewById<ImageButton>(R.id.ib_select_PB11).tag = 0
                fragment.requireView().findViewById<ImageButton>(R.id.ib_select_PB11).isEnabled = false}

            12 ->
            {
                fragment.requireView().findViewById<ImageButton>(R.id.ib_select_PB12).setImageResource(R.drawable.ic_check_black_24dp)
                fragment.requireView().findViewById<ImageButton>(R.id.ib_select_PB12).tag = 0
                fragment.requireView().findViewById<ImageButton>(R.id.ib_select_PB12).isEnabled = false}

            13 ->
            {
                fragment.requireView().findViewById<ImageButton>(R.id.ib_select_PB13).setImageResource(R.drawable.ic_check_black_24dp)
                fragment.requireView().findViewById<ImageButton>(R.id.ib_select_PB13).tag = 0
                fragment.requireView().findViewById<ImageButton>(R.id.ib_select_PB13).isEnabled = false}

            14 ->
            {
                fragment.requireView().findViewById<ImageButton>(R.id.ib_select_PB14).setImageResource(R.drawable.ic_check_black_24dp)
                fragment.requireView().findViewById<ImageButton>(R.id.ib_select_PB14).tag = 0
                fragment.requireView().findViewById<ImageButton>(R.id.ib_select_PB14).isEnabled = false}

            15 ->
            {
                fragment.requireView().findViewById<ImageButton>(R.id.ib_select_PB15).setImageResource(R.drawable.ic_check_black_24dp)
                fragment.requireView().findViewById<ImageButton>(R.id.ib_select_PB15).tag = 0
                fragment.requireView().findViewById<ImageButton>(R.id.ib_select_PB15).isEnabled = false}

            16 ->
            {
                fragment.requireView().findViewById<ImageButton>(R.id.ib_select_PB16).setImageResource(R.drawable.ic_check_black_24dp)
                fragment.requireView().findViewById<ImageButton>(R.id.ib_select_PB16).tag = 0
                fragment.requireView().findViewById<ImageButton>(R.id.ib_select_PB16).isEnabled = false}

            17 ->
            {
                fragment.requireView().findViewById<ImageButton>(R.id.ib_select_PB17).setImageResource(R.drawable.ic_check_black_24dp)
                fragment.requireView().findViewById<ImageButton>(R.id.ib_select_PB17).tag = 0
                fragment.requireView().findViewById<ImageButton>(R.id.ib_select_PB17).isEnabled = false}

            18 ->
            {
                fragment.requireView().findViewById<ImageButton>(R.id.ib_select_PB18).setImageResource(R.drawable.ic_check_black_24dp)
                fragment.requireView().findViewById<ImageButton>(R.id.ib_select_PB18).tag = 0
                fragment.requireView().findViewById<ImageButton>(R.id.ib_select_PB18).isEnabled = false}

            19 ->
            {
                fragment.requireView().findViewById<ImageButton>(R.id.ib_select_PB19).setImageResource(R.drawable.ic_check_black_24dp)
                fragment.requireView().findViewById<ImageButton>(R.id.ib_select_PB19).tag = 0
                fragment.requireView().findViewById<ImageButton>(R.id.ib_select_PB19).isEnabled = false}

            20 ->
            {
                fragment.requireView().findViewById<ImageButton>(R.id.ib_select_PB20).setImageResource(R.drawable.ic_check_black_24dp)
                fragment.requireView().findViewById<ImageButton>(R.id.ib_select_PB20).tag = 0
                fragment.requireView().findViewById<ImageButton>(R.id.ib_select_PB20).isEnabled = false}

            21 ->
            {
                fragment.requireView().findViewById<ImageButton>(R.id.ib_select_PB21).setImageResource(R.drawable.ic_check_black_24dp)
                fragment.requireView().findViewById<ImageButton>(R.id.ib_select_PB21).tag = 0
                fragment.requireView().findViewById<ImageButton>(R.id.ib_select_PB21).isEnabled = false}

            22 ->
            {
                fragment.requireView().findViewById<ImageButton>(R.id.ib_select_PB22).setImageResource(R.drawable.ic_check_black_24dp)
                fragment.requireView().findViewById<ImageButton>(R.id.ib_select_PB22).tag = 0
                fragment.requireView().findViewById<ImageButton>(R.id.ib_select_PB22).isEnabled = false}

            23 ->
            {
                fragment.requireView().findViewById<ImageButton>(R.id.ib_select_PB23).setImageResource(R.drawable.ic_check_black_24dp)
                fragment.requireView().findViewById<ImageButton>(R.id.ib_select_PB23).tag = 0
                fragment.requireView().findViewById<ImageButton>(R.id.ib_select_PB23).isEnabled = false}

            24 ->
            {
                fragment.requireView().findViewById<ImageButton>(R.id.ib_select_PB24).setImageResource(R.drawable.ic_check_black_24dp)
                fragment.requireView().findViewById<ImageButton>(R.id.ib_select_PB24).tag = 0
                fragment.requireView().findViewById<ImageButton>(R.id.ib_select_PB24).isEnabled = false}

            25 ->
            {
                fragment.requireView().findViewById<ImageButton>(R.id.ib_select_PB25).setImageResource(R.drawable.ic_check_black_24dp)
                fragment.requireView().findViewById<ImageButton>(R.id.ib_select_PB25).tag = 0
                fragment.requireView().findViewById<ImageButton>(R.id.ib_select_PB25).isEnabled = false}

            // This branch compiles only because R.id.ib_select_PB26 exists among the generated
            // resource ids. Removing that button from the layout would break the build, not just
            // this case.
            26 ->
            {
                fragment.requireView().findViewById<ImageButton>(R.id.ib_select_PB26).setImageResource(R.drawable.ic_check_black_24dp)
                fragment.requireView().findViewById<ImageButton>(R.id.ib_select_PB26).tag = 0
                fragment.requireView().findViewById<ImageButton>(R.id.ib_select_PB26).isEnabled = false}

        }
        // toString gives the plain decimal form with no padding, so 7 is passed as "7", while its
        // button id uses "07".
        fragment.SetSelectNumtoPbPublic(rNumber.toString())
        // This call is made only after SetSelectNumtoPbPublic has returned, so whatever
        // setSelectNumber(0) does happens after the number has been handed over.
        fragment.setSelectNumber(0)
    }
    }
