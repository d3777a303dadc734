package com.syrerix.pokedict.database;

import android.content.Context;

import com.syrerix.pokedict.MainActivity;
import com.syrerix.pokedict.R;
import com.syrerix.pokedictlib.util.FileCopyTask;

import java.io.File;
import java.io.IOException;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

/**
 * Helper class that provides static access to the database.
 * Make sure to always use {@link #getDatabase(Context)} to access
 * the database and never open it directly.
 *
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    static boolean        initialized = false;
    static SQLiteDatabase database    = null;
    private Context context = null;

    public DatabaseHelper(Context context) {
        // The file name must match the one used in deleteDatabaseFiles and copyDatabaseFromAssets.
        // Version 15 is what SQLiteOpenHelper compares against.
        super(context, "PokeDict.sqlite", null, 15);
        this.context = context;

        // The SQLCipher libraries are loaded in every constructor, so a helper can open the
        // database right after it is built.
        SQLiteDatabase.loadLibs(this.context);
    }

    /**
     * Gives access to the database.
     * Make sure you close your cursor!
     */
    public static SQLiteDatabase getDatabase(Context context) {
        // A new helper is built on every call, so each caller gets its own open database and must
        // close it.
        DatabaseHelper dbHelper = new DatabaseHelper(context);

        return dbHelper.getWritableDatabase(MainActivity.gsv(999));
    }


    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Delete all database files (only do this prior to copying in a
     * new database or you will render your app useless).
     */
    private void deleteDatabaseFiles() {
        try {
            File databaseFile = context.getDatabasePath("PokeDict.sqlite");
            // The folder is cleared only when the database file itself exists. Every plain file
            // beside it is deleted too; subfolders are kept.
            if(databaseFile.isFile()) {
                // Delete other files in same folder as well
                File databaseDir = databaseFile.getParentFile();
                if (databaseDir.isDirectory()) {
                    File[] files = databaseDir.listFiles();
                    // listFiles returns null on an I/O error, and then nothing is deleted.
                    if (files != null) {
                        for (File f : files) {
                            if (f.isFile()) {
                                // The result of delete is ignored, so a file that cannot be
                                // removed stays in place.
                                f.delete();
                            }
                        }
                    }
                }
            }
        }
        catch (Exception e) {
            // Any failure is only printed, and the caller carries on.
            e.printStackTrace();
        }
    }

    /**
     * Copies the database from the assets folder to where it should be on
     * filesystem (this means it should normally only happen once).
     */
    public void copyDatabaseFromAssets() {
        final File destination = context.getDatabasePath("PokeDict.sqlite");
        // The copy runs only when no database file is present, so an existing file is never
        // overwritten here.
        if (!destination.isFile()) {
            deleteDatabaseFiles();

            // Make sure the database folder exists on the filesystem
            destination.getParentFile().mkdirs();
            FileCopyTask task = new FileCopyTask(context);
            task.setTitle(context.getString(R.string.updating_database));
            try {
                // If the asset cannot be opened, the error is printed and the task is still given
                // its destination and executed.
                task.setSourceStream(context.getAssets().open("PokeDict.sqlite"));
            }
            catch (IOException e) {
                e.printStackTrace();
            }
            task.setDestination(destination);
            task.execute();
        }
    }
}
