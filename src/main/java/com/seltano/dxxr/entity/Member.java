/*
 * Plain data holder for one member's name, sig and image.
 */
package com.seltano.dxxr.entity;

public class Member {
    public String name;
    public String sig;
    public String img;
}
