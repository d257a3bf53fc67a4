/*
 * Submits content with its type, reward, images, ids and tag ids to "post_question". setParams
 * copies the seven fields into a JSON object, and the result is read as PublishResponse. The int
 * fields are always sent and are 0 when unset, while default Gson drops the string fields from the
 * JSON when they are null.
 */
package com.evronix.bbs.request;

import com.google.gson.Gson;
import com.evronix.bbs.response.PublishResponse;

import java.util.HashMap;
import java.util.Map;

public class PublishRequest extends BaseRequest<PublishResponse> {

    public static final int GET_CREDIT_FALSE = 0;
    public static final int GET_CREDIT_TRUE = 1;
    private int question_type;
    private String content;
    /**
     * Passed as a single string; this class does no splitting or encoding of it.
     */
    private String images;
    private int question_id;
    private int comment_id;
    private int reward;
    /**
     * Has a setter but no getter, and only setParams reads the value.
     */
    private String post_tag_ids;

    public int getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(int question_id) {
        this.question_id = question_id;
    }

    public int getComment_id() {
        return comment_id;
    }

    public void setComment_id(int comment_id) {
        this.comment_id = comment_id;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    @Override
    protected String setParams() {
        // Zero ids and a zero reward are sent as 0 rather than left out, because the int fields
        // have no null state.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("question_type", question_type);
        params.put("content", content);
        params.put("reward", reward);
        params.put("images", images);
        params.put("comment_id", comment_id);
        params.put("question_id", question_id);
        params.put("post_tag_ids", post_tag_ids);
        return new Gson().toJson(params);
    }

    @Override
    public String getApiMethodName() {
        return "post_question";
    }

    @Override
    public Class<PublishResponse> getResponseClass() {
        return PublishResponse.class;
    }

    public int getQuestion_type() {
        return question_type;
    }

    public void setQuestion_type(int question_type) {
        this.question_type = question_type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getReward() {
        return reward;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    public void setPost_tag_ids(String post_tag_ids) {
        this.post_tag_ids = post_tag_ids;
    }
}
