/*
 * Binds a list of ListsPart recipes to rows that show a picture, the recipe name, the cook, a
 * read-only rating, a video marker and like and favourite counters. The type field chooses the
 * behaviour. With 0, each bind rebuilds the like and favourite state from two in-adapter tap
 * lists, and tapping the row opens Mamaweidao_CaipuxiangqingActivity. With 1, the favourite block
 * is hidden, and a horizontal swipe reveals a delete button that removes the item on the server
 * and then from the list. Like and favourite taps need FlyApplication.IS_LOGIN; otherwise they
 * open LoginActivity. When logged in, a tap updates the counter locally and sends a RemoteImpl
 * request through MyAsyncTask.
 */
package com.pridenix.searchingforfood.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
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
import com.pridenix.searchingforfood.activity.Mamaweidao_CaipuxiangqingActivity;
import com.pridenix.searchingforfood.beans.BaseVo;
import com.pridenix.searchingforfood.beans.ListsPart;
import com.pridenix.searchingforfood.service.imp.RemoteImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalBitmap;

/**
 * 菜谱列表适配器
 */
public class Caipu_Adapter extends BaseAdapter implements ListAdapter {

	private LayoutInflater inflater;
	private Context context;
	/**
	 * Only 0 rebuilds the tap state, sets up the favourite listener and makes the row clickable.
	 * The like listener is attached for every value.
	 */
	private int type;// 1 时可左右滑动显示删除按钮
	/**
	 * Created in the constructor with the default_jiemu_caipu bitmap as both the loading image and
	 * the failure image.
	 */
	private FinalBitmap fb;
	
	/**
	 * Each entry is a one-key map {position: true}, added when a logged-in user likes that row. A
	 * position counts as liked if any map has a value for it. Keys are row positions, not recipe
	 * ids, and nothing here removes entries.
	 */
	private List<Map<Integer, Boolean>> iszanchecklist;
	/**
	 * Same scheme as iszanchecklist, but for favourites.
	 */
	private List<Map<Integer, Boolean>> isshoucangchecklist;

