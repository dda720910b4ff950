/*
 * Shows a grid of program entries passed in at creation and opens a details screen for the tapped
 * one. newInstance stores the context in a static field shared by every instance and puts the list
 * into the arguments bundle. onCreate reads the list back, and onCreateView builds the grid with
 * an adapter over that same list and attaches the click handler. The click handler indexes into
 * that list, so the grid's order is the list's order.
 */
package com.pridenix.searchingforfood.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.pridenix.searchingforfood.R;
import com.pridenix.searchingforfood.activity.ProgramDetailsActivity;
import com.pridenix.searchingforfood.adapter.ProgramAdapter;
import com.pridenix.searchingforfood.beans.ProgramVo;

import java.util.ArrayList;

public class ProgramFragment extends Fragment {

	private static final String KEY_CONTENT = "TestFragment:Content";
	private static final String MONTH = "MONTH";
	private static final String YEAR = "YEAR";
	private static final String sequence = "sequence";
	private static int i = 0;
	private String mContent;
	private static Context context;
	private View inflate;
	private GridView gridview;
	private ArrayList<ProgramVo> list;
	
	/**
	 * Must be used to create the fragment, because onCreate reads the list from the arguments
	 * under the "list" key. The static context set here is used by both the adapter and the click
	 * handler.
	 */
	public static ProgramFragment newInstance(Context context,
			ArrayList<ProgramVo> list) {//天天节目单
		ProgramFragment.context = context;
		ProgramFragment fragment = new ProgramFragment();
		Bundle b = new Bundle();
		b.putSerializable("list", list);
		fragment.setArguments(b);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i("ProgramFragment", "onCreate");
		// Unchecked cast of whatever newInstance stored under "list"; the precondition is that the
		// fragment came from newInstance.
		list = (ArrayList<ProgramVo>) getArguments().getSerializable("list");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.i("ProgramFragment", "onCreateView");
		// Inflated with a null root, so the root's layout params from the XML are not applied
		// against container.
		inflate = inflater.inflate(R.layout.program_gridview, null);
		gridview = (GridView) inflate.findViewById(R.id.gridview);
		// A transparent selector, so tapping a cell shows no selection highlight.
		gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridview.setAdapter(new ProgramAdapter(context, list));
		showListener();
		return inflate;
	}

	private void showListener() {
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(context, ProgramDetailsActivity.class);//进入节目单详情页
				// The adapter was built over this same list, so the tapped position is used
				// directly as an index into it.
				ProgramVo pv=list.get(position);
				// The tapped item travels to the details screen under the key "ProgramVo".
				intent.putExtra("ProgramVo", pv);
				startActivity(intent);
			}
		});
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(KEY_CONTENT, mContent);
	}
}
