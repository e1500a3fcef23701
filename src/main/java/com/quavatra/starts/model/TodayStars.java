package com.quavatra.starts.model;

/**
 * Today's horoscope of one sign. The five ratings are percentages such as "80%".
 */
public class TodayStars {

    public String all;
    public String health;
    public String money;
    public String love;
    public String work;
    public String QFriend;
    public String color;
    public int number;
    public String summary;
}
