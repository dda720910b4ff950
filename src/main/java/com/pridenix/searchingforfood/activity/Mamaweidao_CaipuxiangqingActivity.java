/*
 * Shows one recipe's details. onCreate reads the recipe id from the launching Intent, binds the
 * views in init(), starts the detail request in getContent() and sets the click handlers in
 * showListener(). When the detail arrives, it fills in the name, intro, source, picture and the
 * like and favourite counts. It then puts the intro, comment and video fragments into their frames
 * in one transaction. Tapping the like or favourite area sends its own request if the user is
 * logged in, and otherwise opens the login screen. The radio group switches which of the three
 * frames is visible.
 */
package com.pridenix.searchingforfood.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pridenix.searchingforfood.R;
import com.pridenix.searchingforfood.beans.BaseVo;
import com.pridenix.searchingforfood.beans.Caipuxiangqing;
import com.pridenix.searchingforfood.fragment.Mamaweidao_caipujieshao;
import com.pridenix.searchingforfood.fragment.Mamaweidao_shipushiping;
import com.pridenix.searchingforfood.fragment.Manaweidao_caipupinglun;
import com.pridenix.searchingforfood.fragment.ShiFuListFragment;
import com.pridenix.searchingforfood.service.imp.RemoteImpl;

import net.tsz.afinal.FinalBitmap;

