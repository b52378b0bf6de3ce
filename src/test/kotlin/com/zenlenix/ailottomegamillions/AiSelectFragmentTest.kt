/*
 * Drives the AI-select screen through MainActivity the way a user would, by tapping ball buttons,
 * slot images, Clear, Semi-auto and Analyse, and reads the state back from the resource each
 * ImageButton's drawable was created from. An empty slot shows ic_menu_help; a taken number's
 * button shows ic_check_black_24dp and is disabled; a free one shows its own b01..b70 or p01..p25
 * image. Slots keep the whites sorted ascending, with the Mega Ball in the sixth.
 */
package com.zenlenix.ailottomegamillions

import android.view.View
import android.widget.Button
import android.widget.ImageButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class AiSelectFragmentTest {
    /**
     * JUnit builds a new instance for each test, so each test gets a fresh server, stopped in
     * tearDown.
     */
    private val server = StubServer().start()
    private lateinit var activity: MainActivity
    private lateinit var screen: View

    @After
    fun tearDown() = server.stop()

    private fun open() {
        activity = Host.launch()
        activity.findViewById<Button>(R.id.btnNavAiSelect).performClick()
        Host.settle(200)
        screen = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!.requireView()
    }

    /**
     * The id is looked up by field name through reflection, so names such as ib_select_B07 need no
     * id list; an unknown name throws NoSuchFieldException.
     */
    private fun view(name: String): ImageButton = screen.findViewById(R.id::class.java.getField(name).getInt(null))
    private fun white(n: Int) = view("ib_select_B%02d".format(n))
    private fun mega(n: Int) = view("ib_select_PB%02d".format(n))
    private fun button(id: Int) = screen.findViewById<Button>(id)

    /** A user's tap: only an enabled view takes it. */
    private fun tap(v: View) {
        // performClick runs the listener even on a disabled view, so this check keeps the test to
        // taps a real touch could make.
        assertTrue("tapped a disabled view", v.isEnabled)
        v.performClick()
        Host.settle(50)
    }

    /** The image a view shows, by resource name (b07, p25, ic_check_black_24dp, ic_menu_help). */
    private fun shown(v: ImageButton) = activity.resources.getResourceEntryName(shadowOf(v.drawable).createdFromResId)

    private fun slots() = listOf("imgB1", "imgB2", "imgB3", "imgB4", "imgB5", "imgPB").map { shown(view(it)) }

    /** The numbers whose buttons are taken (checked and disabled). */
    private fun taken() = (1..70).filter { !white(it).isEnabled && shown(white(it)) == "ic_check_black_24dp" } to
        (1..25).filter { !mega(it).isEnabled && shown(mega(it)) == "ic_check_black_24dp" }

    @Test
    fun analyseHandsThePickedSetToTheAnalysisScreen() {
        open()
        assertEquals(List(6) { "ic_menu_help" }, slots())
        // Tapped out of order; with four whites and a Mega Ball the set is incomplete, so Analyse
        // stays disabled until the fifth white arrives.
        for (n in listOf(45, 7, 70, 12)) tap(white(n))
        tap(mega(25))
        assertFalse(button(R.id.btnAnal).isEnabled)
        tap(white(1))
        assertEquals(listOf("b01", "b07", "b12", "b45", "b70", "p25"), slots())
        assertEquals(listOf(1, 7, 12, 45, 70) to listOf(25), taken())

        tap(button(R.id.btnAnal))
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(AiNumAnalActivity::class.java.name, intent.component!!.className)
        assertEquals("Save", intent.getStringExtra("ActionCd"))
        assertEquals(listOf(1, 7, 12, 45, 70, 25), listOf("B1", "B2", "B3", "B4", "B5", "PB").map { intent.getIntExtra(it, 0) })
    }

    @Test
    fun releaseReplaceAndClearGiveTheNumbersBack() {
        open()
        for (n in listOf(3, 30, 50, 60, 69)) tap(white(n))
        tap(mega(9))
        // Releasing the second slot shifts the whites left and leaves the fifth slot empty.
        tap(view("imgB2"))                       // releases 30
        assertEquals(listOf("b03", "b50", "b60", "b69", "ic_menu_help", "p09"), slots())
        assertEquals("b30", shown(white(30)))
        assertTrue(white(30).isEnabled)
        assertFalse(button(R.id.btnAnal2).isEnabled)

        // 20 fills the empty slot, giving 3, 20, 50, 60, 69; 40 then finds all five slots full and
        // replaces 69, giving 3, 20, 40, 50, 60.
        tap(white(20)); tap(white(40))          // the sixth white replaces the largest, 69
        assertEquals(listOf("b03", "b20", "b40", "b50", "b60", "p09"), slots())
        assertEquals(listOf(3, 20, 40, 50, 60) to listOf(9), taken())
        // Mega Ball 4 replaces 9 and frees it; tapping the Mega Ball slot then releases 4, so no
        // Mega Ball is taken.
        tap(mega(4))                             // a new Mega Ball gives the old one back
        tap(view("imgPB"))
        assertEquals(listOf(3, 20, 40, 50, 60) to emptyList<Int>(), taken())
        assertEquals("ic_menu_help", slots()[5])

        tap(button(R.id.btnClear))
        assertEquals(List(6) { "ic_menu_help" }, slots())
        assertEquals(emptyList<Int>() to emptyList<Int>(), taken())
        assertTrue((1..70).all { white(it).isEnabled && shown(white(it)) == "b%02d".format(it) })
        assertTrue((1..25).all { mega(it).isEnabled && shown(mega(it)) == "p%02d".format(it) })
    }

    @Test
    fun semiAutoFillsOnlyTheEmptySlots() {
        open()
        tap(white(60)); tap(white(5)); tap(mega(7))
        tap(button(R.id.btnSemiAuto))
        // Semi-auto fills the slots later, not during the click, so the test waits until no slot
        // is empty.
        Host.settleUntil { "ic_menu_help" !in slots() }
        val (whites, megas) = taken()
        assertEquals(5, whites.size)
        assertTrue(whites.containsAll(listOf(5, 60)))
        assertEquals(listOf(7), megas)
        assertEquals(whites.map { "b%02d".format(it) } + "p07", slots())
        assertTrue(button(R.id.btnAnal).isEnabled)

        // From empty, twice in a row: one full set, and after Clear nothing comes back.
        tap(button(R.id.btnClear))
        // Two taps in a row still give one full set: five whites and one Mega Ball, not extra
        // numbers.
        tap(button(R.id.btnSemiAuto)); tap(button(R.id.btnSemiAuto))
        Host.settleUntil { "ic_menu_help" !in slots() }
        val (w2, m2) = taken()
        assertEquals(5, w2.size)
        assertEquals(1, m2.size)
        tap(button(R.id.btnClear))
        // After Clear, 1500 ms gives any late fill time to appear; none must come back.
        Host.settle(1500)
        assertEquals(List(6) { "ic_menu_help" }, slots())
        assertEquals(emptyList<Int>() to emptyList<Int>(), taken())
    }
}
