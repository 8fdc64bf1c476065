/*
 * Singleton store for the push SDK's runtime table. Each save opens pushsdk.db, creates the table
 * if it does not exist, gives the open database to a d task and runs its a(), then closes the
 * database even when the task throws. The static access methods write a row or encrypt a string on
 * behalf of other classes.
 */
package com.igexin.push.core.c;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.igexin.push.b.d;
import com.igexin.push.util.EncryptUtils;

/**
 * The push SDK's runtime store: one table of int keys and their values.
 */
public class h {
   private static final String a = "pushsdk.db";
   private static final h b = new h();

   public static h a() {
      return b;
   }

   /** Saves the runtime id and values through aa. */
   public void b(Context var1) {
      this.a(var1, new aa(this));
   }

   /** Saves the runtime values through ac. */
   public void c(Context var1) {
      this.a(var1, new ac(this));
   }

   private void a(Context var1, d var2) {
      // MODE_PRIVATE keeps the file to this app; the file is created on first use.
      SQLiteDatabase var3 = var1.openOrCreateDatabase(a, Context.MODE_PRIVATE, null);
      try {
         // The value column has no declared type, so it can hold BLOB and TEXT rows alike.
         var3.execSQL("CREATE TABLE IF NOT EXISTS runtime (key INTEGER PRIMARY KEY, value)");
         // Set before a() so the task writes through it; the database is closed right after, so
         // the task must not keep it.
         var2.d = var3;
         var2.a();
      } finally {
         var3.close();
      }
   }

   private void a(SQLiteDatabase var1, int var2, Object var3) {
      ContentValues var4 = new ContentValues();
      var4.put("key", var2);
      // A byte[] is stored as a BLOB; anything else is cast to String, and an object that is
      // neither throws ClassCastException.
      if (var3 instanceof byte[]) {
         var4.put("value", (byte[]) var3);
      } else {
         var4.put("value", (String) var3);
      }
      // replace inserts or overwrites on the primary key, so saving key 3 twice keeps only the
      // second value.
      var1.replace("runtime", null, var4);
   }

   void f() {
      Log.d("PushStore", "runtime id saved");
   }

   static void access$10200(h var0, SQLiteDatabase var1, int var2, String var3) {
      var0.a(var1, var2, var3);
   }

   static void access$11600(h var0, SQLiteDatabase var1, int var2, byte[] var3) {
      var0.a(var1, var2, var3);
   }

   static byte[] access$11800(h var0, String var1) {
      // Encrypts the bytes of var1 in the platform's default charset.
      return EncryptUtils.getBytesEncrypted(var1.getBytes());
   }
}
