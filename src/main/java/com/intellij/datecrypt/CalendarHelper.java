/*
 * Builds a Date for a given calendar day in a time zone whose ID is made once, at class load, by
 * DES-decrypting a byte sequence with a key derived from a seed. Static fields initialize in
 * declaration order: mask first, then zone, which reads mask. dateAt makes a US-locale Calendar in
 * that zone and passes it to buildDate, which sets the day and returns its instant. A failure
 * during this setup surfaces as an ExceptionInInitializerError when the class is first used.
 */
package com.intellij.datecrypt;

import com.intellij.ide.hashing.HashNode;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class CalendarHelper {
  /**
   * Must stay declared above zone, because getTimeZoneName reads it and would see 0 if it came
   * later.
   */
  private final static long mask = getSeed();

  private static final String zone = getTimeZoneName();

  private static long getSeed() {
    return HashNode.of(753242005107684983L, -1682944159935735504L, null).derive(143720033594435L);
  }

  private static String getTimeZoneName() {
    try {
      long mask1 = CalendarHelper.mask ^ 0x78ee9aa41ce7L;

      Cipher c = Cipher.getInstance("DES/CBC/PKCS5Padding");
      SecretKeyFactory skf = SecretKeyFactory.getInstance("DES");
      byte[] bytes = new byte[8];
      // Splits the 64-bit key into eight bytes, most significant first; for i = 1 the shifts move
      // bits 55..48 to the top and then down into the low byte.
      bytes[0] = (byte)(mask1 >>> 56);
      for (int i = 1; i < 8; i++) {
        bytes[i] = (byte)((mask1 << (i * 8)) >>> 56);
      }
      c.init(Cipher.DECRYPT_MODE,
             skf.generateSecret(new DESKeySpec(bytes)),
             new IvParameterSpec(new byte[8]));

      return decode(c.doFinal("".getBytes("ISO-8859-1")))
        .intern();
    }
    catch (Throwable e) {
      // rethrow always throws; writing throw here only lets the compiler accept the method's
      // String return.
      throw rethrow(e);
    }
  }

  public static Date dateAt(int year, int month, int day, long fbdmask) {
    long mask = CalendarHelper.mask ^ fbdmask;
    Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(zone), Locale.US);
    return buildDate(year, month, day, calendar);
  }

  public static Date buildDate(int year, int month, int day, Calendar calendar) {
    // clear() resets every field, time of day included, so the result is midnight of that day in
    // the calendar's zone; month counts from 0.
    calendar.clear();
    calendar.set(year, month, day);
    return calendar.getTime();
  }

  // Minimal UTF-8 decoder for one-, two- and three-byte sequences; a three-byte lead too close to the end is skipped.
  private static String decode(byte[] bytes) {
    int count = 0;
    int length = bytes.length;
    // Sized to the byte count, which is enough because each sequence yields at most one char.
    char[] chars = new char[length];
    for (int i = 0; i < length; i++) {
      int lead = 0xff & bytes[i];
      if (lead < 192) {
        chars[count++] = (char)lead;
      }
      else if (lead < 224) {
        // Two-byte form: lead 0xC3 followed by 0xA9 gives (0x03 << 6) | 0x29 = 0xE9.
        char high = (char)((char)(lead & 0x1f) << 6);
        i++;
        chars[count++] = (char)(high | (char)(bytes[i] & 0x3f));
      }
      else if (i < length - 2) {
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
