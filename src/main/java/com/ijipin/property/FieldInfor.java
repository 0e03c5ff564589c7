/*
 * Holds the settings of one module field. The fields are package-private, so only code in
 * com.ijipin.property can set them, and the getters return them unchanged.
 */
package com.ijipin.property;

/**
 * 模块的字段
 */
public class FieldInfor {

    String ZDMC;
    String ZDSM;
    int ZDLB;
    int ZDLBKD;
    int ZDLBCX;
    String ZDGLBM;
    String ZDGLZD;
    String ZDGLMC;

    public String getZDMC() {
        return ZDMC;
    }

    public String getZDSM() {
        return ZDSM;
    }

    //0 不列出, 1 列出, 2 记录号(复选框)
    public int getZDLB() {
        return ZDLB;
    }

    public int getZDLBKD() {
        return ZDLBKD;
    }

    //1: 可查询
    public int getZDLBCX() {
        return ZDLBCX;
    }

    public String getZDGLBM() {
        return ZDGLBM;
    }

    public String getZDGLZD() {
        return ZDGLZD;
    }

    public String getZDGLMC() {
        return ZDGLMC;
    }
}
