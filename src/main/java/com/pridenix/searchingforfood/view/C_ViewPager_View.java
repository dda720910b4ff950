/*
 * Builds a swipeable image carousel with a row of dots marking the current page, optionally
 * advancing by itself every 2 seconds. imgurls must be set through the three-argument constructor
 * or setImgurls before loadView, which inflates the layout, creates one asynchronously loaded
 * ImageView per URL and wires the adapter and page listener. currentItem is shared between the
 * page listener, which writes it on a swipe, and ViewPageTask, which advances it on the scheduler
 * thread and then posts to handler so the page change runs on the handler's thread.
 */
package com.pridenix.searchingforfood.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pridenix.searchingforfood.R;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.tsz.afinal.FinalBitmap;

public class C_ViewPager_View {
	private View viewPager_view; //广告viewpager
	/** 上下文变量 */

	private Context context;

	private  ViewPager viewpager;
	private LinearLayout linearlayout;

	private ArrayList<ImageView> imageviews;
	/**
	 * Read only inside loadView, so changing it afterwards does not start or stop auto scrolling
	 * on a view that is already loaded.
	 */
	private boolean auto_ViewPager =false;

	private String [] imgurls;

	
	public C_ViewPager_View(Context context, String[] imgurls,
			boolean auto_ViewPager) {
		super();
		this.context = context;
		this.imgurls = imgurls;
		this.auto_ViewPager = auto_ViewPager;
	}
	public C_ViewPager_View(Context context){
		super();
		this.context=context;
	}

	/**
	 * init must run first because setcontent needs the pager and dot row, and setAutoViewPager
	 * needs viewPager_view to attach its listener.
	 */
	public View loadView(){
		viewPager_view = LayoutInflater.from(context).inflate(
				R.layout.my_viewpager_view, null);//首次加载layout
		init();
		setcontent();
		setAutoViewPager();
		return viewPager_view;
	}
	private void setAutoViewPager() {
		if(auto_ViewPager) {
			// The scheduler runs while the view is in a window: it starts when the view is attached
			// and is shut down when the view is detached, e.g. when its screen closes.
			viewPager_view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
				@Override
				public void onViewAttachedToWindow(View v) {
					//设置viewpager 可以自动滚动 (每隔2秒发个handler)
					scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
					// The first switch comes 2 seconds after attaching and then every 2 seconds.
					scheduledExecutorService.scheduleAtFixedRate(new ViewPageTask(), 2, 2, TimeUnit.SECONDS);
				}

				@Override
				public void onViewDetachedFromWindow(View v) {
					scheduledExecutorService.shutdown();
				}
			});
		}
	}
	private void init(){
		linearlayout=(LinearLayout)viewPager_view.findViewById(R.id.linearlayout);

		viewpager = (ViewPager) viewPager_view
				.findViewById(R.id.viewpager);
	}
	private void setcontent(){
		//使用finalbitmap框架，异步加载图片
		Bitmap placeholder = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
		imageviews=new ArrayList<ImageView>();
		for(int i=0;i<imgurls.length;i++){
			ImageView iv=new ImageView(context);
			FinalBitmap fb=FinalBitmap.create(context);
			fb.display(iv, imgurls[i], placeholder, placeholder);
			imageviews.add(iv);
		}

		// Dots are drawn for page 0 before the adapter is set, matching the pager's initial page.
		setLinearLayoutImg(0);
		MyAdapter adapter=new MyAdapter();
		viewpager.setAdapter(adapter);
		viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			int oldposition = 0;
			@Override
			public void onPageSelected(int position) {
				setLinearLayoutImg(position);
				oldposition = position;
				// Syncing currentItem here makes the next automatic step continue from the page
				// the user swiped to.
				currentItem =position;
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}
			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	/**
	 * The pages are the prebuilt ImageViews themselves: instantiateItem adds the one at position
	 * and returns it as its key, isViewFromObject matches by identity, and destroyItem only
	 * detaches it, so the same view is added again when its page comes back.
	 */
	public class MyAdapter extends PagerAdapter {
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view==object;
		}

		@Override
		public int getCount() {
			return imgurls.length;
		}

		@Override
		public void destroyItem(ViewGroup container, int position,
				Object object) {
			container.removeView(imageviews.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(imageviews.get(position));
			return imageviews.get(position);
		}
	}

	private ScheduledExecutorService scheduledExecutorService;

	// 切换当前显示的图片
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			viewpager.setCurrentItem(currentItem);// 切换当前显示的图片
		};
	};
	// 当前的位置
	private int currentItem = 0 ;

	public class ViewPageTask implements Runnable {
		@Override
		public void run() {
			// With 3 URLs, currentItem 2 becomes (2+1)%3 = 0, wrapping back to the first image.
			currentItem = (currentItem + 1) % imgurls.length;
			handler.sendEmptyMessage(0);
		}
	}
	private void setLinearLayoutImg(int position) {
		// Every dot is rebuilt on each page change, one per image, with only the dot at position
		// highlighted; the padding is in pixels.
		linearlayout.removeAllViews();

		for (int i = 0; i < imageviews.size(); i++) {
			ImageView img = new ImageView(context);
			img.setPadding(8, 8, 8, 8);

			if (i == position) {
				img.setImageResource(R.drawable.img_);
			} else {
				img.setImageResource(R.drawable.img_intro_links_pattner_grey);
			}

			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);

			img.setLayoutParams(lp);
			linearlayout.addView(img);
		}
	}
	public String[] getImgurls() {
		return imgurls;
	}
	public void setImgurls(String[] imgurls) {
		this.imgurls = imgurls;
	}
	public boolean isAuto_ViewPager() {
		return auto_ViewPager;
	}
	public void setAuto_ViewPager(boolean auto_ViewPager) {
		this.auto_ViewPager = auto_ViewPager;
	}

}
