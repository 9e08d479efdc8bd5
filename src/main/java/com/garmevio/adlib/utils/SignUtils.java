/*
 * Signs a parameter map with HMAC-SHA256. It builds a canonical string from the keys in sorted
 * order and joins key=value pairs with &. It base64-encodes the digest. Both the secret and the
 * message are turned into bytes with the platform default charset.
 */
package com.garmevio.adlib.utils;

import java.util.Arrays;
import java.util.Base64;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SignUtils {

    public static String getHmacSignature(Map<String, String> params, String secretKey) throws Exception {
        String macName = "HmacSHA256";

        //约定的秘钥
        final String secret = secretKey;

        //待处理的请求参数
        Map<String, String> data = params;
        //将请求参数按照key排序
        String[] keyArray = data.keySet().toArray(new String[0]);
        // Natural String order, so uppercase keys sort before lowercase ones.
        Arrays.sort(keyArray);
        StringBuilder sb = new StringBuilder();
        //组装请求参数
        for (String k : keyArray) {
            // A null value is written as the text null; for {b=2, a=1} the signed string is
            // a=1&b=2. An empty map leaves nothing to trim, and the removal below throws.
            sb.append(k)
              .append("=")
              .append(data.get(k))
              .append("&");
        }
        //去掉结尾多余的&
        sb.deleteCharAt(sb.length() - 1);

        //使用HmacSHA256生成散列
        Mac mac = Mac.getInstance(macName);
        //使用HmacSHA256根据秘钥生成秘钥键值
        SecretKeySpec secretKeySpec = new SecretKeySpec(secret.getBytes(), macName);
        //使用秘钥键值初始化mac
        mac.init(secretKeySpec);
        //计算sb的摘要，返回字节数组
        byte[] digest = mac.doFinal(sb.toString().getBytes());
        //将字节数组编码返回
        return Base64.getEncoder().encodeToString(digest);
    }
}
