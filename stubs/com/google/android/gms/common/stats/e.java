package com.google.android.gms.common.stats;

/**
 * Stand-in for the Play services logging settings (obfuscated name e): e.a is the logging level,
 * which starts at off (f.b); c() gives its current value and a(Integer) sets it.
 */
public class e {
    public static final e a = new e();
    private Integer value = f.b;

    public Integer c() {
        return value;
    }

    public void a(Integer level) {
        value = level;
    }
}
