/*
 * Formats a Date with a SimpleDateFormat pattern and reads the text back as an int; the pattern is
 * DES-decrypted once at class load with a key derived from a seed. Static fields initialize in
 * declaration order, so cachedValue and mask are set before getFormatPattern runs, and that method
 * resets cachedValue to null first. The cached value is a plain static slot with a setter and a
 * getter.
 */
package com.intellij.datecrypt;

import com.intellij.ide.hashing.HashNode;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DateFormatHelper {
  private static String cachedValue;

  /**
   * Declared above pattern so getFormatPattern reads the derived seed instead of 0.
   */
  private static final long mask = getSeed();

  private static final String pattern = getFormatPattern();

  private static long getSeed() {
    return HashNode.of(-1057780418696162538L, -1849354151357562591L, null).derive(274083634502929L);
  }

  private static String getFormatPattern() {
    try {
      long keyBits = DateFormatHelper.mask ^ 0x375a501cba88L;

      setCachedValue(null);

      Cipher c = Cipher.getInstance("DES/CBC/PKCS5Padding");
      SecretKeyFactory skf = SecretKeyFactory.getInstance("DES");
      byte[] bytes = new byte[8];
      // Key bytes are taken big-endian, the same way as in the time-zone helper.
      bytes[0] = (byte)(keyBits >>> 56);
      for (int i = 1; i < 8; i++) {
        bytes[i] = (byte)((keyBits << (i * 8)) >>> 56);
      }
      c.init(Cipher.DECRYPT_MODE,
             skf.generateSecret(new DESKeySpec(bytes)),
             new IvParameterSpec(new byte[8]));

      return decode(c.doFinal("".getBytes("ISO-8859-1")))
        .intern();
    }
    catch (Throwable e) {
      throw rethrow(e);
    }
  }

  public static int formatAsInt(long mask1, char mask2, Date date) {
    long mask = (mask1 << 16 | (long)mask2 << 48 >>> 48) ^ DateFormatHelper.mask;
    SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.US);

    // Integer.valueOf throws NumberFormatException when the formatted text is not a decimal number
    // within int range; the Integer is then unboxed for the return.
    return Integer.valueOf(sdf.format(date));
  }

  public static void setCachedValue(String value) {
    DateFormatHelper.cachedValue = value;
  }

  public static String getCachedValue() {
    return DateFormatHelper.cachedValue;
  }

  // Minimal UTF-8 decoder for one-, two- and three-byte sequences; a three-byte lead too close to the end is skipped.
  private static String decode(byte[] bytes) {
    int count = 0;
    int length = bytes.length;
    char[] chars = new char[length];
    for (int i = 0; i < length; i++) {
      int lead = 0xff & bytes[i];
      // Bytes 0x80 to 0xBF also land here and are copied as single chars.
      if (lead < 192) {
        chars[count++] = (char)lead;
      }
      else if (lead < 224) {
        char high = (char)((char)(lead & 0x1f) << 6);
        i++;
        chars[count++] = (char)(high | (char)(bytes[i] & 0x3f));
      }
      else if (i < length - 2) {
        // Three-byte form: 0xE2, 0x82, 0xAC gives (0x2 << 12) | (0x02 << 6) | 0x2C = 0x20AC.
        char high = (char)((char)(lead & 0xf) << 12);
        i++;
        char middle = (char)(high | (char)(bytes[i] & 0x3f) << 6);
        i++;
        chars[count++] = (char)(middle | (char)(bytes[i] & 0x3f));
      }
    }
    return new String(chars, 0, count);
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T)thrown;
  }
}
