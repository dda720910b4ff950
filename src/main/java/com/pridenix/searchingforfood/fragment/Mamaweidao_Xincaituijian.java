/*
 * Shows a pull grid of recipes from a list passed in the arguments, for one of two tabs chosen by
 * the "select" argument. Only load-more is active: it asks RemoteImpl for more items starting at
 * that tab's current count, appends them to the shared list and refreshes the adapter. The inner
 * adapter builds each cell through a ViewHolder and loads its picture with FinalBitmap at a size
 * worked out in onCreate. Each cell shows a rating and a name, and a tap opens the detail activity
 * with the item id. In tab 2 the first three cells also show their rank.
 */
package com.pridenix.searchingforfood.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.listener.AbOnListViewListener;
import com.ab.view.pullview.AbPullGridView;
import com.pridenix.searchingforfood.MyAsyncTask.MyAsyncTask;
import com.pridenix.searchingforfood.R;
import com.pridenix.searchingforfood.activity.FlyApplication;
import com.pridenix.searchingforfood.activity.IBase;
import com.pridenix.searchingforfood.activity.Mamaweidao_CaipuxiangqingActivity;
import com.pridenix.searchingforfood.beans.Lists;
import com.pridenix.searchingforfood.beans.MamaWeidaoList;
import com.pridenix.searchingforfood.service.imp.RemoteImpl;
import com.pridenix.searchingforfood.util.PxAndDip;

import java.util.ArrayList;

import net.tsz.afinal.FinalBitmap;

public class Mamaweidao_Xincaituijian extends Fragment implements IBase, AbOnListViewListener{
	// 1 最新推荐 2 热销榜单
	private int selectwitch = 1;
	/**
	 * Per-tab offsets, both starting at the size of the given list; only the one matching
	 * selectwitch grows.
	 */
	private int count1 = 0;
	private int count2 = 0;
	/**
	 * Offset used by the request currently being built.
	 */
	private int count = 0;
	private View view;
	private ArrayList<Lists> list;
	private static Context context;
	private GridView gridView;
	private CaipuGridViewAdapter adapter;
	private AbPullGridView mGridView;
	/**
	 * Cleared when load-more starts and set again in after() or exception(), so only one request
	 * runs at a time.
	 */
	private boolean flag = true;

	private int imageWidth;
	private int imageHeight;
	private FinalBitmap fb;
	/**
	 * A single LayoutParams instance applied to every cell's image view.
	 */
	private RelativeLayout.LayoutParams params;

	public static Mamaweidao_Xincaituijian newInstance(Context context,ArrayList<Lists> list,int sel) {
		Mamaweidao_Xincaituijian.context = context;
		Mamaweidao_Xincaituijian f = new Mamaweidao_Xincaituijian();
		Bundle b = new Bundle();
		b.putInt("select", sel);
		b.putSerializable("list", list);
		f.setArguments(b);
		return f;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		list = (ArrayList<Lists>) getArguments().getSerializable("list");
		selectwitch = getArguments().getInt("select");
		// Half the screen width less 10dp. For example, a 1080px screen at density 3 gives 540 -
		// 30 = 510, and the height is 510 * 0.6813... = 347 after truncation.
		imageWidth = FlyApplication.widthPixels / 2 - PxAndDip.dip2px(context, 10);
		imageHeight = (int) (imageWidth * 0.6813186813186813);
		
		// The same placeholder is shown while loading and when loading fails.
		fb = FinalBitmap.create(context);
		fb.configLoadfailImage(R.drawable.default_jiemu_caipu);
		fb.configLoadingImage(R.drawable.default_jiemu_caipu);
		params = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.caipugridview, container,false);
		init();
		// 设置进度条的样式
		mGridView.getHeaderView().setHeaderProgressBarDrawable(
				getResources().getDrawable(R.drawable.progress_circular));
		mGridView.getFooterView().setFooterProgressBarDrawable(
				getResources().getDrawable(R.drawable.progress_circular));
		// Pull-down is off, and onRefresh is empty.
		mGridView.setPullRefreshEnable(false);
		mGridView.setAbOnListViewListener(this);
		
