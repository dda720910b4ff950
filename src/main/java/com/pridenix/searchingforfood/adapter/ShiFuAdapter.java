/*
 * Binds a list of ShiFuVo records to rows of the shifu_item layout. Each row shows a
 * FinalBitmap-loaded image, text fields, a read-only rating bar and two counter buttons. The
 * MyOrOther mode is fixed per instance. Mode 0 shows a rank badge for the first three rows, opens
 * the detail screen on a row tap, and offers a collect button. Mode 1 hides those, reads the video
 * count from getXg, and adds a touch listener that shows a delete button on a sideways swipe.
 * Successful collect and like calls record the row position in isshoucangchecklist or
 * iszanchecklist, and later setContent calls read those lists to show the stored count plus one.
 */
package com.pridenix.searchingforfood.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pridenix.searchingforfood.MyAsyncTask.MyAsyncTask;
import com.pridenix.searchingforfood.R;
import com.pridenix.searchingforfood.activity.FlyApplication;
import com.pridenix.searchingforfood.activity.LoginActivity;
import com.pridenix.searchingforfood.activity.ShifuXiangqingActivity;
import com.pridenix.searchingforfood.beans.BaseVo;
import com.pridenix.searchingforfood.beans.ShiFuVo;
import com.pridenix.searchingforfood.service.imp.RemoteImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalBitmap;

public class ShiFuAdapter extends BaseAdapter implements ListAdapter {
	/**
	 * Starts empty. The second constructor and setShifuvo_list replace it with the caller's own
	 * list object rather than a copy, so removals in the delete handler change that list.
	 */
	private ArrayList<ShiFuVo> shifuvo_list = new ArrayList<ShiFuVo>();
	private Context context;
	private FinalBitmap fb;
	private int time = 0;
	private Bitmap bitmap;
	private GestureDetector mGestureDetector;
	/**
	 * Each entry is a one-key map from a row position to true, appended after a successful like. A
	 * row counts as liked when any entry holds its position. Keys are positions rather than item
	 * ids, so they mean whatever row sits at that index.
	 */
	private List<Map<Integer, Boolean>> iszanchecklist;

	private List<Map<Integer, Boolean>> isshoucangchecklist;
	/**
	 * 0 selects the other-user layout and 1 selects the own-collection layout with
	 * swipe-to-delete. Only the first constructor sets it; the second leaves it at 0.
	 */
	private int MyOrOther;// 判断是我的收藏还是别人的收藏-------》注意
	/**
	 * Counts ACTION_DOWN events whose long-press runnable has not yet run. Each run decrements it
	 * and only the one that brings it to 0 acts. For example, two quick presses give 2, the first
	 * run leaves 1 and returns, and the second reaches 0 and checks the flags.
	 */
	private int mCounter;
	private boolean isReleased;
	private boolean isMoved;
	/**
	 * Pixel distance beyond which a move is treated as a swipe.
	 */
	private static final int TOUCH_SLOP = 20;
	private int mLastMotionX;
	private int mLastMotionY;
	/**
	 * x and y hold the ACTION_DOWN point, and ux and uy hold the latest move or up point. They are
	 * adapter fields, so all rows share them.
	 */
	private float x;
	private float y;
	private float ux;
	private float uy;

	/**
	 * 判断是我的收藏还是别人的收藏：0是别人的收藏，1是我的
	 * 
	 * @param MyOrOther
	 */

	public ShiFuAdapter(Context context, int MyOrOther) {
		this.context = context;
		this.MyOrOther = MyOrOther;
		// The same default image serves as both the loading and the failure placeholder.
		bitmap = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.default_jiemu_caipu);
		fb = FinalBitmap.create(context).configLoadingImage(bitmap)
				.configLoadfailImage(bitmap);
		// Passes Integer.MAX_VALUE for both the loader thread count and the disk cache size.
		fb.configBitmapLoadThreadSize(Integer.MAX_VALUE);
		fb.configDiskCacheSize(Integer.MAX_VALUE);

