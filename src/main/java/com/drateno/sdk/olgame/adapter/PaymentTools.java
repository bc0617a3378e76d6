package com.drateno.sdk.olgame.adapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;

/**
 * Order ids: a time stamp of 16 or 24 characters for the channels that take such ids, else a UUID.
 * No two calls give the same time stamp.
 */
public class PaymentTools {
    private static final Random RANDOM = new Random();
    private static long lastTime = 0;

    /** The current time in milliseconds, moved on by one when a call came in the same millisecond. */
    private static synchronized Date nextTime() {
        long now = System.currentTimeMillis();
        lastTime = now > lastTime ? now : lastTime + 1;
        return new Date(lastTime);
    }

    private static String digits(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append(RANDOM.nextInt(10));
        }
        return sb.toString();
    }

    /** yyMMddHHmmssSSS and one random digit. */
    public static String getTimestamp16() {
        return new SimpleDateFormat("yyMMddHHmmssSSS", Locale.US).format(nextTime()) + digits(1);
    }

    /** yyyyMMddHHmmssSSS and seven random digits. */
    public static String getTimestamp24() {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(nextTime()) + digits(7);
    }

    /** 32 hex digits. */
    public static String getUuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
