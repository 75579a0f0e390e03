/*
 * Holds one push as public fields, so a JSON parser can fill each field from the key of the same
 * name.
 */
package com.quavafen.stepaward.module.notify;

/**
 * One push of the push list (fastjson bean).
 */
public class PushBean {
    public long id;
    public String type;
    public String startTime;
    public String endTime;
    public int showTimes;
    /** Minutes. */
    public long showInterval;
    public String jumpConfig;
    public String imageUrl;
    public boolean autoClose;
    public long autoCloseTime;
}
