/*
 * Drives the DES plugin through a Robolectric host activity and checks its callback: the callback
 * id, an OK status and a finished request code of 100 must come back. The third callback value
 * must decrypt, with Triple DES in ECB mode with PKCS5 padding, to the original UTF-8 password,
 * mixed-script text included.
 */
package com.brinedex.yxt.ui.plugin.des3;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import io.dcloud.HostActivity;
import io.dcloud.common.util.JSUtil;

@RunWith(RobolectricTestRunner.class)
public class DES3UtilsTest {
    @Test
    public void callsBackThePasswordEncryptedUnderTheKey() throws Exception {
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        new DES3Utils().pluginDES(host.webview, new JSONArray("[\"cb\",\"密码 pass123\"]"));
        Object[] callback = host.webview.callbacks.get(0);
        assertEquals("cb", callback[0]);
        assertEquals(JSUtil.OK, callback[1]);
        assertEquals(100, (int) host.finishedRequests.get(0));
        // round trip: the 19-byte key zero-padded to 24 bytes
        byte[] key = Arrays.copyOf("DES_KEY_PLACEHOLDER".getBytes(StandardCharsets.UTF_8), 24);
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "DESede"));
        // The callback's third value is Base64 text, decoded here with NO_WRAP. Decrypting it and
        // comparing the UTF-8 string checks the key handling and the text encoding together.
        byte[] plain = cipher.doFinal(Base64.decode((String) callback[2], Base64.NO_WRAP));
        assertEquals("密码 pass123", new String(plain, StandardCharsets.UTF_8));
    }
}
