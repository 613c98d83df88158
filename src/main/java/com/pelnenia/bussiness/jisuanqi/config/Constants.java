/*
 * Holds the customer-service QQ number that the About screen shows after its label.
 */
package com.pelnenia.bussiness.jisuanqi.config;

public class Constants {
    //客服QQ
    public static final String CUSTOMER_SERVICE_QQ = "10000";
}
