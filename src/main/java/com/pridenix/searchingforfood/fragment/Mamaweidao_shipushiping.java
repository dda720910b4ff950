/*
 * Shows a pageable list of programs that starts with the list passed in its arguments and grows as
 * the user pulls up to load more. onCreate builds the inflater, adapter and image loader that init
 * and the adapter need, so it must run before onCreateView. Each pull-up waits two seconds, asks
 * the remote service for more videos for the stored id and page number, and appends them to the
 * shared list that the adapter reads. Tapping a row opens ProgramDetailsActivity with that row's
 * ProgramVo. The static context, the list, the page counter and the busy flag are shared between
 * the UI callbacks and the request callbacks.
 */
package com.pridenix.searchingforfood.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.listener.AbOnListViewListener;
import com.ab.view.pullview.AbPullListView;
import com.pridenix.searchingforfood.MyAsyncTask.MyAsyncTask;
import com.pridenix.searchingforfood.R;
import com.pridenix.searchingforfood.activity.FlyApplication;
import com.pridenix.searchingforfood.activity.IBase;
import com.pridenix.searchingforfood.activity.ProgramDetailsActivity;
import com.pridenix.searchingforfood.beans.ProgramVo;
import com.pridenix.searchingforfood.beans.VideosMore;
import com.pridenix.searchingforfood.service.imp.RemoteImpl;
import com.pridenix.searchingforfood.util.ListViewUtils;

import java.util.ArrayList;

import net.tsz.afinal.FinalBitmap;

/**
 * 妈妈味道 视频审评
 * 
 */
