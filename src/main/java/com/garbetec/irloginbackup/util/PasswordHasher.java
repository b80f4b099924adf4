/*
 * Turns a password into the SHA-256 of its UTF-8 bytes, written as 64 lowercase hex digits.
 */
package com.garbetec.irloginbackup.util;

import java.math.BigInteger;
import java.security.MessageDigest;

public class PasswordHasher {

    public static String hash(String password) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(password.getBytes("UTF-8"));
            // The sign argument 1 keeps the number positive, and the 064 width pads with zeros, so
            // a digest that starts with zero bytes still gives 64 digits.
            return String.format("%064x", new BigInteger(1, digest));
        } catch (Exception e) {
            // Checked exceptions, and the NullPointerException a null password causes, come out
            // wrapped as unchecked.
            throw new RuntimeException(e);
        }
    }
}
