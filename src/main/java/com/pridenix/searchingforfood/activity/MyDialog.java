/*
 * A dialog with a title, OK and Cancel buttons and share-target buttons. The three-argument
 * constructor inflates R.layout.dialog and passes each button click on to a MyDialogListener. That
 * listener comes from the context when the context implements the interface, or from
 * setMyDialogListener, which returns the dialog for chaining. OK, Cancel and back dismiss after
 * notifying the listener, while the share buttons leave the dialog open.
 */
package com.pridenix.searchingforfood.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridenix.searchingforfood.R;

/**
 * 分享对话框
 */
public class MyDialog extends Dialog implements View.OnClickListener {
	
	public interface MyDialogListener { // 接口
		void doPositive(); // 确定

		void doNegative(); // 取消

		void doWeixin();//微信

		void doWeixinfriend();//微信好友

		void doXinlangweibo();//新浪微博
		
		void doTencentweibo(); //腾讯微博
		
		void doback();  //返回
	};
	public static final int POSITIVE_BUTTON = R.id.btn_1; // 确定
	public static final int NEGATIVE_BUTTON = R.id.btn_2; // 取消
	public Button btnPositive, btnNegative;               // 确定按钮、取消按钮
	public TextView tvMessage;                                           // 内容显示文本
	private TextView title;                                           // 标题文本
	private LinearLayout linearlayout,linearLayout1;         //我的菜谱布局、其他   分享按钮布局
	private TextView btnWeiXin,btnWeixinfriend,btnXinLangweibo,btnTencentweibo,back_btn;         //微信、微信好友、新浪微博、腾讯微博、返回
	MyDialogListener myDialogListener;  // 接口对象
	
	/**
	 * 设置接口对象
	 * @param myDialogListener
	 * @return
	 */
	public MyDialog setMyDialogListener(MyDialogListener myDialogListener) {
		this.myDialogListener = myDialogListener;
		return this;
	}

	/**
	 * Only this constructor inflates the layout and looks up the views; after the other two
	 * constructors, the view fields stay null.
	 */
	public MyDialog(Context context, String titlestr,int type) {
		super(context, R.style.dialog);
		if (context instanceof MyDialogListener) {    //判断是否接口的一个实例
			myDialogListener = (MyDialogListener) context;
		}
		// With cancelable off, the back key does not close the dialog, so only the dismiss calls
		// in onClick close it.
		setCancelable(false);                         // 设置是否对话框能够被取消
		View view = LayoutInflater.from(context).inflate(R.layout.dialog, null);  // 获得布局
		btnPositive = (Button) view.findViewById(R.id.surerela);                      // 找到 确定按钮
		btnNegative = (Button) view.findViewById(R.id.canclerela);     			// 找到 取消按钮
		tvMessage = (TextView) view.findViewById(R.id.message);                        // 找到textView
		title = (TextView) view.findViewById(R.id.title);                        // 找到textView
		linearlayout = (LinearLayout) view.findViewById(R.id.linearlayout); //找到我的菜谱布局
		linearLayout1 = (LinearLayout) view.findViewById(R.id.linearLayout1); //找到其他分享按钮布局
		btnWeiXin = (TextView) view.findViewById(R.id.btn_weixin);			// 找到微信按钮
		btnWeixinfriend = (TextView) view.findViewById(R.id.btn_weixinfriend);			// 找到微信好友按钮
		btnXinLangweibo = (TextView) view.findViewById(R.id.btn_xinlangweibo);			// 找到新浪微博按钮
		btnTencentweibo = (TextView) view.findViewById(R.id.btn_tencentweibo);			// 找到腾讯微博按钮
		back_btn = (TextView) view.findViewById(R.id.back_btn);	               // 找到返回按钮
		btnPositive.setOnClickListener(this);                                        // 设置监听事件
		btnNegative.setOnClickListener(this);                                        // 设置监听事件
		btnWeiXin.setOnClickListener(this);                                        // 设置监听事件
		btnWeixinfriend.setOnClickListener(this);                                        // 设置监听事件
		btnXinLangweibo.setOnClickListener(this);                                        // 设置监听事件
		btnTencentweibo.setOnClickListener(this);                                        // 设置监听事件
		back_btn.setOnClickListener(this);                                        // 设置监听事件
		title.setText(titlestr);
		// The View overload is called here, not the overridden int overload.
		this.setContentView(view);                                                    // 关联布局
		isVisibleView01(type);                                                      //设置控件显示和隐藏
	}
	/**
	 * 控件
	 */
	public void isVisibleView01(int type){
		// type 0 shows the message and the share-button row and hides the recipe layout; any other
		// value, say 1, does the reverse.
		if(type==0){
			tvMessage.setVisibility(View.VISIBLE);
			linearLayout1.setVisibility(View.VISIBLE);
			linearlayout.setVisibility(View.GONE);
		}else{
			tvMessage.setVisibility(View.GONE);
			linearLayout1.setVisibility(View.GONE);
			linearlayout.setVisibility(View.VISIBLE);
		}
		
	}
	public void isVisibleView02(){
		
	}

	public MyDialog(Context context, boolean cancelable,
			OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	public MyDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * Writes into tvMessage rather than the title view, and shows it even when type 1 hid it. A
	 * String argument resolves to this overload over Dialog.setTitle(CharSequence), since String
	 * is the more specific type.
	 */
	public MyDialog setTitle(String t) { // 设置标题
		tvMessage.setText(t);
		tvMessage.setVisibility(View.VISIBLE);
		return this;
	}

	@Override
	public void setContentView(int id) { // 设置布局
		super.setContentView(id);
	}

	@Override
	public void onClick(View v) {     // 按钮监听触发
		// A click with no listener set still dismisses on OK, Cancel and back, because the null
		// check guards only the callback.
		switch (v.getId()) {
		case R.id.surerela:
			if (myDialogListener != null) {
				myDialogListener.doPositive();                //触发接口的确定方法
			}
			this.dismiss();
			break;
		case R.id.canclerela:
			if (myDialogListener != null) {
				myDialogListener.doNegative();               //触发接口的取消方法
			}
			this.dismiss();
			break;
		case R.id.btn_weixin:
			if (myDialogListener != null) {
				myDialogListener.doWeixin();                //触发接口的微信方法
			}
			break;
		case R.id.btn_weixinfriend:
			if (myDialogListener != null) {
				myDialogListener.doWeixinfriend();                //触发接口的微信好友方法
			}
			break;
		case R.id.btn_xinlangweibo:
			if (myDialogListener != null) {
				myDialogListener.doXinlangweibo();               //触发接口的新浪微博方法
			}
			break;
		case R.id.btn_tencentweibo:
			if (myDialogListener != null) {
				myDialogListener.doTencentweibo();               //触发接口的腾讯微博方法
			}
			break;
		case R.id.back_btn:
			if (myDialogListener != null) {
				myDialogListener.doback();               //触发接口的返回方法
			}
			this.dismiss();
			break;
		default:
			break;
		}
	}

}
