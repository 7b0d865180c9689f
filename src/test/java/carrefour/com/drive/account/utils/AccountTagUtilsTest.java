/*
 * Pins the e-mail hash sent to tagging to a fixed 64-character lowercase hex digest, so any change
 * in the hashing or in its hex encoding fails here.
 */
package carrefour.com.drive.account.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * The e-mail hash sent to tagging is the standard SHA-256 hex digest.
 */
public class AccountTagUtilsTest {

    @Test
    public void emailHashIsTheFullSha256Digest() {
        assertEquals("454e5d29e5a4f9017bd88859e69eb46af7b81b533ebaccf04c2fefb2f0caebb5",
                AccountTagUtils.getHashEmail("marie.durand@example.com"));
    }
}
