/*
 * Search screen that fetches a ShiFu_Text_Vo, turns its json into Dictionarys entries for a grid,
 * and puts a type-1 ShiFuListFragment into xiangguan_frame for the chosen text. The text comes
 * from the sousuo_content argument at start, from a tapped grid entry, or from the edit box when
 * the text view is clicked. Each route replaces the frame's fragment with a new list built for
 * that text.
 */
package com.pridenix.searchingforfood.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.pridenix.searchingforfood.MyAsyncTask.MyAsyncTask;
import com.pridenix.searchingforfood.R;
import com.pridenix.searchingforfood.activity.IBase;
import com.pridenix.searchingforfood.adapter.CaipuleibieAdapter;
import com.pridenix.searchingforfood.beans.Dictionarys;
import com.pridenix.searchingforfood.beans.ShiFu_Text_Vo;
import com.pridenix.searchingforfood.service.imp.RemoteImpl;
import com.pridenix.searchingforfood.util.TextUtil;
import com.pridenix.searchingforfood.util.calendar.StringUtil;

import java.util.ArrayList;

public class ShiFuSouSuoFragment extends Fragment implements IBase {
	private View inflate;
	/**
	 * Static, so every instance uses the Context passed to the most recent newInstance call.
	 */
	private static Context context;
	private GridView gridView;
	private EditText edit ;
	private TextView text ;
	private ShiFu_Text_Vo sifu_text ;
	private ArrayList<Dictionarys> list;
	private String sousuoContent ;
	/**
	 * 获取此fragment
	 */
	public static ShiFuSouSuoFragment newInstance(Context cont, String stringExtra) {
		context = cont;
		ShiFuSouSuoFragment fragment = new ShiFuSouSuoFragment();
		Bundle b = new Bundle();
		b.putString("sousuo_content", stringExtra);
		fragment.setArguments(b);
		return fragment;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Made here, before the view exists, because the task's after adds to it and the grid
		// adapter and click handler read it by position.
		list = new ArrayList<Dictionarys>();
		super.onCreate(savedInstanceState);
		sousuoContent = getArguments().getString("sousuo_content");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		inflate = LayoutInflater.from(context).inflate(R.layout.shifusousuo_view,  null);
		init();
		// init must run first, since setContent and the listeners use the gridView, edit and text
		// fields it looks up.
		getData();
		showListener();
		return inflate;
	}
	private void getData() {
		new MyAsyncTask<Void, Void, ShiFu_Text_Vo>(context, true, false) {

			@Override
			public ShiFu_Text_Vo before(Void... params) throws Exception {
				return RemoteImpl.getInstance().getShiFu_Text_Vo();
			}

			@Override
			public void after(ShiFu_Text_Vo result) {
				// Only a "0" code fills the grid; any other reply leaves it empty and shows no
				// list.
				if ("0".equals(result.getCode())) {
					sifu_text = result;
					String[] str = TextUtil.getmonth(sifu_text.getJson());
					for (int i = 0; i < str.length; i++) {
						Dictionarys d = new Dictionarys(str[i]);
						list.add(d);
					}
						setContent();
				}
			}

			@Override
			public void exception() {
			}
		}.execute();
	}
	private void setContent() {
		gridView.setAdapter(new CaipuleibieAdapter(context,list));
		// A non-empty starting text shows its results at once, without a tap.
		if(!StringUtil.equals("", sousuoContent)){
			FragmentManager fragmentManager = getFragmentManager();
			FragmentTransaction ft = fragmentManager.beginTransaction();
			ft.replace(R.id.xiangguan_frame,
					ShiFuListFragment.newInstance(context, 1, sousuoContent));
			// commitAllowingStateLoss lets the swap go through even after the activity has saved
			// its state, which matters because the reply can arrive late; in that case the swap
			// can be lost when the state is restored.
			ft.commitAllowingStateLoss();		
		}
	}
	@Override
	public void init() {
		gridView = (GridView) inflate.findViewById(R.id.gv_id);
		edit = (EditText) inflate.findViewById(R.id.edit);
		text = (TextView) inflate.findViewById(R.id.text);
		edit.setText(sousuoContent);
	}

	@Override
	public void showListener() {
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				edit.setText(list.get(position).getValue());
				FragmentManager fragmentManager = getFragmentManager();
				FragmentTransaction ft = fragmentManager.beginTransaction();
				ft.replace(R.id.xiangguan_frame, ShiFuListFragment.newInstance(context,1,list.get(position).getValue()));
				ft.commitAllowingStateLoss();// 提交
			}
		});
		text.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// The check trims the text, but the query sends it as typed, so "  soup " passes
				// and is sent with its spaces.
				if("".equals(edit.getText().toString().trim())){
					Toast.makeText(context, "搜索内容为空!", Toast.LENGTH_SHORT).show();
				}else{
					// 隐藏软键盘
					InputMethodManager imm = (InputMethodManager) edit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(edit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					FragmentManager fragmentManager = getFragmentManager();
					FragmentTransaction ft = fragmentManager.beginTransaction();
					ft.replace(R.id.xiangguan_frame, ShiFuListFragment.newInstance(context,1,edit.getText().toString()));
					ft.commitAllowingStateLoss();// 提交
				}
				
			}
		});
	}

}
