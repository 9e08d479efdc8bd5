/*
 * Shows a list of image URIs full-screen in a dialog as swipeable pages with a dot indicator,
 * starting at a chosen index, and can optionally delete the current image. newInstance packs the
 * list, index and delete flag into arguments. onCreate reads them and builds GalleryAdapter over
 * the same list object, so the adapter shows what the fragment removes once update is called.
 * Tapping any page dismisses the dialog through PageItemClickListener. mCurIndex follows page
 * selection and is the position a delete removes.
 */
package com.lantevik.app.measurecontrol.ui.v;

import android.app.DialogFragment;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.widget.pageindicator.CirclePageIndicator;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class ImageGalleryDialogFragment extends DialogFragment {

    public static final String ARG_IMAGES = "images";
    public static final String ARG_CUR_INDEX = "curIndex";
    public static final String ARG_CAN_DELETE = "canDelete";


    private ViewPager mPager;
    private CirclePageIndicator mPagerIndicator;
    private View mDelete;
    private GalleryAdapter mPageAdapter;
    private boolean mCanDelete;
    /**
     * Position of the visible page, updated on page selection and after deletes, and used as the
     * index to remove.
     */
    private int mCurIndex;
    private ArrayList<String> mImages;
    private List<String> mDeleteList;


    public static ImageGalleryDialogFragment newInstance(ArrayList<String> images, int curIndex, boolean canDelete) {
        ImageGalleryDialogFragment f = new ImageGalleryDialogFragment();
        // Style and the cancelable flag are set on the instance itself; only the three values go
        // into arguments.
        f.setStyle(STYLE_NORMAL, R.style.ImageGalleryDialog);
        Bundle args = new Bundle();
        args.putStringArrayList(ARG_IMAGES, images);
        args.putInt(ARG_CUR_INDEX, curIndex);
        args.putBoolean(ARG_CAN_DELETE, canDelete);
        f.setArguments(args);
        f.setCancelable(true);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mImages = getArguments().getStringArrayList(ARG_IMAGES);
        mCurIndex = getArguments().getInt(ARG_CUR_INDEX);
        mCanDelete = getArguments().getBoolean(ARG_CAN_DELETE, false);
        // The adapter gets mImages itself, not a copy, so removals below change the adapter's data
        // before update is called.
        mPageAdapter = new GalleryAdapter(getActivity(), mImages, new PageItemClickListener() {
            @Override
            public void onPageItemClick() {
                dismiss();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.image_gallery, null);
        mPager = view.findViewById(R.id.pager);
        mDelete = view.findViewById(R.id.delete);
        mPagerIndicator = view.findViewById(R.id.page_indicator);

        mPager.setAdapter(mPageAdapter);
        mPagerIndicator.setViewPager(mPager);

        mDeleteList = new ArrayList<>();

        if (mCanDelete) {
            mDelete.setVisibility(View.VISIBLE);
            mDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the visible image from the list shared with the adapter.
                    mImages.remove(mCurIndex);

                    // Deleting the only remaining image closes the dialog instead of rebuilding an
                    // empty pager.
                    if (mImages.size() == 0) {
                        dismiss();
                    } else {
                        // If the removed image was the last one, the index now equals the size and
                        // is stepped back. For example, with 3 images at index 2 the size becomes
                        // 2 after removal, so mCurIndex becomes 1.
                        if (mImages.size() == mCurIndex) { // delete last one
                            mCurIndex--;
                        }
                        // Triggers a rebuild of every page because getItemPosition returns
                        // POSITION_NONE.
                        mPageAdapter.update(mImages);
                    }

                }
            });
        }

        mPagerIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Copies each newly selected position into mCurIndex so a delete removes the image
                // on screen.
                mCurIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Index 0 is the pager's default, and an out-of-range index is ignored, leaving the first
        // page shown.
        if (mCurIndex > 0 && mCurIndex < mImages.size()) {
            mPager.setCurrentItem(mCurIndex);
        }

        // A single image needs no dot indicator, so it is hidden.
        if (mImages != null && mImages.size() == 1) {
            mPagerIndicator.setVisibility(View.GONE);
        }

        return view;
    }

    private void updateSystemUi() {
        // KitKat and later add sticky immersive mode, where swiped-in bars show only briefly;
        // older versions just hide the navigation and status bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    interface PageItemClickListener {
        void onPageItemClick();
    }


    /**
     * Pager adapter whose page objects are the inflated views themselves; the fragment owns its
     * list and pushes changes through update.
     */
    public static class GalleryAdapter extends PagerAdapter implements View.OnClickListener {

        Context mContext;
        ArrayList<String> mImages;
        LayoutInflater mInflater;
        PageItemClickListener mListener;



        public GalleryAdapter(Context context, ArrayList<String> images, PageItemClickListener listener) {
            mContext = context;
            mInflater = LayoutInflater.from(context);
            mImages = images;
            mListener = listener;
        }

        @Override
        public int getCount() {
            // A null list yields no pages.
            return mImages == null ? 0 : mImages.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without a parent; its size comes from the MATCH_PARENT params passed to
            // addView below.
            View view = mInflater.inflate(R.layout.image_gallery_item, null);

            SimpleDraweeView imageView = view.findViewById(R.id.image);

            imageView.setImageURI(Uri.parse(mImages.get(position)));


            ViewPager.LayoutParams lp = new ViewPager.LayoutParams();
            lp.width = ViewPager.LayoutParams.MATCH_PARENT;
            lp.height = ViewPager.LayoutParams.MATCH_PARENT;

            // Both the page and the image forward taps to onClick, so a tap anywhere on a page
            // dismisses the dialog.
            view.setOnClickListener(this);
            imageView.setOnClickListener(this);

            container.addView(view, lp);


            return view;
        }

        private void update(ArrayList<String> images) {
            mImages = images;
            notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as gone makes notifyDataSetChanged destroy and recreate all
            // pages, so a deleted image never stays at a stale position.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onPageItemClick();
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Matches the views returned by instantiateItem, which serve as their own keys.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
