/*
 * Stores call records in a local SQLite table and reads them back. One LocalDataBaseHelper, built
 * from the application context, creates the table on first open and drops and recreates it when
 * the version changes. insertCallRecord writes one row and loadCallRecords reads every row into
 * CallRecord objects. Both open the database through getWritableDatabase, which creates it on
 * first use.
 */
package call.phone.recharge.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import call.phone.recharge.CallApplication;
import call.phone.recharge.model.CallRecord;

import java.util.ArrayList;
import java.util.List;

public class CallDataStore {

    private LocalDataBaseHelper dbHelper;

    public CallDataStore() {
        dbHelper = new LocalDataBaseHelper(CallApplication.getInstance().getApplicationContext());
    }

    /**
     * An argument is written only when it has a value. A null or empty number or duration, or a
     * date or amount of zero or less, leaves its column unset. Returns the id from
     * SQLiteDatabase.insert, which is -1 on failure.
     */
    public long insertCallRecord(String subscriberNumber, String duration, long date, double amount) {
        Log.d("-------testing -----", "insertData: ");
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();

        ContentValues values = new ContentValues();
        if (!TextUtils.isEmpty(subscriberNumber)) {
            values.put("asdvgfds09ues0uvgn", subscriberNumber);
        }
        if (!TextUtils.isEmpty(duration)) {
            values.put("vg9sd8uvf", duration);
        }

        if (date > 0) {
            values.put("afsc8dvs8", date);
        }
        if (amount > 0) {
            values.put("sv89d00das", amount);
        }

        return db.insert("vds78dv9asga9svbcga9s", null, values);
    }

    class LocalDataBaseHelper extends SQLiteOpenHelper {

        private String tag = LocalDataBaseHelper.class.getSimpleName();

        public LocalDataBaseHelper(Context context) {
            // Version 1 is passed here. Raising it makes onUpgrade run against existing databases.
            super(context, "gnf89dbhn9dsg8s9edfy8e9", null, 1);
            Log.d(tag, "LocalDataBase: ");
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            try {
                Log.d(tag, "onCreate: ");
                // The first column is an autoincrement integer key, followed by four value
                // columns. A SQLException here is caught and printed rather than thrown.
                db.execSQL("CREATE TABLE vds78dv9asga9svbcga9s (dvs79dyvh8dsg9adsv789das INTEGER PRIMARY KEY AUTOINCREMENT, asdvgfds09ues0uvgn VARCHAR(255), vg9sd8uvf VARCHAR(255), afsc8dvs8 VARCHAR(255), sv89d00das VARCHAR(255));");
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            try {
                Log.d(tag, "onUpgrade: ");

                // Dropping and recreating the table discards every stored record on upgrade.
                db.execSQL("DROP TABLE  IF EXISTS vds78dv9asga9svbcga9s");
                onCreate(db);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Queries all rows with no selection or ordering. The four value columns map into setCall,
     * setDuration, setDetail and setAmount. The key column is requested but not kept.
     */
    public List<CallRecord> loadCallRecords() {
        List<CallRecord> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            String[] cursorColumns = {
                    "dvs79dyvh8dsg9adsv789das",
                    "asdvgfds09ues0uvgn",
                    "vg9sd8uvf",
                    "afsc8dvs8",
                    "sv89d00das"};
            cursor = dbHelper.getWritableDatabase().query("vds78dv9asga9svbcga9s", cursorColumns, null, null, null, null, null, null);
            while (cursor.moveToNext()) {
                CallRecord record = new CallRecord();
                cursor.getColumnIndex("dvs79dyvh8dsg9adsv789das");
                record.setCall(cursor.getString(cursor.getColumnIndex("asdvgfds09ues0uvgn")));
                record.setDuration(cursor.getInt(cursor.getColumnIndex("vg9sd8uvf")));
                record.setDetail(cursor.getLong(cursor.getColumnIndex("afsc8dvs8")));
                record.setAmount(cursor.getDouble(cursor.getColumnIndex("sv89d00das")));
                list.add(record);

            }

        } catch (Exception e) {
            // Any exception ends the loop, and the records read so far are returned. An error
            // before the first row gives an empty list, never null.
            e.printStackTrace();
        } finally {
            // The cursor is closed on both the normal and the exception path.
            if (cursor != null)
                cursor.close();
        }
        return list;
    }
}
