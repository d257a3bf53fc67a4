/*
 * Holds everything a post's detail view reads: the post detail object, its tags, image strings,
 * the poster's profile, comments with a total count, support images, button entries, a collection
 * flag, a share URL, and the circle and post ids. Each accessor only stores or returns its field.
 * The class does not tie total_count to comment_list, or post_id to post_detail.
 */
package com.evronix.bbs.response.data;

import com.evronix.bbs.model.AllBtnModel;
import com.evronix.bbs.model.PostCommentModel;
import com.evronix.bbs.model.PostDetailModel;
import com.evronix.bbs.model.PostTagModel;
import com.evronix.bbs.model.PostUserModel;

import java.util.List;

/**
 * 帖子详情
 */
public class PostDetailData extends ResponseDataBase {

    private PostDetailModel post_detail;
    private List<PostTagModel> tag_list;
    /**
     * image_list and support_images are separate lists of strings. Setting one leaves the other
     * unchanged, and either is null until set.
     */
    private List<String> image_list;
    private PostUserModel user_profile;
    private int circle_id;
    private int is_collection;
    private String share_url;
    /**
     * Kept apart from post_detail, so it must be set on its own. It reads 0 if setPost_id is never
     * called.
     */
    private int post_id;
    private List<PostCommentModel> comment_list;
    private List<String> support_images;
    /**
     * Not derived from comment_list's size. Ten loaded comments can come with a total_count of
     * 120.
     */
    private int total_count;
	public List<String> getSupport_images() {
		return support_images;
	}

	public void setSupport_images(List<String> support_images) {
		this.support_images = support_images;
	}

    /**
     * Declared after the first accessors, but field order does not change behaviour. Like the
     * other lists, all_btn starts as null.
     */
    private List<AllBtnModel> all_btn;

    public List<AllBtnModel> getAll_btn() {
        return all_btn;
    }

    public void setAll_btn(List<AllBtnModel> all_btn) {
        this.all_btn = all_btn;
    }

    public PostDetailModel getPost_detail() {
        return post_detail;
    }

    public void setPost_detail(PostDetailModel post_detail) {
        this.post_detail = post_detail;
    }

    public List<PostTagModel> getTag_list() {
        return tag_list;
    }

    public void setTag_list(List<PostTagModel> tag_list) {
        this.tag_list = tag_list;
    }

    public List<String> getImage_list() {
        return image_list;
    }

    public void setImage_list(List<String> image_list) {
        this.image_list = image_list;
    }

    public PostUserModel getUser_profile() {
        return user_profile;
    }

    public void setUser_profile(PostUserModel user_profile) {
        this.user_profile = user_profile;
    }

    public int getCircle_id() {
        return circle_id;
    }

    public void setCircle_id(int circle_id) {
        this.circle_id = circle_id;
    }

    public int getIs_collection() {
        return is_collection;
    }

    public void setIs_collection(int is_collection) {
        this.is_collection = is_collection;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public int getPost_id() {
        return post_id;
    }

    public void setPost_id(int post_id) {
        this.post_id = post_id;
    }

    public List<PostCommentModel> getComment_list() {
        return comment_list;
    }

    public void setComment_list(List<PostCommentModel> comment_list) {
        this.comment_list = comment_list;
    }

	public int getTotal_count() {
		return total_count;
	}

	public void setTotal_count(int total_count) {
		this.total_count = total_count;
	}


}
