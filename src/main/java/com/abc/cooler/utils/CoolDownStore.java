package com.abc.cooler.utils;

/**
 * The seconds left of the 30 s cool-down, kept in memory.
 */
public class CoolDownStore {
    private static CoolDownStore instance = new CoolDownStore();

    private int remainingSeconds = 0;

    private CoolDownStore() {
    }

    public static CoolDownStore getInstance() {
        return instance;
    }

    public int getRemainingSeconds() {
        return remainingSeconds;
    }

    public void setRemainingSeconds(int remainingSeconds) {
        this.remainingSeconds = remainingSeconds;
    }
}
