/*
 * Static fields: two strings that start empty and a long that starts at 0.
 */
package com.igexin.push.core;

public class f {
   public static String y = "";
   public static long q_2;
   public static String r = "";
}
