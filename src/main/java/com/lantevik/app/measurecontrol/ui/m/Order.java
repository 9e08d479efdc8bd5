/*
 * Plain order record holding an amount, creation, payment and update times, a status, a number and
 * descriptive text, all set through setters. getOrderNumber builds a display number from the
 * creation time and the order number. toString lists every field.
 */
package com.lantevik.app.measurecontrol.ui.m;

import java.text.DecimalFormat;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * 订单对象
 */
public class Order {

    /**
     * 变更金额
     */
    private float amount;

    @Override
    public String toString() {
        // Prints the OffsetDateTime values and status with their own toString, and wraps the
        // string fields in single quotes.
        return "Order{" +
                "amount=" + amount +
                ", createtime=" + createtime +
                ", id='" + id + '\'' +
                ", number=" + number +
                ", paytime=" + paytime +
                ", status=" + status +
                ", summary='" + summary + '\'' +
                ", title='" + title + '\'' +
                ", updatetime=" + updatetime +
                '}';
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    /**
     * 创建时间
     */
    private OffsetDateTime createtime;

    /**
     * 主键
     */
    private String id;


    /**
     * 订单编号
     */
    private int number;

    /**
     * 支付时间
     */
    private OffsetDateTime paytime;

    /**
     * 订单状态
     */
    private OrderStatus status;

    /**
     * 摘要
     */
    private String summary;

    /**
     * 标题
     */
    private String title;

    /**
     * 最新更新时间
     */
    private OffsetDateTime updatetime;

    public OffsetDateTime getCreatetime() {
        return createtime;
    }

    /**
     * Formats createtime's local date-time as fourteen digits (yyyyMMddHHmmss) and appends number
     * through pattern 0000. For example, 7 gives "0007", 12345 keeps all five digits, and -7 gives
     * "-0007". Throws NullPointerException if createtime is null.
     */
    public String getOrderNumber () {
        // toLocalDateTime keeps the wall-clock time of the stored offset instead of converting it
        // to the device's zone.
        LocalDateTime orderTime = createtime.toLocalDateTime();

        return orderTime.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + new DecimalFormat("0000").format(number);
    }

    public void setCreatetime(OffsetDateTime createtime) {
        this.createtime = createtime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public OffsetDateTime getPaytime() {
        return paytime;
    }

    public void setPaytime(OffsetDateTime paytime) {
        this.paytime = paytime;
    }

    public OrderStatus getStatus() {
        return status;
    }

    public void setStatus(OrderStatus status) {
        this.status = status;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public OffsetDateTime getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(OffsetDateTime updatetime) {
        this.updatetime = updatetime;
    }
}
