package com.lantevik.app.measurecontrol.network.response;

/**
 * Holds a response whose payload, paging fields and server date-time all arrive as strings; the
 * class does not extend AbstractPageResponse.
 */
public class MeasureFileResponse {

    private String data;
    /**
     * The counts are strings, so callers must parse them; Integer.parseInt on null or non-numeric
     * text throws NumberFormatException.
     */
    private String page;
    /**
     * This is a plain field named total with no annotation, unlike AbstractPageResponse, where the
     * key total fills totalPage.
     */
    private String total;
    private String size;
    private String totalItem;
    private String serverDatetime;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getTotalItem() {
        return totalItem;
    }

    public void setTotalItem(String totalItem) {
        this.totalItem = totalItem;
    }

    public String getServerDatetime() {
        return serverDatetime;
    }

    public void setServerDatetime(String serverDatetime) {
        this.serverDatetime = serverDatetime;
    }

}
