package com.quavatra.starts.model;

/**
 * This year's horoscope of one sign. The five texts arrive as JSON arrays and are kept as their
 * JSON text, such as ["..."].
 */
public class YearStars {

    public String mima;
    public String health;
    public String love;
    public String finance;
    public String career;
    public String luckeyStone;
}
