/*
 * Serializable data record for one banner: picture, proportion, url, action, target, apkname and
 * des text.
 */
package com.solbezo.base;

import java.io.Serializable;

public class BannerModel implements Serializable {
	public String picture;
	public int proportion;
	public String url;
	public String action;
	public int target;
	public String apkname;
    public String des;
}
