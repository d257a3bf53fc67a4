/*
 * Holds one member row for a list: avatar address, nickname, follow id and home page address, each
 * with a plain getter and setter.
 */
package com.evronix.bbs.model;

public class ListMemberModel {
    private String avatar_image_url;// 头像

    public String getAvatar_image_url() {
        return avatar_image_url;
    }

    public void setAvatar_image_url(String avatar_image_url) {
        this.avatar_image_url = avatar_image_url;
    }

    private String nickname;// 昵称

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * follow_id is an int here but a long in PostUserModel, so values above Integer.MAX_VALUE
     * cannot be carried into this class unchanged.
     */
    private int follow_id;// 关注id

    public int getFollow_id() {
        return follow_id;
    }

    public void setFollow_id(int follow_id) {
        this.follow_id = follow_id;
    }

    private String user_index_url;// 用户首页地址

    public String getUser_index_url() {
        return user_index_url;
    }

    public void setUser_index_url(String user_index_url) {
        this.user_index_url = user_index_url;
    }

}
