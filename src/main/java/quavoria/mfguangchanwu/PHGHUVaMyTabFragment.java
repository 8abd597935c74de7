/*
 * Builds a list of three document titles, and a tap on a row opens the matching screen. The row
 * position indexes screens directly, so titles and screens must keep the same order and length:
 * tapping row 1 shows 隐私政策 and opens VSYinshiActivity.
 */
package quavoria.mfguangchanwu;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.fragment.app.Fragment;

/**
 * 我的：用户协议、隐私政策、个人信息保护指引
 */
public class PHGHUVaMyTabFragment extends Fragment {

	private final String[] titles = { "用户协议", "隐私政策", "个人信息保护指引" };
	private final Class<?>[] screens = { CXXieyiActivity.class, VSYinshiActivity.class, TachuActivity.class };

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// TabTest checks that this list measures tall enough for all three rows, even when its
		// height is capped at 10 pixels.
		UnScrollListView listView = new UnScrollListView(getActivity());
		listView.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, titles));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A fragment can start an activity only while it is attached, which holds whenever
				// its own list view receives clicks.
				startActivity(new Intent(getActivity(), screens[position]));
			}
		});
		return listView;
	}
}
