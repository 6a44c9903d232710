/*
 * Robolectric tests of ItemDatabase on the application context. One test checks the seeded
 * contents of a fresh database. The other checks that updateItem writes the ingredients, sets
 * finded and appends to rankings in call order. Each test opens a new helper and closes it
 * afterwards, and the helpers below flatten query results into comma strings for short assertions.
 */
package app.database;

import static org.junit.Assert.assertEquals;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import model.ItemRecord;

@RunWith(RobolectricTestRunner.class)
public class ItemDatabaseTest {

    private ItemDatabase database;

    @Before
    public void open() {
        database = new ItemDatabase(RuntimeEnvironment.getApplication());
    }

    @After
    public void close() {
        database.close();
    }

    /** ing1,ing2,ing3,finded,color of one items row. */
    static String row(SQLiteDatabase db, int id) {
        // stringForQuery returns the first column of the first row, and the || concatenation
        // renders each integer as text, so item 9 reads as "7,7,0,0,1".
        return DatabaseUtils.stringForQuery(db,
                "SELECT ing1||','||ing2||','||ing3||','||finded||','||color FROM items WHERE id=?",
                new String[]{String.valueOf(id)});
    }

    /** The ranked elementIds in the order they were added. */
    static String rankings(SQLiteDatabase db) {
        // The inner ORDER BY id sets the order that group_concat joins in, giving "1,2,3,4" on a
        // fresh database.
        return DatabaseUtils.stringForQuery(db,
                "SELECT group_concat(elementId) FROM (SELECT elementId FROM rankings ORDER BY id)", null);
    }

    @Test
    public void freshDatabaseIsSeeded() {
        SQLiteDatabase db = database.getReadableDatabase();
        assertEquals(300, DatabaseUtils.queryNumEntries(db, "items"));
        // Item 9 is made from item 7 twice, has no third ingredient (0) and is not yet found.
        assertEquals("7,7,0,0,1", row(db, 9));
        assertEquals("40,11,0,0,1", row(db, 17));
        assertEquals("145,298,0,0,2", row(db, 300));
        // Only items 1 to 4 start found, and they are also the only seeded rankings.
        assertEquals("1:2,2:1,3:3,4:6", DatabaseUtils.stringForQuery(db,
                "SELECT group_concat(id||':'||color) FROM items WHERE finded=1", null));
        assertEquals("1,2,3,4", rankings(db));
    }

    @Test
    public void updateItemMarksFoundAndRanksInCallOrder() {
        ItemRecord last = new ItemRecord();
        last.id = 300;
        last.ing1 = 5;
        last.ing2 = 6;
        ItemRecord ninth = new ItemRecord();
        ninth.id = 9;
        ninth.ing1 = 1;
        ninth.ing2 = 2;
        ninth.ing3 = 3;

        // Updating 300 before 9 should put 300 ahead of 9 in rankings, after the seeded 1,2,3,4.
        database.updateItem(last);
        database.updateItem(ninth);

        SQLiteDatabase db = database.getReadableDatabase();
        // ing3 was left at 0 and is stored as given, while color keeps its seeded value of 2.
        assertEquals("5,6,0,1,2", row(db, 300));
        assertEquals("1,2,3,1,1", row(db, 9));
        assertEquals("1,2,3,4,300,9", rankings(db));
    }
}
