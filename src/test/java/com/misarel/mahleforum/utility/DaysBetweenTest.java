package com.misarel.mahleforum.utility;

import static org.junit.Assert.assertEquals;

import java.time.Instant;
import java.util.Date;
import java.util.TimeZone;

import org.junit.Test;

/** A thread's age counts the local midnights crossed, with the offset the zone has at each time. */
public class DaysBetweenTest {

    private static int days(String from, String to) {
        return KotlinExtensionUtilKt.daysBetween(TimeZone.getTimeZone("America/New_York"),
                Date.from(Instant.parse(from)), Date.from(Instant.parse(to)));
    }

    @Test
    public void localMidnightEndsTheDayInWinterAndInSummer() {
        // 10:44 PM and 11:24 PM on Dec 17 in New York (UTC-5), then 12:10 AM on Dec 18
        assertEquals(0, days("2026-12-18T03:44:00Z", "2026-12-18T04:24:00Z"));
        assertEquals(1, days("2026-12-18T03:44:00Z", "2026-12-18T05:10:00Z"));
        // 11:30 PM and 11:50 PM on Jun 30 (UTC-4), then 12:10 AM on Jul 1
        assertEquals(0, days("2026-07-01T03:30:00Z", "2026-07-01T03:50:00Z"));
        assertEquals(1, days("2026-07-01T03:30:00Z", "2026-07-01T04:10:00Z"));
    }
}