public class Mamaweidao_CaipuxiangqingActivity extends AbstractActivity implements IBase{
	/**
	 * Overwritten in onCreate by the "id" Intent extra. getStringExtra returns null when that
	 * extra is absent, so this default does not survive onCreate.
	 */
	private String id="17";
	private TextView caipuname,caipujieshao,caipulaiyuan;
	/**
	 * shoucangEnabled and zanEnabled gate the favourite and like clicks. Each is set back to true
	 * when its request's after() or exception() runs.
	 */
	private boolean shoucangEnabled=true;
	private boolean zanEnabled=true;
	private RadioGroup radioGroup;
	private RadioButton shipingjiaocheng,zan,shouchang;
	private ImageView caipupicture;
	private RelativeLayout  linearlayout_shoucang,linearlayout_zan;
	private FragmentManager manager;
	private FragmentTransaction transaction;
	private FrameLayout jieshao,pinglun,jiaocheng;
	private Caipuxiangqing caipuxiangqing;
	private FinalBitmap fb;
	/**
	 * Counts taken from the loaded detail. The success handlers show them plus one but never
	 * change them, so the shown count rises by at most one per page load.
	 */
	private int shoucangnum=0;
	private int zannum=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleView.setText("菜谱详情");
		templateButtonRight.setImageResource(R.drawable.img_daohang_shard);
		View view = LayoutInflater.from(this).inflate(R.layout.mamaweidao_caipuxiangqing, null);
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT));
		setContentView(view);
		manager=getSupportFragmentManager();
		id=getIntent().getStringExtra("id");
		Bitmap defaultDymsImage = BitmapFactory.decodeResource(getResources(),R.drawable.default_jiemu_caipu);
		// The same bitmap is shown while the recipe picture loads and if it fails to load.
		fb=FinalBitmap.create(this).configLoadingImage(defaultDymsImage).configLoadfailImage(defaultDymsImage);
		// init() must run first, because showListener() sets handlers on the views it looks up and
		// getContent's after() writes into them.
		init();

		getContent();

		showListener();
		
	}
	@Override
	public void init() {
		caipupicture=(ImageView) findViewById(R.id.caiputupian);
		caipuname=(TextView) findViewById(R.id.caipuxiangqingcaipuname);
		caipujieshao=(TextView) findViewById(R.id.caipujieshao);
		caipulaiyuan=(TextView) findViewById(R.id.caipulaiyuan);
		radioGroup=(RadioGroup) findViewById(R.id.caipuradiogroup);
		shipingjiaocheng=(RadioButton) findViewById(R.id.jiaocheng);
		zan=(RadioButton) findViewById(R.id.radioButton1_zan);
		// Like and favourite start unchecked; each is set checked once its request returns any
		// response.
		zan.setChecked(false);
		shouchang=(RadioButton) findViewById(R.id.radioButton1_shoucang);
		shouchang.setChecked(false);
		
		jieshao=(FrameLayout) findViewById(R.id.mamaweidao_caipu_jieshao);
		pinglun=(FrameLayout) findViewById(R.id.mamaweidao_caipu_pinglun);
		linearlayout_shoucang=(RelativeLayout) findViewById(R.id.linearlayout_shoucang);
		linearlayout_zan=(RelativeLayout) findViewById(R.id.linearlayout_zan);
		jiaocheng=(FrameLayout) findViewById(R.id.mamaweidao_caipu_shiping);
		
	}
	
	private void getContent() {
		new ItktOtherAsyncTask<Void,Void, Caipuxiangqing>(true, "获取信息..."){
			@Override
			public Caipuxiangqing before(Void... params) throws Exception {
				return RemoteImpl.getInstance().getCaipuxiangqing(id);
			}
			@Override
			public void after(Caipuxiangqing result) {
				System.out.println("-------------result-"+result);
				// Skips all UI work if the activity is already closing when the response arrives.
				if(!isFinishing()){
					// Only code "0" fills the page; any other code leaves the views as the layout
					// set them.
					if(result.getCode().equals("0")){
						// The share text wraps the menu name in Chinese title marks and ends with
						// a link carrying this recipe id.
						shareUrl="《"+result.getDetail().getMenu_name()+"》来自搜食记APP的妈妈味道，详细做法：" +
								" http://share.example/index.php/mmwd/detail?id="+id;//分享链接
						
						
						caipuxiangqing=result;
						caipuname.setText(result.getDetail().getMenu_name()+"");
						caipujieshao.setText(result.getDetail().getItem_info()+"");
						caipulaiyuan.setText(result.getDetail().getKitchener()+"");
						shoucangnum=result.getDetail().getCollection();
						zannum=result.getDetail().getHeart();
						
						//设置点赞数量
						if(result.getDetail().getHeart()>99999){
							zan.setText("99999+");
						}else{
							zan.setText(result.getDetail().getHeart()+"");
						}
						
						// The image address is the app's image prefix joined to the uploaded file
						// name.
						fb.display(caipupicture,FlyApplication.Img_Head_Url+result.getDetail().getUploadedfile());
						//设置收藏数量
						if(result.getDetail().getCollection()>99999){
							shouchang.setText("99999+");
						}else{
							shouchang.setText(result.getDetail().getCollection()+"");
						}
						
						Mamaweidao_caipujieshao fragmentjieshao = new Mamaweidao_caipujieshao();
						Bundle bundle = new Bundle();
						bundle.putString("shiyongfangfa", result.getDetail().getItem_introduction());
						bundle.putString("shicaimingxi", result.getDetail().getMaterial());
						bundle.putString("buzhou", result.getDetail().getProcedure());
						fragmentjieshao.setArguments(bundle);
						
						
						
						// All fragment swaps go into this one transaction, which is committed once
						// below.
						transaction = manager.beginTransaction();
						transaction.replace(R.id.mamaweidao_caipu_jieshao, fragmentjieshao);
						//传递评论的数组到fragment
						transaction.replace(R.id.mamaweidao_caipu_pinglun, Manaweidao_caipupinglun.newInstance(Mamaweidao_CaipuxiangqingActivity.this,caipuxiangqing.getComments(),id));
						// The video tab and its frame are hidden when the video list is null or
						// empty; only a non-empty list gets a video fragment.
						if(caipuxiangqing.getVideos()!=null){
							if(caipuxiangqing.getVideos().size()>0){
								transaction.replace(R.id.mamaweidao_caipu_shiping, Mamaweidao_shipushiping.newInstance(Mamaweidao_CaipuxiangqingActivity.this,caipuxiangqing.getVideos(),id));
							}else{
								shipingjiaocheng.setVisibility(View.GONE);
								jiaocheng.setVisibility(View.GONE);
							}
						}else{
							shipingjiaocheng.setVisibility(View.GONE);
							jiaocheng.setVisibility(View.GONE);
						}
						// commitAllowingStateLoss lets the commit go through even if the activity
						// state has already been saved, which can happen by the time this async
						// callback runs.
						transaction.commitAllowingStateLoss();
			
					}
				}
			}
			@Override
			public void exception() {
				
			}
		}.execute();
		
	}
	//点赞请求
		private void getZanContent() {
			// Sends the like for this id. Any response re-enables the like area, checks the button
			// and broadcasts ShiFuListFragment.UPDATE_UI before the code is examined.
			new ItktOtherAsyncTask<Void, Void,BaseVo>(false, "获取信息..."){		
				@Override
				public BaseVo before(Void... params) throws Exception {
					return RemoteImpl.getInstance().getZanMessage(id);
				}
				@Override
				public void after(BaseVo result) {
					zanEnabled=true;
					zan.setChecked(true);
					sendBroadcast(new Intent(ShiFuListFragment.UPDATE_UI));				  
					if(result.getCode().equals("0")){	
						Toast.makeText(Mamaweidao_CaipuxiangqingActivity.this, "点赞成功", Toast.LENGTH_SHORT).show();
						//设置点赞数量
						if(zannum>99999){
							zan.setText("99999+");
						}else{
							zan.setText((zannum+1)+"");
						}
					}else{	
						// Any other code shows the server's message as the toast.
						Toast.makeText(Mamaweidao_CaipuxiangqingActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
					}
				}
				@Override
				public void exception() {
					// On failure only the flag is reset, so the button stays unchecked and the
					// count stays as loaded.
					zanEnabled=true;
				}
			}.execute();
		}
		//收藏请求
		private void getShoucangContent() {
			// Mirrors the like request, but without the broadcast, and sets the button checked
			// before resetting the flag.
			new ItktOtherAsyncTask<Void,Void,BaseVo>(false, "获取信息..."){
				
				@Override
				public BaseVo before(Void... params) throws Exception {
					return RemoteImpl.getInstance().getShoucangmingMessage(id);
				}
				@Override
				public void after(BaseVo result) {
						shouchang.setChecked(true);
						shoucangEnabled=true;
						if(result.getCode().equals("0")){	
							Toast.makeText(Mamaweidao_CaipuxiangqingActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
							// Same cap and plus-one display as for likes, based on the favourite
							// count loaded with the detail.
							if(shoucangnum>99999){
								shouchang.setText("99999+");
							}else{
								shouchang.setText((shoucangnum+1)+"");
							}
						}else{	
							Toast.makeText(Mamaweidao_CaipuxiangqingActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
						}
					
				}
				@Override
				public void exception() {
					shoucangEnabled=true;
				}
			}.execute();
			
		}
	
	@Override
	public void showListener() {
		linearlayout_shoucang.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Logged-out users are sent to the login screen and no request is made; the flag
				// stays as it was.
				if(FlyApplication.IS_LOGIN){
					if(shoucangEnabled){
						// Cleared before the request starts, as for the like, so taps during the
						// request are ignored.
						shoucangEnabled=false;
						getShoucangContent();
					}	
				}else{
					Intent intent = new Intent(Mamaweidao_CaipuxiangqingActivity.this,LoginActivity.class);
					startActivity(intent);
				}	
			}
		});
		linearlayout_zan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(FlyApplication.IS_LOGIN){
					// Clearing the flag first means further taps do nothing until after() or
					// exception() sets it back.
					if(zanEnabled){
						zanEnabled=false;
						getZanContent();
					}
				}else{
					Intent intent = new Intent(Mamaweidao_CaipuxiangqingActivity.this, LoginActivity.class);
					startActivity(intent);
				}
			}
		});
		
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Each known button id leaves exactly one of the three frames visible; any other
				// id changes nothing.
				switch (checkedId) {
				case R.id.jieshao :
					
					jieshao.setVisibility(View.VISIBLE);
					pinglun.setVisibility(View.GONE);
					jiaocheng.setVisibility(View.GONE);
					
					break;
				case R.id.pinglun:
					jieshao.setVisibility(View.GONE);
					pinglun.setVisibility(View.VISIBLE);
					jiaocheng.setVisibility(View.GONE);
					
					break;
				case R.id.jiaocheng:
					jieshao.setVisibility(View.GONE);
					pinglun.setVisibility(View.GONE);
					jiaocheng.setVisibility(View.VISIBLE);
					
					break;
				default:
					break;
				}
			}
		});
	}
}
