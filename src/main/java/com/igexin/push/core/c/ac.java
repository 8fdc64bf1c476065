/*
 * Mirrors aa, except that tag 1 gets q_2's string bytes passed through
 * EncryptUtils.getBytesEncrypted, and it ends by calling util f.a() instead of outer.f().
 */
package com.igexin.push.core.c;

import com.igexin.push.util.EncryptUtils;

class ac extends com.igexin.push.b.d {
   final h outer;

   ac(h outer) {
      this.outer = outer;
   }

   @Override
   public void a() {
      h.access$11600(h.a(), this.d, 1,
            EncryptUtils.getBytesEncrypted(String.valueOf(com.igexin.push.core.f.q_2).getBytes()));
      h.access$11600(h.a(), this.d, 20, h.access$11800(this.outer, com.igexin.push.core.f.r));
      com.igexin.push.util.f.a();
   }
}
