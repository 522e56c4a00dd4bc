/*
 * Plain data holder for one gift entry: image, type, names and count.
 */
package com.seltano.dxxr.entity;

public class Gift {
    public String  img;
    public int giftType;
    public String giftName;
    public String  name;
    public int num;
}
