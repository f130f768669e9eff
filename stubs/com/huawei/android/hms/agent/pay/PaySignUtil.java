package com.huawei.android.hms.agent.pay;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for Huawei HMS (not served by any registry): signs payment requests and checks the
 * signs of results with SHA256withRSA over their non-empty fields, sorted as key=value pairs.
 */
public class PaySignUtil {
    private static final String ALGORITHM = "SHA256withRSA";

    public static String getStringForSign(Object request) {
        Map<String, String> fields = new TreeMap<>();
        for (Field field : request.getClass().getDeclaredFields()) {
            if (field.getName().equals("sign") || Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                continue;
            }
            field.setAccessible(true);
            try {
                Object value = field.get(request);
                if (value != null && !value.toString().isEmpty()) {
                    fields.put(field.getName(), value.toString());
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        StringBuilder content = new StringBuilder();
        for (Map.Entry<String, String> entry : fields.entrySet()) {
            content.append(content.length() == 0 ? "" : "&").append(entry.getKey()).append('=').append(entry.getValue());
        }
        return content.toString();
    }

    /** The base64 sign of content with a base64 PKCS#8 key; null when the key is unusable. */
    public static String rsaSign(String content, String privateKey) {
        try {
            Signature signature = Signature.getInstance(ALGORITHM);
            signature.initSign(KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(privateKey))));
            signature.update(content.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(signature.sign());
        } catch (Exception e) {
            return null;
        }
    }

    /** Whether the result's sign verifies against a base64 X.509 public key; false otherwise. */
    public static boolean checkSign(Object result, String publicKey) {
        try {
            Field sign = result.getClass().getDeclaredField("sign");
            sign.setAccessible(true);
            Signature signature = Signature.getInstance(ALGORITHM);
            signature.initVerify(KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(publicKey))));
            signature.update(getStringForSign(result).getBytes(StandardCharsets.UTF_8));
            return signature.verify(Base64.getDecoder().decode((String) sign.get(result)));
        } catch (Exception e) {
            return false;
        }
    }
}
