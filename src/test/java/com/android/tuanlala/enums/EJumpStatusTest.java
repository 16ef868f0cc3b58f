package com.android.tuanlala.enums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class EJumpStatusTest {

    @Test
    public void idPatternsCaptureTheDigitsAfterTheColon() {
        Matcher m = Pattern.compile(EJumpStatus.EnumStore.getRegmatch()).matcher("Store:12");
        m.find();
        assertEquals("12", m.group(1));
        assertFalse(Pattern.compile(EJumpStatus.EnumDetail.getRegmatch()).matcher("Store:12").find());
    }
}
