/*
 * A d subclass bound to an outer h, whose a() passes this.d through h's accessor methods three
 * times, with tags 2, 1 and 20, and then calls f() on the outer instance.
 */
package com.igexin.push.core.c;

class aa extends com.igexin.push.b.d {
   final h outer;

   aa(h outer) {
      this.outer = outer;
   }

   @Override
   public void a() {
      h instance = h.a();
      h.access$10200(instance, this.d, 2, com.igexin.push.core.f.y);
      h.access$11600(instance, this.d, 1, h.access$11800(this.outer, String.valueOf(com.igexin.push.core.f.q_2)));
      h.access$11600(instance, this.d, 20, h.access$11800(this.outer, com.igexin.push.core.f.r));
      this.outer.f();
   }
}
