/*
 * Public string fields only, filled and read directly by callers; nothing here parses or checks
 * them.
 */
package com.solbezo.yuanfen.bean;

/**
 * 老黄历：某一天的宜忌与吉凶
 */
public class AlmanacBean {
    // 农历日期
    public String yinli;
    public String yi;
    public String ji;
    // 彭祖百忌
    public String baiji;
    public String chongsha;
    public String wuxing;
    public String xiongshen;
    public String jishen;
}
