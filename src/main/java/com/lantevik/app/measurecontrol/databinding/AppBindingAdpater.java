/*
 * Supplies custom binding adapters for layouts: pattern-formatted OffsetDateTime text, a sized
 * image URL, an int shown as a resource string or as its number, throttled clicks, and one- and
 * two-way state for two pull-to-refresh layouts. For NsRefreshLayout and SwipeRefreshLayout, the
 * setters push bound flags into the view and the listener adapters fire an InverseBindingListener
 * when the user pulls. The inverse adapters then read the view's state back into the bound
 * property.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;
import androidx.databinding.InverseBindingAdapter;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.ListenerUtil;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.util.Utils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding4.view.RxView;
import com.xlf.nrl.NsRefreshLayout;

import java.util.concurrent.TimeUnit;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.format.DateTimeFormatter;

public final class AppBindingAdpater {

    /**
     * requireAll defaults to true, so this runs only when a layout sets both attributes.
     */
    @BindingAdapter(value = {"local_datetime_pattern", "updated_at"})
    public static void setText(final TextView textView, final String pattern, final OffsetDateTime datetime) {
        // A null pattern or time leaves the text as it was. The instant is shown in the device
        // zone: 10:00 at offset +02:00 with pattern HH:mm shows 08:00 on a device set to UTC.
        if (datetime != null && pattern != null) {
            final DateTimeFormatter formatter = DateTimeFormatter.ofPattern(pattern);
            textView.setText(LocalDateTime.ofInstant(datetime.toInstant(), ZoneId.systemDefault()).format(formatter));
        }
    }

    /**
     * With requireAll false, an absent size arrives as 0 and an absent url as null; all three go
     * to Utils.getPhotoUrl as received.
     */
    @BindingAdapter(value = {"url", "small_image_width", "small_image_height"}, requireAll = false)
    public static void image(final SimpleDraweeView view, final String url, final int width, final int height) {
        view.setImageURI(Utils.getPhotoUrl(url, width,  height));
    }

    @BindingAdapter(value = {"com_refreshing"}, requireAll = false)
    public static void setRefreshing(final NsRefreshLayout refreshLayout, final boolean isRefreshing) {
        // Writing only on a real change stops a two-way binding from cycling when the value read
        // back equals the one just pushed.
        if (isRefreshing != refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(isRefreshing);
        }
    }

    @SuppressLint("SetTextI18n")
    @BindingAdapter(value = {"android:text"}, requireAll = false)
    public static void setText(final TextView textView, final int resid) {
        try {
            // getResourceName throws NotFoundException for an id that has no resource, so a plain
            // number such as 42 lands in the catch and is shown as the text 42.
            if (!TextUtils.isEmpty(textView.getResources().getResourceName(resid)))
                textView.setText(resid);
        } catch (Resources.NotFoundException e) {
            textView.setText("" + resid);
        }
    }

    @BindingAdapter(value = {"onClick"}, requireAll = false)
    public static void setOnClickListener(final View view, final View.OnClickListener onClickListener) {
        // throttleFirst passes the first click and then drops clicks for 500 ms: taps at 0, 200
        // and 600 ms deliver two clicks, at 0 and 600.
        RxView.clicks(view).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(unit -> {
            try {
                // An exception from the listener is caught here and does not reach the click
                // stream.
                onClickListener.onClick(view);
            } catch (Exception e) {
            }
        });
    }




    @BindingAdapter(value = {"android:refreshing"}, requireAll = false)
    public static void setRefreshing(final SwipeRefreshLayout refreshLayout, final boolean isRefreshing) {
        if (isRefreshing != refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(isRefreshing);
        }
    }


    @BindingAdapter(value = {"com_load_moring"}, requireAll = false)
    public static void setLoadMoring(final NsRefreshLayout refreshLayout, final boolean isLoadMoring) {
        if (isLoadMoring != refreshLayout.isLoadMoring()) {
            refreshLayout.setLoadMoring(isLoadMoring);
        }
    }

    /**
     * Called after com_refreshing_attr_changed fires; it returns the layout's own state, so the
     * bound property follows the user's pull.
     */
    @InverseBindingAdapter(attribute = "com_refreshing", event = "com_refreshing_attr_changed")
    public static boolean isRefreshing(final NsRefreshLayout refreshLayout) {
        return refreshLayout.isRefreshing();
    }

    @InverseBindingAdapter(attribute = "com_load_moring", event = "com_load_moring_attr_changed")
    public static boolean isLoadMoring(final NsRefreshLayout refreshLayout) {
        return refreshLayout.isLoadMoring();
    }

    @BindingAdapter(value = {
            "android:onRefreshListener",
            "com_refreshing_attr_changed",
            "com_load_moring_attr_changed"
    },requireAll = false)
    public static void setOnRefreshListener(final NsRefreshLayout layout,
                                                        final NsRefreshLayout.NsRefreshLayoutListener listener,
                                                        final InverseBindingListener refreshingAttrChanged,
                                                        final InverseBindingListener loadMoreAttrChanged) {
        // Runs the caller's listener first, then notifies data binding so the matching inverse
        // adapter reads the new state back; either one may be null.
        final NsRefreshLayout.NsRefreshLayoutListener newValue = new NsRefreshLayout.NsRefreshLayoutListener() {
            @Override
            public void onRefresh() {
                if(listener != null) {
                    listener.onRefresh();;
                }
                if(refreshingAttrChanged != null) {
                    refreshingAttrChanged.onChange();
                }
            }

            @Override
            public void onLoadMore() {
                if(listener != null) {
                    listener.onLoadMore();
                }
                if(loadMoreAttrChanged != null) {
                    loadMoreAttrChanged.onChange();
                }
            }
        };
        // trackListener keeps the new wrapper under the onRefreshListener view tag and returns the
        // one it replaces; if one existed, the listener is cleared before the new one is
        // installed.
        final NsRefreshLayout.NsRefreshLayoutListener oldValue = ListenerUtil.trackListener(layout, newValue, R.id.onRefreshListener);
        if (oldValue != null) {
            layout.setRefreshLayoutListener(null);
        }
        layout.setRefreshLayoutListener(newValue);
    }

    @BindingAdapter(value = {
            "android:onRefreshListener",
            "com_refreshing_attr_changed"
                }, requireAll = false)
    public static void setOnRefreshListener(final SwipeRefreshLayout layout,
                                            final SwipeRefreshLayout.OnRefreshListener listener,
                                            final InverseBindingListener inverseBindingListener) {
        final SwipeRefreshLayout.OnRefreshListener newValue =
                () -> {
                    if(listener != null) {
                        listener.onRefresh();
                    }
                    if(inverseBindingListener != null) {
                        inverseBindingListener.onChange();
                    }
                };

        // Same tag scheme for SwipeRefreshLayout, so each layout keeps one wrapper holding both
        // the callback and the refreshing notification.
        final SwipeRefreshLayout.OnRefreshListener oldValue = ListenerUtil.trackListener(layout, newValue, R.id.onRefreshListener);
        if (oldValue != null) {
            layout.setOnRefreshListener(null);
        }
        layout.setOnRefreshListener(newValue);
    }

}
