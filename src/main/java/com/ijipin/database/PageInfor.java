/*
 * Fits a page number into the pages that a record count needs.
 */
package com.ijipin.database;

/**
 * 分页信息
 */
public class PageInfor {

    private int pageCount;
    private int currentPage;

    public PageInfor(int recordCount, int pageSize, int page) {
        // 45 records at 20 per page give (45+19)/20=3 pages, and zero records still give one page.
        pageCount = Math.max(1, (recordCount + pageSize - 1) / pageSize);
        currentPage = Math.min(Math.max(page, 1), pageCount);
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }
}
