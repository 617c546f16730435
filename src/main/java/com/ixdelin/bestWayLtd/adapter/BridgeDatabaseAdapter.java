/*
 * Maps EcoCartListModel objects to rows of the eco_cart table through one SQLiteOpenHelper. Reads
 * return rows in id order, which is insert order because ids autoincrement. Writes find a row by
 * its row id, while the existence check matches by product id. Nothing prevents two rows with the
 * same product id.
 */
package com.ixdelin.bestWayLtd.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixdelin.bestWayLtd.Networks.Model.EcoCartListModel;

import java.util.ArrayList;

/**
 * The cart stored on the device: one SQLite row per product.
 */
public class BridgeDatabaseAdapter {

    /**
     * Shared by the schema and every query. Renaming a column needs a version bump, because the
     * table is created only once per install.
     */
    private static final String TABLE_ECO_CART = "eco_cart";
    private static final String ID = "id";
    private static final String PRODUCT_ID = "product_id";
    private static final String NAME = "name";
    private static final String IMAGE = "image";
    private static final String PRICE = "price";
    private static final String QUANTITY = "quantity";
    private static final String POINT = "point";
    private static final String SIZE = "size";
    private static final String COLOR = "color";
    private static final String SPECIAL_PRICE = "special_price";

    private final BridgeDatabaseHelper helper;

    public BridgeDatabaseAdapter(Context context) {
        helper = new BridgeDatabaseHelper(context);
    }

    public ArrayList<EcoCartListModel> getAllEcoCartProduct() {
        ArrayList<EcoCartListModel> ecoCartList = new ArrayList<>();
        // Null columns, selection and grouping mean all columns of every row, sorted by id.
        // try-with-resources closes the cursor even if a column lookup throws.
        try (Cursor cursor = helper.getReadableDatabase().query(TABLE_ECO_CART, null, null, null, null, null, ID)) {
            while (cursor.moveToNext()) {
                // getColumnIndexOrThrow throws at once if a column is missing, instead of reading
                // index -1.
                EcoCartListModel model = new EcoCartListModel(
                        cursor.getString(cursor.getColumnIndexOrThrow(PRODUCT_ID)),
                        cursor.getString(cursor.getColumnIndexOrThrow(NAME)),
                        cursor.getString(cursor.getColumnIndexOrThrow(IMAGE)),
                        cursor.getString(cursor.getColumnIndexOrThrow(PRICE)),
                        cursor.getString(cursor.getColumnIndexOrThrow(QUANTITY)),
                        cursor.getString(cursor.getColumnIndexOrThrow(POINT)),
                        cursor.getString(cursor.getColumnIndexOrThrow(SIZE)),
                        cursor.getString(cursor.getColumnIndexOrThrow(COLOR)),
                        cursor.getString(cursor.getColumnIndexOrThrow(SPECIAL_PRICE)));
                // Set after construction, because the constructor has no slot for the row id.
                model.setSQLiteEcoCartId(cursor.getInt(cursor.getColumnIndexOrThrow(ID)));
                ecoCartList.add(model);
            }
        }
        return ecoCartList;
    }

    public long inserEcoProductToCart(EcoCartListModel model) {
        ContentValues values = new ContentValues();
        values.put(PRODUCT_ID, model.getEcoCartProductId());
        values.put(NAME, model.getEcoCartProductName());
        values.put(IMAGE, model.getEcoCartProductImage());
        values.put(PRICE, model.getEcoCartProductPrice());
        values.put(QUANTITY, model.getQuantity());
        values.put(POINT, model.getPoint());
        values.put(SIZE, model.getSize());
        values.put(COLOR, model.getColor());
        values.put(SPECIAL_PRICE, model.getSpecialPrice());
        // Returns the new row id, or -1 if the insert failed.
        return helper.getWritableDatabase().insert(TABLE_ECO_CART, null, values);
    }

    /**
     * Matches by product id through a bound argument. Only the id column is fetched, because only
     * the count matters.
     */
    public Boolean isCartItemExist(String productId) {
        try (Cursor cursor = helper.getReadableDatabase().query(TABLE_ECO_CART, new String[]{ID},
                PRODUCT_ID + " = ?", new String[]{productId}, null, null, null)) {
            return cursor.getCount() > 0;
        }
    }

    /** Returns the number of rows changed. */
    public int updateEcoCartQty(EcoCartListModel model) {
        ContentValues values = new ContentValues();
        values.put(QUANTITY, model.getQuantity());
        // Only quantity is written. A model whose row id is 0 matches nothing, and the method
        // returns 0.
        return helper.getWritableDatabase().update(TABLE_ECO_CART, values, ID + " = ?",
                new String[]{String.valueOf(model.getSQLiteEcoCartId())});
    }

    public void removeSingleEcoCart(int id) {
        helper.getWritableDatabase().delete(TABLE_ECO_CART, ID + " = ?", new String[]{String.valueOf(id)});
    }

    public void removeEcoCart() {
        // A null where clause deletes every row but keeps the table.
        helper.getWritableDatabase().delete(TABLE_ECO_CART, null, null);
    }

    private static class BridgeDatabaseHelper extends SQLiteOpenHelper {

        BridgeDatabaseHelper(Context context) {
            // Version 1; raising it makes onUpgrade run on existing installs.
            super(context, "bridge.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE_ECO_CART + " (" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + PRODUCT_ID + " TEXT, " + NAME + " TEXT, " + IMAGE + " TEXT, " + PRICE + " TEXT, "
                    + QUANTITY + " TEXT, " + POINT + " TEXT, " + SIZE + " TEXT, " + COLOR + " TEXT, "
                    + SPECIAL_PRICE + " TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // An upgrade drops and rebuilds the table, so any stored cart is lost.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_ECO_CART);
            onCreate(db);
        }
    }
}
