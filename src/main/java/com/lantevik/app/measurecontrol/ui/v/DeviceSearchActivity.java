/*
 * Runs a device search screen with a DeviceSearchViewModel built from the "resultDevice" extra and
 * bound to the layout. The options menu gets one refresh item that is always shown, and its action
 * view is an ImageView. Tapping it asks the model to refresh and passes an onRefreshCallback that
 * spins the icon and disables it until the model reports completion. onPrepareOptionsMenu also
 * starts a refresh, so it depends on onCreateOptionsMenu having set imageView and the callback
 * first.
 */
package com.lantevik.app.measurecontrol.ui.v;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.lantevik.app.measurecontrol.AbstractActivity;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.databinding.ActivityDevcieSearchBinding;
import com.lantevik.app.measurecontrol.ui.vm.DeviceSearchViewModel;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

public class DeviceSearchActivity extends AbstractActivity {

    /**
     * Used by the model to report a refresh: onStart when it begins, onCompleted when it ends.
     */
    public interface onRefreshCallback{
        void onStart();
        void onCompleted();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, 0, 0, R.string.refresh);
        // Finds the item just added by its id, 0.
        MenuItem item=menu.findItem(0);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        imageView=(ImageView) getLayoutInflater().inflate(R.layout.menu_icon, null, false);
        imageView.setImageResource(R.drawable.ic_action_refresh);
        item.setActionView(imageView);
        // Rotates around the icon's centre (0.5 of its own width and height). Each turn takes 700
        // ms, and it repeats until the animation is cleared.
        final RotateAnimation anim=new RotateAnimation(0.0f,359.0f,RotateAnimation.RELATIVE_TO_SELF,0.5f,RotateAnimation.RELATIVE_TO_SELF,0.5f);
        anim.setInterpolator(imageView.getContext(), android.R.anim.linear_interpolator);
        anim.setDuration(700);
        anim.setRepeatCount(Animation.INFINITE);
        onRefreshCallback =new onRefreshCallback() {
            @Override
            public void onStart() {
                // A disabled view does not fire its click listener, so a second refresh cannot be
                // tapped while one is running; clearing first restarts the spin from zero.
                imageView.setEnabled(false);
                imageView.clearAnimation();
                imageView.startAnimation(anim);
            }

            @Override
            public void onCompleted() {
                imageView.clearAnimation();
                imageView.setEnabled(true);
            }
        };
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                model.onClickRefresh(v,onRefreshCallback);
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs each time the menu is prepared, including the first time it is shown, so a search
        // starts without a tap.
        model.onClickRefresh(imageView,onRefreshCallback);
        return super.onPrepareOptionsMenu(menu);
    }

    private DeviceSearchViewModel model;
    private onRefreshCallback onRefreshCallback;
    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.activity_label_search_device);
        ActivityDevcieSearchBinding binding = bind(R.layout.activity_devcie_search);
        binding.list.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).size(1).color(0x88cccccc).build());
        // The flag defaults to false when the extra is absent.
        model = new DeviceSearchViewModel(this,getIntent().getBooleanExtra("resultDevice",false));
        binding.setModel(model);
        model.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        model.onDestroy();
    }
}
