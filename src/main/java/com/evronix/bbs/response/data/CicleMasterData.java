/*
 * Holds a user info object, a list of user entries and two int fields, has and total, each with a
 * plain getter and setter.
 */
package com.evronix.bbs.response.data;

import com.evronix.bbs.model.MasterInforModel;
import com.evronix.bbs.model.MasterListModel;

import java.util.List;

public class CicleMasterData extends ResponseDataBase {

    private MasterInforModel user_infor;
    /**
     * An int rather than a boolean. It stays 0 until setHas is called, and the class puts no range
     * on it.
     */
    private int has;
    private int total;

    public MasterInforModel getUser_infor() {
        return user_infor;
    }

    public void setUser_infor(MasterInforModel user_infor) {
        this.user_infor = user_infor;
    }

    public int getHas() {
        return has;
    }

    public void setHas(int has) {
        this.has = has;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    private List<MasterListModel> user_list;

    public List<MasterListModel> getUser_list() {
        return user_list;
    }

    public void setUser_list(List<MasterListModel> user_list) {
        this.user_list = user_list;
    }
}
