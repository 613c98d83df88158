package rxhttp;

import java.io.File;

import rxhttp.wrapper.cahce.CacheMode;

/**
 * Stand-in for RxHttp's cache settings (RxHttp is not served by any registry): the cache folder,
 * its size, the mode, and the query keys left out of cache keys.
 */
public final class RxHttpPlugins {
    private static File cacheDir;
    private static long maxSize;
    private static CacheMode cacheMode = CacheMode.ONLY_NETWORK;
    private static String[] excludeCacheKeys = new String[0];

    public static void setCache(File directory, long maxBytes, CacheMode mode) {
        cacheDir = directory;
        maxSize = maxBytes;
        cacheMode = mode;
    }

    public static void setExcludeCacheKeys(String... keys) {
        excludeCacheKeys = keys;
    }
}
