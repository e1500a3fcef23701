package com.quavatra.starts.model;

/**
 * This week's horoscope of one sign. Each text starts with its label, such as "健康：".
 */
public class WeekStars {

    public int weekth;
    public String health;
    public String job;
    public String love;
    public String money;
    public String work;
}
