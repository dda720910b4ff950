/*
 * Lists the ShiFu_Video_Vo items passed in as a Serializable argument and opens
 * ProgramDetailsActivity for the tapped item. newInstance stores the list under
 * ShiFuListFragment.shipin, onCreate reads it back, and onCreateView inflates the view, sets the
 * adapter and adds the click handler.
 */
package com.pridenix.searchingforfood.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pridenix.searchingforfood.R;
import com.pridenix.searchingforfood.activity.IBase;
import com.pridenix.searchingforfood.activity.ProgramDetailsActivity;
import com.pridenix.searchingforfood.adapter.ShiFuVideoAdapter;
import com.pridenix.searchingforfood.beans.ProgramVo;
import com.pridenix.searchingforfood.beans.ShiFu_Video_Vo;
import com.pridenix.searchingforfood.util.ListViewUtils;

import java.util.ArrayList;

/**
 * 点击列表跳转
 */
public class XiangGuanShiPinFragment extends Fragment implements IBase{

	/**
	 * Static, so this Context is shared by every instance and is replaced on each newInstance
	 * call and again in onCreateView, also when the system restores the fragment.
	 */
	private static Context mContext;
	private View inflate;
	private ListView listview;
	private ArrayList<ShiFu_Video_Vo> shipin; 
	public static XiangGuanShiPinFragment newInstance(Context conte,ArrayList<ShiFu_Video_Vo> shipin) {
		mContext = conte;
		XiangGuanShiPinFragment fragment = new XiangGuanShiPinFragment();
		Bundle b = new Bundle();
		b.putSerializable(ShiFuListFragment.shipin, shipin);
		fragment.setArguments(b);
		return fragment;
	}
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		shipin = (ArrayList<ShiFu_Video_Vo>) getArguments().getSerializable(ShiFuListFragment.shipin);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// From here on, the adapter and the Intent use the application context, not the one given
		// to newInstance.
		mContext = getActivity().getApplicationContext();
		inflate = inflater.inflate(R.layout.program_xiangqing_view, null);
		init();
		showListener();
		return inflate;
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	@Override
	public void init() {
		listview = (ListView) inflate.findViewById(R.id.listview);
		listview.setAdapter(new ShiFuVideoAdapter(mContext,shipin));
		ListViewUtils.setListViewHeightBasedOnChildren(listview);
	}
	@Override
	public void showListener() {
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// A null list means there is nothing to open. Otherwise position indexes shipin,
				// the same list the adapter was given.
				if(shipin!=null){
					ShiFu_Video_Vo svv = shipin.get(position);
					ProgramVo pvv = new ProgramVo();
					pvv.setId(svv.getProgram_id());
					// sequence is held as a string and parsed here, so "3" becomes 3.
					pvv.setSequence(Integer.parseInt(svv.getSequence()));
					Intent intent = new Intent(mContext,ProgramDetailsActivity.class);
					intent.putExtra("ProgramVo", pvv);
					// Started through the fragment, so it runs from the host activity even though
					// the Intent was built on the application context.
					startActivity(intent);
				}
			}
		});	
	}
}
