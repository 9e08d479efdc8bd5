/*
 * A full-screen viewer that pages through one or more pictures given in the url extra. onCreate
 * must build the views and the adapter before loadPictures fills the list, because the adapter
 * holds the same list object as the activity and is told to refresh after it changes. Each url
 * becomes a PicturePreviewFragment, and the optional index extra picks the starting page.
 */
package com.lantevik.app.measurecontrol.ui.v;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.lantevik.app.measurecontrol.R;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.util.ArrayList;
import java.util.List;

public class PhotoView2Activity extends FragmentActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private View rootView;

    private ViewPager viewPager;
    /**
     * Shared by reference with PhotoPagerAdapter, so whatever is added here is what the pager
     * shows once notifyDataSetChanged is called.
     */
    List<PicturePreviewFragment> pictures = new ArrayList<>();
    private PhotoPagerAdapter adapter;

    private void initView() {
        rootView = View.inflate(this, R.layout.activity_photo_view, null);
        setContentView(rootView);

        ImageView backBtn = findViewById(R.id.btnBack);
        backBtn.setOnClickListener(this);

        initPager();
    }

    private void initPager() {
        adapter = new PhotoPagerAdapter(getSupportFragmentManager(), pictures);

        viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(adapter);
    }

    private void loadPictures() {
        pictures.clear();
        // The list is emptied and the adapter told before new fragments are added, so the pager
        // never counts stale pages.
        adapter.notifyDataSetChanged();

        Bundle args = getIntent().getExtras();
        String rawUrls = args.getString("url");
        // several picture urls are joined with '|'
        String[] urlSegments = rawUrls.split("\\|");
        for (String urlSegment : urlSegments) {
            pictures.add(PicturePreviewFragment.newInstance(urlSegment));
        }
        adapter.notifyDataSetChanged();
        // Set after the adapter refresh so that the requested page exists. Without index, the
        // pager opens at the first picture.
        if (args.containsKey("index")) {
            viewPager.setCurrentItem(args.getInt("index"));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnBack) {
            finish();
        }
    }

    public class PhotoPagerAdapter extends FragmentPagerAdapter {
        private List<PicturePreviewFragment> pictures = new ArrayList<>();
        private androidx.fragment.app.FragmentManager fragmentManager;
        private FragmentTransaction currentTransaction;


        public PhotoPagerAdapter(androidx.fragment.app.FragmentManager fm, List<PicturePreviewFragment> pictures) {
            super(fm);
            this.fragmentManager = fm;
            // Keeps the caller's list rather than copying it, replacing the adapter's initial
            // empty list.
            this.pictures = pictures;
        }

        @Override
        public int getCount() {
            return pictures.size();
        }

        @Override
        public Fragment getItem(int position) {
            return pictures.get(position);
        }

        // pages are kept instead of being removed when they leave the screen
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // super.destroyItem is not called here; the only effect is to open a transaction once
            // and store it.
            if (currentTransaction == null) {
                currentTransaction = fragmentManager.beginTransaction();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        loadPictures();

        // Tints the status bar black to match the viewer.
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(R.color.black);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }
}
