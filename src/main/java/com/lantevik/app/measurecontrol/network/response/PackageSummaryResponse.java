/*
 * Response type whose payload is a single PackageSummary, bound through AbstractResponse.
 */
package com.lantevik.app.measurecontrol.network.response;

import com.lantevik.app.measurecontrol.ui.m.PackageSummary;

public class PackageSummaryResponse extends AbstractResponse<PackageSummary> {
}
