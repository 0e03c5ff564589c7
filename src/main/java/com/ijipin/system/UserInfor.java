/*
 * Holds the logged-in employee's id and skin path, set through package access.
 */
package com.ijipin.system;

/**
 * 登录的员工
 */
public class UserInfor {

    int YGID;
    String PFLJ;

    public int getYGID() {
        return YGID;
    }

    //皮肤路径，在 /oa/ 下
    public String getPFLJ() {
        return PFLJ;
    }
}
