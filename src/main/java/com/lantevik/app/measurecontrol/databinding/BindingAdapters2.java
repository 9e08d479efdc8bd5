/*
 * Static helpers that move bound values into views: an image URI resized through
 * Utils.getPhotoUrl, refresh and load-more state on an NsRefreshLayout, throttled click handling,
 * and text from a resource id. The refresh helpers work as a pair. setRefreshListener installs one
 * layout listener that calls the caller's listener and then the inverse-binding listeners.
 * setRefreshing and setLoadingMore change the layout only when the new value differs from what it
 * already reports. Both drawer bindings in this package attach their click handlers through
 * setDebouncedClickListener.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.ListenerUtil;

import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.util.Utils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.xlf.nrl.NsRefreshLayout;

import com.jakewharton.rxbinding4.view.RxView;

import java.util.concurrent.TimeUnit;

public final class BindingAdapters2 {

    /**
     * The URI goes through Utils.getPhotoUrl with the given width and height before it is set.
     */
    public static void loadImage(SimpleDraweeView view, String imageUri, int width, int height) {
        view.setImageURI(Utils.getPhotoUrl(imageUri, width, height));
    }

    public static void setLoadingMore(NsRefreshLayout refreshLayout, boolean loadingMore) {
        // setLoadMoring is called only when loadingMore differs from isLoadMoring(), so an equal value causes
        // no call.
        if (loadingMore != refreshLayout.isLoadMoring()) {
            refreshLayout.setLoadMoring(loadingMore);
        }
    }

    // Clicks are throttled to one per 500 ms
    public static void setDebouncedClickListener(View view, View.OnClickListener listener) {
        // throttleFirst passes the first click and drops later ones until 500 ms have gone by, so
        // clicks at 0, 200 and 600 ms run the listener at 0 and 600 only.
        RxView.clicks(view).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(o -> {
            try {
                listener.onClick(view);
            } catch (Exception e) {
                // errors from the click handler are ignored
            }
        });
    }

    public static void setRefreshListener(NsRefreshLayout nsRefreshLayout, final NsRefreshLayout.NsRefreshLayoutListener listener,
                                          final InverseBindingListener refreshListener, final InverseBindingListener loadMoreListener) {
        // onRefresh and onLoadMore each call the given listener first and then the matching
        // inverse listener, so a two-way bound value is read back after the caller reacts; any
        // null argument is skipped.
        NsRefreshLayout.NsRefreshLayoutListener newValue = new NsRefreshLayout.NsRefreshLayoutListener() {
            @Override
            public void onRefresh() {
                if (listener != null) {
                    listener.onRefresh();
                }
                if (refreshListener != null) {
                    refreshListener.onChange();
                }
            }

            @Override
            public void onLoadMore() {
                if (listener != null) {
                    listener.onLoadMore();
                }
                if (loadMoreListener != null) {
                    loadMoreListener.onChange();
                }
            }
        };
        // trackListener stores newValue under the R.id.onRefreshListener tag on the view and
        // returns whatever listener was stored there before, or null on the first call.
        NsRefreshLayout.NsRefreshLayoutListener oldValue = ListenerUtil.trackListener(nsRefreshLayout, newValue, R.id.onRefreshListener);
        if (oldValue != null) {
            nsRefreshLayout.setRefreshLayoutListener(null);
        }
        nsRefreshLayout.setRefreshLayoutListener(newValue);
    }

    public static void setRefreshing(NsRefreshLayout refreshLayout, boolean refreshing) {
        // Same guard as setLoadingMore: writing back a state the layout has just reported through
        // the inverse listener leads to no second setRefreshing call.
        if (refreshing != refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(refreshing);
        }
    }


    /**
     * Sets the text from a string resource id, or the id itself when it is not a resource.
     */
    public static void setTextFromResource(TextView textView, int resId) {
        try {
            // getResourceName throws Resources.NotFoundException for an id that names no resource,
            // which sends control to the catch; for example an id of 7 with no resource shows the
            // text "7".
            String name = textView.getResources().getResourceName(resId);
            if (!TextUtils.isEmpty(name)) {
                textView.setText(resId);
            }
        } catch (Resources.NotFoundException e) {
            textView.setText(resId + "");
        }
    }

}
