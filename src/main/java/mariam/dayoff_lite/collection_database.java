/*
 * SQLite helper for the "lite.db" file. It holds one table of leave rows keyed by their "time"
 * text, each with a type letter and a year string. MainActivity reads rows for a year through
 * getwellcom and counts the "N" and "E" types, while the other methods insert, update, delete and
 * look up rows by time or by year. Because time is the primary key, each time value has at most
 * one row, and any change of schema version drops the table along with all its rows.
 */
package mariam.dayoff_lite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.support.annotation.RequiresApi;

public class collection_database extends SQLiteOpenHelper {

    public static final int DATABASE_VERSION = 1;
    public  static final String DATABASE_NAME_all = "lite.db";
    public static final String wellcom = "wellcom";
    public static final String year_table = "year_table";
    public static final String col_1 = "time";
    public static final String col_2 = "type";
    public static final String col_3 ="year";
    public static final String col_4 ="extend";



    public collection_database(Context context) {
        super(context, DATABASE_NAME_all, null, DATABASE_VERSION);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // With time as the primary key, inserting a time that already exists fails.
        db.execSQL("create table " + wellcom + " (time TEXT PRIMARY KEY,type TEXT,year TEXT,extend TEXT)");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Method is called during an upgrade of the database,
        // Drop the table and create a new one.
        db.execSQL("DROP TABLE IF EXISTS " + wellcom);
        // Rebuilds an empty table, so all stored rows are lost.
        onCreate(db);
    }

    /**
     * Handled like an upgrade, so moving to a lower version also clears the table.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Method is called during a downgrade of the database
        onUpgrade(db, oldVersion, newVersion);
    }
    public boolean  insert( String date ,String type,String year)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put(col_1,date);
        contentValues.put(col_2,type);
        contentValues.put(col_3,year);

        // db.insert returns -1 when it fails, for example on a duplicate time, so false means
        // nothing was stored.
        long result = db.insert(wellcom,null,contentValues);
        return  result != -1 ;

    }
    public Cursor getwellcom(String year) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The year is bound as a parameter and compared as text; the caller moves through the
        // cursor and must close it.
        Cursor res = db.rawQuery("select * FROM " + wellcom + " WHERE  " + col_3 + "=?", new String[] { String.valueOf(year) });
        return res;
    }
    /**
     * Returns only the time column of every "N" row across all years; the "E" and "R" variants
     * below work the same way.
     */
    public Cursor getfinalData_normal()
    {
        SQLiteDatabase db= this.getWritableDatabase();
        Cursor cursor = db.rawQuery("select "+ col_1+" FROM "+wellcom+" WHERE  "+col_2+"= 'N'",null);

        return cursor;
    }
    public Cursor getfinalData_emg()
    {
        SQLiteDatabase db= this.getWritableDatabase();
        Cursor cursor = db.rawQuery("select "+ col_1+" FROM "+wellcom+" WHERE  "+col_2+"= 'E'",null);

        return cursor;
    }
    public Cursor getfinalData_raha()
    {
        SQLiteDatabase db= this.getWritableDatabase();
        Cursor cursor = db.rawQuery("select "+ col_1+" FROM "+wellcom+" WHERE  "+col_2+"= 'R'",null);

        return cursor;
    }
    public boolean updateData_normal(String date ,String type,String year) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(col_1,date);
        contentValues.put(col_2,type);
        contentValues.put(col_3,year);
        // Rows are matched by time, so this call cannot change a row's time. It returns true
        // whatever number of rows was updated.
        db.update(wellcom, contentValues, "time = ?", new String[] {date});
        return true;
    }
    public void deleteData( String name){
        SQLiteDatabase db=this.getWritableDatabase();

        db.execSQL("DELETE FROM "+wellcom+" WHERE time=?", new Object[] { String.valueOf(name) });
        // After this close, the helper reopens the database on the next getWritableDatabase call.
        db.close();
    }
    public  void deleteRec(String[] _year){
        SQLiteDatabase db=this.getWritableDatabase();
        // Builds one placeholder per year. For 3 years, new char[2] gives two NUL characters, each
        // replaced by "?,", and the final "?" makes "?,?,?". An empty array makes new char[-1]
        // throw NegativeArraySizeException.
        db.delete(wellcom,"CAST(year AS TEXT) IN ("+new String(new char[_year.length - 1]).replace("\0", "?,")+"?)",_year);
        db.close();
    }
    public int getIds(){
        String countQuery = "SELECT time FROM " + wellcom;
        int count;
        SQLiteDatabase db= this.getReadableDatabase();
        Cursor cursor=db.rawQuery(countQuery, null);
        cursor.moveToFirst();
        // Counts the rows of every year.
        count=cursor.getCount();
        cursor.close();

        return count;
    }
    /**
     * The rawQuery overload that takes a CancellationSignal, used below with null, needs API 16,
     * which is why the method carries this annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public int get_data(String date)
    {
        SQLiteDatabase db= this.getWritableDatabase();
        Cursor cursor = db.rawQuery("select "+ col_1+" FROM "+wellcom+" WHERE "+col_1+"= ?",new String[] { date }, null);
        // Returns 0 when a row with this time exists and 1 when the time is free.
        int data = (cursor.getCount() > 0 ? 0 : 1);
        cursor.close();
        db.close();
        return data;
    }



}