public class Mamaweidao_shipushiping extends Fragment implements IBase,
		AbOnListViewListener {
	/**
	 * Static, so the latest newInstance call sets the context for every instance; onCreate sets it
	 * again to the fragment's own activity, so a fragment recreated without newInstance has it too.
	 */
	private static Context context;
	private String id;
	private ArrayList<ProgramVo> list;
	private LayoutInflater inflater;
	private ShipingAdapter adapter;
	private View view;
	private AbPullListView mListView;
	private Handler mHandler;
	private FinalBitmap fb;
	/**
	 * Page number sent to getVideosMoreMore. It starts at 3 and grows by 3 each time an answer
	 * carries videos, so the requests go 3, 6, 9, and so on.
	 */
	private int num = 3;
	private static final String TIME = "shiputime";
	/**
	 * Cleared when a load-more is scheduled and set again when the request answers or fails, so
	 * further pull-ups are ignored until then.
	 */
	private boolean flag = true;// 避免加载过快

	/**
	 * Stores the list and id in the argument bundle so that onCreate can read them back, including
	 * after the fragment is recreated.
	 */
	public static Mamaweidao_shipushiping newInstance(Context c,
			ArrayList<ProgramVo> list, String id) {
		context = c;
		Mamaweidao_shipushiping fragment = new Mamaweidao_shipushiping();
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
		// This same list object is what the adapter shows and what getData appends to, so it must
		// not be null when onCreate finishes.
		list = (ArrayList<ProgramVo>) getArguments().getSerializable("list");
		System.out.println("------------------list-" + list);
		id = getArguments().getString("id");

		// Built from the static context rather than the onCreateView inflater.
		inflater = LayoutInflater.from(context);
		adapter = new ShipingAdapter();

		// 图片解析
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.default_jiemu_caipu);
		// The same default bitmap is shown while an image loads and when it fails to load.
		fb = FinalBitmap.create(context).configLoadingImage(bitmap)
				.configLoadfailImage(bitmap);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.mamaweidao_caipushiping, container,
				false);
		view.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		// init looks up the list inside view, so view must be assigned first; the progress
		// drawables below need the mListView that init sets.
		init();
		// 设置刷新进度图标
		mListView.getHeaderView().setHeaderProgressBarDrawable(
				this.getResources().getDrawable(R.drawable.progress_circular));
		mListView.getFooterView().setFooterProgressBarDrawable(
				this.getResources().getDrawable(R.drawable.progress_circular));
		// 设置监听器
		mListView.setAbOnListViewListener(this);

		showListener();
		return view;
	}

	@Override
	public void init() {
		mListView = (AbPullListView) view.findViewById(R.id.shipinglistview);
		mListView.setAbOnListViewListener(this);
		mHandler = new Handler();
		mListView.setAdapter(adapter);
		// With 0 or 1 items, pull-up loading is turned off; with 2 or more, it is on. For example,
		// 5 items turn it on.
		if(list.size()<=1){
			mListView.setPullLoadEnable(false);
		}else{
			mListView.setPullLoadEnable(true);
		}
		
		
		adapter.notifyDataSetChanged();
		// Resizes the list to the full height of its rows after a data change, and is called again
		// after each append.
		ListViewUtils.setListViewHeightBasedOnChildren(mListView);

	}

	/**
	 * Runs the request in before and hands the result to after, where the page counter, the list
	 * and the pull-up setting are updated.
	 */
	private void getData(final int pageNum) {
		new MyAsyncTask<Void, Void, VideosMore>(context,false,false) {
			@Override
			public VideosMore before(Void... params)throws Exception {
				return RemoteImpl.getInstance().getVideosMoreMore(id,pageNum);
			}

			@Override
			public void after(VideosMore result) {
				flag = true;
				// If the answer has no videos, num stays the same, so the next pull-up asks for
				// the same page again.
				if (result.getVideos() != null) {
					num = num + 3;
					list.addAll(result.getVideos());
					adapter.notifyDataSetChanged();
					ListViewUtils.setListViewHeightBasedOnChildren(mListView);
					
				}
				// Rechecks the item count after each answer, using the same rule as init.
				if(list.size()<=1){
					mListView.setPullLoadEnable(false);
				}else{
					mListView.setPullLoadEnable(true);
				}

			}

			@Override
			public void exception() {
				flag = true;
			}
		}.execute();
	}

	@Override
	public void showListener() {
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				Intent intent = new Intent();
				// position counts the pull list's header row as 0, hence position - 1.
				intent.putExtra("ProgramVo", list.get(position - 1));
				intent.setClass(context, ProgramDetailsActivity.class);
				context.startActivity(intent);
			}
		});
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {
		if (flag) {
			flag = false;
			// Runs two seconds after the pull-up. onLoad is called in the same run, right after
			// getData is called, so the footer indicator is stopped at that point rather than when
			// the answer arrives.
			mHandler.postDelayed(new Runnable() {
				public void run() {
					getData(num);
					// 停止刷新
					onLoad();
				}
			}, 2000);
		}

	}

	/**
	 * Stops both the pull-down header and the pull-up footer indicators.
	 */
	private void onLoad() {
		mListView.stopRefresh();
		mListView.stopLoadMore();

	}

	/**
	 * Reads the fragment's list directly, so any change to that list must be followed by
	 * notifyDataSetChanged.
	 */
	class ShipingAdapter extends BaseAdapter {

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
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View itemView = null;
			// Reuses a recycled row when one is given. Only newly inflated rows get a ViewHolder,
			// which later lookups read back through getTag.
			if (convertView != null) {
				itemView = convertView;
			} else {
				itemView = inflater.inflate(
						R.layout.mamaweidao_caipushiping_item, null);
				ViewHolder vhHolder = new ViewHolder();
				vhHolder.shipingpicture = (ImageView) itemView
						.findViewById(R.id.image);
				vhHolder.caipuname = (TextView) itemView
						.findViewById(R.id.caipuname);
				vhHolder.time = (TextView) itemView.findViewById(R.id.time);
				vhHolder.rela = (RelativeLayout) itemView.findViewById(R.id.rela);
				itemView.setTag(vhHolder);
			}
			ViewHolder vhHolder = (ViewHolder) itemView.getTag();
			System.out.println("--------------url---"
					+ FlyApplication.Img_Head_Url +list.get(position).getShipin_tu());
			// The image URL is FlyApplication.Img_Head_Url followed by the item's shipin_tu path.
			fb.display(vhHolder.shipingpicture, FlyApplication.Img_Head_Url+list
					.get(position).getShipin_tu());
			vhHolder.caipuname.setText(list.get(position).getProgram_name());
			vhHolder.time.setText(list.get(position).getAir_date());
			// Captures this row's adapter index for the click listener. This index needs no header
			// offset, unlike the list's item click, and the local name hides the num field.
			final int num = position;
			vhHolder.rela.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, ProgramDetailsActivity.class);
					System.out.println("------num+"+num);
					System.out.println("------------------list.get(num)--"+list.get(num));
					intent.putExtra("ProgramVo", list.get(num));
					context.startActivity(intent);
				}
			});

			return itemView;
		}

	}

	class ViewHolder {
		public ImageView shipingpicture;
		public TextView caipuname;
		public TextView time;
		public RelativeLayout rela;
	}
}
