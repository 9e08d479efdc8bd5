/*
 * Adds paging fields to AbstractResponse, whose type argument is fixed to List<D>, so each
 * concrete subclass chooses only the element type of one page.
 */
package com.lantevik.app.measurecontrol.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public abstract class  AbstractPageResponse<D> extends AbstractResponse<List<D>> {

    private int page;
    private int size;
    private long totalItem;
    /**
     * Gson reads and writes this field under the JSON key total, not totalPage.
     */
    @SerializedName("total")
    private int totalPage;

    public int getPage() {
        return page;
    }

    public int getSize() {
        return size;
    }

    public long getTotalItem() {
        return totalItem;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTotalItem(long totalItem) {
        this.totalItem = totalItem;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
