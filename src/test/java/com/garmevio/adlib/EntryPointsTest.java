/*
 * Checks that Main.main prints its greeting and that SignUtils.getHmacSignature turns a parameter
 * map into the value the openssl line beside it produces. The greeting test captures standard
 * output in memory and puts the real stream back before asserting, even if main throws.
 */
package com.garmevio.adlib;

import static org.junit.Assert.assertEquals;

import com.garmevio.adlib.utils.SignUtils;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;

/** Main and the request signing the app uses. */
public class EntryPointsTest {

    @Test
    public void mainPrintsGreeting() {
        PrintStream old = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        // Autoflush is on, so each println reaches buf before it is read. trim then drops the line
        // ending.
        System.setOut(new PrintStream(buf, true));
        try {
            Main.main(new String[0]);
        } finally {
            System.setOut(old);
        }
        assertEquals("Hello world!", buf.toString().trim());
    }

    @Test
    public void signIsHmacSha256OfSortedParams() throws Exception {
        // A HashMap keeps no order, so a match shows the signer sorts the keys itself. The sorted
        // input is deviceId, phone, timeStamp, as in the openssl line.
        Map<String, String> params = new HashMap<>();
        params.put("timeStamp", "1700000000");
        params.put("phone", "13800000000");
        params.put("deviceId", "D01");
        // openssl: printf 'deviceId=D01&phone=13800000000&timeStamp=1700000000' | openssl dgst -sha256 -hmac k3y -binary | base64
        assertEquals("jh3d0tG/uoSmH/JKpMqhhDcmotgABE2dnNArLpWUQCU=", SignUtils.getHmacSignature(params, "k3y"));
    }
}