		iszanchecklist = new ArrayList<Map<Integer, Boolean>>();
		isshoucangchecklist = new ArrayList<Map<Integer, Boolean>>();
	}

	/**
	 * Sets no placeholders, and MyOrOther stays 0, so rows bind in mode 0.
	 */
	public ShiFuAdapter(Context context, ArrayList<ShiFuVo> shifuvo_list) {
		this.context = context;
		this.shifuvo_list = shifuvo_list;
		fb = FinalBitmap.create(context);
		iszanchecklist = new ArrayList<Map<Integer, Boolean>>();
		isshoucangchecklist = new ArrayList<Map<Integer, Boolean>>();
	}

	public ArrayList<ShiFuVo> getShifuvo_list() {
		return shifuvo_list;
	}

	public void setShifuvo_list(ArrayList<ShiFuVo> shifuvo_list) {
		this.shifuvo_list = shifuvo_list;
	}

	/**
	 * Appends rather than replaces, creating the list first if it is null. A null result adds
	 * nothing. It does not call notifyDataSetChanged, so the caller must do that.
	 */
	public void setResult(ArrayList<ShiFuVo> result) {
		if (shifuvo_list == null) {
			shifuvo_list = new ArrayList<ShiFuVo>();
		}
		if (result != null) {
			shifuvo_list.addAll(result);
		}
	}

	@Override
	public int getCount() {
		return shifuvo_list == null ? 0 : shifuvo_list.size();
	}

	@Override
	public ShiFuVo getItem(int position) {
		return shifuvo_list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift when an earlier item is removed.
		return position;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A new row is inflated once and its child views are cached in a ViewHolder tag; a
		// recycled row reuses that tag. Both binding steps below run on every call because a
		// recycled row still carries the listeners and checked state of its previous position.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.shifu_item, null);
			viewHolder.shifu_iv = (ImageView) convertView
					.findViewById(R.id.iv1);
			viewHolder.shifu_tv = (TextView) convertView.findViewById(R.id.tv);
			viewHolder.shifu_tv1 = (TextView) convertView.findViewById(R.id.tv1);
			viewHolder.shifu_tv2 = (TextView) convertView.findViewById(R.id.tv2);
			viewHolder.shifu_tv3 = (TextView) convertView.findViewById(R.id.tv3);
			viewHolder.shifu_tv4 = (TextView) convertView.findViewById(R.id.tv4);
			viewHolder.rate_bar = (RatingBar) convertView
					.findViewById(R.id.rate_bar);
			viewHolder.shifu_tv10 = (TextView) convertView
					.findViewById(R.id.tv10);
			viewHolder.shifu_tv16 = (TextView) convertView
					.findViewById(R.id.tv16);
			viewHolder.linear_shoucang = (RelativeLayout) convertView
					.findViewById(R.id.linearlayout_shoucang);// 收藏
			viewHolder.linear_zan = (RelativeLayout) convertView
					.findViewById(R.id.linearlayout_zan);// 点赞

			viewHolder.rb = (RadioButton) convertView
					.findViewById(R.id.radioButton1);
			viewHolder.del = (Button) convertView.findViewById(R.id.del);
			viewHolder.linearlayout_shifu = (LinearLayout) convertView
					.findViewById(R.id.linearlayout_shifu);
			viewHolder.rb1 = (RadioButton) convertView
					.findViewById(R.id.radioButton2);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		setHuaDongDelete(position, convertView, viewHolder);
		setContent(viewHolder, position);

		return convertView;
	}

	/**
	 * Empty hook, called by mLongPressRunnable when a press is neither released nor moved.
	 */
	protected void performLongClick() {
	}

	private void setHuaDongDelete(final int position, View convertView,
			final ViewHolder viewHolder) {
		// Only mode 1 installs the swipe listener and the delete handler.
		if (MyOrOther == 1) {

			// 倒滑动,手势

			{

				convertView.setOnTouchListener(new View.OnTouchListener() {
					private long startTime;
					private long endtime;

					@SuppressWarnings("deprecation")
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						// Takes the holder from the touched view's tag, so it matches the row
						// actually touched.
						ViewHolder holder = (ViewHolder) v.getTag();
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							// On press, the listener bumps the pending long-press count, clears
							// both flags, records the time and point, schedules mLongPressRunnable
							// after the system long-press timeout, and shows the pressed
							// background.
							mCounter++;
							isReleased = false;
							isMoved = false;
							startTime = System.currentTimeMillis();
							v.postDelayed(mLongPressRunnable,
									ViewConfiguration.getLongPressTimeout());
							v.setBackgroundResource(R.drawable.img_0_neirong_pressed);
							x = event.getX();
							y = event.getY();
							System.out.println("position+按下" + x);
						} else if (event.getAction() == MotionEvent.ACTION_UP) {

							endtime = System.currentTimeMillis();
							// A release within 900 ms counts as released. After a 1200 ms hold,
							// isReleased is still false, so the next check sets it and returns
							// false without showing the delete button or opening the detail
							// screen.
							if ((endtime - startTime) < 900) {
								isReleased = true;
							}

							if (!isReleased) {
								isReleased = true;
								return false;
							}

							v.setBackgroundResource(R.drawable.img_0_neirong_focuse);
							ux = event.getX();
							System.out.println("position+松开" + ux);
							System.out.println("position+差距" + Math.abs(x - ux));
							if (holder.del != null) {

								// Compares horizontal travel from down to up. With down at x=100
								// and up at x=40 the gap is 60, above 10, so the delete button
								// appears. A small gap either hides a visible delete button or,
								// when none is visible, opens the detail screen with the row's id
								// and video list.
								if (Math.abs(x - ux) > 10) {
									holder.del.setVisibility(View.VISIBLE);

								} else {
									if (holder.del.getVisibility() == View.VISIBLE) {
										holder.del.setVisibility(View.GONE);

									} else {
										if (Math.abs(x - ux) <= 10) {
											Intent intent = new Intent(context,
													ShifuXiangqingActivity.class);
											intent.putExtra("shifu_id",
													getItem(position).getId());
											intent.putExtra(
													"shipin",
													getItem(position)
															.getShipin());
											context.startActivity(intent);

										}
									}
								}
							}
							// Lets the parent list intercept touches again once the finger is up.
							v.getParent().requestDisallowInterceptTouchEvent(
									false);
						} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
							// During the first 900 ms the moved flag is reset to false on every
							// move, so only later moves can mark the gesture as moved.
							endtime = System.currentTimeMillis();
							if ((endtime - startTime) < 900) {
								isMoved = false;
							}

							if (isMoved) {
								return false;
							}

							if (Math.abs(mLastMotionX - x) > TOUCH_SLOP
									|| Math.abs(mLastMotionY - y) > TOUCH_SLOP) {
								// 判断是否算滑动
								isMoved = true;
							}
							ux = event.getX();
							uy = event.getY();
							// Keeps the list from scrolling while the finger goes mostly sideways.
							// With dx=50 and dy=30, 50×0.8=40 exceeds 30, so the parent is told
							// not to intercept. With dy=45 the parent may scroll.
							if (Math.abs(x - ux) * 0.80 > Math.abs(y - uy))
								v.getParent().requestDisallowInterceptTouchEvent(
										true);
							// 请求父控件不拦截触摸事件
							v.setBackgroundResource(R.drawable.img_0_neirong_focuse);
						} else {
							// Other actions, such as a cancel, release the parent and restore the
							// normal background.
							v.getParent().requestDisallowInterceptTouchEvent(
									false);
							v.setBackgroundResource(R.drawable.img_0_neirong_focuse);
						}

						// Returning true for ACTION_DOWN is what makes the later MOVE and UP
						// events reach this listener.
						return true;
					}

				});
				viewHolder.del.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// The row is taken when tapped, so a reply removes that row even when
						// another delete has shifted the positions in the meantime.
						final ShiFuVo shifu = getItem(position);
						// Sends the delete for the captured item's id, with "1" as the first
						// argument. On code "0" the item is removed from the list by object and
						// the view refreshes; otherwise a failure toast shows. The delete button
						// is hidden in both cases.
						new MyAsyncTask<Void, Void, BaseVo>(context, false,
								false) {
							@Override
							public BaseVo before(Void... params)
									throws Exception {

								return RemoteImpl.getInstance()
										.delete_ShiFu_collect("1",
												shifu.getId() + "");

							}

							@Override
							public void after(BaseVo result) {

								if ("0".equals(result.getCode())) {
									shifuvo_list.remove(shifu);
									notifyDataSetChanged();// 更新数据

								} else {
									Toast.makeText(context, "删除失败！",
											Toast.LENGTH_SHORT).show();
								}
								viewHolder.del.setVisibility(View.GONE);
							}

							@Override
							public void exception() {

							}
						}.execute();

					}
				});

			}
		}

	}
	/**
	 * Acts only for the last pending press, and calls performLongClick only if that press was
	 * neither released nor moved.
	 */
	private Runnable mLongPressRunnable = new Runnable() {
		@Override
		public void run() {
			mCounter--;
			if (mCounter > 0)
				return;
			if (!isReleased && !isMoved) {
				performLongClick();
			}
		}
	};

	private void setContent(ViewHolder viewHolder, final int position) {

		// Consumes every touch so the rating bar only displays the value and cannot be changed.
		viewHolder.rate_bar.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				return true;
			}
		});
		final ShiFuVo shifu = shifuvo_list.get(position);
		// The image URL is FlyApplication.Img_Head_Url followed by the item's uploaded file name.
		fb.display(viewHolder.shifu_iv, FlyApplication.Img_Head_Url
				+ shifu.getUploadedfile());
		viewHolder.shifu_tv.setText(shifu.getRest_name());
		viewHolder.shifu_tv1.setText("人均： ￥" + shifu.getPer_consumption());
		viewHolder.shifu_tv2.setText("地址： " + shifu.getAddress());

		viewHolder.shifu_tv3.setText("推荐菜： " + shifu.getRecommend_item());
		// FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not an Activity. In
		// mode 0 the video count is the size of the shipin list, while mode 1 parses getXg as an
		// int and hides the label when it is 0.
		if (MyOrOther == 0) {

			viewHolder.linearlayout_shifu.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context,
							ShifuXiangqingActivity.class);
					intent.putExtra("shifu_id", shifu.getId());
					intent.putExtra("shipin", shifu.getShipin());
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}
			});
			if (shifuvo_list.get(position).getShipin() != null
					&& shifuvo_list.get(position).getShipin().size() > 0) {
				viewHolder.shifu_tv4.setVisibility(View.VISIBLE);
				viewHolder.shifu_tv4.setText("相关视频："
						+ shifuvo_list.get(position).getShipin().size());
			} else {
				viewHolder.shifu_tv4.setVisibility(View.GONE);
			}
		} else {

			if (Integer.parseInt(shifuvo_list.get(position).getXg()) != 0) {

				viewHolder.shifu_tv4.setVisibility(View.VISIBLE);
				viewHolder.shifu_tv4.setText("相关视频："
						+ shifuvo_list.get(position).getXg());
			} else {
				viewHolder.shifu_tv4.setVisibility(View.GONE);
			}
		}
		viewHolder.shifu_tv10.setText(shifu.getJuli());
		if (MyOrOther == 0) {
			// Positions 0 to 2 show rank badges 1 to 3, and every other row hides the badge.
			if (position < 3) {
				viewHolder.shifu_tv16.setText(position + 1 + "");
				viewHolder.shifu_tv16.setVisibility(View.VISIBLE);
			} else {
				viewHolder.shifu_tv16.setVisibility(View.GONE);
			}
		} else {
			viewHolder.shifu_tv16.setVisibility(View.GONE);
		}
		if (MyOrOther == 0) {
			// The loop leaves i equal to the list size only when no entry holds this position, and
			// that case shows the plain count. For example, a collection count of "42" shows 43 if
			// the position was recorded and 42 if not. Counts above 99999 show "99999+".
			final int num1 = Integer.parseInt(shifu.getCollection());

			viewHolder.rb.setChecked(false);
			int i = 0;
			for (i = 0; i < isshoucangchecklist.size(); i++) {
				if (isshoucangchecklist.get(i).get(position) != null) {
					viewHolder.rb.setChecked(true);
					if (num1 > 99999) {
						viewHolder.rb.setText("99999+");
					} else {
						viewHolder.rb.setText((num1 + 1) + "");
					}
					break;
				}
			}
			if (i == isshoucangchecklist.size()) {
				if (num1 > 99999) {
					viewHolder.rb.setText("99999+");
				} else {
					viewHolder.rb.setText(num1 + "");
				}
			}
			viewHolder.linear_shoucang
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							// Logged-out users are sent to the login screen. Otherwise the current
							// count is re-read from the list and passed to the collect call.
							if (!FlyApplication.IS_LOGIN) {
								Intent intent = new Intent(context,
										LoginActivity.class);
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								context.startActivity(intent);
							} else {
								final int num = Integer
										.parseInt(shifuvo_list.get(position)
												.getCollection());
								// 收藏接口方法调用
								SetShifuShouCang(shifu, viewHolder.rb, num,
										position);
							}

						}
					});
		} else {
			// Mode 1 hides the collect button. Because the mode never changes, recycled rows stay
			// consistent.
			viewHolder.linear_shoucang.setVisibility(View.GONE);
		}
		// The like count uses the same recorded-position scan as the collect count, and it runs in
		// both modes.
		viewHolder.rb1.setChecked(false);
		final int num = Integer.parseInt(shifuvo_list.get(position).getHeart());
		int i = 0;

		for (i = 0; i < iszanchecklist.size(); i++) {
			if (iszanchecklist.get(i).get(position) != null) {
				viewHolder.rb1.setChecked(true);
				viewHolder.rb1.setChecked(true);
				if (num > 99999) {
					viewHolder.rb1.setText("99999+");
				} else {
					viewHolder.rb1.setText((num + 1) + "");
				}
				break;
			}
		}
		if (i == iszanchecklist.size()) {

			if (num > 99999) {
				viewHolder.rb1.setText("99999+");
			} else {
				viewHolder.rb1.setText(num + "");
			}
		}

		// The comment level string is parsed as a float for the rating.
		viewHolder.rate_bar.setRating(Float.parseFloat(shifu
				.getComment_level()));
		viewHolder.linear_zan.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!FlyApplication.IS_LOGIN) {
					Intent intent = new Intent(context, LoginActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				} else {
					final int num = Integer.parseInt(shifuvo_list.get(position)
							.getHeart());

					SetShifuZan(shifu, viewHolder.rb1, num, position);

				}
			}
		});
	}

	/**
	 * 收藏的接口
	 * */
	protected void SetShifuShouCang(final ShiFuVo shifu,
			final RadioButton radioButton_shoucang, final int num, final int position) {
		// The button is checked whatever the result. A null code does nothing more, and code "0"
		// records the position and shows num+1 (or "99999+"). Any other code toasts the server
		// message.
		new MyAsyncTask<Void, Void, BaseVo>(context, false, false) {

			@Override
			public BaseVo before(Void... params) throws Exception {
				return RemoteImpl.getInstance().setShifuShouCang(shifu.getId());
			}

			@Override
			public void after(BaseVo result) {
				radioButton_shoucang.setChecked(true);
				if (result.getCode() != null) {
					if ("0".equals(result.getCode())) {
						// 收藏成功
						// 将收藏到的添加到数组中，存下已收藏过的条目
						Map<Integer, Boolean> map = new HashMap<Integer, Boolean>();
						map.put(position, true);
						isshoucangchecklist.add(map);
						if (num > 99999) {
							radioButton_shoucang.setText("99999+");
						} else {
							radioButton_shoucang.setText((num + 1) + "");
						}
					} else {
						Toast.makeText(context, result.getMessage(),
								Toast.LENGTH_SHORT).show();
					}

				}

			}

			@Override
			public void exception() {

			}

		}.execute();

	}

	protected void SetShifuZan(final ShiFuVo shifu,
			final RadioButton radioButton_zan, final int num, final int position) {
		// Same flow as the collect call, except it toasts a success message and compares the code
		// directly. The position is recorded only on code "0".
		new MyAsyncTask<Void, Void, BaseVo>(context, false, false) {

			@Override
			public BaseVo before(Void... params) throws Exception {
				return RemoteImpl.getInstance().setShifuZan(shifu.getId());
			}

			@Override
			public void after(BaseVo result) {

				radioButton_zan.setChecked(true);
				if (result.getCode().equals("0")) {
					// 点赞成功
					Toast.makeText(context, "点赞成功", Toast.LENGTH_SHORT).show();

					if (num > 99999) {
						radioButton_zan.setText("99999+");
					} else {
						radioButton_zan.setText((num + 1) + "");
					}
					// 记下已点赞的条目
					Map<Integer, Boolean> map = new HashMap<Integer, Boolean>();
					map.put(position, true);
					iszanchecklist.add(map);
				} else {
					Toast.makeText(context, result.getMessage(),
							Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void exception() {

			}
		}.execute();

	}

	/**
	 * Caches one row's child views: rb is the collect button, rb1 the like button, and del the
	 * delete button that the swipe shows.
	 */
	class ViewHolder {
		ImageView shifu_iv;
		TextView shifu_tv, shifu_tv1, shifu_tv2, shifu_tv3, shifu_tv4,
				shifu_tv10, shifu_tv16;
		RatingBar rate_bar;
		RadioButton rb, rb1;
		Button del;
		RelativeLayout linear_shoucang, linear_zan;
		public LinearLayout linearlayout_shifu;

	}

}
