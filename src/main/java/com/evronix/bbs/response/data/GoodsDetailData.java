/*
 * Collects what a goods detail view reads: a detail object, an item info object, a share URL, a
 * comment list with a total, a collection flag, and circle and post ids. Values are only stored
 * and returned, and the class links none of them. So total need not match comment_list's size, and
 * the ids are not checked against detail.
 */
package com.evronix.bbs.response.data;

import com.evronix.bbs.model.DetailModel;
import com.evronix.bbs.model.ItemInfoModel;
import com.evronix.bbs.model.PostCommentModel;

import java.util.List;

public class GoodsDetailData extends ResponseDataBase {

    private DetailModel detail;
    private int total;
    private String share_url;
    private List<PostCommentModel> comment_list;
    private int is_collection;
    /**
     * circle_id and post_id are ints, unlike the long id in AddressAddResponseData. Values above
     * 2,147,483,647 cannot be held here.
     */
    private int circle_id;
    private int post_id;
    private ItemInfoModel item_info;

    public ItemInfoModel getItem_info() {
        return item_info;
    }

    public void setItem_info(ItemInfoModel item_info) {
        this.item_info = item_info;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public int getCircle_id() {
        return circle_id;
    }

    public void setCircle_id(int circle_id) {
        this.circle_id = circle_id;
    }

    public int getPost_id() {
        return post_id;
    }

    public void setPost_id(int post_id) {
        this.post_id = post_id;
    }

    public int getIs_collection() {
        return is_collection;
    }

    public void setIs_collection(int is_collection) {
        this.is_collection = is_collection;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public DetailModel getDetail() {
        return detail;
    }

    public void setDetail(DetailModel detail) {
        this.detail = detail;
    }

    public List<PostCommentModel> getComment_list() {
        return comment_list;
    }

    public void setComment_list(List<PostCommentModel> comment_list) {
        this.comment_list = comment_list;
    }

}
