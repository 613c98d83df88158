package org.litepal.crud;

/**
 * Stand-in for LitePal's model base (LitePal is not served by any registry).
 */
public class LitePalSupport {
}