	public Caipu_Adapter(Context context, int type) {
		this.context = context;
		this.type = type;
		inflater = LayoutInflater.from(this.context);
		// Created here so that getList, setList and getCount start from an empty list rather than
		// null.
		list = new ArrayList<ListsPart>();
		Bitmap loading = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.default_jiemu_caipu);
		fb = FinalBitmap.create(context).configLoadingImage(loading)
				.configLoadfailImage(loading);
		iszanchecklist = new ArrayList<Map<Integer, Boolean>>();
		isshoucangchecklist = new ArrayList<Map<Integer, Boolean>>();
		

	}

	public ArrayList<ListsPart> getList() {
		return list;
	}

	/**
	 * Appends instead of replacing, so repeated calls accumulate pages. A null argument makes
	 * addAll throw.
	 */
	public void setList(ArrayList<ListsPart> list) {
		this.list.addAll(list);
	}

	private ArrayList<ListsPart> list;

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public ListsPart getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder vhHolder = null;

		// Rows are inflated once. A recycled convertView reuses the ViewHolder stored in its tag
		// and skips the findViewById calls.
		if (convertView == null) {
			vhHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.mamaweidao_caipulistview,
					null);
			vhHolder.caipupicture = (ImageView) convertView
					.findViewById(R.id.caipupicture);
			vhHolder.caipunane = (TextView) convertView
					.findViewById(R.id.caipuname);
			vhHolder.ishavevedio = (ImageView) convertView
					.findViewById(R.id.ishavevideo);
			vhHolder.mamaname = (TextView) convertView
					.findViewById(R.id.mamaname);
			vhHolder.del = (Button) convertView.findViewById(R.id.del);
			vhHolder.ratinBar = (RatingBar) convertView
					.findViewById(R.id.rate_bar);
			vhHolder.radioButton1_shoucang = (RadioButton) convertView
					.findViewById(R.id.radioButton2_shoucang);
			vhHolder.radioButton2_zan = (RadioButton) convertView
					.findViewById(R.id.radioButton2_zan);
			vhHolder.linearlayout_shoucang = (RelativeLayout) convertView
					.findViewById(R.id.linearlayout_shoucang);
			vhHolder.linearlayout_zan = (RelativeLayout) convertView
					.findViewById(R.id.linearlayout_zan);
			vhHolder.rela = (RelativeLayout) convertView.findViewById(R.id.rela);

			convertView.setTag(vhHolder);

		} else {
			vhHolder = (ViewHolder) convertView.getTag();
		}
		
		
		// In mode 0 the checked state and counter text are set on every bind, because a recycled
		// view may still show another row's state.
		if(type==0){
		int i2;
		// When no map matches, i2 ends equal to the list size, and the check below relies on that.
		for (i2 = 0; i2 < iszanchecklist.size(); i2++) {
			if (iszanchecklist.get(i2).get(position) != null) {

				vhHolder.radioButton2_zan.setChecked(true);

				// getHeart must be an integer string or parseInt throws. For example, "41" on a
				// liked row shows "42", and any value above 99999 shows "99999+".
				int num = Integer.parseInt(list.get(position).getHeart());
				if (num > 99999) {
					vhHolder.radioButton2_zan.setText("99999+");
				} else {
					vhHolder.radioButton2_zan.setText(num + 1 + "");

				}

				break;
			}
		}
		
		// No tap recorded for this position: unchecked, with the server count as it is, capped at
		// "99999+".
		if (iszanchecklist.size() == i2) {
			vhHolder.radioButton2_zan.setChecked(false);

			if (Integer.parseInt(list.get(position).getHeart()) > 99999) {
				vhHolder.radioButton2_zan.setText("99999+");
			} else {
				vhHolder.radioButton2_zan.setText(list.get(position).getHeart());
			}

		}
		
		
		
		// Same lookup for favourites, using getCollection. i2 is reset to 0 here and reused the
		// same way.
		for (i2 = 0; i2 < isshoucangchecklist.size(); i2++) {
			if (isshoucangchecklist.get(i2).get(position) != null) {

				vhHolder.radioButton1_shoucang.setChecked(true);

				int num = Integer.parseInt(list.get(position).getCollection());
				if (num > 99999) {
					vhHolder.radioButton1_shoucang.setText("99999+");
				} else {
					vhHolder.radioButton1_shoucang.setText(num + 1 + "");

				}

				break;
			}
		}
		
		if (isshoucangchecklist.size() == i2) {
			vhHolder.radioButton1_shoucang.setChecked(false);

			if (Integer.parseInt(list.get(position).getCollection()) > 99999) {
				vhHolder.radioButton1_shoucang.setText("99999+");
			} else {
				vhHolder.radioButton1_shoucang.setText(list.get(position).getCollection());
			}

		}
		
		
		}
		

		// Consuming every touch keeps the rating bar display-only.
		vhHolder.ratinBar.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Do nothing
				return true;
			}
		});
		// The video icon hidden here is set again from getHas_video a few lines below.
		if (type == 1) {
			vhHolder.linearlayout_shoucang.setVisibility(View.GONE);
			vhHolder.ishavevedio.setVisibility(View.GONE);

			// Adds the swipe-to-delete gesture to the whole row in mode 1 only.
			setconvertViewOnTouch(position, convertView, vhHolder);//设置touch事件
		}
		vhHolder.caipunane.setText(list.get(position).getMenu_name());
		if (list.get(position).getHas_video() == 1) {
			vhHolder.ishavevedio.setVisibility(View.VISIBLE);
		} else {
			vhHolder.ishavevedio.setVisibility(View.GONE);
		}
		// comment_level is the rating shown, which may have a fraction such as "3.5".
		vhHolder.ratinBar.setRating(Float.parseFloat(list.get(position)
				.getComment_level()));
		// In mode 1 the like counter shows the server count directly, without the tap-list lookup.
		if (type == 1) {
			if (Integer.parseInt(list.get(position).getHeart()) > 99999) {
				vhHolder.radioButton2_zan.setText("99999+");
			} else {
				vhHolder.radioButton2_zan.setText(list.get(position).getHeart());
			}

		}
		if (type == 0) {
			setShouCang(position, vhHolder);
			vhHolder.rela.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
				    intent.putExtra("id", list.get(position).getId());
						intent.setClass(context, Mamaweidao_CaipuxiangqingActivity.class);
					
					context.startActivity(intent);
				}
			});
		}
		
		// The like listener is attached in every mode, so mode 1 rows can also be liked.
		setZan(position, vhHolder);
		// The image URL is the FlyApplication.Img_Head_Url prefix followed by the item's uploaded
		// file name.
		fb.display(vhHolder.caipupicture,FlyApplication.Img_Head_Url
				+ list.get(position).getUploadedfile());
		vhHolder.mamaname.setText(list.get(position).getKitchener());
		return convertView;
	}

	/**
	 * Holds the row's child views so that recycled rows skip the lookups. It is stored as the
	 * convertView tag.
	 */
	class ViewHolder {
		public ImageView caipupicture;
		public TextView caipunane;
		public TextView mamaname;
		public ImageView ishavevedio;
		public Button del;
		public RatingBar ratinBar;
		public RadioButton radioButton1_shoucang;
		public RadioButton radioButton2_zan;
		public RelativeLayout linearlayout_shoucang;
		public RelativeLayout linearlayout_zan;
		private RelativeLayout rela;

	}

	/**
	 * x and y hold the ACTION_DOWN point, and ux and uy hold the latest move or up point. They are
	 * adapter fields, shared by every row's touch listener.
	 */
	private float x = 0, y = 0, ux, uy;

	/**
	 * Handles the mode 1 row gestures. A wide horizontal swipe shows the delete button, and a
	 * short tap hides a visible delete button or opens the detail screen. The delete button sends
	 * the removal request.
	 */
	private void setconvertViewOnTouch(final int position, View convertView,
			final ViewHolder vhHolder) {
		convertView.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The holder is read from the view's tag rather than taken from the captured
				// vhHolder.
				ViewHolder holder = (ViewHolder) v.getTag();
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					x = event.getX();
					y = event.getY();
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					ux = event.getX();
					uy = event.getY();
					if (holder.del != null) {
						// A swipe counts when the horizontal travel between down and up exceeds 40
						// pixels. Down at x=100 and up at x=150 gives 50, so delete is shown. Up
						// at x=120 gives 20, so this is a tap.
						if ((Math.abs(x - ux) > 40)) {
							holder.del.setVisibility(View.VISIBLE);
						} else {
							if (holder.del.getVisibility() == View.VISIBLE) {
								holder.del.setVisibility(View.GONE);
							} else {
								if ((Math.abs(x - ux) > 40)) {
								} else {

									Intent intent = new Intent();
										intent.putExtra("id",
												list.get(position).getId());
										intent.setClass(
												context,
												Mamaweidao_CaipuxiangqingActivity.class);
									
									context.startActivity(intent);
								}

							}
						}
					}
					// Lets the parent list intercept touches again once the gesture ends.
					v.getParent().requestDisallowInterceptTouchEvent(false);
				} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
					ux = event.getX();
					uy = event.getY();
					// The row claims a mostly horizontal drag. dx=50 and dy=30 gives 40 > 30, so
					// the list stops intercepting. dx=50 and dy=45 gives 40 < 45, so the list may
					// still scroll.
					if ((Math.abs(x - ux) * 0.8) > Math.abs(y - uy)) {
						v.getParent().requestDisallowInterceptTouchEvent(true);
					}
					v.setBackgroundResource(R.drawable.img_0_neirong_focuse);

				}

				else {
					v.getParent().requestDisallowInterceptTouchEvent(false);
					v.setBackgroundResource(R.drawable.img_0_neirong_focuse);
				}

				// Returning true consumes the whole gesture, so this listener receives every event
				// through ACTION_UP.
				return true;
			}
		});

		vhHolder.del.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				new MyAsyncTask<Void, Void, BaseVo>(context, false, false) {
					@Override
					public BaseVo before(Void... params) throws Exception {
						// Sends the literal "2" together with the recipe id taken through getItem.
						return RemoteImpl.getInstance().delete_ShiFu_collect(
								"2", getItem(position).getId());
					}

					@Override
					public void after(BaseVo result) {
						// A result code of "0" counts as success. The position is removed and the
						// list redrawn. In either case the delete button is hidden again.
						if ("0".equals(result.getCode())) {
							list.remove(position);
							notifyDataSetChanged();
						} else {
							Toast.makeText(context, "删除失败！", Toast.LENGTH_SHORT).show();
						}
						vhHolder.del.setVisibility(View.GONE);
					}

					@Override
					public void exception() {

					}
				}.execute();

			}

		});

	}

	/**
	 * Attaches the like tap handler for the row at position. A row can be liked once per adapter.
	 * A repeat tap only shows a toast.
	 */
	private void setZan(final int position, final ViewHolder vhHolder) {
		vhHolder.linearlayout_zan.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Parsed before the lookup, so a non-numeric heart value throws even on a repeat
				// tap.
				int num = Integer.parseInt(list.get(position).getHeart());

				int i;
				for (i = 0; i < iszanchecklist.size(); i++) {
					if (iszanchecklist.get(i).get(position) != null) {
						Toast.makeText(context, "已经赞过！", Toast.LENGTH_SHORT).show();
						break;
					}
				}
				// Reached only when no map matched. Without login it opens LoginActivity and
				// records nothing. With login it checks the button, records the position, shows
				// count+1 and sends the request.
				if (iszanchecklist.size() == i) {

					if (!FlyApplication.IS_LOGIN) {

						Intent intent = new Intent(context,
								LoginActivity.class);

						context.startActivity(intent);

					} else {
						vhHolder.radioButton2_zan.setChecked(true);
						Map<Integer, Boolean> map = new HashMap<Integer, Boolean>();

						map.put(position, true);
						iszanchecklist.add(map);
						if (num > 99999) {
							vhHolder.radioButton2_zan.setText("99999+");
						} else {
							vhHolder.radioButton2_zan.setText(num + 1 + "");
						}
						SetCaipuZan(list.get(position).getId());
					}

				}

			}
		});
	}

	/**
	 * Favourite counterpart of setZan. It follows the same once-per-adapter rule and the same
	 * login gate, using getCollection and SetCaipuShouCang.
	 */
	private void setShouCang(final int position, final ViewHolder vhHolder) {
		vhHolder.linearlayout_shoucang.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				int i;
				for (i = 0; i < isshoucangchecklist.size(); i++) {
					if (isshoucangchecklist.get(i).get(position) != null) {
						Toast.makeText(context, "已经收藏过了，不用在收藏了！", Toast.LENGTH_SHORT).show();
						break;
					}
				}
				if (isshoucangchecklist.size() == i) {

					if (!FlyApplication.IS_LOGIN) {

						Intent intent = new Intent(context,
								LoginActivity.class);

						context.startActivity(intent);

					} else {

						int num = Integer.parseInt(list.get(position)
								.getCollection());

						vhHolder.radioButton1_shoucang.setChecked(true);
						Map<Integer, Boolean> map = new HashMap<Integer, Boolean>();

						map.put(position, true);
						isshoucangchecklist.add(map);

						if (num > 99999) {
							vhHolder.radioButton1_shoucang.setText("99999+");
						} else {
							vhHolder.radioButton1_shoucang.setText(num + 1
									+ "");
						}

						SetCaipuShouCang(list.get(position).getId());
					}

				}

			}
		});
	}

	/**
	 * Sends the favourite request in the background. The result and any exception are ignored, so
	 * the locally incremented counter stays even if the server call fails.
	 */
	protected void SetCaipuShouCang(final String caipuId) {
		new MyAsyncTask<Void, Void, BaseVo>(context, false, false) {
			@Override
			public BaseVo before(Void... params) throws Exception {
				return RemoteImpl.getInstance().getShoucangmingMessage(caipuId);
			}

			@Override
			public void after(BaseVo result) {

			}

			@Override
			public void exception() {

			}
		}.execute();

	}

	/**
	 * Sends the like request in the background. As with favourites, the result and any exception
	 * are ignored.
	 */
	protected void SetCaipuZan(final String caipuId) {
		new MyAsyncTask<Void, Void, BaseVo>(context, false, false) {
			@Override
			public BaseVo before(Void... params) throws Exception {
				return RemoteImpl.getInstance().getZanMessage(caipuId);
			}

			@Override
			public void after(BaseVo result) {

			}

			@Override
			public void exception() {

			}
		}.execute();

	}
}
