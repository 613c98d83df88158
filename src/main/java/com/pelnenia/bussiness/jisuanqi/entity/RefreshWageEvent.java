/*
 * Empty marker type with no fields; only its type carries meaning.
 */
package com.pelnenia.bussiness.jisuanqi.entity;

public class RefreshWageEvent {
}
