/*
 * Shows a program's details in a list header, its related videos as list rows, and a like button
 * with a counter. newInstance puts the program object in the arguments, and onCreateView reads it
 * back and calls init. init inflates the header, adds it to the list, fills it through setContent
 * and attaches listeners through showListener. The flag field guards the like button so that
 * further taps do nothing while a like request is running. A tap on a row opens either a chef page
 * or a recipe page, depending on the video's type.
 */
package com.pridenix.searchingforfood.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pridenix.searchingforfood.MyAsyncTask.MyAsyncTask;
import com.pridenix.searchingforfood.R;
import com.pridenix.searchingforfood.activity.FlyApplication;
import com.pridenix.searchingforfood.activity.IBase;
import com.pridenix.searchingforfood.activity.LoginActivity;
import com.pridenix.searchingforfood.activity.Mamaweidao_CaipuxiangqingActivity;
import com.pridenix.searchingforfood.activity.ShifuXiangqingActivity;
import com.pridenix.searchingforfood.adapter.TuiJianAdapter;
import com.pridenix.searchingforfood.beans.BaseVo;
import com.pridenix.searchingforfood.beans.Program_Video_Vo;
import com.pridenix.searchingforfood.beans.VideoVo;
import com.pridenix.searchingforfood.service.imp.RemoteImpl;

/**
 * 节目单详情  --默认 
 */
public class ProgramXiangqingFragment extends Fragment implements IBase {

	private static final String RESULT = "result";
	private static final String KEY_CONTENT = "TestFragment:Content";
	private String mContent;
	private static Context context;
	private View inflate;
	private ListView listview;
	private TextView textView1;
	private TextView textView4;
	private TextView textView5;
	private TextView textView6;
	private Program_Video_Vo programVideo;
	private TuiJianAdapter adapter;
	private RelativeLayout rl_click_zan ;
    private TextView tv_zan_num ;
    private ImageView iv_img_zan;
    /**
     * Like-button guard: true lets a tap start a request. It is set back to true on success, on
     * request failure and when the user is sent to log in.
     */
    private Boolean flag = true;
    /**
     * The program's like count as received, kept so the cap check can be made again after a like.
     */
    private String heart ;
	
	public static ProgramXiangqingFragment newInstance(Context context,Program_Video_Vo result) {
		ProgramXiangqingFragment.context = context;
		ProgramXiangqingFragment fragment = new ProgramXiangqingFragment();
		Bundle b = new Bundle();
		b.putSerializable(RESULT, result);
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
		// The system restores this fragment without newInstance, so the context is taken here too.
		context = getActivity().getApplicationContext();
		// Reads the object that newInstance stored under RESULT; the fragment must be created
		// through newInstance.
		programVideo = (Program_Video_Vo) getArguments().getSerializable(RESULT);
		inflate = inflater.inflate(R.layout.program_xiangqing_0_view, null);
		init();
		return inflate;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(KEY_CONTENT, mContent);
	}

	@Override
	public void init() {
		// The header is added here, before setContent calls setAdapter; on older Android versions,
		// addHeaderView after setAdapter throws.
		View head = LayoutInflater.from(context).inflate(R.layout.program_xiangqing_head, null);
		textView1 = (TextView)head.findViewById(R.id.textView1);
		textView5 = (TextView)head.findViewById(R.id.textView5);
		textView4 = (TextView)head.findViewById(R.id.textView4);
		textView6 = (TextView)head.findViewById(R.id.textView6);
		rl_click_zan = (RelativeLayout) head.findViewById(R.id.rl_click_zan);
		tv_zan_num = (TextView) head.findViewById(R.id.tv_zan_num);
		iv_img_zan = (ImageView) head.findViewById(R.id.iv_img_zan);
		listview = (ListView)inflate.findViewById(R.id.listview);
		// The header takes row 0, which shifts every video row down by one; the item click handler
		// undoes this with position-1.
		listview.addHeaderView(head);
		setContent();
		showListener();
	}

	private void setContent() {
		textView1.setText(programVideo.getJiemu().getProgram_name());
		textView5.setText(programVideo.getJiemu().getAir_date());
		textView4.setText(programVideo.getJiemu().getBofang());
		textView6.setText(programVideo.getJiemu().getIntroduction());
		heart = programVideo.getJiemu().getHeart();
		//赞的数量
		if(Integer.parseInt(heart)>99999){
			tv_zan_num.setText("99999+");
		}else{
			tv_zan_num.setText(heart);
		}
		// The adapter is built only once, so a later call to setContent does not replace the
		// current list; a new ListView gets that same adapter.
		if(adapter==null){
			adapter = new TuiJianAdapter(context, programVideo.getList());
		}
		listview.setAdapter(adapter);
	}

	@Override
	public void showListener() {
		//点赞
		rl_click_zan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(flag){
					flag = false;
					// When logged in, flag stays false until the request's callbacks reset it.
					if(FlyApplication.IS_LOGIN){//登录后点赞
						setZan();
					}else{//未登录后点赞，跳转登录
						flag = true;
						// Pauses the shared player before leaving for the login screen.
						if(FlyApplication.mediaPlayer!=null){
							FlyApplication.mediaPlayer.pause();
						}
						Intent intent = new Intent(context, LoginActivity.class);
						// NEW_TASK is required because context is the application context, not an
						// activity.
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(intent);
					}
				}
			}
		});

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// The header counts as position 0, so position-1 is the adapter index; for
				// example, the first video row arrives as 1 and maps to item 0.
				VideoVo video = adapter.getItem(position-1);
				if(video!=null){
					Intent intent= new Intent();
					// Type "1" opens the chef page with shifu_id. Any other type, including null,
					// opens the recipe page with the recipe id.
					if ("1".equals(video.getType())) {
						intent.putExtra("shifu_id",video.getShifu_id());
						intent.putExtra("jiemu_boolean", true);
						intent.setClass(context, ShifuXiangqingActivity.class);
					} else {
						intent.setClass(context, Mamaweidao_CaipuxiangqingActivity.class);
						intent.putExtra("id",video.getCaipu_id());
					}
					startActivity(intent);
				}else{
					// Shown when the adapter has no video at that index.
					Toast.makeText(context, "异常终止", Toast.LENGTH_LONG).show();
				}
			}
		});
	}
	
	//用户点赞
	protected void setZan() {
		new MyAsyncTask<Void, Void, BaseVo>(context,false,false) {

			@Override
			public BaseVo before(Void... params) throws Exception {
				// Sends the like for this program's jiemu id.
				return RemoteImpl.getInstance().setZan(programVideo.getJiemu().getJiemu_id());
			}

			@Override
			public void after(BaseVo result) {
				// getCode is dereferenced directly here, so a null code cannot reach the else
				// branch.
				if(result.getCode().equals("0")){//成功
					Toast.makeText(context, "点赞成功", Toast.LENGTH_SHORT).show();
					flag = true;
				    // Switches the heart icon to its liked image.
				    iv_img_zan.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.img_4_shoucang_true));
					// If the original count was above 99999, the label stays "99999+". Otherwise
					// the number on screen is parsed and incremented, so "42" becomes "43", and
					// each further successful like keeps counting from the label.
					if(Integer.parseInt(heart)>99999){
						tv_zan_num.setText("99999+");
					}else{
					    tv_zan_num.setText(Integer.parseInt(tv_zan_num.getText().toString())+1+"");
					}
				}else{
					// When the server refuses the like, flag stays false, so later taps do nothing
					// until the fragment is recreated.
					Toast.makeText(context, result.getMessage(), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void exception() {
				// The request failed, so the user can tap again.
				flag = true;
			}

		}.execute();

	}
}
