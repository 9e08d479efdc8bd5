/*
 * Response type carrying a LoginResult payload that prints as that payload's own text.
 */
package com.lantevik.app.measurecontrol.network.response;

import com.lantevik.app.measurecontrol.ui.m.LoginResult;

public class AccountLoginResponse extends AbstractResponse<LoginResult> {

    @Override
    public String toString() {
        // Delegates straight to the payload, so getData() must be non-null before this is called.
        return getData().toString();
    }
}
