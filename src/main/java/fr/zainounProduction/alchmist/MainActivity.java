/*
 * Opens Items.db when the activity starts, which on a first launch creates and seeds it. The
 * static flag is set only from onDatabaseCreated, so a launch that created the database can be
 * told from one that reopened it.
 */
package fr.zainounProduction.alchmist;

import android.app.Activity;
import android.os.Bundle;

import app.database.ItemDatabase;

/**
 * The app's start: opens Items.db, which creates and seeds it on the first launch.
 */
public class MainActivity extends Activity {

    /**
     * True once ItemDatabase.onCreate has created Items.db in this process, so the launch that
     * created the database can be told from later ones.
     */
    public static boolean databaseCreated;

    /**
     * Called from inside the transaction that creates Items.db, so it must not open the database.
     */
    public static void onDatabaseCreated(){
        databaseCreated = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calling getWritableDatabase is what opens the file, so creating and seeding happen
        // during onCreate.
        new ItemDatabase(this).getWritableDatabase();
    }
}
