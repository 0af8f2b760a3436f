/*
 * Signs a request: getSignature filters and sorts the parameters, joins them as key=value pairs,
 * appends the configured key, and md5 turns that text into 32 uppercase hex characters.
 */
package com.belromex.jywl.utils;

import com.belromex.jywl.finals.AppConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Request signature: the parameters sorted by key (without "signature" and empty values) as
 * k=v&..., then "&key=" + AppConfig.SIGNATURE_KEY, MD5 in uppercase hex.
 */
public class SignUtils {

    public static String getSignature(Map<String, String> params) {
        // The TreeMap orders keys by natural String order, so insertion order does not matter; for
        // example, phone and agencyId always come out as agencyId=…&phone=….
        TreeMap<String, String> sorted = new TreeMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Dropping any incoming signature entry lets an already-signed map be signed again
            // with the same result. Null and empty values vanish entirely, so no "k=" pair
            // appears.
            if ("signature".equals(entry.getKey()) || entry.getValue() == null
                    || entry.getValue().isEmpty()) {
                continue;
            }
            sorted.put(entry.getKey(), entry.getValue());
        }
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            // The ampersand goes only between pairs. An empty or fully filtered map yields just
            // "&key=" plus the key.
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(entry.getKey()).append('=').append(entry.getValue());
        }
        text.append("&key=").append(AppConfig.SIGNATURE_KEY);
        return md5(text.toString());
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking gives 0 to 255, so each byte prints as exactly two digits; for example,
                // -1 becomes FF.
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
