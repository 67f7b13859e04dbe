/*
 * Holds search paging values: page, pageSize and the search keyword, all fixed by the single
 * constructor with no getters.
 */
package com.jalvotec.pixiuquan.model.postbean;

public class GetSearchResult {
    /**
     * page  1页码
     * pageSize 20一页的数据条数
     * search 搜索关键词
     */
    private int page;
    private int pageSize;
    private String search;

    public GetSearchResult(int page, int pageSize, String search) {
        this.page = page;
        this.pageSize = pageSize;
        this.search = search;
    }
}
