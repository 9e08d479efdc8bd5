/*
 * Reads the post's id, text and phone from the intent and builds a vertical form in code. The two
 * fields are enabled only for the user's own posts. For those posts, save sends edit with the
 * trimmed phone and text. Delete first asks in a WarnDialog and sends delete only on OK. Both
 * requests go through send, which shows progress, delivers the answer on the main thread and
 * decides between closing and staying.
 */
package com.lantevik.app.measurecontrol.ui.v;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;

import com.lantevik.app.measurecontrol.AbstractActivity;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.network.Services;
import com.lantevik.app.measurecontrol.network.response.CommonResponse;
import com.lantevik.app.measurecontrol.network.services.DemandService;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * One supply/demand post from the list ("mID", "mContent", "mPhone"). Posts opened from "my
 * posts" ("isfrommy") can be edited or deleted; either closes the screen with RESULT_OK so the
 * list reloads. Other posts are read-only. The views are built here; the screen has no layout.
 */
public class SupplyAndDemandDetailActivity extends AbstractActivity {
    /**
     * The post id from "mID", used by both edit and delete; it is null when the extra is absent.
     */
    private String id;
    /**
     * Kept as a field, like phone below, so the save click reads the current text at the moment it
     * is tapped.
     */
    private EditText content;
    private EditText phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.activity_label_supply_demand_detail);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        id = getIntent().getStringExtra("mID");
        // Defaults to false, so a caller that omits the extra gets the read-only form.
        boolean isfrommy = getIntent().getBooleanExtra("isfrommy", false);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        content = new EditText(this);
        content.setText(getIntent().getStringExtra("mContent"));
        phone = new EditText(this);
        phone.setInputType(InputType.TYPE_CLASS_PHONE);
        phone.setText(getIntent().getStringExtra("mPhone"));
        root.addView(content);
        root.addView(phone);
        // Disabled fields still show the intent's text but take no input.
        content.setEnabled(isfrommy);
        phone.setEnabled(isfrommy);
        // Save and delete exist only for the user's own posts; any other post gets no buttons at
        // all.
        if (isfrommy) {
            Button save = new Button(this);
            save.setText(R.string.save);
            Button delete = new Button(this);
            delete.setText(R.string.delete);
            root.addView(save);
            root.addView(delete);
            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null picture is left out of the request, so the post keeps its picture.
                    send(Services.get2(DemandService.class).edit(id, phone.getText().toString().trim(),
                            content.getText().toString().trim(), null), R.string.submit_success);
                }
            });
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Delete is never sent straight from the button; it waits for the dialog's OK.
                    WarnDialog dialog = WarnDialog.getInstance(getString(R.string.are_you_sure_to_delete));
                    dialog.setListener(new WarnDialog.Listener() {
                        @Override
                        public void tipDialogDismiss() {
                        }

                        @Override
                        public void warnDialogClickOK() {
                            // Only this callback sends a request; cancel and dismiss leave the
                            // post untouched.
                            send(Services.get2(DemandService.class).delete(id), R.string.delete_succeeded);
                        }

                        @Override
                        public void warnDialogClickCancel() {
                        }
                    });
                    dialog.show(getSupportFragmentManager(), "delDialog");
                }
            });
        }
        // Set once all views, including the optional buttons, are in root.
        setContentView(root);
    }

    /**
     * Code 0 is success: the screen closes with RESULT_OK. Any other answer shows its message and
     * keeps the screen open.
     */
    private void send(Observable<CommonResponse> call, final int successText) {
        // Shown before subscribing; onNext and onError each hide it again.
        showProgress();
        // The callbacks touch toasts, the result and finish, so they are moved to the main thread
        // here. The thread the request itself runs on is left to the observable.
        call.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CommonResponse response) {
                        hideProgress();
                        if (response.getCode() == 0) {
                            toast(getString(successText));
                            // RESULT_OK is set before finish, so the caller receives it along with
                            // the closing screen.
                            setResult(Activity.RESULT_OK);
                            finish();
                        } else {
                            // The server's message is shown as is, and the screen stays open with
                            // the fields still holding their edits for another try.
                            toast(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        // Any error shows the generic retry text rather than a server message, and
                        // the screen stays open.
                        toast(getString(R.string.please_retry));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
