package k.f.b;

/**
 * Stand-in for RxHttp's cache modes (RxHttp is not served by any registry).
 */
public enum b {
    ONLY_NETWORK,
    REQUEST_NETWORK_FAILED_READ_CACHE
}
