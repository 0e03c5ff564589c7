/*
 * Holds an id and a name, read back through two getters.
 */
package com.ijipin.system;

/**
 * 栏目
 */
public class BarInfor {

    int LMID;
    String LMMC;

    public int getLMID() {
        return LMID;
    }

    public String getLMMC() {
        return LMMC;
    }
}
