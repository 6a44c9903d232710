/*
 * Builds and maintains a local SQLite database of items and a log of the order in which they are
 * found. On first creation it makes an items table, where each row holds up to three ingredient
 * item ids, a found flag and a color, and a rankings table, then seeds four found starting items
 * and a long list of unfound recipes. Item ids are never given explicitly: they follow insertion
 * order, and recipes point at one another through those ids. updateItem later marks one item found
 * and appends its id to rankings, so rankings grows in discovery order.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import model.ItemRecord;
import fr.zainounProduction.alchmist.MainActivity;

/**
 * The helper opens or creates Items.db on first use and calls onCreate only when the file does not
 * exist yet.
 */
public class ItemDatabase extends SQLiteOpenHelper{

    public ItemDatabase(Context context) {
        // Version 1 with the default cursor factory; because onCreate runs only for a missing
        // file, edits to the seed list reach only newly created databases.
        super(context, "Items.db", null, 1);
    }

    /**
     * Takes the database as a parameter so onCreate can call it with its own handle; calling
     * getWritableDatabase from inside onCreate would recurse into the helper that is still
     * opening. The new row's id comes from AUTOINCREMENT and is not returned, so callers learn it
     * only by counting earlier inserts.
     */
    public void insertItem(int ing1,int ing2,int ing3, boolean finded, SQLiteDatabase db, int color){
        ContentValues values = new ContentValues();
        values.put("ing1", ing1);
        values.put("ing2", ing2);
        values.put("ing3", ing3);
        // ContentValues stores the boolean as a boolean, which SQLite keeps as the integer 1 or 0
        // in the BOOLEAN-typed column.
        values.put("finded", finded);
        values.put("color", color);
        db.insert("items",null,values);
    }

    /**
     * Each call appends one row whose own AUTOINCREMENT id records its position, so reading
     * rankings by id gives the order in which element ids were added.
     */
    public void insertRanking(int id, SQLiteDatabase db){
        ContentValues values= new ContentValues();
        values.put("elementId",id);
        db.insert("rankings",null,values);
    }

