/*
 * Holds one button row, which Button fills field by field through package access.
 */
package com.ijipin.property;

/**
 * 模块的按钮
 */
public class ButtonInfor {

    String ANMC;
    int ANWZ;
    int ANXZ;

    public String getANMC() {
        return ANMC;
    }

    //1: 每行的操作, 2: 按关联字段筛选
    public int getANWZ() {
        return ANWZ;
    }

    //筛选所用字段的 ZDID
    public int getANXZ() {
        return ANXZ;
    }
}
