/*
 * Runs the version check through the app's remote singleton with an empty argument, and asserts
 * the code and version number that the backend seed returns.
 */
package com.pridenix.searchingforfood;

import static org.junit.Assert.assertEquals;

import com.pridenix.searchingforfood.beans.NewVersion_Vo;
import com.pridenix.searchingforfood.service.imp.RemoteImpl;

import org.junit.Test;

/** The app's HTTP path reaches the backend replacement. */
public class ServerTest extends AppTest {

	@Test
	public void versionCheckGetsTheNewestVersionOfTheSeed() throws Exception {
		NewVersion_Vo vo = RemoteImpl.getInstance().getNewVersion("");
		assertEquals("15", vo.getCode());
		assertEquals("1.1", vo.getJson().getNew_banben());
	}
}
