/*
 * Holds one channel's fields with plain getters and setters. Its natural order sorts channels by
 * videocount, largest first. No other field takes part in comparison, and equality stays Object
 * identity because equals is not overridden. Four fields are declared at the end of the class but
 * are accessed like the others.
 */
package com.ixterel.taimusic.entity;

import java.util.Date;

public class Channel implements Comparable<Channel> {
    /**
     * The only field compareTo reads; it is the sort key for any natural-order sort of channels.
     */
    int videocount;
    int apptype;
    String name;
    String author;
    int viewcount;
    String site;
    String tags;
    int category;
    int channelid;
    String title;
    int ctype;
    String imageurl;
    String introduction;

    public int getApptype() {
        return apptype;
    }

    public int getVideocount() {
        return videocount;
    }

    public String getName() {
        return name;
    }

    public String getAuthor() {
        return author;
    }

    public int getViewcount() {
        return viewcount;
    }

    public String getSite() {
        return site;
    }

    public int getCategory() {
        return category;
    }

    public String getTags() {
        return tags;
    }

    public int getChannelid() {
        return channelid;
    }

    public String getTitle() {
        return title;
    }

    public int getCtype() {
        return ctype;
    }

    public String getImageurl() {
        return imageurl;
    }

    public String getIntroduction() {
        return introduction;
    }

    /**
     * Returns the stored Date itself, not a copy, so mutating it changes this channel;
     * getUpdateTime and both setters behave the same way.
     */
    public Date getCreateTime() {
        return createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    /**
     * Returns 0 until setIsvalid is called, since int fields start at 0.
     */
    public int getIsvalid() {
        return isvalid;
    }

    public int getLikecount() {
        return likecount;
    }

    public void setApptype(int apptype) {
        this.apptype = apptype;
    }

    public void setVideocount(int videocount) {
        this.videocount = videocount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setViewcount(int viewcount) {
        this.viewcount = viewcount;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setChannelid(int channelid) {
        this.channelid = channelid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIsvalid(int isvalid) {
        this.isvalid = isvalid;
    }

    public void setLikecount(int likecount) {
        this.likecount = likecount;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setCtype(int ctype) {
        this.ctype = ctype;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Integer.compare returns only the sign, so counts of opposite sign near the int limits cannot
     * overflow the way other.videocount - videocount could. Swapping the arguments is what makes
     * the order descending.
     */
    @Override
    public int compareTo(Channel other) {
        // Larger videocount first; equal counts compare as 0. Example: with videocount 5 and 3
        // the first sorts ahead.
        return Integer.compare(other.videocount, videocount);
    }

    /**
     * These four fields are declared after the methods but still start as null or 0 like the rest,
     * until their setters run.
     */
    Date createTime;
    Date updateTime;
    int isvalid;
    int likecount;
}
