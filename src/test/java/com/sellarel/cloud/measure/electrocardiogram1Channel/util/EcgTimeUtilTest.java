/*
 * Round-trips every seventh second of a day through EcgTimeUtil's stamp. The top bits must hold
 * minute plus one, and the low 17 bits must be zero exactly on whole minutes.
 */
package com.sellarel.cloud.measure.electrocardiogram1Channel.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class EcgTimeUtilTest {

    @Test
    public void stampsKeepMinutesAndWholeSecondsExactly() {
        for (long second = 0; second < 86400; second += 7) {
            int stamp = EcgTimeUtil.convertTimeStamp(second * 1000);
            assertEquals(second * 1000, EcgTimeUtil.convertTimeStamp(stamp));
            assertEquals(second / 60 + 1, stamp >> 17);
            assertEquals(second % 60 == 0, (stamp & 0x1FFFF) == 0);
        }
        // 1380 minutes gives 1381 << 17, which is 0xACA0000.
        assertEquals(0xACA0000, EcgTimeUtil.convertTimeStamp(1380 * 60000L));
    }
}
