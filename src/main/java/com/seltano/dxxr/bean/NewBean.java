/*
 * Carries one article entry and moves it through a Parcel field by field. The protected Parcel
 * constructor is the only declared constructor, so the class has no implicit no-argument one;
 * CREATOR builds instances through it and builds arrays for the framework.
 */
package com.seltano.dxxr.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

// One article entry of a list. p0 is its kind (1 text, 2 video, 3 link, 4 album, 5 vote, 7 topic,
// 8 short video, 9 column), p1 its placing (1 top). Parcelable: the vote screen receives it.
public class NewBean implements Parcelable {
    private int id;
    private String title;
    private String source;
    private String publishDate;
    private String smallImage;
    private String webUrl;
    private String videoUrl;
    private String tags;
    private int p0;
    private int p1;
    private int views;
    /**
     * Each ImgsBean travels through its own CREATOR when the list is written and read.
     */
    private List<ImgsBean> images;

    public static final Creator<NewBean> CREATOR = new Creator<NewBean>() {
        @Override
        public NewBean createFromParcel(Parcel in) {
            return new NewBean(in);
        }

        @Override
        public NewBean[] newArray(int size) {
            return new NewBean[size];
        }
    };

    /**
     * Reads the twelve fields in exactly the order writeToParcel writes them: id, the seven
     * strings, p0, p1, views, then images. A new field must go in the same slot on both sides, or
     * every later value shifts.
     */
    protected NewBean(Parcel in) {
        id = in.readInt();
        title = in.readString();
        source = in.readString();
        publishDate = in.readString();
        smallImage = in.readString();
        webUrl = in.readString();
        videoUrl = in.readString();
        tags = in.readString();
        p0 = in.readInt();
        p1 = in.readInt();
        views = in.readInt();
        // A null list is written as a marker and read back as null, so images may be null after
        // unparcelling.
        images = in.createTypedArrayList(ImgsBean.CREATOR);
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSource() {
        return source;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getSmallImage() {
        return smallImage;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getTags() {
        return tags;
    }

    public int getP0() {
        return p0;
    }

    public int getP1() {
        return p1;
    }

    public int getViews() {
        return views;
    }

    public List<ImgsBean> getImages() {
        return images;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(source);
        dest.writeString(publishDate);
        dest.writeString(smallImage);
        dest.writeString(webUrl);
        dest.writeString(videoUrl);
        dest.writeString(tags);
        dest.writeInt(p0);
        dest.writeInt(p1);
        dest.writeInt(views);
        // Written last, matching createTypedArrayList as the last read.
        dest.writeTypedList(images);
    }
}
