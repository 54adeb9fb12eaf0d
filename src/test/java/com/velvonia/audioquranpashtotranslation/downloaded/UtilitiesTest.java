/*
 * Pins Utilities: over an hour formats as h:m:ss and 3599999 ms as 59:59, 50999 of 125000 gives
 * 40, and 50 percent of 125000 gives 62000, not 62500.
 */
package com.velvonia.audioquranpashtotranslation.downloaded;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UtilitiesTest {

    @Test
    public void timerPercentageAndSeekRules() {
        Utilities utils = new Utilities();
        assertEquals("1:2:05", utils.milliSecondsToTimer(3725000));
        assertEquals("59:59", utils.milliSecondsToTimer(3599999));
        assertEquals(40, utils.getProgressPercentage(50999, 125000));
        assertEquals(62000, utils.progressToTimer(50, 125000));
    }
}
