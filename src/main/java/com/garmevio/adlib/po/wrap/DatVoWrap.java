/*
 * Serializable holder with no fields except its serialVersionUID.
 */
package com.garmevio.adlib.po.wrap;

import java.io.Serializable;

public class DatVoWrap implements Serializable {

	private static final long serialVersionUID = -3882618087845445674L;

}
