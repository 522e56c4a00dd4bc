/*
 * Holds a name and an image address and moves them through a Parcel.
 */
package com.seltano.dxxr.bean;

import android.os.Parcel;
import android.os.Parcelable;

// One image of an article, post or complaint; Parcelable so image lists can go to the photo viewer.
public class ImgsBean implements Parcelable {
    private String name;
    private String image;

    public static final Creator<ImgsBean> CREATOR = new Creator<ImgsBean>() {
        @Override
        public ImgsBean createFromParcel(Parcel in) {
            return new ImgsBean(in);
        }

        @Override
        public ImgsBean[] newArray(int size) {
            return new ImgsBean[size];
        }
    };

    /**
     * Sets only the image; name stays null, and the parcel writes it and reads it back as null.
     */
    public ImgsBean(String image) {
        this.image = image;
    }

    /**
     * Reads in the same order writeToParcel writes, name then image; changing one order without
     * the other swaps the two fields.
     */
    protected ImgsBean(Parcel in) {
        name = in.readString();
        image = in.readString();
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(image);
    }
}
