package rxhttp.wrapper.cahce;

/**
 * Stand-in for RxHttp's cache modes (RxHttp is not served by any registry).
 */
public enum CacheMode {
    ONLY_NETWORK,
    REQUEST_NETWORK_FAILED_READ_CACHE
}
