/*
 * Pages through a fragment list the caller supplies: position maps straight to the list index, and
 * the count is the list size. The adapter keeps the caller's list itself, so the pager sees any
 * later change to it.
 */
package quavoria.mfguangchanwu;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class FDmPagerAdapter extends FragmentPagerAdapter {

	private final ArrayList<Fragment> fragments;

	public FDmPagerAdapter(ArrayList<Fragment> fragments, FragmentManager fm) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
