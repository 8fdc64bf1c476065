/*
 * Abstract task that expects an open SQLiteDatabase in its field d before a() runs.
 */
package com.igexin.push.b;

import android.database.sqlite.SQLiteDatabase;

public abstract class d {
   public SQLiteDatabase d;

   public abstract void a();
}
