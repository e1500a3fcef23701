/*
 * Sorting orders events oldest first; events from the same year compare equal.
 */
package com.solbezo.yuanfen.bean;

/**
 * 历史上的今天：一件事，按年份排序
 */
public class HisTodayBean implements Comparable<HisTodayBean> {
    public int year;
    public String des;

    @Override
    public int compareTo(HisTodayBean other) {
        return Integer.compare(year, other.year);
    }
}
