/*
 * Holds one audio item's fields with getters, setters and two constructors. Identity is the
 * numeric audioid alone: equals and hashCode ignore every other field. Two objects with the same
 * audioid are therefore equal in hashed collections even if their titles or URLs differ.
 */
package com.ixterel.taimusic.entity;

import java.util.Date;

public class Audio {
    /**
     * The sole identity key; changing it on an object already stored in a HashSet or HashMap
     * leaves it in the wrong bucket.
     */
    long audioid;
    int channelid;
    String title;
    String introduction;
    String imageurl;
    int likecount;
    int type;
    Date createTime;
    Date updateTime;
    String videourl;
    int tags;

    /**
     * Only audioid is compared, and hashCode is taken from audioid alone to match.
     */
    @Override
    public boolean equals(Object obj) {
        // instanceof is false for null, so equals(null) returns false without a null check.
        if (!(obj instanceof Audio)) {
            return false;
        }
        Audio item = (Audio) obj;
        return audioid == item.audioid;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XORing its high half into its low half. Example:
        // audioid 5 gives 5, and audioid 4294967296 (2^32) gives 1 ^ 0 = 1.
        return (int) (audioid ^ (audioid >>> 32));
    }

    public long getAudioid() {
        return audioid;
    }

    public int getChannelid() {
        return channelid;
    }

    /**
     * Returns the stored Date object itself, so a caller who mutates it changes this Audio too;
     * the same holds for getUpdateTime and both setters.
     */
    public Date getCreateTime() {
        return createTime;
    }

    public String getImageurl() {
        return imageurl;
    }

    public String getIntroduction() {
        return introduction;
    }

    public int getLikecount() {
        return likecount;
    }

    public int getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setAudioid(long audioid) {
        this.audioid = audioid;
    }

    public void setChannelid(int channelid) {
        this.channelid = channelid;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setLikecount(int likecount) {
        this.likecount = likecount;
    }

    public void setTags(int tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }


    public Audio(long audioid, int channelid, String title,
                 String introduction, String imageurl, int likecount,
                 int type, Date createTime, Date updateTime, String videourl, int tags) {
        this.audioid = audioid;
        this.channelid = channelid;
        this.title = title;
        this.introduction = introduction;
        this.imageurl = imageurl;
        this.likecount = likecount;
        this.type = type;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.videourl = videourl;
        this.tags = tags;
    }

    /**
     * Leaves every field at its default: numbers 0 (so audioid 0) and references null, until the
     * setters fill them.
     */
    public Audio() {

    }
}
