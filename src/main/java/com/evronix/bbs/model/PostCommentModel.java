/*
 * Holds one comment in a post's thread: its floor number, ids, content, time, author id, location
 * text and report address. It also has int flags for best answer, own comment, specialist, and
 * whether the viewer has already supported it. It links to a PostUserModel for the author and a
 * PostReplyModel for reply details, and both are null until set.
 */
package com.evronix.bbs.model;

public class PostCommentModel {
    private int floor;// 楼层数
    private int is_best;// 是否最佳 (0不是 1: 是最佳)
    private int is_myself;// 是否是自己(0:不是 1:是)
    private int is_specialist;// 是否专家(0不是 1: 是)
    private int is_support;// 是否已经赞过(0:否 1:是)
    /**
     * support_count and is_support are set separately, so recording a support through
     * setIs_support does not change the count.
     */
    private int support_count;// 支持数量

    public int getFloor() {
        return floor;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public int getIs_best() {
        return is_best;
    }

    public void setIs_best(int is_best) {
        this.is_best = is_best;
    }

    public int getIs_myself() {
        return is_myself;
    }

    public void setIs_myself(int is_myself) {
        this.is_myself = is_myself;
    }

    public int getIs_specialist() {
        return is_specialist;
    }

    public void setIs_specialist(int is_specialist) {
        this.is_specialist = is_specialist;
    }

    public int getIs_support() {
        return is_support;
    }

    public void setIs_support(int is_support) {
        this.is_support = is_support;
    }

    public int getSupport_count() {
        return support_count;
    }

    public void setSupport_count(int support_count) {
        this.support_count = support_count;
    }

    /**
     * city_ids is one String, and this class does not split or parse it.
     */
    private String city_ids;

    public String getCity_ids() {
        return city_ids;
    }

    public void setCity_ids(String city_ids) {
        this.city_ids = city_ids;
    }

    private String area;

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    private String create_at;

    public String getCreate_at() {
        return create_at;
    }

    public void setCreate_at(String create_at) {
        this.create_at = create_at;
    }

    private PostUserModel user_infor;// 用户个人信息

    /**
     * Returns the stored PostUserModel itself, so changes made through it alter this comment's
     * author data.
     */
    public PostUserModel getUser_infor() {
        return user_infor;
    }

    public void setUser_infor(PostUserModel user_infor) {
        this.user_infor = user_infor;
    }

    /**
     * comment_id and reply_id are separate ints even though both carry the same note, so each must
     * be set on its own.
     */
    private int comment_id;// 回复ID

    public int getComment_id() {
        return comment_id;
    }

    public void setComment_id(int comment_id) {
        this.comment_id = comment_id;
    }

    private String comment_content;// 回复内容

    public String getComment_content() {
        return comment_content;
    }

    public void setComment_content(String comment_content) {
        this.comment_content = comment_content;
    }

    private int user_id;// 作者ID

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    /**
     * reply_data is null until setReply_data is called.
     */
    private PostReplyModel reply_data;// 用户回复详细数据

    public PostReplyModel getReply_data() {
        return reply_data;
    }

    public void setReply_data(PostReplyModel reply_data) {
        this.reply_data = reply_data;
    }

    private int reply_id;// 回复ID

    public int getReply_id() {
        return reply_id;
    }

    public void setReply_id(int reply_id) {
        this.reply_id = reply_id;
    }

    /**
     * An unset report_url reads null, which callers must handle before using it.
     */
    private String report_url;// 举报地址

    public String getReport_url() {
        return report_url;
    }

    public void setReport_url(String report_url) {
        this.report_url = report_url;
    }
}
