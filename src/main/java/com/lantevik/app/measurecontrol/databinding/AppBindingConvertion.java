/*
 * Turns values into display strings for bindings: a float via String.valueOf, an order status into
 * a localized label from the application's resources, and a Date or OffsetDateTime into yyyy-MM-dd
 * HH:mm:ss text in the device's default zone.
 */
package com.lantevik.app.measurecontrol.databinding;

import com.lantevik.app.measurecontrol.IApplication;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.ui.m.OrderStatus;

import java.util.Date;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.format.DateTimeFormatter;

public final class AppBindingConvertion {

	public static String floatToString(final float value) {
		return String.valueOf(value);
	}

	/**
	 * PENDING_PAY, FAILURE, SUCCESS and TIMEOUT each map to their own string; any other value,
	 * null included, gets the unknown label.
	 */
	public static String orderStatusToString(final OrderStatus status) {
		if (status == OrderStatus.PENDING_PAY) {
			return IApplication.getInstance().getResources().getString(R.string.to_be_paid);
		} else if (status == OrderStatus.FAILURE) {
			return IApplication.getInstance().getResources().getString(R.string.payment_failed);
		} else if (status == OrderStatus.SUCCESS) {
			return IApplication.getInstance().getResources().getString(R.string.Paid);
		} else if (status == OrderStatus.TIMEOUT) {
			return IApplication.getInstance().getResources().getString(R.string.overtime);
		} else return IApplication.getInstance().getResources().getString(R.string.unknown);
	}

	/**
	 * Null gives an empty string; otherwise the Date's epoch milliseconds are shown as local time
	 * in the device's default zone.
	 */
	public static String convertLocalDateTimeToString(Date date) {
		if (date != null) {
			final DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
			return LocalDateTime.ofInstant(Instant.ofEpochMilli(date.getTime()), ZoneId.systemDefault()).format(formatter);
		}
		return "";
	}
	public static String convertLocalDateTimeToString(OffsetDateTime datetime) {
		if (datetime != null) {
			final DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
			return LocalDateTime.ofInstant(datetime.toInstant(), ZoneId.systemDefault()).format(formatter);
		}
		return "";
	}
}
