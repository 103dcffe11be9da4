/*
 * Checks that getSolnomexSign gives the lowercase hex MD5 of the UTF-8 bytes, using the RFC 1321
 * "abc" vector and then a string with non-ASCII characters.
 */
package com.solnomex.account;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MLFuncTest {

    @Test
    public void signIsTheLowercaseHexMd5OfTheUtf8Text() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MLFunc.getSolnomexSign("abc"));
        assertEquals("af0e88a667eddbc16ce0362fbd187fed", MLFunc.getSolnomexSign("a=1&ключ=é&K"));
    }
}
