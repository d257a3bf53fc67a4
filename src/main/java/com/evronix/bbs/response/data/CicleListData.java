/*
 * Gathers what a single circle's page reads: the circle detail object, its member list, pinned and
 * ordinary post lists, a list of top questions and a total count. Fields are only stored and
 * returned. The class does no filtering, so whoever calls the setters decides which posts go into
 * top_post_list and which into post_list.
 */
package com.evronix.bbs.response.data;

import com.evronix.bbs.model.CircleDetailModel;
import com.evronix.bbs.model.ListMemberModel;
import com.evronix.bbs.model.PostListModel;
import com.evronix.bbs.model.TopQuestionModel;

import java.util.List;

public class CicleListData extends ResponseDataBase {

    private CircleDetailModel circle_detail;

    public CircleDetailModel getCircle_detail() {
        return circle_detail;
    }

    public void setCircle_detail(CircleDetailModel circle_detail) {
        this.circle_detail = circle_detail;
    }

    private List<ListMemberModel> member_list;
    private List<PostListModel> top_post_list;

    public List<ListMemberModel> getMember_list() {
        return member_list;
    }

    public void setMember_list(List<ListMemberModel> member_list) {
        this.member_list = member_list;
    }

    public List<PostListModel> getTop_post_list() {
        return top_post_list;
    }

    public void setTop_post_list(List<PostListModel> top_post_list) {
        this.top_post_list = top_post_list;
    }

    /**
     * Kept apart from post_list and not computed from its size. A page of 20 posts can therefore
     * carry a total_count of 40 unchanged.
     */
    private int total_count;

    public int getTotal_count() {
        return total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    private List<PostListModel> post_list;

    private List<TopQuestionModel> top_question;

    public List<PostListModel> getPost_list() {
        return post_list;
    }

    public void setPost_list(List<PostListModel> post_list) {
        this.post_list = post_list;
    }

    public List<TopQuestionModel> getTop_question() {
        return top_question;
    }

    public void setTop_question(List<TopQuestionModel> top_question) {
        this.top_question = top_question;
    }
}
