/*
 * Holds a wallet balance with one page of money records and a page count. Each MoneyRecord stores
 * the balance after a change, the amount of the change, a title, an id and a timestamp. Nothing
 * here recomputes the summary balance from the records.
 */
package com.lantevik.app.measurecontrol.ui.m;

import org.threeten.bp.OffsetDateTime;

import java.util.List;

public class WalletSummary {
	private float balance;

	private List<MoneyRecord> list;

	private int pageCount;

	public float getBalance () {
		return balance;
	}

	public List<MoneyRecord> getList () {
		return list;
	}

	public int getPageCount () {
		return pageCount;
	}

	public void setBalance (float balance) {
		this.balance = balance;
	}

	public void setList (List<MoneyRecord> list) {
		this.list = list;
	}

	public void setPageCount (int pageCount) {
		this.pageCount = pageCount;
	}

	public static class MoneyRecord {
		// 余额
		private float balance;
		// 日期时间
		private OffsetDateTime datetime;
		// ID
		private String id;
		// 变动金额
		private float offset;
		// 标题
		private String title;

		public float getBalance () {
			return balance;
		}

		public OffsetDateTime getDatetime () {
			return datetime;
		}

		public String getId () {
			return id;
		}

		public float getOffset () {
			return offset;
		}

		public String getTitle () {
			return title;
		}

		public void setBalance (float balance) {
			this.balance = balance;
		}

		public void setDatetime (OffsetDateTime datetime) {
			this.datetime = datetime;
		}

		public void setId (String id) {
			this.id = id;
		}

		/**
		 * Takes an int and widens it to the float field, so amounts set through this method are
		 * always whole numbers; for example, 5 becomes 5.0f.
		 */
		public void setOffset (int offset) {
			this.offset = offset;
		}

		public void setTitle (String title) {
			this.title = title;
		}
	}
}
