/*
 * Encrypts bytes with AES in ECB mode with PKCS5 padding under a fixed 16-byte key. Any cipher
 * failure is rethrown as an unchecked IllegalStateException.
 */
package com.igexin.push.util;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class EncryptUtils {
   private static final SecretKeySpec a = new SecretKeySpec(
         new byte[]{0x2b, 0x54, 0x4F, 0x6a, 0x1b, 0x4A, 0x6B, 0x7A, 0x65, 0x58, 0x0E, 0x5e, 0x67, 0x2d, 0x5F, 0x39}, "AES");

   public static byte[] getBytesEncrypted(byte[] var0) {
      try {
         // Builds a new Cipher per call; output length is the input rounded up to the next
         // multiple of 16, so 5 bytes give 16 and 16 bytes give 32.
         Cipher var1 = Cipher.getInstance("AES/ECB/PKCS5Padding");
         var1.init(Cipher.ENCRYPT_MODE, a);
         return var1.doFinal(var0);
      } catch (GeneralSecurityException var2) {
         throw new IllegalStateException(var2);
      }
   }
}
