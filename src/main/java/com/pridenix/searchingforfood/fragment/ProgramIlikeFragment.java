/*
 * Loads a recommended list from the remote service and shows it, or shows a text view instead when
 * the response code is not "0". onCreateView inflates the layout, and init looks up the views and
 * attaches the click handler. The fetch starts later, in onActivityCreated, and its result
 * callback fills listview or reveals textView1. Tapping a row sends a "com.video.clear" broadcast
 * through the hosting activity. It then opens the details screen again with only the chosen id,
 * flagged with "jiemu_boolean".
 */
package com.pridenix.searchingforfood.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.pridenix.searchingforfood.MyAsyncTask.MyAsyncTask;
import com.pridenix.searchingforfood.R;
import com.pridenix.searchingforfood.activity.IBase;
import com.pridenix.searchingforfood.activity.ProgramDetailsActivity;
import com.pridenix.searchingforfood.adapter.ILikeAdapter;
import com.pridenix.searchingforfood.beans.ILike_list_Vo;
import com.pridenix.searchingforfood.beans.ProgramVo;
import com.pridenix.searchingforfood.service.imp.RemoteImpl;

/**
 * 节目单详情  --推荐 
 */
public class ProgramIlikeFragment extends Fragment implements IBase {//我喜欢的

	private static final String KEY_CONTENT = "TestFragment:Content";
	private String mContent;
	private static Context context;
	private View inflate;
	private ListView listview;
	private TextView textView1;
	private ILikeAdapter adapter;

	
	/**
	 * Stores the context statically for every instance; the async task, the adapter and the click
	 * handler all use it. The click handler casts it to ProgramDetailsActivity, so the caller must
	 * pass that activity.
	 */
	public static ProgramIlikeFragment newInstance(Context context) {
		ProgramIlikeFragment.context = context;
		ProgramIlikeFragment fragment = new ProgramIlikeFragment();
		Bundle b = new Bundle();
		fragment.setArguments(b);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i("ProgramXiangqingFragment", "onCreate");
	}

	@Override
	public View onCreateView(android.view.LayoutInflater inflater,
			android.view.ViewGroup container, Bundle savedInstanceState) {
		Log.i("ProgramXiangqingFragment", "onCreateView");
		inflate = inflater.inflate(R.layout.program_xiangqing_view, null);
		init();
		return inflate;
	};
	
	/**
	 * The fetch starts here, not in onCreate, so listview and textView1, set by init during
	 * onCreateView, exist when the result callback touches them.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getContent();
	}
	
	//节目单详情  --推荐
	private void getContent() {
		// The remote call is made in before, and its return value is handed to after.
		new MyAsyncTask<Void, Void, ILike_list_Vo>(context,false,false) {

			@Override
			public ILike_list_Vo before(Void... params) throws Exception {
				return RemoteImpl.getInstance().getILike_list_Vo();
			}

			@Override
			public void after(ILike_list_Vo result) {
				// Code "0" gives the list a fresh adapter over the whole result; any other code
				// hides the list and shows textView1. Writing "0".equals(...) keeps a null code in
				// the else branch instead of throwing.
				if("0".equals(result.getCode())){
					System.out.println(result);
					adapter = new ILikeAdapter(context,result);
					listview.setAdapter(adapter);
				}else{
					textView1.setVisibility(View.VISIBLE);
					listview.setVisibility(View.GONE);
				}
			}

			@Override
			public void exception() {

			}

		}.execute();

	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(KEY_CONTENT, mContent);
	}

	@Override
	public void init() {
		listview = (ListView)inflate.findViewById(R.id.listview);
		textView1 = (TextView)inflate.findViewById(R.id.textView1);
		showListener();
	}

	@Override
	public void showListener() {
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				((ProgramDetailsActivity)context).sendBroadcast(new Intent("com.video.clear"));
				Intent intent = new Intent(context, ProgramDetailsActivity.class);//进入节目单详情页
				// Only the id is copied into a new ProgramVo, so the next details screen gets the
				// row's id and none of its other fields.
				ProgramVo pv=new ProgramVo();
				pv.setId(adapter.getItem(position).getId());
				intent.putExtra("ProgramVo", pv);
				// Marks this launch as coming from a recommended row.
				intent.putExtra("jiemu_boolean", true);
				startActivity(intent);
			}
		});
	}
}
