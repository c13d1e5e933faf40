package com.torlalin.projects.ycwb;

import static org.junit.Assert.*;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {
	@Test
	public void start() throws Exception {
		App.launch();
		App.pass(5000);
		Intent next = App.next();
		assertEquals(IntroPage.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void mainScreen() throws Exception {
		MainActivity main = App.main();
		assertNotNull(BanList.banlist);
	}
}
