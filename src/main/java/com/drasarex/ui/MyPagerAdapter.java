package com.drasarex.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the transition screens: one fragment per page, in the list's order.
 */
public class MyPagerAdapter extends FragmentPagerAdapter {

	private final List<Fragment> fragments;

	/**
	 * The list is kept as passed, so its order sets the pages. Positions run from 0 to size minus
	 * 1.
	 */
	public MyPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return this.fragments.get(position);
	}

	@Override
	public int getCount() {
		return this.fragments.size();
	}
}
