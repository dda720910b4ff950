/*
 * Shows the comments on one recipe in a pull list, lets a logged-in user post a new comment, and
 * pages in older comments on demand. newInstance puts the comment list and recipe id into the
 * arguments. onCreate reads them back and builds the adapter, and onCreateView inflates the layout
 * and calls init and showListener. A successful post in setPinLun calls getContent, which replaces
 * the whole list, while load-more runs onLoadMore, which calls getData to append a page. The flags
 * flag and flag1 keep one load-more and one post in flight at a time, and comment text is
 * URL-encoded twice on the way out and decoded twice for display.
 */
package com.pridenix.searchingforfood.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.view.listener.AbOnListViewListener;
import com.ab.view.pullview.AbPullListView;
import com.pridenix.searchingforfood.MyAsyncTask.MyAsyncTask;
import com.pridenix.searchingforfood.R;
import com.pridenix.searchingforfood.activity.FlyApplication;
import com.pridenix.searchingforfood.activity.IBase;
import com.pridenix.searchingforfood.activity.LoginActivity;
import com.pridenix.searchingforfood.activity.PingLunDialog;
import com.pridenix.searchingforfood.beans.BaseVo;
import com.pridenix.searchingforfood.beans.Caipuxiangqing;
import com.pridenix.searchingforfood.beans.Comments;
import com.pridenix.searchingforfood.beans.JingCaiDianPing_Vo;
import com.pridenix.searchingforfood.beans.PingLunsMore;
import com.pridenix.searchingforfood.service.imp.RemoteImpl;
import com.pridenix.searchingforfood.util.ListViewUtils;
import com.pridenix.searchingforfood.util.SharedPreferenceUtil;
import com.pridenix.searchingforfood.util.TimeUtil;
import com.pridenix.searchingforfood.util.calendar.StringUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Manaweidao_caipupinglun extends Fragment implements IBase ,AbOnListViewListener{

	private static Context context;
	private ArrayList<Comments> list;
	private String id;
	private  PinglunAdapter adapter;
	private AbPullListView mListView;
	private Handler mHandler;
	/**
	 * Page argument for the next load-more request.
	 */
	private int num=5;
	/**
	 * True while no load-more request is pending.
	 */
	private boolean flag=true;
	/**
	 * True while no comment post is pending.
	 */
	private boolean flag1=true;
	private EditText xiepinglun;
	/**
	 * Fixed when the view is created; the adapter measures every "minutes ago" label against this
	 * moment, not against the time a row is bound.
	 */
	private String str_time;
	private View view;
	private RelativeLayout rl_click;
	private TextView message;
	/**
	 * Stores the caller's context in a static field shared by every instance (onCreate sets it again
	 * to the fragment's own activity); the list and id travel through the arguments bundle so they
	 * survive fragment re-creation.
	 */
	public static Manaweidao_caipupinglun newInstance(Context context, ArrayList<Comments> list, String id) {
		Manaweidao_caipupinglun.context = context;
		Manaweidao_caipupinglun fragment = new Manaweidao_caipupinglun();
		Bundle b = new Bundle();
		b.putSerializable("list", list);
		b.putString("id", id);
		fragment.setArguments(b);
		return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		// init and the adapter call list.size() directly, so the arguments must carry a list here.
		list= (ArrayList<Comments>) getArguments().getSerializable("list");
		System.out.println("--------list---"+list);
		id = getArguments().getString("id");
		adapter=new PinglunAdapter();
	}
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Same pattern getTime parses, so str_time can be read back by it.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = new Date(System.currentTimeMillis());
		str_time=sdf.format(date);
		 view = inflater.inflate(R.layout.mamaweidao_caipupinglun, container,false);
		 view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
		 init();
		 mListView.getHeaderView().setHeaderProgressBarDrawable(getResources().getDrawable(R.drawable.progress_circular));
		 mListView.getFooterView().setFooterProgressBarDrawable(getResources().getDrawable(R.drawable.progress_circular));
		 mListView.setAbOnListViewListener(this);
		showListener();
		return view;
	}
	@Override
	public void init() {
		xiepinglun=(EditText) view.findViewById(R.id.xiepl);
		rl_click=(RelativeLayout) view.findViewById(R.id.rl_click);
		mListView=(AbPullListView) view.findViewById(R.id.pinglunlistview);
		message=(TextView) view.findViewById(R.id.message);
		mListView.setPullRefreshEnable(false);
		// Load-more is only offered when at least two comments are already shown.
		if(list.size()<=1){
		mListView.setPullLoadEnable(false);
		}else{
			mListView.setPullLoadEnable(true);
		}
		mListView.setAbOnListViewListener(this);
		mHandler = new Handler();

		mListView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		ListViewUtils.setListViewHeightBasedOnChildren(mListView);
		if(list.size()>0){
			message.setVisibility(View.GONE);
			mListView.setVisibility(View.VISIBLE);
		}else{
			mListView.setVisibility(View.GONE);
			message.setVisibility(View.VISIBLE);
		}
	}

	private void getContent(){
		// Refetches the full recipe detail and takes its comments as the new list; the adapter
		// reads the list field on every call, so the reassignment is picked up by
		// notifyDataSetChanged.
		new MyAsyncTask<Void, Void, Caipuxiangqing>(context,false,false) {

			@Override
			public Caipuxiangqing before(Void... params) throws Exception {
				return RemoteImpl.getInstance().getCaipuxiangqing(id);
			}

			@Override
			public void after(Caipuxiangqing result) {
				// When the reply has no comments, the old list stays in memory but the list view
				// is hidden and the message shown.
				if(result.getComments()!=null){
				list=result.getComments();
				// Load more goes on from what the reloaded list holds.
				num=list.size();
				adapter.notifyDataSetChanged();
				ListViewUtils.setListViewHeightBasedOnChildren(mListView);
				if(list.size()>0){
					mListView.setVisibility(View.VISIBLE);
					message.setVisibility(View.GONE);
					ListViewUtils.setListViewHeightBasedOnChildren(mListView);
				}else{
					mListView.setVisibility(View.GONE);
					message.setVisibility(View.VISIBLE);
				}
				}else{
					mListView.setVisibility(View.GONE);
					message.setVisibility(View.VISIBLE);
				}
				// Checked again after a reload, e.g. three comments come back, so num becomes 3
				// and load-more is enabled.
				if(list.size()<=1){
					mListView.setPullLoadEnable(false);
					}else{
						mListView.setPullLoadEnable(true);
					}
			}

			@Override
			public void exception() {
			
			}
		}.execute();		
	}

	/**
	 * pageNum is passed through as num, which starts at 5 and grows by 5 after each page that
	 * returns rows, e.g. 5, 10, 15; a reload after writing sets it to the rows reloaded.
	 */
	private void getData(final int pageNum){
		// Asks for more comments at pageNum and appends them to the list already shown.
		new MyAsyncTask<Void, Void, PingLunsMore>(context,false,false) {

			@Override
			public PingLunsMore before(Void... params) throws Exception {
				return RemoteImpl.getInstance().getPingLunsMoreMore(id,pageNum);
			}

			@Override
			public void after(PingLunsMore result) {
				flag=true;
				// A null or empty page leaves num unchanged, so the next load-more repeats the
				// same request.
				if(result.getLists()!=null){
					if(result.getLists().size()>0){
				    num=num+5;
					list.addAll(result.getLists());
					adapter.notifyDataSetChanged();
					ListViewUtils.setListViewHeightBasedOnChildren(mListView);
					}
				}
			}

			@Override
			public void exception() {
				flag=true;
			}
		}.execute();
	}
	
	private void setPinLun(){
		new MyAsyncTask<Void, Void, BaseVo>(this.getActivity(),"正在评论...",true,true) {

			@Override
			public BaseVo before(Void... params) throws Exception {
				// comment text is URL-encoded twice before sending
				String commentBody = URLEncoder.encode(URLEncoder.encode(xiepinglun.getText().toString().trim().replace("\n", ""),"UTF-8"),"UTF-8");
				return RemoteImpl.getInstance().getXiePinglunCaipu(FlyApplication.username, id,commentBody);
			}

			@Override
			public void after(BaseVo result) {
				flag1=true;
				// A code of "0" counts as success: the list is reloaded from the server and the
				// input cleared; on failure the text is kept so it can be sent again.
				if(result.getCode().equals("0")){
					Toast.makeText(context, "评论成功！", Toast.LENGTH_SHORT).show();
					getContent();
					xiepinglun.setText("");
				}else{
					Toast.makeText(context, "评论失败！", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void exception() {
				flag1=true;
			}
		}.execute();
	}
	@Override
	public void showListener() {
		rl_click.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Without a login the click only opens LoginActivity, and nothing is posted.
				if(FlyApplication.IS_LOGIN){
					if(flag1){
						if(xiepinglun.getText().toString().trim()!=null&&!xiepinglun.getText().toString().trim().equals("")){
							// The length limit is counted on the trimmed text before encoding,
							// e.g. 51 characters are refused and 50 are sent.
							if(xiepinglun.getText().toString().trim().length()>50){
								Toast.makeText(context, "评论内容过长，评论应内容小于50个字！", Toast.LENGTH_SHORT).show();
							}
							else{
								// Blocks further submits until the current request answers
								// or fails.
								flag1=false;
								setPinLun();
							}
						}else{
							Toast.makeText(context, "请填写评论内容！", Toast.LENGTH_SHORT).show();
						}
					}
				}else{
					Intent intent =new Intent(context,LoginActivity.class);
					context.startActivity(intent);
				}
			}
		});
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if(list!=null){
					// Subtracts one because the pull list's header view occupies position 0, so
					// the first comment row arrives as position 1.
					Comments comments = list.get(position-1);
					JingCaiDianPing_Vo jcv=new JingCaiDianPing_Vo();
					// getView has already overwritten create_time with its label, so the dialog
					// shows text such as "刚刚" or "12分钟前" rather than the raw timestamp.
					jcv.setCreate_time(comments.getCreate_time());
					try {
						// Decoded twice to undo the double encoding applied in setPinLun.
						jcv.setContent(URLDecoder.decode(URLDecoder.decode(comments.getContent(),"UTF-8"),"UTF-8"));
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					jcv.setUsername(comments.getUsername());
					PingLunDialog pd=new PingLunDialog(context,jcv);
					pd.rate_bar.setVisibility(View.INVISIBLE);
					pd.text12.setVisibility(View.INVISIBLE);
					pd.show();
				}
			}
		});
	}
	/**
	 * Each call reads the fragment's list field, so it always reflects the current list object.
	 */
	class PinglunAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if(convertView == null){
				convertView = LayoutInflater.from(context)
						.inflate(R.layout.mamaweidao_caipupinglun_item, null);
				holder = new ViewHolder();
				holder.pingluncontent = (TextView) convertView.findViewById(R.id.pingluncontent);
				holder.pinglunname = (TextView) convertView.findViewById(R.id.name);
				holder.pingluntime = (TextView) convertView.findViewById(R.id.time);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
				}

			try {
				holder.pingluncontent.setText(URLDecoder.decode(URLDecoder.decode(list.get(position).getContent(),"UTF-8"),"UTF-8"));
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
			String str = StringUtil.getReplaceString(list.get(position).getUsername());
			holder.pinglunname.setText(str);
			int timer=0;
			// minutes elapsed between the comment and the moment the view was created
			time=(int) (getTime(str_time)/1000);
			// Worked example: str_time 12:30:00 and create_time 12:05:00 differ by 1500 s, which
			// is 25 minutes, so the row shows "25分钟前". A create_time that fails to parse gives 0
			// from getTime, so the difference is huge and the stored text is shown as it is.
			timer=(int) (time-(getTime(list.get(position).getCreate_time())/1000))/60;
			if(timer<10){
			holder.pingluntime.setText("刚刚");
			}else if(timer<60){
				holder.pingluntime.setText(timer+"分钟前");
			}else{
				holder.pingluntime.setText(list.get(position).getCreate_time());
			}
			// Stores the shown label back into create_time. On a later bind a label such as "刚刚"
			// no longer parses, so the row falls to the last branch and keeps showing the same
			// label.
			list.get(position).setCreate_time(holder.pingluntime.getText().toString());
			return convertView;
		}
		
	}
	static class ViewHolder{
		public TextView pingluncontent,pinglunname,pingluntime;
	}
	/**
	 * Preference key under which onLoad records when the last load happened.
	 */
	private static final String TIME = "caipupingluntime";
	/**
	 * Reused by getView to hold the seconds of str_time.
	 */
	private int time=0;
	@Override
	public void onRefresh() {
		
		
	}

	@Override
	public void onLoadMore() {
		// flag keeps a second load-more from starting while one is pending; getData's after() or
		// exception() resets it.
		if (flag) {
			flag = false;
			// The request starts after a two-second delay, and onLoad stops the footer straight
			// away rather than when the reply arrives.
			mHandler.postDelayed(new Runnable() {

				@Override
				public void run() {
					getData(num);
					onLoad();
				}
			}, 2000);
		}
	
	}

	private void onLoad() {
		mListView.stopRefresh();
		mListView.stopLoadMore();
		SharedPreferenceUtil.saveString(context, TIME, TimeUtil.getTime());
	
   }
	
	/**
	 * Returns 0 when the string does not match the pattern.
	 */
	private static long getTime(String time){
		long time1 = 0;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			
			Date date = sdf.parse(time);
			time1 = date.getTime();
			
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return time1;
		
	}

}
