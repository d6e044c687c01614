/*
 * Checks the Room data layer through AppMajorList on a Robolectric application: seeding on first
 * load, filtering by leading-zero mode, reads and writes by id and by number, reseeding after
 * deleteAll, and an upgrade that keeps overrides. setUp initialises AppMajorList with leading
 * zeros off, and the tests reach the database only inside io.
 */
package app.glide

import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Room database that MjsMasterApplication builds, through AppMajorList and the repository. */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    /**
     * Blocks the test thread until block finishes on Dispatchers.IO, then returns its value.
     */
    private fun <T> io(block: suspend () -> T): T = runBlocking { withContext(Dispatchers.IO) { block() } }

    @Before
    fun setUp() {
        AppMajorList.initialize(RuntimeEnvironment.getApplication())
        AppMajorList.leadingZeroSetting = false
    }

    @Test
    fun firstLoadSeedsOnceAndFiltersByLeadingZeroMode() {
        // Loading twice still leaves 1010 stored rows, so the second load adds none. With leading
        // zeros off, 1000 of them are listed, indexed by their number.
        io { AppMajorList.loadData(); AppMajorList.loadData() }
        assertEquals(1010, io { AppMajorList.repository.count() })
        assertEquals("mower law", AppMajorList.items[345].defaultWord)
        assertEquals(listOf("0", "1"), AppMajorList.items.take(2).map { it.mjNumber })
        assertEquals(1000, AppMajorList.items.size)

        // Turning the mode on and reloading changes which numbers are listed: the list then opens
        // with 00 and 01, while index 10 holds 10.
        AppMajorList.leadingZeroSetting = true
        io { AppMajorList.reloadMajorList() }
        assertEquals(listOf("00", "01"), AppMajorList.items.take(2).map { it.mjNumber })
        assertEquals("10", AppMajorList.items[10].mjNumber)
    }

    @Test
    fun rowsAreReadAndUpdatedByIdAndByNumber() {
        io { AppMajorList.loadData() }
        val repository = AppMajorList.repository
        // A missing id returns the shared defaultItem instance itself, not null.
        assertSame(AppMajorList.defaultItem, io { repository.getById(99999) })

        val row = io { repository.getById(1) }
        row.setOverrideWord("zebra")
        io { repository.update(row) }
        assertEquals("zebra", io { repository.getById(1) }.overrideWord)

        io { repository.updateOverrideWord("42", "rhino") }
        assertEquals("rhino", io { repository.getAllItems() }.single { it.mjNumber == "42" }.overrideWord)

        // deleteAll followed by loadData reseeds every row with NODATA as its override word, so
        // all earlier overrides are gone.
        io { AppMajorList.deleteAll(); AppMajorList.loadData() }
        val rows = io { repository.getAllItems() }
        assertEquals(1010, rows.size)
        assertTrue(rows.all { it.overrideWord == "NODATA" })
    }

    @Test
    fun updateToNewVersionKeepsOverrides() {
        io { AppMajorList.loadData(); AppMajorList.repository.updateOverrideWordAndImage("7", "kite", "i7.jpg") }
        io { AppMajorList.updateToNewVersion() }
        val rows = io { AppMajorList.repository.getAllItems() }
        assertEquals(1010, rows.size)
        val seven = rows.single { it.mjNumber == "7" }
        assertEquals("kite", seven.overrideWord)
        assertEquals("i7.jpg", seven.overrideImage)
    }
}
