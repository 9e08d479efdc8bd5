/*
 * Response type whose payload is a single WalletSummary, bound through AbstractResponse.
 */
package com.lantevik.app.measurecontrol.network.response;

import com.lantevik.app.measurecontrol.ui.m.WalletSummary;

public class WalletSummaryResponse extends AbstractResponse<WalletSummary> {
}
