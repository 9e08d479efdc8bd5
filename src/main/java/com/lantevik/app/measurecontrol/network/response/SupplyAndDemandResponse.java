/*
 * Response type fixing AbstractPageResponse's type argument to SupplyAndDemandModel entries.
 */
package com.lantevik.app.measurecontrol.network.response;

import com.lantevik.app.measurecontrol.ui.m.SupplyAndDemandModel;

public class SupplyAndDemandResponse extends AbstractPageResponse<SupplyAndDemandModel>{
}
