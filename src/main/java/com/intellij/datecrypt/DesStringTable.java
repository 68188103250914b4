/*
 * Recovers text values kept as DES-encrypted chunks. The static initializer decrypts a packed
 * table with a master key derived from a HashNode hash. resolveString then turns a selector and a
 * caller counter into a table slot and a DES key for that slot. decryptString decrypts the slot
 * once and caches the String, reusing Cipher objects stored per thread id.
 */
package com.intellij.datecrypt;

import com.intellij.ide.hashing.HashNode;

import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DesStringTable
{
    /**
     * Each accepted selector pairs a fixed slot code with its own constant mixed into the counter,
     * so both s and ctr must match the values the table was built with. Other selectors, such as 2
     * and 3, fall through to the exception, whose message is itself a table entry followed by s.
     */
    public static String resolveString(int s, long ctr) {
        long counter = key ^ ctr;
        switch (s) {
            case 1:
                return decryptString(24468, counter ^ 0xB3898A47F5896C1L);
            case 4:
                return decryptString(275, counter ^ 0x5B820218A876C847L);
            case 5:
                return decryptString(12024, counter ^ 0x2B696485B49F67AFL);
            case 6:
                return decryptString(173, counter ^ 0x7CD22AE6005C49FBL);
            case 7:
                return decryptString(4050, counter ^ 0x540828B52EB3C683L);
            case 8:
                return decryptString(24557, counter ^ 0x109B25CADDB116BDL);
            case 9:
                return decryptString(547, counter ^ 0x7107EE85C9794B70L);
            case 10:
                return decryptString(12428, counter ^ 0x7AF5DDC7A410F9DEL);
            case 11:
                return decryptString(13807, counter ^ 0x3D30BAB510B3FCB2L);
        }
        throw new IllegalArgumentException(decryptString(22341, counter ^ 0x68077835F7C09E19L) + s);
    }
    
    private static String decryptString(int idx, final long ctr) {
        try {
            // The slot is the code XOR the low 15 bits of ctr XOR 0x4084, so it lands inside the
            // 10 slots of strings and cache only when ctr carries the expected bits. Otherwise the
            // array access throws and the outer catch rethrows it.
            idx = (idx ^ (int)(ctr & 0x7FFFL) ^ 0x4084);
            if (DesStringTable.cache[idx] == null) {
                Object[] v = null;
                try {
                    final Long tn = Thread.currentThread().getId();
                    v = (Object[])DesStringTable.cipherByThread.get(tn);
                    if (v == null) {
                        v = new Object[] { Cipher.getInstance("DES/CBC/PKCS5Padding"), SecretKeyFactory.getInstance("DES"), new IvParameterSpec(new byte[8]) };
                        DesStringTable.cipherByThread.put(tn, v);
                    }
                }
                catch (Exception e) {
                    throw new RuntimeException("com/intellij/q/q/i", e);
                }
                // Splits ctr into its 8 bytes, most significant first: for ctr 0x0102030405060708
                // the shifts give bs {1, 2, 3, 4, 5, 6, 7, 8}, which becomes the DES key used with
                // mode 2, Cipher.DECRYPT_MODE.
                final byte[] bs = new byte[8];
                bs[0] = (byte)(ctr >>> 56);
                for (int i = 1; i < 8; ++i) bs[i] = (byte)(ctr << 8 * i >>> 56);
                final DESKeySpec keySpec = new DESKeySpec(bs);
                final SecretKey secretKey = ((SecretKeyFactory)v[1]).generateSecret(keySpec);
                ((Cipher)v[0]).init(2, secretKey, (IvParameterSpec)v[2]);
                // ISO-8859-1 maps each char 0..255 to one byte, so this gets back the stored
                // ciphertext bytes exactly.
                final byte[] data = DesStringTable.strings[idx].getBytes("ISO-8859-1");
                final byte[] bytes = ((Cipher)v[0]).doFinal(data);
                DesStringTable.cache[idx] = decodeUtf8(bytes);
            }
            return DesStringTable.cache[idx];
        }
        catch (final Throwable t) {
            throw sneakyThrow(t);
        }
    }
    
    private static String decodeUtf8(final byte[] s) {
        int p = 0;
        final char[] cs = new char[s.length];
        for (int srcLen = s.length, i = 0; i < srcLen; ++i) {
            int c;
            if ((c = (0xFF & s[i])) < 192) {
                cs[p++] = (char)c;
            }
            else if (c < 224) {
                // Two-byte form takes 5 bits from the lead and 6 from the next byte, so 0xC3 0xA9
                // gives (3 << 6) | 0x29 = 0xE9.
                cs[p++] = (char)(((char)(c & 0x1F) << 6) | (char)(s[++i] & 0x3F));
            }
            else {
                // A three-byte lead without two bytes after it is dropped instead of reading past
                // the end.
                if (i >= srcLen - 2) {
                    continue;
                }
                cs[p++] = (char)(((char)(c & 0xF) << 12) | (char)(((char)(s[++i] & 0x3F) << 6) | (char)(s[++i] & 0x3F)));
            }
        }
        return new String(cs, 0, p);
    }
    
    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast is erased at run time, so the throwable passes through unchanged. The
        // RuntimeException return type lets callers write throw sneakyThrow(t), so the compiler
        // treats that branch as ending.
        throw (T) thrown;
    }
    
    static {
        key = HashNode.combine(-2807646086093018817L, 3790757468657189757L, null).hash(32701908018653L);
        try {
            final long tfkey = DesStringTable.key ^ 0x54FA43876E8DL;
            final Cipher masterCipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            final SecretKeyFactory mfac = SecretKeyFactory.getInstance("DES");
            final byte[] masterBs = new byte[8];
            masterBs[0] = (byte)(tfkey >>> 56);
            for (int i = 1; i < 8; ++i) masterBs[i] = (byte)(tfkey << 8 * i >>> 56);
            final DESKeySpec masterKeySpec = new DESKeySpec(masterBs);
            masterCipher.init(2, mfac.generateSecret(masterKeySpec), new IvParameterSpec(new byte[8]));
            final String[] tmp = new String[10];
            int tmpIdx = 0;
            final String firstBlock = "";
            final int l = firstBlock.length();
            // Chunks are length-prefixed. The first is 16 chars long, and after each chunk the
            // char at p gives the next length, with ++p stepping over it. For example, with 8
            // stored at index 16, the second chunk spans 17..24 and p moves to 25.
            int c = 16;
            int p = -1;
            while (true) {
                final String s = decodeUtf8(masterCipher.doFinal(firstBlock.substring(++p, p + c).getBytes("ISO-8859-1"))).intern();
                tmp[tmpIdx++] = s;
                if ((p += c) >= l) {
                    break;
                }
                c = firstBlock.charAt(p);
            }
            final String secondBlock = "";
            final int l2 = secondBlock.length();
            int c2 = 16;
            int p2 = -1;
            while (true) {
                final String s2 = decodeUtf8(masterCipher.doFinal(secondBlock.substring(++p2, p2 + c2).getBytes("ISO-8859-1"))).intern();
                tmp[tmpIdx++] = s2;
                if ((p2 += c2) >= l2) {
                    break;
                }
                c2 = secondBlock.charAt(p2);
            }
            // cache gets the same 10 slots as strings, so a slot index names the same entry in
            // both.
            strings = tmp;
            cache = new String[10];
        }
        catch (final Throwable t) {
            throw sneakyThrow(t);
        }
        cipherByThread = new HashMap(13);
    }
    
    private static final long key;
    private static final String[] strings;
    private static final Map cipherByThread;
    private static final String[] cache;
}
