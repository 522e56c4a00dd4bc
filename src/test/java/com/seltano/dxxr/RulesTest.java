/*
 * Unit checks on helpers the screens use, run in Robolectric: decrypting a stream address with
 * SM4, password and phone checks, number masking and schedule times compared with now. It also
 * covers the cache size label and clearing, and shrinking a photo for upload. The encrypting side
 * is built here with Bouncy Castle, so the app's decryption is checked against an independent
 * encryptor.
 */
package com.seltano.dxxr;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.seltano.dxxr.util.BitmapUtil;
import com.seltano.dxxr.util.CacheDataManager;
import com.seltano.dxxr.util.DateUtil;
import com.seltano.dxxr.util.RegularUtil;
import com.seltano.dxxr.util.TVSM4Utils;
import com.seltano.dxxr.util.Utils;

import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.util.encoders.Hex;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules the jobs rest on: stream-address decryption, password and phone checks, schedule times, cache label, photo size for upload. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void streamAddressEncryptedWithTheKeyDecrypts() throws Exception {
        // 32 hex digits decode to the 16-byte key SM4 uses, and the same hex string is given to
        // the app's decryptor.
        String key = "0123456789abcdeffedcba9876543210";
        String url = "http://127.0.0.1:8686/live/1.m3u8";
        // SM4 in ECB mode with PKCS7, the default padding of PaddedBufferedBlockCipher.
        PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new SM4Engine());
        cipher.init(true, new KeyParameter(Hex.decode(key)));
        byte[] in = url.getBytes(StandardCharsets.UTF_8);
        byte[] out = new byte[cipher.getOutputSize(in.length)];
        int n = cipher.processBytes(in, 0, in.length, out, 0);
        // doFinal writes the padded last block, and n counts every byte written, so the hex covers
        // only real output.
        n += cipher.doFinal(out, n);
        String hex = Hex.toHexString(out, 0, n);
        assertEquals(url, TVSM4Utils.decryptECBUrl(hex, key));
        try {
            TVSM4Utils.decryptECBUrl(hex, "fedcba98765432100123456789abcdef");
            throw new AssertionError("a wrong key decrypted");
        } catch (Exception expected) {
            // a wrong key fails the padding check; TimeShiftActivity catches it
        }
    }

    @Test
    public void passwordAndPhoneRules() {
        // Six characters pass and five fail, so the minimum length is six; a space is refused.
        assertTrue(RegularUtil.isPassword("abc123"));
        assertFalse(RegularUtil.isPassword("abc12"));
        assertFalse(RegularUtil.isPassword("abc 123"));
        // Eleven digits starting 13 pass, while a 12 prefix or only ten digits fail.
        assertTrue(Utils.isMobileNO("13800000001"));
        assertFalse(Utils.isMobileNO("12800000001"));
        assertFalse(Utils.isMobileNO("1380000000"));
        // Masking keeps the first three and last four digits and stars the middle four.
        assertEquals("138****0001", RegularUtil.phoneNoHide("13800000001"));
    }

    @Test
    public void scheduleTimesComparedWithNow() {
        DateUtil d = new DateUtil();
        // A full date-time in the past gives true, and one far in the future gives false.
        assertTrue(d.CompareTime("2000-01-01 08:00:00"));
        assertFalse(d.CompareTime("2999-01-01 08:00"));
        // A bare time of day 00:00 counts as passed.
        assertTrue(d.CompareTime("00:00"));
        // Holds whenever the hour is 23 or later; before 23:00 it requires 23:59:59 not to count
        // as passed.
        assertFalse(d.CompareTime("23:59:59") && java.util.Calendar.getInstance().get(java.util.Calendar.HOUR_OF_DAY) < 23);
        // Text that is not a time gives false.
        assertFalse(d.CompareTime("soon"));
    }

    @Test
    public void cacheSizeLabelAndClearing() throws Exception {
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        // Clearing first makes the empty label 0.0Byte independent of files earlier tests left.
        CacheDataManager.clearAllCache(RuntimeEnvironment.getApplication());
        assertEquals("0.0Byte", CacheDataManager.getTotalCacheSize(RuntimeEnvironment.getApplication()));
        try (FileOutputStream o = new FileOutputStream(new File(cache, "a.bin"))) {
            // 3 * 1024 + 512 = 3584 bytes, which is 3.5 KB and prints with two decimals as 3.50KB.
            o.write(new byte[3 * 1024 + 512]);
        }
        assertEquals("3.50KB", CacheDataManager.getTotalCacheSize(RuntimeEnvironment.getApplication()));
        CacheDataManager.clearAllCache(RuntimeEnvironment.getApplication());
        assertEquals("0.0Byte", CacheDataManager.getTotalCacheSize(RuntimeEnvironment.getApplication()));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void photoForUploadIsAtMost1280PixelsOnItsLongSide() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "big.png");
        try (FileOutputStream o = new FileOutputStream(photo)) {
            // A 3000 by 2000 PNG written at quality 100 serves as the source photo.
            Bitmap.createBitmap(3000, 2000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        BitmapFactory.Options size = new BitmapFactory.Options();
        // A bounds-only decode reads the output size without loading pixels.
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(BitmapUtil.compressImage(RuntimeEnvironment.getApplication(), photo.getPath()).getPath(), size);
        // The compressed file is 750 pixels wide, a quarter of the 3000-pixel source.
        assertEquals(750, size.outWidth);
    }
}
