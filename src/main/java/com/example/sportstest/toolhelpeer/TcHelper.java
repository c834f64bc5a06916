/*
 * Computes the request signature from the parameter map.
 */
package com.example.sportstest.toolhelpeer;

import java.security.MessageDigest;
import java.util.Map;

/**
 * 请求签名
 */
public class TcHelper {

    /**
     * 参数按 key 排序（调用方传 TreeMap）拼成 key=value&key=value，取 MD5 小写十六进制，放在 sign 请求头
     */
    public static String sign(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        // The signed order is the map's iteration order; {a=1, b=2} becomes "a=1&b=2", and a null
        // value is written as "null".
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff and two-digit padding turn every byte into exactly two hex
                // digits, so the result is always 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            // The checked exceptions from the digest lookup and UTF-8 encoding are rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }
}
