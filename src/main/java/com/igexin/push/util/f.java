/*
 * Logs one fixed debug message under the PushStore tag.
 */
package com.igexin.push.util;

import android.util.Log;

public class f {
   public static void a() {
      Log.d("PushStore", "runtime values saved");
   }
}
