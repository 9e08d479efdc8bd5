/*
 * Builds a list dialog that shares a title, text, link and thumbnail through the shareutil
 * library, and also reads the system status bar height. Items come from the share_items array, and
 * the clicked index chooses a share-type code. For the first four items, ShareUtil.isInstalled is
 * checked first; a missing app is reported to the listener as a UiError and nothing is shared. A
 * null thumbnail is replaced by the launcher icon.
 */
package com.lantevik.app.measurecontrol.calc;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lantevik.app.measurecontrol.R;

public final class ShareDialogs {

    /**
     * A plain holder whose fields are passed to shareMedia unchanged. Only thumbnail has a
     * fallback when null.
     */
    public static class ShareData {
        public String title;
        public String content;
        public String targetUrl;
        public Bitmap thumbnail;
    }

    /**
     * 创建分享提示框
     *
     * @param context    上下文
     * @param listener   分享回调
     * @param shareDatas 分享数据
     * @return 分享提示框
     */
    public static AlertDialog createShareDialog(final Context context, final me.shaohui.shareutil.share.ShareListener listener, final ShareData shareDatas) {
        // The dialog is only created, not shown. shareDatas is read when an item is clicked, so
        // changes made after creation still take effect.
        return new AlertDialog.Builder(context)
                .setItems(R.array.share_items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int shareType;
                        // Index-to-type mapping: 0→3, 1→4, 2→1, 3→2, and any other index →3. The
                        // index order must match the order of the share_items array.
                        if (which == 0) {
                            // share to wechat
                            if (!me.shaohui.shareutil.ShareUtil.isInstalled(3, context)) {
                                // Error code 1 is sent with the same localized text as both
                                // message and detail. Returning here skips the share, and the item
                                // list closes on click either way.
                                listener.onError(new com.tencent.tauth.UiError(1, context.getString(R.string.wx_not_install), context.getString(R.string.wx_not_install)));
                                return;
                            }
                            shareType = 3;
                        } else if (which == 1) {
                            // share to wechat
                            if (!me.shaohui.shareutil.ShareUtil.isInstalled(4, context)) {
                                listener.onError(new com.tencent.tauth.UiError(1, context.getString(R.string.wx_not_install), context.getString(R.string.wx_not_install)));
                                return;
                            }
                            shareType = 4;
                        } else if (which == 2) {
                            // share to QQ
                            if (!me.shaohui.shareutil.ShareUtil.isInstalled(1, context)) {
                                listener.onError(new com.tencent.tauth.UiError(1, context.getString(R.string.qq_not_install), context.getString(R.string.qq_not_install)));
                                return;
                            }
                            shareType = 1;
                        } else if (which == 3) {
                            // share to QQ
                            if (!me.shaohui.shareutil.ShareUtil.isInstalled(2, context)) {
                                listener.onError(new com.tencent.tauth.UiError(1, context.getString(R.string.qq_not_install), context.getString(R.string.qq_not_install)));
                                return;
                            }
                            shareType = 2;
                        } else {
                            // other items share without an install check
                            shareType = 3;
                        }
                        // The fallback icon is decoded from resources on every click that lacks a
                        // thumbnail.
                        me.shaohui.shareutil.ShareUtil.shareMedia(context,
                                shareType,
                                shareDatas.title,
                                shareDatas.content,
                                shareDatas.targetUrl,
                                shareDatas.thumbnail == null ? BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_48) : shareDatas.thumbnail,
                                listener);
                    }
                })
                .create();
    }

    /**
     * 获取状态栏高度
     *
     * @param context context
     * @return 状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // The status bar height is looked up by name in the "android" package. A result of 0 means
        // the platform does not define it.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            // Converted to whole pixels for the current display.
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
