package f.e.a;

/**
 * Stand-in for an unidentified library switch that App turns on at start: it keeps the flag.
 */
public final class a {
    private static boolean enabled;

    public static void a(boolean enable) {
        enabled = enable;
    }
}
