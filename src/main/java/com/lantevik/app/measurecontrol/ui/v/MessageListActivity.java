/*
 * Lists server messages newest first in a vertical RecyclerView with thin gray dividers. onCreate
 * sets up the view and an anonymous adapter, shows a progress indicator, then requests the
 * messages. The reply is handled on the main thread: a success refreshes the adapter with the
 * returned list, a server error is toasted, and completion hides the progress indicator. Items
 * have no click action; the activity's click callback and the holder's click intent are both
 * empty.
 */
package com.lantevik.app.measurecontrol.ui.v;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevik.app.measurecontrol.AbstractActivity;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.component.AbstractAdapter;
import com.lantevik.app.measurecontrol.databinding.AppBindingConvertion;
import com.lantevik.app.measurecontrol.network.Services;
import com.lantevik.app.measurecontrol.network.call.OnResponsePageCallback;
import com.lantevik.app.measurecontrol.network.response.MessageListResponse;
import com.lantevik.app.measurecontrol.network.services.MessageService;
import com.lantevik.app.measurecontrol.ui.m.Message;
import com.google.common.collect.ComparisonChain;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MessageListActivity extends AbstractActivity implements AbstractAdapter.onItemActionListener {

    /**
     * Built in onCreate and read by the response callback, which passes the fetched messages to
     * refresh.
     */
    private AbstractAdapter<Message, ViewHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.activity_label_message_list);
        setContentView(R.layout.activity_message_list);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        RecyclerView recyclerView = findViewById(R.id.activity_message_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A 3-unit light gray line is drawn between rows.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .size(3)
                .color(Color.LTGRAY)
                .build());
        // The activity is passed as both the context and the item action listener, which is why it
        // implements onItemActionListener.
        adapter = new AbstractAdapter<Message, ViewHolder>(this, this) {

            @Override
            protected void sort(List<Message> messages) {
                // Comparing right before left reverses the natural order of createtime, so an item
                // created later is placed ahead of one created earlier.
                Collections.sort(messages, new Comparator<Message>() {
                    @Override
                    public int compare(Message left, Message right) {
                        return ComparisonChain.start()
                                .compare(right.getCreatetime(), left.getCreatetime())
                                .result();
                    }
                });
            }

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.activity_message_list_item, parent, false);
                // Each holder gets the adapter's action listener, here this activity.
                return new ViewHolder(itemView, getOnItemActionListener());
            }

            @Override
            public void onBindViewHolder(final ViewHolder holder, int position) {
                holder.mTitle.setText(getItem(position).getTitle());
                holder.mBody.setText(getItem(position).getBody());
                // The creation time is turned into display text through AppBindingConvertion
                // rather than shown raw.
                holder.mCreatetime.setText(AppBindingConvertion.convertLocalDateTimeToString(getItem(position).getCreatetime()));

            }
        };
        recyclerView.setAdapter(adapter);
        showProgress();
        // Asking for page 0 with a page size of Integer.MAX_VALUE requests every message in a
        // single page, so this screen does no paging.
        Services.get(MessageService.class)
                .list(0, Integer.MAX_VALUE)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new OnResponsePageCallback<Message, MessageListResponse>() {
                    @Override public void onComplete() {
                        // The progress indicator shown before the request is hidden only here, on
                        // completion.
                        hideProgress();
                    }

                    @Override
                    protected void onSuccess(List<Message> messages, int pageNo, int totalPage, long itemCount, int pageSize) {
                        // Only the message list is used; the page number, page count, item count
                        // and page size are ignored.
                        adapter.refresh(messages);
                    }

                    @Override protected void onResponseError(int code, String errtext) {
                        // The server's error text is shown to the user as a toast.
                        toast(errtext);
                    }

                    // The Disposable is not stored.
                    @Override public void onSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * Item clicks are delivered here but cause no action.
     */
    @Override
    public void onClick(View v, Intent intent, AbstractAdapter.BaseViewHolder holder) {

    }


    /**
     * Caches the title, body and creation time views, so binding a row needs no repeated lookups.
     */
    static final class ViewHolder extends AbstractAdapter.BaseViewHolder {
        public final TextView mTitle;
        public final TextView mBody;
        public final TextView mCreatetime;

        public ViewHolder(View view, AbstractAdapter.onItemActionListener onItemActionListener) {
            super(view, onItemActionListener);
            mTitle = view.findViewById(R.id.title);
            mBody = view.findViewById(R.id.body);
            mCreatetime = view.findViewById(R.id.createtime);
        }

        @Override
        protected Intent getItemClickIntent() {
            // A null intent means a tap on an item starts nothing from the holder.
            return null;
        }
    }
}
