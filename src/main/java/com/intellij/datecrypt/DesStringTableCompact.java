/*
 * Recovers text values kept as DES-encrypted chunks in a 9-slot table. The static initializer
 * decrypts the packed chunks with a master key derived from a HashNode hash. resolveString builds
 * a counter from a long, a selector and a char, then picks a slot code and key constant.
 * decryptString maps these to a slot, decrypts it with a per-slot DES key on first use and caches
 * the String. The Cipher, key factory and zero IV are reused per thread id.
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

public class DesStringTableCompact
{
    public static String resolveString(final long w0, final int tid, final char signature) {
        // The counter packs w0 shifted up 16 bits with the 16 bits of signature below it, then
        // XORs in key. For example, w0 1 and signature 2 give 0x10002 before the XOR, and the top
        // 16 bits of w0 are shifted out.
        final long counter = key ^ (w0 << 16 | (long)signature << 48 >>> 48);
        switch (tid) {
            case 0:
                return decryptString(17087, counter ^ 0x31B9F9B717FA9621L);
            case 1:
                return decryptString(2770, counter ^ 0x25EC45972AC45E4FL);
            case 2:
                return decryptString(10646, counter ^ 0x3580A9FABEFFD0CL);
            case 3:
                return decryptString(18436, counter ^ 0x7327DFDE6AD79C9BL);
            case 4:
                return decryptString(22699, counter ^ 0xEDB6B4C884E0C30L);
            case 5:
                return decryptString(12181, counter ^ 0x1507477856F17B09L);
            case 6:
                return decryptString(13334, counter ^ 0x4D61EBF129B7E08EL);
            case 7:
                return decryptString(28018, counter ^ 0x40E5B22C7EABB9EBL);
        }
        // A tid outside 0..7 throws, with a message that is itself a table entry followed by tid.
        throw new IllegalArgumentException(decryptString(10835, counter ^ 0x5687DDFE38367EC5L) + tid);
    }
    
    private static String decryptString(int idx, final long ctr) {
        try {
            // The slot is the code XOR the low 15 bits of ctr XOR 0x3FA8. It falls within the 9
            // slots only when ctr carries the expected bits, otherwise the array access throws.
            idx = (idx ^ (int)(ctr & 0x7FFFL) ^ 0x3FA8);
            // A filled slot returns at once, so each slot's cipher work runs only while its cache
            // entry is still null.
            if (DesStringTableCompact.cache[idx] == null) {
                Object[] v = null;
                try {
                    final Long tn = Thread.currentThread().getId();
                    v = (Object[])DesStringTableCompact.cipherByThread.get(tn);
                    if (v == null) {
                        v = new Object[] { Cipher.getInstance("DES/CBC/PKCS5Padding"), SecretKeyFactory.getInstance("DES"), new IvParameterSpec(new byte[8]) };
                        DesStringTableCompact.cipherByThread.put(tn, v);
                    }
                }
                catch (Exception e) {
                    throw new RuntimeException("", e);
                }
                // The key bytes are ctr split most significant byte first: 0x1122334455667788
                // gives {0x11, 0x22, 0x33, 0x44, 0x55, 0x66, 0x77, 0x88}.
                final byte[] bs = new byte[8];
                bs[0] = (byte)(ctr >>> 56);
                for (int i = 1; i < 8; ++i) bs[i] = (byte)(ctr << 8 * i >>> 56);
                final DESKeySpec keySpec = new DESKeySpec(bs);
                final SecretKey secretKey = ((SecretKeyFactory)v[1]).generateSecret(keySpec);
                ((Cipher)v[0]).init(2, secretKey, (IvParameterSpec)v[2]);
                // ISO-8859-1 turns each stored char back into one ciphertext byte.
                final byte[] data = DesStringTableCompact.strings[idx].getBytes("ISO-8859-1");
                final byte[] bytes = ((Cipher)v[0]).doFinal(data);
                DesStringTableCompact.cache[idx] = decodeUtf8(bytes);
            }
            return DesStringTableCompact.cache[idx];
        }
        catch (final Throwable t) {
            throw sneakyThrow(t);
        }
    }
    
    /**
     * Decodes one-, two- and three-byte UTF-8 forms. The char array can be as long as the byte
     * count because every char needs at least one byte, and p counts the chars written.
     */
    private static String decodeUtf8(final byte[] s) {
        int p = 0;
        final char[] cs = new char[s.length];
        for (int srcLen = s.length, i = 0; i < srcLen; ++i) {
            int c;
            // Bytes below 192 are copied as they are, which also passes stray continuation bytes
            // through as chars 128..191.
            if ((c = (0xFF & s[i])) < 192) {
                cs[p++] = (char)c;
            }
            else if (c < 224) {
                cs[p++] = (char)(((char)(c & 0x1F) << 6) | (char)(s[++i] & 0x3F));
            }
            else {
                if (i >= srcLen - 2) {
                    continue;
                }
                // Three-byte form takes 4 bits from the lead and 6 from each of the next two: 0xE2
                // 0x82 0xAC gives 0x20AC.
                cs[p++] = (char)(((char)(c & 0xF) << 12) | (char)(((char)(s[++i] & 0x3F) << 6) | (char)(s[++i] & 0x3F)));
            }
        }
        return new String(cs, 0, p);
    }
    
    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
    
    static {
        key = HashNode.combine(-7520564515397742848L, 4258559205282302014L, null).hash(21716848902346L);
        try {
            final long tfkey = DesStringTableCompact.key ^ 0x30784D8A3553L;
            final Cipher masterCipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            final SecretKeyFactory mfac = SecretKeyFactory.getInstance("DES");
            final byte[] masterBs = new byte[8];
            masterBs[0] = (byte)(tfkey >>> 56);
            for (int i = 1; i < 8; ++i) masterBs[i] = (byte)(tfkey << 8 * i >>> 56);
            final DESKeySpec masterKeySpec = new DESKeySpec(masterBs);
            masterCipher.init(2, mfac.generateSecret(masterKeySpec), new IvParameterSpec(new byte[8]));
            final String[] tmp = new String[9];
            int tmpIdx = 0;
            final String firstBlock = "";
            final int l = firstBlock.length();
            int c = 32;
            int p = -1;
            while (true) {
                // The first chunk is 32 chars. After each chunk, the char at p holds the next
                // chunk's length and ++p skips it. Every chunk is decrypted, decoded and interned
                // into the next tmp slot.
                final String s = decodeUtf8(masterCipher.doFinal(firstBlock.substring(++p, p + c).getBytes("ISO-8859-1"))).intern();
                tmp[tmpIdx++] = s;
                if ((p += c) >= l) {
                    break;
                }
                c = firstBlock.charAt(p);
            }
            // The second block uses the same layout and goes on filling tmp from where the first
            // stopped.
            final String secondBlock = "";
            final int l2 = secondBlock.length();
            int c2 = 32;
            int p2 = -1;
            while (true) {
                final String s2 = decodeUtf8(masterCipher.doFinal(secondBlock.substring(++p2, p2 + c2).getBytes("ISO-8859-1"))).intern();
                tmp[tmpIdx++] = s2;
                if ((p2 += c2) >= l2) {
                    break;
                }
                c2 = secondBlock.charAt(p2);
            }
            strings = tmp;
            // cache matches the 9 slots of strings, so one slot index addresses both arrays.
            cache = new String[9];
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