		showListener();
		return view;
	}

	
		@Override
	public void init() {
		adapter = new CaipuGridViewAdapter();
		mGridView = (AbPullGridView) view.findViewById(R.id.gridview);
		mGridView.setAdapter(adapter);
		// list comes from the arguments read in onCreate, so init relies on onCreate having run
		// first.
		count1 = list.size();
		count2 = list.size();
	}
	
	public void getContentMore(){
		if(selectwitch == 1){
			count = count1;
		}else {
			count = count2;
		}
		new MyAsyncTask<Void, Void, MamaWeidaoList>(context, false, false){
			
			@Override
			public MamaWeidaoList before(Void... params) throws Exception {
				return RemoteImpl.getInstance().getMamaWeidaoListMore(selectwitch, count);
			}
			@Override
			public void after(MamaWeidaoList result) {
				// The footer is stopped and the flag set back both here and in exception(), so one
				// failure does not block later pulls.
				mGridView.stopLoadMore();
				flag = true;
				// A null result appends nothing and leaves the counts unchanged, so the next pull
				// asks for the same offset.
				if(result.getLists() != null){
					if (selectwitch == 1) {
						// The offset grows by the page size; for example, 10 items plus a page of
						// 10 gives a next offset of 20.
						count1 += result.getLists().size();
					}else {
						count2 += result.getLists().size();
					}
					// The adapter reads list directly, so appending and notifying is enough to
					// show the new cells.
					list.addAll(result.getLists());
					adapter.notifyDataSetChanged();
				}
			}
			@Override
			public void exception() {
				mGridView.stopLoadMore();
				flag = true;
			}
		}.execute();
	}
	
	@Override
	public void showListener() {
	}
	// 下拉刷新的方法
	@Override
	public void onRefresh() {
	}
	// 上拉加载更多功能
	@Override
	public void onLoadMore() {
		if (flag) {
			// The task starts before the flag is cleared; its after() runs later and sets the flag
			// again.
			getContentMore();
			flag = false;
		}
	}
	class CaipuGridViewAdapter extends BaseAdapter {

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
		public View getView(int position, View convertView, ViewGroup group) {
			ViewHolder holder = null;
			// A recycled cell reuses the holder stored in its tag instead of looking up its views
			// again.
			if (convertView != null) {
				holder = (ViewHolder) convertView.getTag();
			} else {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.mamaweidao_gridview, null);
				holder = new ViewHolder();
				holder.caiputupian = (ImageView) convertView
						.findViewById(R.id.caipupicture);
				holder.ratinBar = (RatingBar) convertView
						.findViewById(R.id.rate_bar);
				holder.caipuName = (TextView) convertView
						.findViewById(R.id.caipuName);
				holder.paiming = (TextView) convertView.findViewById(R.id.paiming);
				holder.rela = (RelativeLayout) convertView.findViewById(R.id.rela);
				convertView.setTag(holder);
			}
			// The rank badge is hidden on every bind, because a recycled cell may still show a
			// rank from positions 0 to 2.
			holder.paiming.setVisibility(View.GONE);
			holder.rela.setFocusable(true);
			holder.caiputupian.setFocusable(false);
			
			// A touch listener that returns true takes every touch, so the user cannot change the
			// displayed rating.
			holder.ratinBar.setOnTouchListener(new View.OnTouchListener() {
	            @Override
	            public boolean onTouch(View v, MotionEvent event) {
	                return true;
	            }
	        });
			// In tab 2, positions 0, 1 and 2 show the ranks 1, 2 and 3.
			if(selectwitch == 2 && position < 3){
				holder.paiming.setVisibility(View.VISIBLE);
				holder.paiming.setText((position+1)+"");
			}
			// A final copy of position for the click listener below.
			final int num = position;
			holder.rela.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					// The detail activity gets only the item id under the key "id".
					intent.putExtra("id", list.get(num).getId());
					intent.setClass(context, Mamaweidao_CaipuxiangqingActivity.class);
					getActivity().startActivity(intent);
				}
			});
			
			LoadImg(position, holder);
			
			// comment_level is the rating shown, which may have a fraction such as "3.5".
			holder.ratinBar.setRating(Float.parseFloat(list.get(position).getComment_level()));
			// 菜谱名称
			holder.caipuName.setText(list.get(position).getMenu_name());
			return convertView;
		}

		private void LoadImg(int position, ViewHolder holder) {
			// The cell size comes from the params computed in onCreate, and the padding is 5px on
			// each side.
			holder.caiputupian.setLayoutParams(params);
			holder.caiputupian.setPadding(5, 5, 5, 5);
			// The image URL is the application's image prefix followed by the item's uploaded file
			// name.
			fb.display(holder.caiputupian, FlyApplication.Img_Head_Url+list.get(position).getUploadedfile());
		}
	}

	/**
	 * Keeps the views found once per inflated cell so that recycled cells can skip findViewById.
	 */
	class ViewHolder {
		public ImageView caiputupian;
		public RatingBar ratinBar;
		public TextView caipuName;
		public TextView paiming;
		public RelativeLayout rela;
	}
}