    /**
     * Uses the helper's writable database, so it must run after creation has finished, not from
     * inside onCreate.
     */
    public void updateItem(ItemRecord item){
        SQLiteDatabase db = getWritableDatabase();
        ContentValues updatedItem = new ContentValues();
        // The item's ingredient values replace the stored ones; color is not in these values, so
        // the seeded color stays as it was.
        updatedItem.put("ing1",item.ing1);
        updatedItem.put("ing2",item.ing2);
        updatedItem.put("ing3",item.ing3);
        // Found is set to true regardless of the flag carried by the passed record.
        updatedItem.put("finded",true);
        // Matches by the record's id turned into a string; if no row has that id the update
        // changes nothing, yet the ranking row below is still written.
        db.update("items", updatedItem,"id=?", new String[]{String.valueOf(item.id)});
        // Runs on every call, so updating the same item twice gives it two ranking rows.
        insertRanking(item.id,db);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // ing1 and ing2 are NOT NULL while ing3 may be null; the seeds always pass 0 for an unused
        // third slot, so no row here leaves it null.
        db.execSQL("CREATE TABLE items(id INTEGER PRIMARY KEY AUTOINCREMENT, ing1 INT NOT NULL, ing2 INT NOT NULL, ing3 INT,finded BOOLEAN,color INT)");
        // elementId holds an items id; nothing in the schema ties it to that table, so consistency
        // rests on the callers.
        db.execSQL("CREATE TABLE rankings(id INTEGER PRIMARY KEY AUTOINCREMENT, elementId INT NOT NULL)");

        // Starting elements, found from the start
        insertItem(0,0,0,true,db, 2);
        // On a fresh table AUTOINCREMENT starts at 1, so these four starting rows get ids 1 to 4
        // in the order written here, with colors 2, 1, 3 and 6.
        insertItem(0,0,0,true,db, 1);
        insertItem(0,0,0,true,db, 3);
        insertItem(0,0,0,true,db, 6);

        // Recipes: ingredient ids (0 = none), then color
        insertItem(1,3,0,false,db, 3);
        insertItem(1,2,0,false,db, 1);
        insertItem(1,4,0,false,db, 8);


        insertItem(4,7,0,false,db, 1);
        insertItem(7,7,0,false,db, 1);
        insertItem(2,3,0,false,db, 2);
        insertItem(2,2,0,false,db, 7);
        insertItem(3,4,0,false,db, 1);

        insertItem(1,12,0,false,db, 6);
        insertItem(2,4,0,false,db, 4);

        insertItem(1,1,0,false,db, 8);
        // Three-ingredient recipe, id 16: three copies of item 1; compare id 15 just above, which
        // needs only two.
        insertItem(1,1,1,false,db, 8);
        // Id 17 uses item 40, a row inserted further down (the 11,11 row); ingredient ids are
        // plain integers with no constraint, so a recipe may name a later row.
        insertItem(40,11,0,false,db, 1);
        insertItem(12,14,0,false,db, 3);
        insertItem(4,40,0,false,db, 3);
        insertItem(4,4,0,false,db, 6);


        insertItem(4,4,4,false,db, 7);
        // Id 22 is three copies of id 21, the row just above, so these two rows must stay in this
        // order.
        insertItem(21,21,21,false,db, 2);
        insertItem(6,6,6,false,db, 2);
        insertItem(2,11,0,false,db, 2);
        insertItem(1,20,0,false,db,5);
        insertItem(4,8,0,false,db,1);
        insertItem(9,9,9,false,db,1);
        insertItem(2,7,0,false,db,2);
        insertItem(14,28,0,false,db,3);
        insertItem(2,2,2,false,db,5);
        insertItem(3,20,0,false,db,3);
        insertItem(23,31,0,false,db,3);
        insertItem(4,20,0,false,db, 1);
        insertItem(12,33,0,false,db, 1);
        insertItem(8,15,0,false,db, 8);
        insertItem(3,30,0,false,db, 1);
        insertItem(31,32,0,false,db, 1);
        insertItem(32,32,0,false,db, 1);
        insertItem(24,32,0,false,db, 7);
        insertItem(11,11,0,false,db, 2);
        insertItem(1,1,4,false,db, 8);

        insertItem(3,41,0,false,db, 8);
        insertItem(42,42,42,false,db, 8);
        insertItem(43,43,43,false,db, 1);
        insertItem(16,34,0,false,db, 1);
        insertItem(1,4,4,false,db, 7);
        insertItem(2,2,4,false,db, 6);

        insertItem(1,24,0,false,db, 2);
        insertItem(1,6,0,false,db, 3);
         insertItem(24,49,0,false,db, 3);
        insertItem(4,5,1,false,db, 1);
        insertItem(11,16,0,false,db, 7);

        insertItem(3,47,0,false,db, 5);
        // Chain of dependent rows: id 53 is made from 3 and 47, this row (id 54) from 3 and 53,
        // and the next one (id 55) from two copies of 54.
        insertItem(3,53,0,false,db,1);

        insertItem(54,54,0,false,db, 1);


        insertItem(4,6,0,false,db, 7);
        insertItem(36,49,0,false,db, 1);
        insertItem(1,57,0,false,db, 2);
        insertItem(30,58,0,false,db, 1);
        insertItem(1,58,0,false,db, 7);
        insertItem(4,49,0,false,db, 1);

        insertItem(34,40,0,false,db, 3);
        insertItem(58,62,0,false,db, 1);
        insertItem(6,58,0,false,db, 1);
        insertItem(36,58,0,false,db, 1);
        insertItem(59,65,0,false,db,1);

        insertItem(36,30,0,false,db,1);
        insertItem(44,44,44,false,db,1);
        insertItem(68,68,0,false,db,1);
        insertItem(69,69,69,false,db, 2);
        insertItem(70,70,70,false,db, 3);
        insertItem(16,71,0,false,db, 3);
        insertItem(45,45,0,false,db,1);
        insertItem(43,70,0,false,db, 3);
        insertItem(16,36,0,false,db,1);
        insertItem(3,25,0,false,db,1);
        insertItem(25,76,0,false,db,1);
        insertItem(16,30,0,false,db,1);
        // A recipe with three different ingredients, ids 6, 23 and 40, color 5.
        insertItem(6,23,40,false,db,5);
        insertItem(49,49,0,false,db,5);
        insertItem(49,49,49,false,db,1);
        insertItem(56,69,0,false,db, 1);
        insertItem(34,45,0,false,db, 1);
        insertItem(7,7,7,false,db, 3);
        insertItem(32,84,0,false,db,3);
        insertItem(1,32,0,false,db,1);
        insertItem(2,32,0,false,db, 3);
        insertItem(11,32,0,false,db,1);
        insertItem(32,76,0,false,db,1);
        insertItem(32,52,0,false,db,1);
        insertItem(31,90,0,false,db,1);
        insertItem(32,32,36,false,db,1);



        insertItem(2,2,31,false,db,1);
        insertItem(2,31,0,false,db,1);
        insertItem(31,36,0,false,db,3);
        insertItem(31,95,0,false,db,3);
        insertItem(95,96,0,false,db,3);
        insertItem(20,31,0,false,db,6);
        insertItem(31,31,98,false,db,3);
        insertItem(32,99,0,false,db, 2);
        insertItem(31,53,0,false,db,7);
        insertItem(98,98,0,false,db,5);
        insertItem(31,98,0,false,db,2);
        insertItem(4,91,0,false,db,6);
        insertItem(4,37,0,false,db, 4);
        insertItem(2,52,0,false,db, 4);
        insertItem(25,25,0,false,db,1);
        insertItem(1,107,0,false,db,1);
        insertItem(106,106,0,false,db,3);

        insertItem(32,98,0,false,db,2);

        insertItem(9,11,0,false,db,1);
        insertItem(8,10,0,false,db,1);
        insertItem(5,31,0,false,db,3);
        insertItem(2,5,31,false,db,3);
        insertItem(21,38,0,false,db,1);
        insertItem(38,115,0,false,db,1);
        insertItem(38,115,116,false,db,1);
        insertItem(117,117,0,false,db,1);
        insertItem(31,32,40,false,db,2);
        insertItem(1,33,21,false,db,4);
        insertItem(6,8,0,false,db,1);
        insertItem(7,36,0,false,db,3);
        insertItem(1,25,0,false,db,2);
        insertItem(1,7,10,false,db,1);
        insertItem(33,25,0,false,db,1);
        insertItem(1,7,0,false,db,1);
        insertItem(1,48,0,false,db,2);
        insertItem(1,14,0,false,db,3);
        insertItem(9,36,0,false,db,3);
        insertItem(5,8,0,false,db,4);
        insertItem(20,46,0,false,db,3);
        insertItem(1,40,0,false,db,3);
        // Ingredient order need not be ascending; here the larger id 132 comes first and 77
        // second.
        insertItem(132,77,0,false,db,1);
        insertItem(1,113,0,false,db,4);
        insertItem(9,21,0,false,db,4);
        insertItem(69,70,0,false,db,3);
        insertItem(1,76,0,false,db,7);
        insertItem(4,134,0,false,db,2);
        insertItem(82,138,0,false,db,2);
        insertItem(138,70,0,false,db,1);
        insertItem(2,132,0,false,db,1);
        insertItem(132,132,0,false,db,3);
        insertItem(32,132,0,false,db,5);
        insertItem(143,143,0,false,db,2);
        insertItem(132,144,0,false,db,1);
        insertItem(31,145,0,false,db,3);
        insertItem(31,146,0,false,db,2);
        insertItem(53,147,101,false,db,1);
        insertItem(145,147,0,false,db,1);
        insertItem(141,149,0,false,db,1);
        insertItem(31,150,0,false,db,2);
        insertItem(76,151,0,false,db,5);
        insertItem(36,152,0,false,db,1);
        insertItem(31,153,0,false,db,2);
        insertItem(145,154,0,false,db,1);
        insertItem(1,42,0,false,db,3);
        insertItem(9,146,0,false,db,6);
        insertItem(1,157,0,false,db,1);
        insertItem(113,158,0,false,db,5);
        insertItem(4,134,32,false,db,2);
        insertItem(138,14,0,false,db,2);
        insertItem(113,161,0,false,db,4);
        insertItem(146,157,0,false,db,4);
        insertItem(163,157,0,false,db,4);
        insertItem(162,164,0,false,db,4);
        insertItem(132,35,0,false,db,4);
        insertItem(1,3,166,false,db,5);
        insertItem(3,167,0,false,db,5);
        insertItem(1,167,0,false,db,1);
        insertItem(70,169,0,false,db,1);
        insertItem(145,100,0,false,db,3);
        insertItem(145,148,0,false,db,1);
        insertItem(122,145,0,false,db,1);
        insertItem(4,157,0,false,db,1);
        insertItem(167,174,0,false,db,1);
        insertItem(173,175,0,false,db,1);
        insertItem(70,176,0,false,db,1);
        insertItem(8,35,0,false,db,1);
        insertItem(146,178,0,false,db,5);
        insertItem(150,179,0,false,db,3);
        insertItem(180,180,180,false,db,7);
        insertItem(145,181,0,false,db,1);
        insertItem(1,132,0,false,db,1);
        insertItem(149,183,0,false,db,1);
        insertItem(44,76,0,false,db,1);
        insertItem(32,89,0,false,db,7);
        insertItem(185,186,0,false,db,1);
        insertItem(89,145,0,false,db,3);
        insertItem(142,145,0,false,db,1);
        insertItem(8,189,0,false,db,2);
        insertItem(174,14,0,false,db,2);
        insertItem(189,149,0,false,db,5);
        insertItem(20,132,0,false,db,5);
        insertItem(3,193,0,false,db,5);
        insertItem(132,133,0,false,db,2);
        insertItem(179,195,0,false,db,3);
        insertItem(142,149,0,false,db,4);
        insertItem(197,146,0,false,db,2);
        insertItem(150,198,0,false,db,3);
        insertItem(142,27,0,false,db,3);
        insertItem(73,70,0,false,db,8);
        insertItem(74,70,0,false,db,8);

        insertItem(145,167,0,false,db,2);
        insertItem(4,146,0,false,db,1);
        insertItem(132,25,0,false,db,4);
        insertItem(204,205,0,false,db,5);
        insertItem(167,206,0,false,db,6);
        insertItem(142,156,0,false,db,3);
        insertItem(165,172,0,false,db,4);
        insertItem(8,146,162,false,db,3);
        insertItem(145,148,133,false,db,2);
        insertItem(211,148,0,false,db,2);
        insertItem(3,145,0,false,db,3);

        insertItem(1,166,0,false,db,2);
        insertItem(4,214,0,false,db,6);
        insertItem(35,215,0,false,db,4);
        insertItem(32,216,0,false,db,5);
        insertItem(3,192,0,false,db,3);
        insertItem(1,142,0,false,db,1);
        insertItem(145,205,0,false,db,1);
        insertItem(9,220,0,false,db,5);
        insertItem(142,145,149,false,db,7);
        insertItem(190,166,0,false,db,8);
        insertItem(190,223,0,false,db,7);
        insertItem(3,224,0,false,db,2);
        insertItem(3,225,0,false,db,1);
        insertItem(3,226,0,false,db,4);
        insertItem(142,226,0,false,db,7);
        insertItem(20,206,0,false,db,5);
        insertItem(1,229,0,false,db,2);
        insertItem(3,230,0,false,db,3);
        insertItem(226,230,3,false,db,7);
        insertItem(48,141,0,false,db,8);
        insertItem(3,141,0,false,db,5);
        insertItem(71,71,0,false,db,7);
        insertItem(235,235,36,false,db,7);
        insertItem(236,236,22,false,db,7);
        // Id 240 uses three copies of 237, which is in turn built from two 236 and one 22, which
        // is built from two 235 and one 36.
        insertItem(237,237,237,false,db,7);
        insertItem(132,193,0,false,db,2);
        insertItem(3,239,0,false,db,3);
        insertItem(5,113,0,false,db,6);
        insertItem(164,241,0,false,db,8);
        insertItem(145,158,0,false,db,2);
        insertItem(215,7,0,false,db,3);
        insertItem(77,244,0,false,db,5);
        insertItem(70,232,0,false,db,4);
        insertItem(106,188,0,false,db,7);
        insertItem(4,5,0,false,db,1);
        insertItem(32,165,0,false,db,3);
        insertItem(31,101,0,false,db,3);
        insertItem(145,250,0,false,db,2);
        insertItem(141,251,0,false,db,1);
        insertItem(32,250,0,false,db,5);
        insertItem(25,41,0,false,db,6);
        insertItem(3,254,0,false,db,5);
        insertItem(7,255,0,false,db,1);
        insertItem(145,145,0,false,db,3);
        insertItem(7,257,0,false,db,3);
        insertItem(121,146,0,false,db,4);
        insertItem(31,259,0,false,db,8);
        insertItem(32,260,0,false,db,2);
        insertItem(31,132,0,false,db,5);
        insertItem(112,157,0,false,db,2);
        insertItem(32,263,0,false,db,2);
        insertItem(32,145,0,false,db,2);

        insertItem(32,77,0,false,db,5);
        insertItem(3,191,0,false,db,5);
        insertItem(3,267,0,false,db,6);
        insertItem(32,267,0,false,db,3);
        insertItem(93,262,0,false,db,1);

        insertItem(262,145,0,false,db,2);
        insertItem(261,259,198,false,db,5);
        insertItem(6,189,0,false,db,8);
        insertItem(33,273,0,false,db,8);
        insertItem(197,146,0,false,db,5);
        insertItem(157,28,0,false,db,7);
        insertItem(276,179,0,false,db,8);
        insertItem(76,76,31,false,db,4);
        insertItem(145,278,0,false,db,2);
        insertItem(279,31,0,false,db,8);
        insertItem(280,280,0,false,db,8);
        insertItem(277,281,0,false,db,2);
        insertItem(154,281,0,false,db,4);

        insertItem(27,132,0,false,db,1);
        insertItem(284,145,0,false,db,2);
        insertItem(284,190,0,false,db,2);
        insertItem(284,285,0,false,db,2);
        insertItem(284,286,0,false,db,2);
        insertItem(285,283,0,false,db,2);
        insertItem(16,285,0,false,db,1);
        insertItem(44,285,0,false,db,1);
        insertItem(251,77,0,false,db,6);
        insertItem(292,292,0,false,db,2);
        insertItem(145,166,0,false,db,2);
        insertItem(44,294,0,false,db,1);
        insertItem(295,145,0,false,db,2);
        insertItem(296,165,0,false,db,8);
        insertItem(163,163,0,false,db,4);
        // Id 299 uses id 298 from the line above plus 162.
        insertItem(298,162,0,false,db,5);
        // Last seed row, id 300; the seed therefore leaves 300 items, 4 found and 296 unfound.
        insertItem(145,298,0,false,db,2);


        // Static call into the activity, made after all items exist but before any ranking row is
        // written.
        MainActivity.onDatabaseCreated();
        // The starting elements are ranked as found
        insertRanking(1, db);
        insertRanking(2, db);
        insertRanking(3, db);
        insertRanking(4, db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
