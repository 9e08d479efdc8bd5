// Stand-in for ShareUtil's ShareListener (me.shaohui.shareutil.share), which no Maven repository
// here serves. A QQ-style error is told as a share failure.
package me.shaohui.shareutil.share;

import com.tencent.tauth.UiError;

public abstract class ShareListener {
    public abstract void shareSuccess();

    public abstract void shareFailure(Exception e);

    public abstract void shareCancel();

    public void onError(UiError error) {
        shareFailure(new Exception(error.errorMessage));
    }
}
