/*
 * Runs a lucky-wheel screen: it pages a list of winners five at a time into a pull-up list, loads
 * the wheel's face image from the server once, and asks the server for a draw when a logged-in
 * user taps the centre of the wheel. A draw with code "0" gives Circleview a stop place, and the
 * handler's message 1 then runs complete(), which shows the result dialog. The prize dialog's
 * listener can open the claim screen with the prize id. Shared flags hold the steps together: the
 * wheel's enabled state gates taps, isback blocks leaving during a spin, canLoadMore and startNum
 * control paging, and drawResult keeps the last draw.
 */
package com.pridenix.searchingforfood.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.listener.AbOnListViewListener;
import com.ab.view.pullview.AbPullListView;
import com.pridenix.searchingforfood.R;
import com.pridenix.searchingforfood.beans.WinnersVo;
import com.pridenix.searchingforfood.beans.WinningInformationVo;
import com.pridenix.searchingforfood.service.imp.RemoteImpl;
import com.pridenix.searchingforfood.util.FlyUtil;
import com.pridenix.searchingforfood.util.ListViewUtils;
import com.pridenix.searchingforfood.util.LogUtil;
import com.pridenix.searchingforfood.util.PxAndDip;
import com.pridenix.searchingforfood.util.bitmapUtil.BitmapUtiles;
import com.pridenix.searchingforfood.util.calendar.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ChouJiangActivity extends AbstractActivity implements IBase,ChoujiangDialog.MyDialogListener,View.OnClickListener, AbOnListViewListener {

	private AbPullListView listview;
	private ListAdapter listAdapter;
	Circleview wheel;
	String dengji_str="";
	private RelativeLayout mLayout;
	private RelativeLayout.LayoutParams parmas;
	private ImageView ivBg;
	private int startNum = 0;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleView.setText("幸运转盘");
		templateButtonRight.setVisibility(View.GONE);
		View v = LayoutInflater.from(this).inflate(R.layout.choujiang_view, null);
		v.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		setContentView(v);
		cd = new ChoujiangDialog(this);
		init();
		showListener();
		// The local placeholder face is scaled to the screen width minus 80 px, which is the same
		// width loadPhoto uses, so the remote image keeps the same size; on a 1080 px wide screen
		// both are 1000 px.
		ivBg.setImageBitmap(BitmapUtiles.scaleBitmapforWidth(BitmapFactory.decodeResource(getResources(), R.drawable.zhunpan_df_img), FlyApplication.widthPixels-80));
		// Asks for the first page, starting at index 0, with type 0; this also disables the wheel
		// and builds the adapter.
		loadDataInfo(startNum,0,true);
		templateButtonLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// While a spin is running, isback is false, so the left button does nothing until
				// complete() sets it back to true.
				if(isback){
					finish();
					overridePendingTransition(R.anim.activity_on,R.anim.activity_off);
				}
			}
		});
	}

	private ChoujiangDialog cd;
	@Override
	public void init() {
		listview = (AbPullListView) findViewById(R.id.listView1);
		// Only loading more is enabled, which is why onRefresh can stay empty.
		listview.setPullLoadEnable(true);
		listview.setPullRefreshEnable(false);
		listview.setAbOnListViewListener(this);
		listview.getHeaderView().setHeaderProgressBarDrawable(getResources().getDrawable(R.drawable.progress_circular));
		listview.getFooterView().setFooterProgressBarDrawable(getResources().getDrawable(R.drawable.progress_circular));
		mLayout = (RelativeLayout) findViewById(R.id.Lottery);
		ivBg = (ImageView) findViewById(R.id.iv1);
		WindowManager wm = this.getWindowManager();  
        int  screnWidth = wm.getDefaultDisplay().getWidth();
		// The handler must exist before the wheel is built, because Circleview receives it; a
		// message with what 1 runs complete(), and any other what is ignored.
		mhandler = new Handler(){

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
                    case 1:
                    	complete();
                		break;
                    default:
                        break;
                }
				
			}	
		};
		wheel = new Circleview(this, screnWidth, mhandler);
		
		// The wheel is 300 dp tall and centred in mLayout, so touchIsCenter measures its tap zone
		// from half of mLayout's height.
		parmas = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, PxAndDip.dip2px(this, 300));
		parmas.addRule(RelativeLayout.CENTER_IN_PARENT);//居中
		mLayout.addView(wheel, parmas);
		mLayout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// A disabled wheel (no face yet, or a draw under way) takes no tap.
				if(wheel.isEnabled())
					touchIsCenter(event);
				// Returning false leaves the touch unconsumed.
				return false;
			}
		});
	}
	/**
	 * The tap zone is the open box x in (w/3, (w/3)*2) and y in (h/2-80, h/2+50), in pixels, where
	 * w is the screen width and h is mLayout's height. With w=1000 and h=900 this gives x in (333,
	 * 666) and y in (370, 500).
	 */
	private boolean touchIsCenter(MotionEvent e){
		int xBegin = FlyApplication.widthPixels/3;
		int xEnd = (FlyApplication.widthPixels/3)*2;
		int yBegin = mLayout.getHeight()/2-80;	
		int yEnd = mLayout.getHeight()/2+50;
		if(e.getX()>xBegin && e.getX()<xEnd){
			if(e.getY()>yBegin && e.getY()<yEnd){
				if(FlyApplication.IS_LOGIN){
					// The wheel is disabled before the request, so a second tap cannot start a
					// second draw; it is enabled again by a refused draw, by a failed request, or
					// by complete().
					wheel.setEnabled(false);
					loadDataResult();
				}else{
					showShortToastMessage("请先登录!");
					FlyUtil.intentForward(this, new Intent(this,LoginActivity.class));
				}
				return true;
			}
		}
		return false;
	}
	@Override
	public void showListener() {
		
	}

	private boolean isback = true;
	/**
	 * wheelImagePending lets the remote wheel image load only on the first successful list response.
	 */
	private boolean wheelImagePending = true;
	
	/**
	 * canLoadMore blocks a new page request until the previous one has returned.
	 */
	private boolean canLoadMore = true;
	
	/**
	 * type 0 asks for the first page and builds the adapter; type 1 appends a further page. The
	 * server is asked for five rows from startIndex, and both values are sent as strings.
	 */
	private void loadDataInfo(final int startIndex,final int type,boolean isShow) {
		// The wheel stays disabled until loadPhoto succeeds in decoding the remote image of the
		// first page.
		if(type==0)
			wheel.setEnabled(false);
		new  ItktOtherAsyncTask<Void, Void, WinningInformationVo>(isShow) {
			@Override
			public WinningInformationVo before(Void... params) throws Exception {
				return RemoteImpl.getInstance().getWI(startIndex+"", "5");
			}

			@Override
			public void after(WinningInformationVo result) {
				canLoadMore = true;
				// The remote image is asked for only on the first response of any type. If that
				// response has no image name, a toast is shown and the wheel stays disabled.
				if(wheelImagePending){
					if(!StringUtil.isNullOrEmpty(result.getAndr_lbimg())){
						loadPhoto(FlyApplication.Img_Head_Url+result.getAndr_lbimg(),ivBg);
					}else{
						showShortToastMessage("抽奖图片下载失败!");
					}
					wheelImagePending = false;
				}
				// A response whose type is not "1" changes no list.
				if(!"1".equals(result.getType())){
					return;
				}
				if(type==0){
					listAdapter = new ListAdapter(result.getMingdan());
					listview.setAdapter(listAdapter);
					ListViewUtils.setListViewHeightBasedOnChildren(listview);
				}else{
					// A later page is appended through setMingdan. An empty page adds nothing but
					// still refreshes the list, and a null page leaves the list untouched.
					if(result.getMingdan() != null){
						if(result.getMingdan().size() != 0)
							listAdapter.setMingdan(result.getMingdan());
						listAdapter.notifyDataSetChanged();
						ListViewUtils.setListViewHeightBasedOnChildren(listview);
					}
					listview.stopLoadMore();
				}
			}

			@Override
			public void exception() {
				// A failed further page frees load-more and is asked for again by the next one.
				if(type!=0){
					// With startNum at 10, a failure sets it back to 5, so the next onLoadMore
					// asks for 10 again.
					startNum-=5;
					canLoadMore = true;
					listview.stopLoadMore();
				}
			}
		}.execute();
	}

	/**
	 * The adapter keeps the list it was built with, and setMingdan adds to that same list, so the
	 * list must accept additions. getView inflates a new row on every call and does not reuse
	 * convertView.
	 */
	class ListAdapter extends BaseAdapter{
		private List<WinnersVo> mingdan;
		public ListAdapter(ArrayList<WinnersVo> mingdan){
			this.mingdan = mingdan;
		}
		public List<WinnersVo> getMingdan(){
			return mingdan;
		}
		
		public void setMingdan(List<WinnersVo> md){
			this.mingdan.addAll(md);
		}
		@Override
		public int getCount() {
			return mingdan.size();
		}

		@Override
		public Object getItem(int position) {
			return mingdan.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LinearLayout layout = (LinearLayout) LayoutInflater.from(ChouJiangActivity.this).inflate(R.layout.choujiang_item, null);
			TextView name = (TextView) layout.findViewById(R.id.tv);
			TextView num = (TextView) layout.findViewById(R.id.tv1);
			TextView level = (TextView) layout.findViewById(R.id.tv2);
			name.setText(StringUtil.getReplaceString(mingdan.get(position).getUser_name()));
			num.setText(mingdan.get(position).getPrize_name());
			// Levels 1–5 name the prize level; any other level, or none, shows no level.
			switch (String.valueOf(mingdan.get(position).getDengji())) {
				case "1":
					dengji_str="一等奖";
					break;
				case "2":
					dengji_str="二等奖";
					break;
				case "3": 
					dengji_str="三等奖";
					break;
				case "4":
					dengji_str="四等奖";
					break;
				case "5":
					dengji_str="五等奖";
					break;
				default:
					dengji_str="";
					break;
			}
			level.setText(dengji_str);
			return layout;
		}
	}

	/**
	 * Locks the wheel and both navigation buttons for the draw; complete() unlocks them.
	 */
	@Override
	public void onClick(View v) {
		LogUtil.i("--------------onClick----------------");
		wheel.setEnabled(false);
		templateButtonLeft.setClickable(false);
		templateButtonLeft.setFocusable(false);
		menu_btn.setClickable(false);
		menu_btn.setFocusable(false);
		loadDataResult();
	}
	private void loadDataResult() {
		new  ItktOtherAsyncTask<Void, Void, WinningInformationVo>() {
			@Override
			public WinningInformationVo before(Void... params) throws Exception {
				return RemoteImpl.getInstance().isPrize();
			}
			
			@Override
			public void after(WinningInformationVo result) {
				// Any code other than "0" counts as a refused draw: the wheel is enabled again and
				// a notice dialog is shown whose buttons only cancel it.
				if(!"0".equals(result.getCode())){
					wheel.setEnabled(true);
					mDialog = new ChoujiangDialog(ChouJiangActivity.this, "提示", "您已经抽过奖了，明天再来！", "");
					mDialog.setMyDialogListener(new ChoujiangDialog.MyDialogListener() {
						@Override
						public void doCanclerela() {
							mDialog.cancel();
						}
						@Override
						public void doBack_btn() {
							mDialog.cancel();
						}
					});
					mDialog.show();
					mDialog.net_fail();
				}else{
					// isback stays false from here until complete(), so both the back key and the
					// left button are ignored during the spin.
					isback = false;
					// The prize level must be numeric, because parseInt throws on any other text;
					// for example, "3" makes 3 the stop place.
					wheel.setStopPlace(Integer.parseInt(result.getJson().getDengji()));
					wheel.setStopRoter(false);
					// Stored for complete() and doCanclerela(), which both read drawResult's json.
					drawResult = result;
				}
			}
			
			@Override
			public void exception() {
				wheel.setEnabled(true);
				mDialog = new ChoujiangDialog(ChouJiangActivity.this, "提示", "网络错误！", "");	
				mDialog.setMyDialogListener(new ChoujiangDialog.MyDialogListener() {
					@Override
					public void doCanclerela() {
						mDialog.cancel();
					}
					@Override
					public void doBack_btn() {
						mDialog.cancel();
					}
				});
				mDialog.show();
				mDialog.net_fail();
			}
		}.execute();
		
	}
	@Override
	public void onRefresh() {
	}
	@Override
	public void onLoadMore() {
		// Further pages wait for the first one; until it has come the footer only stops loading.
		if(canLoadMore && listAdapter != null){
			canLoadMore = false;
			// Pages start at 0, 5, 10 and so on, five rows apart, which matches the page size in
			// loadDataInfo.
			startNum+=5;
			loadDataInfo(startNum,1,false);
		}else if(listAdapter == null){
			listview.stopLoadMore();
		}
	}
	
	private ChoujiangDialog mDialog;
	private WinningInformationVo drawResult;
	private Handler mhandler;
	/**
	 * Runs after the spin: it re-enables navigation and the wheel, then shows either the no-prize
	 * dialog (zhong "2") or the prize dialog (zhong "3").
	 */
	private void complete(){
		templateButtonLeft.setClickable(true);
		templateButtonLeft.setFocusable(true);
		menu_btn.setClickable(true);
		menu_btn.setFocusable(true);
		wheel.setEnabled(true);
		isback = true;
		// Values of zhong other than "2" and "3" open no dialog.
		String zhong = drawResult.getJson().getZhong();
		if("2".equals(zhong)){
			mDialog = new ChoujiangDialog(ChouJiangActivity.this);
			mDialog.show();
			mDialog.setlottery_no();
		}else if("3".equals(zhong)){
			mDialog = new ChoujiangDialog(ChouJiangActivity.this, "中奖结果", "恭喜您中奖啦!", drawResult.getJson().getPrize_name());
			mDialog.show();
			mDialog.setlottery_yes();
		}
	}

	@Override
	public void doBack_btn() {
		if(mDialog != null)
			mDialog.dismiss();
	}

	/**
	 * This needs a draw that has already returned code "0", because it reads the prize id from
	 * drawResult. It opens the claim screen with that id, then closes the dialog and this
	 * activity.
	 */
	@Override
	public void doCanclerela() {
		Intent intent = new Intent(this, LingJiangXinxi_Activity.class);
		intent.putExtra("prize_id", drawResult.getJson().getPrize_id());
		startActivity(intent);
		mDialog.cancel();
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// While a spin runs, the back key is swallowed by returning false; every other key
			// goes to the superclass.
			if(isback)
				return super.onKeyDown(keyCode, event);
				else 
					return false;
			}else{
				
			return super.onKeyDown(keyCode, event);
		}
	}
	
	/**
	 * The wheel is enabled only when a bitmap is decoded, and it is scaled to the same width as
	 * the placeholder. A null bitmap leaves the wheel as it was, and a failure disables it.
	 */
	private void loadPhoto(final String imgUrl,final ImageView iv){
		new ItktOtherAsyncTask<Void, Void, Bitmap>(true, "加载图片...") {
			@Override
			public Bitmap before(Void... p) throws Exception {
				return BitmapUtiles.getNetBitmap(imgUrl,ChouJiangActivity.this);
			}
			@Override
			public void after(Bitmap result) {
				if(result != null){
					ivBg.setImageBitmap(BitmapUtiles.scaleBitmapforWidth(result, FlyApplication.widthPixels-80));
					wheel.setEnabled(true);
				}
			}
			@Override
			public void exception() {
				wheel.setEnabled(false);
			}
		}.execute();
	}
}
