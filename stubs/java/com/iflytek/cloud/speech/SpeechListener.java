// Stand-in for the iFlytek MSC SpeechListener (not rebuilt): the login's event, data and end callbacks.
package com.iflytek.cloud.speech;

import android.os.Bundle;

public interface SpeechListener {
	void onEvent(int eventType, Bundle params);

	void onData(byte[] data);

	void onCompleted(SpeechError error);
}
