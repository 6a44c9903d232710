/*
 * Launches MainActivity twice to check that the first launch creates and seeds Items.db and that a
 * second launch reopens it without recreating it. Between the launches it marks item 5 found
 * through updateItem, so the later assertions show that the earlier changes survive.
 */
package fr.zainounProduction.alchmist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.database.ItemDatabase;
import model.ItemRecord;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void firstLaunchCreatesItemsDbAndLaterLaunchesKeepIt() {
        // The flag is static and a launch never clears it, so it is reset before each launch it is
        // checked after.
        MainActivity.databaseCreated = false;
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(MainActivity.databaseCreated);

        ItemDatabase database = new ItemDatabase(RuntimeEnvironment.getApplication());
        // This connection stays open across the second launch and reads what that launch left.
        SQLiteDatabase db = database.getWritableDatabase();
        assertEquals(300, DatabaseUtils.queryNumEntries(db, "items"));
        assertEquals(4, DatabaseUtils.queryNumEntries(db, "rankings"));
        ItemRecord item = new ItemRecord();
        item.id = 5;
        item.ing1 = 1;
        item.ing2 = 3;
        database.updateItem(item);

        MainActivity.databaseCreated = false;
        Robolectric.buildActivity(MainActivity.class).setup();
        // False shows that the existing file was opened and onCreate of the database did not run
        // again.
        assertFalse(MainActivity.databaseCreated);
        assertEquals(300, DatabaseUtils.queryNumEntries(db, "items"));
        assertEquals(1, DatabaseUtils.longForQuery(db, "SELECT finded FROM items WHERE id=5", null));
        assertEquals(5, DatabaseUtils.longForQuery(db,
                "SELECT elementId FROM rankings ORDER BY id DESC LIMIT 1", null));
        // Four seeded rankings plus the one that updateItem appended for item 5.
        assertEquals(5, DatabaseUtils.queryNumEntries(db, "rankings"));
        database.close();
    }
}
