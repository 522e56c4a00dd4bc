package com.seltano.dxxr.util;

import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.util.encoders.Hex;

import java.nio.charset.StandardCharsets;

/**
 * SM4 (ECB, PKCS#7 padding) for the TV channels' stream addresses, which the server sends
 * encrypted. Key and cipher text are hex; the address is UTF-8.
 */
public class TVSM4Utils {

    /** Decrypts a hex cipher text with a 32-hex-digit (128-bit) key. */
    public static String decryptECBUrl(String cipherHex, String keyHex) throws Exception {
        PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new SM4Engine());
        cipher.init(false, new KeyParameter(Hex.decode(keyHex)));
        byte[] in = Hex.decode(cipherHex);
        byte[] out = new byte[cipher.getOutputSize(in.length)];
        int n = cipher.processBytes(in, 0, in.length, out, 0);
        n += cipher.doFinal(out, n);
        return new String(out, 0, n, StandardCharsets.UTF_8);
    }
}
