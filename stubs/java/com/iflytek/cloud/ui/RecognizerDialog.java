// Stand-in for the iFlytek MSC RecognizerDialog (a microphone and dictation service, not rebuilt): show()
// opens the dialog, then on the main thread hands the listener one last result and closes. The heard
// text is the system property food.speech (default "火锅"), in iFlytek's dictation JSON:
// {"sn":1,"ls":true,"bg":0,"ed":0,"ws":[{"bg":0,"cw":[{"sc":0,"w":"<text>"}]}]}
package com.iflytek.cloud.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.iflytek.cloud.speech.RecognizerResult;

import org.json.JSONObject;

public class RecognizerDialog extends Dialog {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private RecognizerDialogListener listener;

	public RecognizerDialog(Context context) {
		super(context);
		TextView prompt = new TextView(context);
		prompt.setText("请说话…");
		prompt.setPadding(40, 40, 40, 40);
		setContentView(prompt);
	}

	public void setListener(RecognizerDialogListener listener) {
		this.listener = listener;
	}

	/** Accepted: the stand-in's answer does not depend on the dictation settings. */
	public void setParameter(String key, String value) {
	}

	@Override
	public void show() {
		super.show();
		final String text = System.getProperty("food.speech", "火锅");
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					String json = "{\"sn\":1,\"ls\":true,\"bg\":0,\"ed\":0,\"ws\":[{\"bg\":0,\"cw\":[{\"sc\":0,\"w\":"
							+ JSONObject.quote(text) + "}]}]}";
					listener.onResult(new RecognizerResult(json), true);
				}
				dismiss();
			}
		});
	}
}
