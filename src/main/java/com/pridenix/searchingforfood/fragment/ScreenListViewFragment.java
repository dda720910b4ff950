/*
 * A two-level filter picker: the left list shows top-level choices and the right list shows the
 * sub-choices of the selected one, both drawn from a Y_DefCityData passed in. Type 1 uses
 * chengqus, type 2 uses youhuis, and any other type uses zhinengs with no second level. Picks are
 * written into static fields of YouhuiFragment, with position 0 stored as an empty string. A
 * "com.ScreenListViewFragment" broadcast is sent once a final choice is made. Before each refresh,
 * the click handlers record positions in the adapters' num, fatherNum and oldfatherNum fields.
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
import android.widget.TextView;

import com.pridenix.searchingforfood.R;
import com.pridenix.searchingforfood.beans.UrbanAreaVo;
import com.pridenix.searchingforfood.beans.Y_DefCityData;
import com.pridenix.searchingforfood.util.calendar.StringUtil;

import java.util.ArrayList;

public class ScreenListViewFragment extends Fragment {

	private static Context context;
	public static final String type_str = "type";
	public static final String lists = "lists";
	private ScreenListAdapter screenListAdapter;
	private View inflate;
	private ScreenListTwoAdapter screenListTwoAdapter;
	private ListView listView1;
	private ListView listView2;
	private int type1;
	private Y_DefCityData y_defcityData;
	private String[] strs_def;
	private String[] strs;
	private String str;
	private TextView text ;
	
	/**
	 * Must be used so that onCreate finds type and lists in the arguments. y_defcityData must not
	 * be null, because every branch of onCreate reads from it.
	 */
	public static ScreenListViewFragment newInstance(Context c, int type_, Y_DefCityData y_defcityData) {
		
		// The context is static, so the newest instance's context is used by every instance;
		// onCreateView sets it again, for a fragment the system re-creates without this factory.
		context = c;
		Bundle bundle = new Bundle();
		bundle.putInt(type_str, type_);
		bundle.putSerializable(lists, y_defcityData);

		ScreenListViewFragment screenListViewFragment = new ScreenListViewFragment();

		screenListViewFragment.setArguments(bundle);
		
		return screenListViewFragment;

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.type1 = getArguments().getInt(type_str);
		this.y_defcityData = (Y_DefCityData) getArguments().getSerializable(lists);
		
		//成员赋值
		if(this.type1 == 1){//城区
			
			// Fills strs with each area's name and fills strs_def from the first area's entry
			// only, so the right list starts with item 0's sub-choices. For example, areas A and B
			// give strs {A, B} and strs_def from A's entry.
			ArrayList<UrbanAreaVo> chengqus = this.y_defcityData.getChengqus();
			strs = new String[chengqus.size()];
			for(int i =0;i<chengqus.size();i++){
				strs[i] = chengqus.get(i).getName();
				if(i == 0){
					strs_def = StringUtil.getArrayString(chengqus.get(i).getEntry());
				}
			}
			
		}else if(this.type1 == 2){//优惠
			ArrayList<UrbanAreaVo> youhuis = this.y_defcityData.getYouhuis();
			strs = new String[youhuis.size()];
			for(int i =0;i<youhuis.size();i++){
				strs[i] = youhuis.get(i).getName();
				if(i == 0){
					strs_def = StringUtil.getArrayString(youhuis.get(i).getEntry());
				}
			}
			
		}else{//智能
			
			// The default type has no second level: zhinengs fills the left list, and the empty
			// strs_def makes onCreateView hide listView2.
			strs = StringUtil.getArrayString(this.y_defcityData.getZhinengs());
			strs_def = new String[]{};
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		context = getActivity().getApplicationContext();
		inflate = inflater.inflate(R.layout.screnlistview, null);
		
		listView1 = (ListView) inflate.findViewById(R.id.listView1);
		listView2 = (ListView) inflate.findViewById(R.id.listView2);
		
		// For type 1 or 2 with an empty source list, strs_def is never assigned and stays null; the
		// second list is hidden then as well.
		if(strs_def == null || strs_def.length == 0){
			listView2.setVisibility(View.GONE);
		}
		
		screenListAdapter = new ScreenListAdapter(context,strs);
		listView1.setAdapter(screenListAdapter);
		
		screenListTwoAdapter = new ScreenListTwoAdapter(context,strs_def);
		listView2.setAdapter(screenListTwoAdapter);
		
		//listView1条目的点击事件
		listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The tapped index goes into the left adapter's num and the right adapter's
				// oldfatherNum before the left list is refreshed.
				screenListAdapter.num = position;
				screenListTwoAdapter.oldfatherNum = position;
				screenListAdapter.notifyDataSetChanged();
				
				//传默认参数
				if(type1 ==1){//城区
					
					// The chosen area label; position 0 is written as an empty string instead of
					// its label.
					YouhuiFragment.quyu = screenListAdapter.getItem(position);
					
					if(position == 0){
						YouhuiFragment.quyu = "";
					}
					
					// Replaces the right list with the tapped item's entries. No broadcast is sent
					// here, so types 1 and 2 are only announced after a pick in listView2.
					screenListTwoAdapter.setStrs(StringUtil.getArrayString(y_defcityData.getChengqus().get(position).getEntry()));
					screenListTwoAdapter.notifyDataSetChanged();
					
				}else if(type1 ==2){//优惠
					
					YouhuiFragment.daijinjuan = screenListAdapter.getItem(position);
					
					if(position == 0){
						YouhuiFragment.daijinjuan = "";
					}
					
					screenListTwoAdapter.setStrs(StringUtil.getArrayString(y_defcityData.getYouhuis().get(position).getEntry()));
					screenListTwoAdapter.notifyDataSetChanged();
					
				}else{//智能
					
					// Stored one-based as text, so position 0 becomes "1"; with no second level,
					// the broadcast goes out at once.
					YouhuiFragment.type = (position+1)+"";
					
					Intent intent = new Intent("com.ScreenListViewFragment");
					context.sendBroadcast(intent);
				}
			}
		});
		
		//listView2条目的点击事件
		listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				screenListTwoAdapter.num = position;
				
				// Records which left-hand item the right-hand pick belongs to, using the left
				// adapter's current num.
				screenListTwoAdapter.fatherNum = screenListAdapter.num;
				
				screenListTwoAdapter.notifyDataSetChanged();
				
				//传默认参数
				if(type1 ==1){//城区
					// For type 1 the pick is stored as luming and for type 2 as youhuijuan, each
					// blanked at position 0 like the left list.
					YouhuiFragment.luming = screenListTwoAdapter.getItem(position);
					if(position == 0){
						YouhuiFragment.luming = "";
					}
				}else if(type1 ==2){//优惠
					YouhuiFragment.youhuijuan = screenListTwoAdapter.getItem(position);
					if(position == 0){
						YouhuiFragment.youhuijuan = "";
					}
				}
				
				// Sent after every right-hand pick, whatever the type, so the listener reads the
				// static filter values just written.
				Intent intent = new Intent("com.ScreenListViewFragment");
				context.sendBroadcast(intent);
				
				
			}
		});
		
		return inflate;
	}

}
