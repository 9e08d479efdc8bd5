/*
 * Response type fixing AbstractPageResponse's type argument to plain String entries.
 */
package com.lantevik.app.measurecontrol.network.response;

public class SupplyAndDemandDetailResponse extends AbstractPageResponse<String>{
}
