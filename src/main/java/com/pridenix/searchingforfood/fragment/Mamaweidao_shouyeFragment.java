/*
 * Builds a home screen with two content frames that a radio group switches between, plus an image
 * that opens MamaWeidao_MamabaomingActivity. The first frame is filled at once with a
 * Mamaweidao_Xincaituijian made from the list passed in the arguments and the value 1. The second
 * frame is filled only when a remote getMamaWeidaoList request returns, with a
 * Mamaweidao_Xincaituijian made from its lists and the value 2. onCreateView finds the views,
 * attaches the listeners, then starts the request, in that order.
 */
package com.pridenix.searchingforfood.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.pridenix.searchingforfood.MyAsyncTask.MyAsyncTask;
import com.pridenix.searchingforfood.R;
import com.pridenix.searchingforfood.activity.IBase;
import com.pridenix.searchingforfood.activity.MamaWeidao_MamabaomingActivity;
import com.pridenix.searchingforfood.beans.Lists;
import com.pridenix.searchingforfood.beans.MamaWeidaoList;
import com.pridenix.searchingforfood.service.imp.RemoteImpl;

import java.util.ArrayList;

/**
 * 妈妈味道 首页
 *
 */
public class Mamaweidao_shouyeFragment extends Fragment implements IBase{
	/**
	 * Static and set only by newInstance, so the latest call's context is used by every instance.
	 * It is passed to the child fragments, the request and the intent below.
	 */
	private static Context context;
	private View view;
	private RadioGroup radioGroup;
	private FrameLayout layout1;
	private FrameLayout layout2;
	private ImageView mamabaoming;
	private ArrayList<Lists> list;
	
    public static Mamaweidao_shouyeFragment newInstance(Context c, ArrayList<Lists> list) {
    	context = c;
    	Mamaweidao_shouyeFragment fragment = new Mamaweidao_shouyeFragment();

        Bundle b = new Bundle();
        b.putSerializable("list", list);
        fragment.setArguments(b);
        
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list = (ArrayList<Lists>) getArguments().getSerializable("list");
    }

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
    	view = inflater.inflate(R.layout.mamaweidao_shouye, container, false);
    	// init must come before showListener, because the listeners attach to the radio group and
    	// image that init looks up.
    	init();
    	showListener();
    	getContent();
        return view;
        
    }
    
    @Override
    public void init(){
    	mamabaoming = (ImageView) view.findViewById(R.id.mamaweidao_mamabaoming);
    	radioGroup = (RadioGroup) view.findViewById(R.id.radiogroupcaipu);
    	layout1 = (FrameLayout) view.findViewById(R.id.mamaweidao_content_caipu1);
    	layout2 = (FrameLayout) view .findViewById(R.id.mamaweidao_content_caipu2);
    	// Commits with commitAllowingStateLoss so the commit does not throw after the state is
    	// saved; a transaction made at that point can be lost on restore.
    	FragmentTransaction ft = getFragmentManager().beginTransaction();
		ft.replace(R.id.mamaweidao_content_caipu1, Mamaweidao_Xincaituijian.newInstance(context, list, 1));
		ft.commitAllowingStateLoss();
		
    }
    
    private void getContent(){
    	new MyAsyncTask<Void, Void, MamaWeidaoList>(context, false, false) {
			
			@Override
			public MamaWeidaoList before(Void... params) throws Exception {
				// Requests the list with argument 2. Its lists go into the second frame.
				return RemoteImpl.getInstance().getMamaWeidaoList(2);
			}
			
			@Override
			public void after(MamaWeidaoList result) {
				System.out.println(result);
				// Skips the update when there is no result, or when getFragmentManager returns
				// null because the fragment is no longer attached.
				if(result != null && getFragmentManager() != null){
					FragmentTransaction ft = getFragmentManager().beginTransaction();
					ft.replace(R.id.mamaweidao_content_caipu2, Mamaweidao_Xincaituijian.newInstance(context, result.getLists(), 2));
					ft.commitAllowingStateLoss();
				}
				
			}
			
			@Override
			public void exception() {
				
			}
		}.execute();
    }
    
    @Override
    public void showListener(){
    	radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Only the two known buttons change visibility: xincaituijian shows the first
				// frame and lingxianbang shows the second. Any other id leaves both frames as they
				// are.
				switch (checkedId) {
				case R.id.xincaituijian:
					layout1.setVisibility(View.VISIBLE);
					layout2.setVisibility(View.GONE);
					break;
				case R.id.lingxianbang:
					layout1.setVisibility(View.GONE);
					layout2.setVisibility(View.VISIBLE);
					break;

				default:
					break;
				}
				
			}
		});
    	
    	mamabaoming.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context, MamaWeidao_MamabaomingActivity.class);
				// Started through the fragment's own startActivity, while the intent is built with
				// the static context.
				startActivity(intent);
			}
		});
    }

    
}
