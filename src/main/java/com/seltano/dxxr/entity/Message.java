/*
 * Plain data holder for one message: image, name, level and text.
 */
package com.seltano.dxxr.entity;

public class Message {
    public String img;
    public String name;
    public int level;
    public String message;
}
