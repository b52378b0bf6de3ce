/*
 * Tests the My Record screen. Sets saved through AiNumAnalActivity in Save mode are listed, each
 * row shows its balls as images, and tapping a row reopens that set in View mode. Sets reach the
 * list only through the app's own path: setIntentAnal, Host.follow, then the Save and Close
 * buttons. The list is reopened after saving so it reflects the new rows.
 */
package com.zenlenix.ailottomegamillions

import android.os.Looper
import android.widget.Button
import android.widget.ImageView
import android.widget.ListView
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class MyRecordFragmentTest {
    private val server = StubServer().start()

    @After
    fun tearDown() = server.stop()

    private fun myRecord(main: MainActivity): ListView {
        main.findViewById<Button>(R.id.btnNavMyRecord).performClick()
        Host.settle(300)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))   // a frame: the list lays out its rows
        return main.findViewById(R.id.lvSelectedNumber)
    }

    @Test
    fun savedSetsAreListedAndTappingOneOpensItAsView() {
        val main = Host.launch()
        // Nothing has been saved yet, so the list is empty.
        assertEquals(0, myRecord(main).adapter.count)

        val sets = listOf(listOf(10, 20, 30, 40, 50, 25), listOf(1, 2, 3, 4, 5, 6))
        for (set in sets) {
            main.mSelectedB1 = set[0]; main.mSelectedB2 = set[1]; main.mSelectedB3 = set[2]
            main.mSelectedB4 = set[3]; main.mSelectedB5 = set[4]; main.mSelectedPB = set[5]
            main.mAction = "Save"
            main.setIntentAnal()
            val anal = Host.follow(main) as AiNumAnalActivity
            // Save stores the set; Close then shuts the analysis activity before the next set.
            anal.findViewById<Button>(R.id.btnSave1).performClick()
            anal.findViewById<Button>(R.id.btnClose1).performClick()
        }

        val list = myRecord(main)
        val rows = (0 until list.adapter.count).map { list.adapter.getItem(it) }
        // Compared as sets, so the order of the list is not checked.
        assertEquals(sets.map { it.joinToString(",") }.toSet(), rows.toSet())
        // The second listed row, parsed back into its six numbers.
        val second = rows[1].toString().split(",").map { it.toInt() }
        val row = list.getChildAt(1)
        // Each ball image is the resource named by its number padded to two digits, b01 for white
        // 1 or p09 for PB 9, looked up by reflection on R.drawable.
        assertEquals(R.drawable::class.java.getField("b%02d".format(second[0])).getInt(null),
            shadowOf(row.findViewById<ImageView>(R.id.ivB1).drawable).createdFromResId)
        assertEquals(R.drawable::class.java.getField("p%02d".format(second[5])).getInt(null),
            shadowOf(row.findViewById<ImageView>(R.id.ivPB).drawable).createdFromResId)

        // Position 1 and id 1 match the row read above.
        list.performItemClick(row, 1, 1)
        val view = Host.follow(main) as AiNumAnalActivity
        assertEquals("View", view.intent.getStringExtra("ActionCd"))
        assertEquals(second, listOf("B1", "B2", "B3", "B4", "B5", "PB").map { view.intent.getIntExtra(it, 0) })
        // In View mode the save button reads Delete.
        assertEquals("Delete", view.findViewById<Button>(R.id.btnSave1).text.toString())
    }
}
