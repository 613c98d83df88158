package k;

import java.io.File;

import k.f.b.b;

/**
 * Stand-in for RxHttp's cache settings (RxHttp is not served by any registry): the cache folder,
 * its size, the mode, and the query keys left out of cache keys.
 */
public final class e_2 {
    private static File cacheDir;
    private static long maxSize;
    private static b cacheMode = b.ONLY_NETWORK;
    private static String[] excludeCacheKeys = new String[0];

    public static void h(File directory, long maxBytes, b mode) {
        cacheDir = directory;
        maxSize = maxBytes;
        cacheMode = mode;
    }

    public static void j(String... keys) {
        excludeCacheKeys = keys;
    }
}
