/*
 * Holds eight int fields for a sign-in step: a code number, the user's credit, the credit added,
 * two status flags, and three separate codes for filling status, answering questions and inviting
 * new users. All are plain values with setters and getters. None is derived from another here.
 */
package com.evronix.bbs.response.data;

public class GoldSignData extends ResponseDataBase {

    private int code_num;
    /**
     * Kept separate from add_credit. Setting add_credit to 5 leaves user_credit unchanged, so a
     * caller that wants a running total must set both.
     */
    private int user_credit;
    private int add_credit;
    private int is_sign;
    private int is_complete;
    private int fill_status_code;
    private int answer_question_code;
    private int invite_new_user_code;

    public int getCode_num() {
        return code_num;
    }

    public void setCode_num(int code_num) {
        this.code_num = code_num;
    }

    public int getUser_credit() {
        return user_credit;
    }

    public void setUser_credit(int user_credit) {
        this.user_credit = user_credit;
    }

    public int getAdd_credit() {
        return add_credit;
    }

    public void setAdd_credit(int add_credit) {
        this.add_credit = add_credit;
    }

    public int getIs_sign() {
        return is_sign;
    }

    public void setIs_sign(int is_sign) {
        this.is_sign = is_sign;
    }

    public int getIs_complete() {
        return is_complete;
    }

    public void setIs_complete(int is_complete) {
        this.is_complete = is_complete;
    }

    public int getFill_status_code() {
        return fill_status_code;
    }

    public void setFill_status_code(int fill_status_code) {
        this.fill_status_code = fill_status_code;
    }

    public int getAnswer_question_code() {
        return answer_question_code;
    }

    public void setAnswer_question_code(int answer_question_code) {
        this.answer_question_code = answer_question_code;
    }

    public int getInvite_new_user_code() {
        return invite_new_user_code;
    }

    public void setInvite_new_user_code(int invite_new_user_code) {
        this.invite_new_user_code = invite_new_user_code;
    }
}
