/*
 * Holds one module row as Module fills it. Values are set directly through package access, and the
 * getters return them unchanged.
 */
package com.ijipin.property;

/**
 * 模块
 */
public class ModuleInfor {

    int SXID;
    String SXMC;
    int SXLM;
    String SXLJ;
    int SXGLBJ;
    String SXBM;
    String SXPX;
    String SXGL;
    String SXYD;

    /**
     * This is the key column that Module passes to DataTable.
     */
    public int getSXID() {
        return SXID;
    }

    public String getSXMC() {
        return SXMC;
    }

    //所在栏目
    public int getSXLM() {
        return SXLM;
    }

    public String getSXLJ() {
        return SXLJ;
    }

    //1: 只有管理员可用
    public int getSXGLBJ() {
        return SXGLBJ;
    }

    public String getSXBM() {
        return SXBM;
    }

    public String getSXPX() {
        return SXPX;
    }

    public String getSXGL() {
        return SXGL;
    }

    public String getSXYD() {
        return SXYD;
    }
}
