/*
 * Lists the user's own posted comments, each with name, time and content. Type "1" comments also
 * show a rating and a per-person cost. A horizontal swipe on a row reveals that row's delete
 * button. The fields x, ux and curDel_btn are shared by all rows, so one revealed button is
 * tracked at a time and the next touch-down hides it. Tapping delete sends the comment's type and
 * id through RemoteImpl. A reply code of "0" removes the comment from the local list and refreshes
 * the view, and any other code shows a failure toast.
 */
package com.pridenix.searchingforfood.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.pridenix.searchingforfood.MyAsyncTask.MyAsyncTask;
import com.pridenix.searchingforfood.R;
import com.pridenix.searchingforfood.beans.BaseVo;
import com.pridenix.searchingforfood.beans.PingLun;
import com.pridenix.searchingforfood.service.imp.RemoteImpl;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

import net.tsz.afinal.FinalBitmap;

/**
 * @Description：我发表的评论列表
 */
public class MyPinLunAdapter extends BaseAdapter implements ListAdapter {
	/**
	 * Starts out empty, but setPinglun_list can replace it with null, which getCount then reports
	 * as zero rows.
	 */
	private ArrayList<PingLun> pinglun_list = new ArrayList<PingLun>();
	private Context context;

	public ArrayList<PingLun> getPinglun_list() {
		return pinglun_list;
	}

	public void setPinglun_list(ArrayList<PingLun> pinglun_list) {
		this.pinglun_list = pinglun_list;
	}
	/**
	 * Appends rather than replaces, and creates the list first if it was set to null; result
	 * itself must not be null, because addAll throws on a null collection.
	 */
	public void setResult(ArrayList<PingLun> result) {
		if (pinglun_list == null) {
			pinglun_list = new ArrayList<PingLun>();
		}
		pinglun_list.addAll(result);
	}

	public MyPinLunAdapter(Context context) {
		super();
		this.context = context;
	}

	@Override
	public int getCount() {
		return (pinglun_list == null) ? 0 : pinglun_list.size();
	}

	@Override
	public PingLun getItem(int position) {
		return pinglun_list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		ViewHolder viewHolder;
		if (view == null) {
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(
					R.layout.my_caipu_pinlun_item, null);
			viewHolder.text15 = (TextView) view.findViewById(R.id.text15);
			viewHolder.rate_bar = (RatingBar) view.findViewById(R.id.rate_bar);
			viewHolder.text12 = (TextView) view.findViewById(R.id.text12);
			viewHolder.text1 = (TextView) view.findViewById(R.id.text1);
			viewHolder.text14 = (TextView) view.findViewById(R.id.text14);
			viewHolder.del = (Button) view.findViewById(R.id.del);

			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		// Consumes every touch, so the rating bar is display-only and the user cannot change it.
		viewHolder.rate_bar.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				return true;
			}
		});
		// Returning true consumes every event on the row, so this listener alone handles the
		// swipe-to-reveal gesture.
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				// The holder is read from the touched view's tag instead of being captured, so it
				// still matches after the row has been recycled for another position.
				ViewHolder holder = (ViewHolder) view.getTag();

				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					// Touch-down records the start x and hides whichever delete button was
					// revealed before, on any row.
					x = event.getX();
					if (curDel_btn != null) {
						curDel_btn.setVisibility(View.GONE);
					}
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					ux = event.getX();
					// The gesture counts as a swipe when the two x values differ by more than 20
					// pixels in either direction. For example, down at 100 and up at 130 gives 30,
					// which reveals the button, while up at 115 gives 15 and does nothing.
					if (null != holder.del && (Math.abs(x - ux) > 20)) {
						holder.del.setVisibility(View.VISIBLE);
						curDel_btn = holder.del;
					}
				}
				return true;
			}
		});
		setContent(viewHolder, position);
		return view;
	}

	class ViewHolder {
		Button del;
		TextView text15, text12, text1, text14, text10;
		RatingBar rate_bar;

		public ViewHolder() {
		}

	}

	/**
	 * Start and end x of the latest gesture, shared across all rows.
	 */
	private float x, ux;
	/**
	 * The single delete button currently revealed, or null if none has been.
	 */
	private Button curDel_btn;

	private FinalBitmap fb;

	private void setContent(ViewHolder viewHolder, final int position) {
		PingLun comment = pinglun_list.get(position);
		// Only type "1" shows the rating bar and cost line; every other type hides both, so a
		// recycled row does not keep them.
		if ("1".equals(comment.getComment_type())) {
			viewHolder.rate_bar.setVisibility(View.VISIBLE);
			viewHolder.text12.setVisibility(View.VISIBLE);
			viewHolder.text15.setText(comment.getName());
			// When the level is null, setRating is skipped and the bar keeps its previous value. A
			// non-numeric level makes parseFloat throw.
			if (comment.getComment_level() != null) {
				viewHolder.rate_bar.setRating(Float.parseFloat(comment
						.getComment_level()));
			}
			viewHolder.text12.setText("人均：￥"+comment.getPer_consumption());
			
			try {
				// The content is URL-decoded twice, for example "%2541" becomes "%41" and then
				// "A". If decoding throws, the row keeps its previous text.
				viewHolder.text1.setText((URLDecoder.decode(URLDecoder.decode(comment.getContent(),"UTF-8"),"UTF-8")));
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
			viewHolder.text14.setText(comment.getUpdate_time());
		} else {
			viewHolder.rate_bar.setVisibility(View.GONE);
			viewHolder.text12.setVisibility(View.GONE);
			viewHolder.text15.setText(comment.getName());
			try {
				viewHolder.text1.setText((URLDecoder.decode(URLDecoder.decode(comment.getContent(),"UTF-8"),"UTF-8")));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			viewHolder.text14.setText(comment.getUpdate_time());
		}
		viewHolder.del.setOnClickListener(new View.OnClickListener() {//点删除按钮

			@Override
			public void onClick(View v) {
				if (curDel_btn != null) {
					curDel_btn.setVisibility(View.GONE);
				}
				// The item is looked up when the tap happens, using the position bound when this
				// listener was set.
				final PingLun pinglun = getItem(position);

				new MyAsyncTask<Void, Void, BaseVo>(context,false,false) {

					@Override
					public BaseVo before(Void... params) throws Exception {
						return RemoteImpl.getInstance()
								.delete_my_pinlun(pinglun.getComment_type(),pinglun.getId());
					}

					@Override
					public void after(BaseVo result) {
						// Only code "0" removes the local row: the comment tapped, wherever it now
						// stands in the list.
						if ("0".equals(result.getCode())) {
							// The item is removed by object rather than by index.
							pinglun_list.remove(pinglun);// 删除本地数据
							MyPinLunAdapter.this.notifyDataSetChanged();
						}else{
							Toast.makeText(MyPinLunAdapter.this.context, "删除失败！", Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void exception() {
						
					}
				}.execute();
			}

		});
	}

}
