/*
 * Plain mutable bean grouping an int code, a message string, a string-to-string map and two more
 * int fields. Every member is a direct getter or setter with no checks, so each field reads as its
 * Java default (0 or null) until it is set.
 */
package com.pelnenia.bussiness.jisuanqi.entity;

import java.util.Map;

public class AdConfigModel {

    /**
     * Named int values for comparison with the code field; 200, 1 and 0 are distinct, so a test
     * for one never matches another.
     */
    public static final int SUCCESSCODE = 200;
    public static final int USEREXISTCODE = 1;
    public static final int ERRORCODE = 0;

    private int code;
    /**
     * The setter stores the caller's map reference and the getter returns that same map, without a
     * copy.
     */
    private Map<String, String> obj;
    private String msg;
    private int vacation;

    private int closeAd;

    public int getCloseAd() {
        return closeAd;
    }

    public void setCloseAd(int closeAd) {
        this.closeAd = closeAd;
    }

    public int getVacation() {
        return vacation;
    }

    public void setVacation(int vacation) {
        this.vacation = vacation;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Map<String, String> getObj() {
        return obj;
    }

    public void setObj(Map<String, String> obj) {
        this.obj = obj;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

}
