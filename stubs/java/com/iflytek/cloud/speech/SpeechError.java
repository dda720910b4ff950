// Stand-in for the iFlytek MSC SpeechError (not rebuilt): a speech service error; the stand-ins never fail.
package com.iflytek.cloud.speech;

public class SpeechError extends Exception {
	private static final long serialVersionUID = 1L;
}
