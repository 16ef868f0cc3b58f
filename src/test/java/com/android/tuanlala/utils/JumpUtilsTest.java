/*
 * Checks under Robolectric that JumpUtils, given EJumpStatus patterns, captures the digits after
 * the colon, rejects a string of another kind and rejects an id with no digits.
 */
package com.android.tuanlala.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.android.tuanlala.enums.EJumpStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JumpUtilsTest {

    @Test
    public void idPatternsCaptureTheDigitsAfterTheColonAndOnlyMatchTheirKind() {
        assertEquals("12", JumpUtils.regMatchOne("Store:12", EJumpStatus.EnumStore.getRegmatch()).X1);
        // A non-matching pattern gives null, not an empty capture.
        assertNull(JumpUtils.regMatchOne("Store:12", EJumpStatus.EnumDetail.getRegmatch()));
        assertFalse(JumpUtils.IsRegmatch("Store:", EJumpStatus.EnumStore.getRegmatch()));
    }
}
