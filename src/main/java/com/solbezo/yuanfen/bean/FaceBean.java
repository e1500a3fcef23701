/*
 * Two public fields with no logic, read and written directly.
 */
package com.solbezo.yuanfen.bean;

/**
 * 面相：一个部位的说明和图片（drawable 名称）
 */
public class FaceBean {
    public String desc;
    public String draw;
}
