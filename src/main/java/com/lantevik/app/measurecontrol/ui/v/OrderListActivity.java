/*
 * Shows orders in a swipeable ViewPager whose pages come from an inner FragmentStatePagerAdapter.
 * The adapter builds its fragment list once in its constructor, so the page count and the fragment
 * at each position stay fixed for the life of the activity. onCreate creates the adapter before
 * attaching it to the pager.
 */
package com.lantevik.app.measurecontrol.ui.v;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lantevik.app.measurecontrol.AbstractActivity;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.ui.m.PackageType;

import java.util.ArrayList;
import java.util.List;

public class OrderListActivity extends AbstractActivity {
  class OrderPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Filled only in the constructor; getCount and getItem both read this list, so any position
     * passed to getItem has to be below its size.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    public OrderPagerAdapter(androidx.fragment.app.FragmentManager fm, OrderListActivity activity) {
      super(fm);
      // The only page is an order list for the POINT package type, so the pager holds exactly one
      // fragment.
      fragments.add(OrderListFragment.newInstance(PackageType.POINT));
    }

    @Override
    public int getCount() {
      return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
      String title = "";
      // Position 0 gets the package-order title, and every other position gets the point-order
      // title.
      if (position == 0) {
        title = getString(R.string.package_order);
      } else {
        title = getString(R.string.aidu_point_order);
      }
      return title;
    }

    @Override
    public Fragment getItem(int position) {
      return fragments.get(position);
    }
  }

  private OrderPagerAdapter pagerAdapter;
  private ViewPager viewPager;

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_order_list);
    androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
    pagerAdapter = new OrderPagerAdapter(getSupportFragmentManager(), this);

    viewPager = findViewById(R.id.viewpager);
    // Keeps up to two pages on each side of the current one alive, instead of letting the state
    // adapter save and destroy them.
    viewPager.setOffscreenPageLimit(2);
    viewPager.setAdapter(pagerAdapter);
  }
}
