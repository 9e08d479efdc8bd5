/*
 * Turns values into display strings. Date and OffsetDateTime values become "yyyy-MM-dd HH:mm:ss"
 * text in the device's default time zone, and a null time gives an empty string. An OrderStatus
 * becomes a localized label, and a float becomes its String.valueOf text.
 */
package com.lantevik.app.measurecontrol.databinding;

import com.lantevik.app.measurecontrol.IApplication;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.ui.m.OrderStatus;

import java.util.Date;

public final class FormatUtils {

    public static String formatDate(Date time){
        if(time!=null){
            org.threeten.bp.format.DateTimeFormatter format = org.threeten.bp.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
            // The Date's epoch milliseconds become an Instant shown in ZoneId.systemDefault(), so
            // one Date prints differently on devices in different zones; HH is the 0 to 23 hour.
            org.threeten.bp.LocalDateTime instance = org.threeten.bp.LocalDateTime.ofInstant(org.threeten.bp.Instant.ofEpochMilli(time.getTime()), org.threeten.bp.ZoneId.systemDefault());
            return instance.format(format);
        }
        return "";
    }

    public static String formatDateTime(org.threeten.bp.OffsetDateTime time){
        if(time!=null){
            org.threeten.bp.format.DateTimeFormatter format = org.threeten.bp.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
            // Going through toInstant drops the value's own offset, so a time stored at UTC+2
            // prints in the device zone rather than at +2.
            org.threeten.bp.LocalDateTime instance = org.threeten.bp.LocalDateTime.ofInstant(time.toInstant(), org.threeten.bp.ZoneId.systemDefault());
            return instance.format(format);
        }
        return "";
    }

    public static String getOrderStatusText(OrderStatus status){
        // Statuses are compared in order, and a null or any status not listed falls through to
        // R.string.unknown.
        return status == OrderStatus.PENDING_PAY
                ? IApplication.getInstance().getResources().getString(R.string.to_be_paid)
                : status == OrderStatus.FAILURE
                ? IApplication.getInstance().getResources().getString(R.string.payment_failed)
                : status == OrderStatus.SUCCESS
                ? IApplication.getInstance().getResources().getString(R.string.Paid)
                : status == OrderStatus.TIMEOUT
                ? IApplication.getInstance().getResources().getString(R.string.overtime)
                : IApplication.getInstance().getResources().getString(R.string.unknown);
    }

    public static String floatToString(float num){
        // For example 2f gives "2.0" and 1.5f gives "1.5".
        return String.valueOf(num);
    }
}
