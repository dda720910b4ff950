// Stand-in for the iFlytek MSC SpeechUser (a sign-in service, not rebuilt): one user; login goes
// through at once and calls nothing back.
package com.iflytek.cloud.speech;

import android.content.Context;

public class SpeechUser {
	private static final SpeechUser USER = new SpeechUser();

	public static SpeechUser getUser() {
		return USER;
	}

	public boolean login(Context context, String user, String password, String params, SpeechListener listener) {
		return true;
	}
}
