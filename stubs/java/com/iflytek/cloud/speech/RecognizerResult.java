// Stand-in for the iFlytek MSC RecognizerResult (not rebuilt): one dictation result in iFlytek's JSON form.
package com.iflytek.cloud.speech;

public class RecognizerResult {
	private final String resultString;

	public RecognizerResult(String resultString) {
		this.resultString = resultString;
	}

	public String getResultString() {
		return resultString;
	}
}
