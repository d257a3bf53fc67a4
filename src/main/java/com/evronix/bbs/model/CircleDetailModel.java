/*
 * Holds the summary of one circle: its name, description, image, moderator name, member and post
 * counts, and whether the user has joined. Each value has a plain getter and setter with no
 * checks.
 */
package com.evronix.bbs.model;

public class CircleDetailModel {
    private String moderator_name;

    public String getModerator_name() {
        return moderator_name;
    }

    public void setModerator_name(String moderator_name) {
        this.moderator_name = moderator_name;
    }

    /**
     * in_circle is an int flag, and a bean built without calling setIn_circle reads 0.
     */
    private int in_circle;// 是否加入小组

    public int getIn_circle() {
        return in_circle;
    }

    public void setIn_circle(int in_circle) {
        this.in_circle = in_circle;
    }

    /**
     * count_member and count_article are stored as given, so a negative or stale count is passed
     * on unchanged.
     */
    private int count_member;// 成员人数

    public int getCount_member() {
        return count_member;
    }

    public void setCount_member(int count_member) {
        this.count_member = count_member;
    }

    private int count_article;// 帖子数

    public int getCount_article() {
        return count_article;
    }

    public void setCount_article(int count_article) {
        this.count_article = count_article;
    }

    private String image_url;// 小组图片

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    private String circle_name;// 小组名称

    public String getCircle_name() {
        return circle_name;
    }

    public void setCircle_name(String circle_name) {
        this.circle_name = circle_name;
    }

    private String circle_description;// 小组说明

    public String getCircle_description() {
        return circle_description;
    }

    public void setCircle_description(String circle_description) {
        this.circle_description = circle_description;
    }

}
