/*
 * Robolectric tests that pin down what the app's data layer does with the files the stub server
 * provides. They cover issue order and date comparison, grouping pages into lettered columns,
 * Chinese date strings, encoded versus plain bodies, favourites in YWDB, HTML stripping, the share
 * text, the image loader and Jackson round trips. Several tests first set static fields of
 * DataInterface, MainActivity or NewsActivity, which the calls under test then share.
 */
package com.torlalin.projects.ycwb;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.torlalin.projects.ycwb.utils.AsyncBitmapLoader;
import com.torlalin.projects.ycwb.utils.DES;
import com.torlalin.projects.ycwb.utils.HTMLSpirit;
import com.torlalin.ycwb.bo.DataInterface;
import com.torlalin.ycwb.bo.PaperInfo;
import com.torlalin.ycwb.bo.YWColumn;
import com.torlalin.ycwb.bo.YWDB;
import com.torlalin.ycwb.bo.YWNewsItem;
import com.torlalin.ycwb.vo.PaperPeriod;
import com.torlalin.ycwb.vo.Periodicals;
import com.torlalin.ycwb.vo.UpdateNews;

import org.codehaus.jackson.map.ObjectMapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules the jobs rest on, against stubs/NewsServer. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	/**
	 * Base of the paper's files; news.example is the host whose .json bodies NewsServer
	 * DES-encodes.
	 */
	private static final String PAPER = "http://news.example/app/Android/";

	@Test
	public void issuesComeNewestFirstAndTimesCompare() {
		List<String> dates = new ArrayList<String>();
		for (PaperInfo paper : DataInterface.getPaperInfoListFromNet()) {
			dates.add(paper.publish_date);
		}
		// The issues come back newest first, in exactly this order.
		assertEquals(Arrays.asList("2026-12-12", "2026-12-11"), dates);
		String format = DataInterface.TIME_FORMAT_STR_PUBLISH;
		// timeCompare gives 1 when the first date is earlier, 0 when they are equal, -1 when it is
		// later, and -2 for a string such as 昨天 that is not a date in the format.
		assertEquals(1, DataInterface.timeCompare("2026-12-11", "2026-12-12", format));
		assertEquals(0, DataInterface.timeCompare("2026-12-12", "2026-12-12", format));
		assertEquals(-1, DataInterface.timeCompare("2026-12-12", "2026-12-11", format));
		assertEquals(-2, DataInterface.timeCompare("昨天", "2026-12-11", format));
	}

	@Test
	public void pagesGroupIntoColumnsByTheirLetter() {
		// The columns are stored on the static YWPaper, which the assertions below read through.
		DataInterface.YWPaper = new PaperInfo();
		DataInterface.YWPaper.Columns = DataInterface.getPaperColumsFromNet(PAPER + "2026-12-12/period.json");
		List<String> columns = new ArrayList<String>();
		for (YWColumn column : DataInterface.YWPaper.Columns) {
			columns.add(column.name + column.pages.size());
		}
		// Pages group by their first letter into columns named letter plus 版, so A1 and A2 make A版
		// with 2 pages.
		assertEquals(Arrays.asList("A版2", "B版2"), columns);
		// B2 maps to column 1 and A2 to 0; C1 has no column of its own and also gives 0.
		assertEquals(1, DataInterface.getColumnIndex("B2"));
		assertEquals(0, DataInterface.getColumnIndex("A2"));
		assertEquals(0, DataInterface.getColumnIndex("C1"));
	}

	@Test
	public void datesReadAsChineseDayAndWeekday() {
		// Month and day keep their leading zeros: 12-01 becomes 12月01日.
		assertEquals("2026年12月01日", DataInterface.getDayOfDate("2026-12-01"));
		// 2026-12-13 is a Sunday, read as 星期天; a string not in yyyy-MM-dd form, such as 12/14,
		// gives 星期x.
		assertEquals("星期天", DataInterface.getDayOfWeek("2026-12-13"));
		assertEquals("星期一", DataInterface.getDayOfWeek("2026-12-14"));
		assertEquals("星期x", DataInterface.getDayOfWeek("12/14"));
	}

	@Test
	public void serverBodiesAreDesDecodedAndPlainBodiesKept() throws Exception {
		// Reading the raw body skips the app's decoding, which shows the wire form is not readable
		// JSON until DES.decrypt restores it.
		InputStream in = new URL(PAPER + "PaperType.json").openStream();
		String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		in.close();
		assertFalse(body.contains("pagerPath"));
		assertTrue(DES.decrypt(body).contains("\"pagerPath\":\"" + PAPER + "periodicals.json\""));
		// DES.decrypt throws on a body that is plain JSON rather than encoded text.
		try {
			DES.decrypt("{\"retData\":[]}");
			fail();
		} catch (Exception expected) {
		}
		// localhost bodies go out unencoded, yet getPageListFromNet still reads them, so a body
		// that fails decoding is used as it came.
		ArrayList<YWNewsItem> plain = DataInterface.getPageListFromNet("http://localhost/plain/A1.json");
		assertEquals("未加密的简讯", plain.get(0).title);
	}

	@Test
	public void favouritesAreSavedFoundAndDeletedById() {
		// ywdb is static and is backed here by the test application's database.
		DataInterface.ywdb = new YWDB(RuntimeEnvironment.getApplication());
		YWNewsItem item = new YWNewsItem();
		item.ID = "n1";
		item.title = "标题";
		item.isRead = true;
		// The images list and the isRead flag are checked after reading back, so both must survive
		// the store.
		item.images = new ArrayList<String>(Arrays.asList("a.png", "b.png"));
		assertTrue(DataInterface.saveFavoriteArticle(item));
		assertTrue(DataInterface.articleInFavorite("n1"));
		assertFalse(DataInterface.articleInFavorite("n2"));
		YWNewsItem saved = DataInterface.getFavoriteNewsFromDB().get(0);
		assertEquals(Arrays.asList("a.png", "b.png"), saved.images);
		assertTrue(saved.isRead);
		// n1 was the only favourite, so deleting it by ID leaves the list empty.
		DataInterface.deleteFavoriteArticle("n1");
		assertFalse(DataInterface.articleInFavorite("n1"));
		assertTrue(DataInterface.getFavoriteNewsFromDB().isEmpty());
	}

	@Test
	public void htmlSpiritDropsTagsScriptsAndStyles() {
		// Tags go without leaving a space, script and style elements go with their content in any
		// letter case, and the ends are trimmed, so the input gives "ab c".
		assertEquals("ab c", HTMLSpirit.delHTMLTag(
				"  <p>a<b>b</b></p><script type=\"x\">var s='<p>';</script><STYLE>p{}</STYLE> c "));
	}

	@Test
	public void shortShareTextIsKeptWholeWithDots() {
		// NewsActivity reads the static news item, and the display metrics are set before the
		// activity is built.
		MainActivity.dm = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
		NewsActivity.news = new YWNewsItem();
		NewsActivity.news.content = "<p>短讯</p>&nbsp;内容";
		NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
		// The menu button opens a popup; its R.id.fenxiang item starts a chooser, and the
		// chooser's wrapped Intent carries the share text.
		news.btn_menu.performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.fenxiang).performClick();
		Intent send = App.next().getParcelableExtra(Intent.EXTRA_INTENT);
		// Tags and &nbsp; are stripped, so the content becomes 短讯内容, which is kept whole between
		// the 【示例新闻讯】 prefix and the trailing dots.
		assertEquals("【示例新闻讯】短讯内容...", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void picturesLoadOnceAndAFailedLoadGivesNull() throws Exception {
		AsyncBitmapLoader loader = new AsyncBitmapLoader();
		final Drawable[] loaded = new Drawable[2];
		final boolean[] called = new boolean[2];
		String[] urls = {PAPER + "pic1.png", PAPER + "missing.png"};
		for (int i = 0; i < 2; i++) {
			final int n = i;
			// For a picture not yet cached, loadDrawable returns null at once and later hands the
			// result to the callback.
			assertNull(loader.loadDrawable(null, urls[i], new AsyncBitmapLoader.ImageCallBack() {
				@Override
				public void imageLoad(ImageView imageView, Drawable image) {
					loaded[n] = image;
					called[n] = true;
				}
			}));
		}
		// Waits for both callbacks, because a failed load still calls back, with null.
		App.waitFor(() -> called[0] && called[1]);
		assertNotNull(loaded[0]);
		assertNull(loaded[1]);
		// A second request for a loaded URL returns the cached Drawable itself, so no callback is
		// needed here.
		assertSame(loaded[0], loader.loadDrawable(null, urls[0], null));
	}

	@Test
	public void paperObjectsReadBackWhatJacksonWrites() throws Exception {
		ObjectMapper mapper = new ObjectMapper();
		UpdateNews update = new UpdateNews();
		update.setName("A1");
		PaperPeriod period = new PaperPeriod();
		period.setUpdateNews(new ArrayList<UpdateNews>(Arrays.asList(update)));
		// Each object is written to JSON and read back, so a field survives only if Jackson writes
		// and reads it under the same name.
		period = mapper.readValue(mapper.writeValueAsString(period), PaperPeriod.class);
		assertEquals("A1", period.getUpdateNews().get(0).getName());
		Periodicals periodical = new Periodicals();
		periodical.setPageamount("8");
		periodical = mapper.readValue(mapper.writeValueAsString(periodical), Periodicals.class);
		assertEquals("8", periodical.getPageamount());
	}
}
