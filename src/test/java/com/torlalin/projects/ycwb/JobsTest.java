/*
 * Drives the app end to end under Robolectric, with one test for each user-facing job: starting,
 * the intro, the main header and page lists, reading and paging articles, pictures, font size,
 * favourites, sharing, original PDFs, past issues, weather, account binding and the WeChat
 * callback. Each test enters through App.launch or App.main, which reset statics and let the
 * splash hand over. The test then works widgets as a user would and reads the outcome from the
 * app's static fields and from Robolectric shadows. The private helpers at the end wrap the
 * repeated steps. The titles, counts and texts checked are those of the served test data.
 */
package com.torlalin.projects.ycwb;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.radaee.reader.PDFReader;
import com.torlalin.projects.ycwb.utils.HTTPUtil;
import com.torlalin.ycwb.bo.DataInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** One test a job of the app, run through the app as it joins itself, against stubs/NewsServer. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
	@Test
	public void startLoadsThePaperAndOpensTheIntroAfterFiveSeconds() {
		// The issue list and the current issue's columns are already loaded by the time setup
		// returns, so they can be checked at once.
		ADScreenActivity splash = App.launch();
		assertEquals(2, DataInterface.paperList.size());
		assertEquals(2, DataInterface.YWPaper.Columns.size());
		assertNotNull(((ImageView) splash.findViewById(R.id.imgAD)).getDrawable());
		// 4000 ms and then 1000 ms bracket the splash's 5 s delay: nothing has been started at 4
		// s, and the intro has at 5 s.
		App.pass(4000);
		assertNull(App.next());
		App.pass(1000);
		// The intro, not MainActivity, opens because a fresh process has never stored the "first"
		// preference.
		assertEquals(IntroPage.class.getName(), App.next().getComponent().getClassName());
	}

	@Test
	public void skipButtonOpensTheNextScreenOnce() {
		App.launch().findViewById(R.id.ad_screen_btn).performClick();
		assertEquals(IntroPage.class.getName(), App.next().getComponent().getClassName());
		// After the skip, the 5 s timer must not ask for a second screen.
		App.pass(5000);
		assertNull(App.next());
	}

	@Test
	public void startWithoutNetworkSaysSo() {
		ActivityController<ADScreenActivity> controller = Robolectric.buildActivity(ADScreenActivity.class);
		// The network is removed before setup, so onCreate already sees no active network.
		shadowOf((ConnectivityManager) controller.get().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		controller.setup();
		assertEquals("没有可用的网络", dialogTitle());
		// Without a network the splash never hands over, even after its 5 s.
		App.pass(5000);
		assertNull(App.next());
	}

	@Test
	public void startOffersANewerPublishedVersion() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// Lowering the installed version name makes the published version count as newer, so the
		// update dialog appears.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";
		App.launch();
		assertEquals("软件更新", dialogTitle());
	}

	@Test
	public void introShowsFourGuidesThenMainAndIsNotShownAgain() {
		App.launch();
		App.pass(5000);
		IntroPage intro = (IntroPage) App.startNext();
		ViewFlipper flipper = (ViewFlipper) intro.findViewById(R.id.viewpager);
		// The flipper starts at child 0. Each of the first three taps moves one child on (1, 2, 3)
		// and starts nothing. The fourth tap, on the last child, stores the preference and opens
		// MainActivity.
		for (int i = 1; i < 4; i++) {
			flipper.performClick();
			assertEquals(i, flipper.getDisplayedChild());
			assertNull(App.next());
		}
		flipper.performClick();
		assertEquals(MainActivity.class.getName(), App.next().getComponent().getClassName());
		// A second launch in the same test sees the stored preference and goes straight to
		// MainActivity after the 5 s.
		App.launch();
		App.pass(5000);
		assertEquals(MainActivity.class.getName(), App.next().getComponent().getClassName());
	}

	@Test
	public void mainScreenShowsHeaderWeatherAndAsksBeforeExit() {
		MainActivity main = App.main();
		assertEquals(Arrays.asList("A版", "B版", "原版", "往期", "收藏", "设置"), header());
		assertEquals("广州\n15 ~ 24", ((TextView) main.findViewById(R.id.txt_weather)).getText().toString());
		assertNotNull(((ImageView) main.findViewById(R.id.weatherIcon)).getDrawable());
		ListView pages = BanList.banlist.lv;
		// The list needs focus for the D-pad keys to reach it; after two presses down the
		// selection is at position 1.
		pages.requestFocus();
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
		assertEquals(1, pages.getSelectedItemPosition());
		// Back on the main screen asks in a dialog instead of finishing.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("羊城晚报", dialogTitle());
		assertFalse(main.isFinishing());
	}

	@Test
	public void columnLabelShowsThatColumnsPages() {
		App.main();
		assertEquals(Arrays.asList("第A1版： 要闻", "第A2版： 广州"), rows(BanList.banlist.lv, R.id.groupItem));
		clickHeader("B版");
		// Tapping a column's label switches the page list to that column's pages.
		assertEquals(Arrays.asList("第B1版： 体育", "第B2版： 文娱"), rows(BanList.banlist.lv, R.id.groupItem));
	}

	@Test
	public void pageShowsItsArticlesAndBackReturnsToThePages() {
		MainActivity main = App.main();
		openPage(1);
		// Opening page index 1 switches to the NewsList tab and adds that page's label to the
		// header.
		assertEquals("NewsList", MainActivity.mTabHost.getCurrentTabTag());
		assertTrue(header().contains("A2 广州"));
		ListView list = NewsListActivity.newsListActivity.lv_news;
		assertEquals(Arrays.asList("广州A2版头条", "广州A2版简讯"), rows(list, R.id.title));
		View first = row(list, 0);
		assertEquals("2026-12-12", ((TextView) first.findViewById(R.id.pubtime)).getText().toString());
		assertEquals(View.VISIBLE, first.findViewById(R.id.img).getVisibility());
		// The first article has an icon and the second has none, so the adapter hides the image
		// only in the second row.
		assertEquals(View.GONE, row(list, 1).findViewById(R.id.img).getVisibility());
		assertEquals(View.VISIBLE, main.btnBack.getVisibility());
		// Back from the article list returns to the banlist tab and hides btnBack again.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		App.idle();
		assertEquals("banlist", MainActivity.mTabHost.getCurrentTabTag());
		assertEquals(View.GONE, main.btnBack.getVisibility());
	}

	@Test
	public void articleShowsItsContentAndPagesToTheNextOne() throws Exception {
		App.main();
		openPage(0);
		NewsActivity first = openArticle(0);
		assertEquals("第1篇/共2篇", first.zhangjie.getText().toString());
		// The returned URL is the script that fills the article template: updateContent for an
		// article with a picture, updateContentNoImage for one without.
		String js = pageFinished(first);
		assertTrue(js, js.startsWith("javascript:updateContent('要闻A1版头条','<p>本报讯 A1版"));
		assertTrue(js, js.endsWith("','http://news.example/app/Android/pic1.png','2026-12-12','记者 李明');"));
		// This tap comes within 800 ms of opening, so it does nothing and no toast appears yet.
		first.btn_pre_article.performClick();
		assertNull(ShadowToast.getTextOfLatestToast());
		Thread.sleep(800); // the buttons wait 800 ms of real time after the article opens
		first.btn_pre_article.performClick();
		assertEquals(first.getString(R.string.first_article), ShadowToast.getTextOfLatestToast());
		Thread.sleep(800);
		// A left swipe of 150 px passes WebViewTouchListener's 100 px threshold and clicks next,
		// which finishes this activity and asks for a new one.
		swipe(first.wv_news, -150);
		assertTrue(first.isFinishing());
		NewsActivity second = (NewsActivity) App.startNext();
		assertEquals("第2篇/共2篇", second.zhangjie.getText().toString());
		assertEquals("javascript:updateContentNoImage('要闻A1版简讯','简讯一则。<br>第二行。','2026-12-12','记者 王芳');",
				pageFinished(second));
		// The picture link is handled by the app (true) rather than loaded by the WebView.
		assertTrue(shadowOf(second.wv_news).getWebViewClient().shouldOverrideUrlLoading(second.wv_news, "file:///android_asset/picture"));
		// onResume is called by hand to redraw the list; both articles visited now carry the read
		// mark.
		NewsListActivity.newsListActivity.onResume();
		assertEquals(Arrays.asList(R.drawable.read, R.drawable.read), readMarks());
	}

	@Test
	public void pictureTapOpensThePopupThatPagesThroughPictures() {
		App.main();
		openPage(0);
		NewsActivity news = openArticle(0);
		pageFinished(news);
		shadowOf(news.wv_news).getWebViewClient().shouldOverrideUrlLoading(news.wv_news, "file:///android_asset/picture");
		View popup = latestPopup().getContentView();
		TextView showPage = (TextView) popup.findViewById(R.id.showPage);
		assertEquals("第1张/共2张", showPage.getText().toString());
		popup.findViewById(R.id.nextlable).performClick();
		assertEquals("第2张/共2张", showPage.getText().toString());
		popup.findViewById(R.id.nextlable).performClick();
		// Next on the last picture stays at 2 of 2.
		assertEquals("第2张/共2张", showPage.getText().toString());
		ViewFlipper flipper = (ViewFlipper) popup.findViewById(R.id.flipper);
		assertEquals(1, flipper.getDisplayedChild());
		// A right swipe of 150 px passes ViewFlipterListener's 50 px threshold and sends message
		// 0, which pages back to the first picture.
		swipe(flipper, 150);
		assertEquals("第1张/共2张", showPage.getText().toString());
		assertEquals(0, flipper.getDisplayedChild());
	}

	@Test
	public void menuSetsTheFontSize() {
		App.main();
		openPage(0);
		NewsActivity news = openArticle(0);
		WebSettings settings = news.wv_news.getSettings();
		menu(news, R.id.daziti);
		assertEquals(WebSettings.TextSize.LARGER, settings.getTextSize());
		menu(news, R.id.xiaoziti);
		assertEquals(WebSettings.TextSize.SMALLER, settings.getTextSize());
	}

	@Test
	public void favouritesAreSavedListedOpenedAndDeleted() {
		App.main();
		openPage(0);
		for (int i = 0; i < 2; i++) {
			// Each of the two articles is saved through the menu, and each save shows the success
			// dialog.
			NewsActivity news = openArticle(i);
			pageFinished(news);
			menu(news, R.id.shoucang);
			assertEquals("收藏成功", dialogTitle());
		}
		clickHeader("收藏");
		FavoriteNewsListActivity favourites = FavoriteNewsListActivity.favoriteNewsListActivity;
		assertEquals(Arrays.asList("要闻A1版头条", "要闻A1版简讯"), rows(favourites.lv_news, R.id.title));
		// Tapping row 1 opens the second saved article from the favourites list.
		favourites.lv_news.performItemClick(null, 1, 0);
		assertEquals("12A12", ((NewsActivity) App.startNext()).news.ID);
		// A long press on row 0 asks first; the positive button deletes it, leaving only the
		// second article.
		assertTrue(favourites.lv_news.getOnItemLongClickListener().onItemLongClick(favourites.lv_news, null, 0, 0));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		App.idle();
		assertEquals(Arrays.asList("要闻A1版简讯"), rows(favourites.lv_news, R.id.title));
	}

	@Test
	public void favouriteMenuRemovesASavedArticle() {
		App.main();
		openPage(0);
		NewsActivity news = openArticle(0);
		pageFinished(news);
		menu(news, R.id.shoucang);
		// The same menu item on an article already saved removes it again and shows a notice.
		menu(news, R.id.shoucang);
		assertEquals("系统提示", dialogTitle());
		assertFalse(DataInterface.articleInFavorite("12A11"));
	}

	@Test
	public void shareHandsTheArticleTextToTheShareService() {
		App.main();
		openPage(0);
		NewsActivity news = openArticle(0);
		pageFinished(news);
		// Share starts a chooser whose inner intent carries the text: tags stripped, a prefix
		// added, and the whole cut to 140 characters ending in "...".
		menu(news, R.id.fenxiang);
		Intent chooser = App.next();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
		assertEquals(140, text.length());
		assertTrue(text, text.startsWith("【示例新闻讯】本报讯 A1版今日报道第1段"));
		assertTrue(text.endsWith("..."));
		assertFalse(text.contains("<"));
	}

	@Test
	public void originalPagesOpenTheirPdfAndPageOn() throws Exception {
		App.main();
		clickHeader("原版");
		ArtworkActivity artwork = ArtworkActivity.art;
		// The list holds every page of every column, four in all, each labelled with its page name
		// and title.
		assertEquals(Arrays.asList("A1-- 要闻", "A2-- 广州", "B1-- 体育", "B2-- 文娱"), rows(artwork.listAdapter, R.id.groupItem));
		artwork.listAdapter.getView(0, null, null);
		((ListView) artwork.findViewById(R.id.lvGroup)).performItemClick(null, 0, 0);
		// openDetail waits because the detail screen is requested from another thread.
		ArtworkDetail detail = openDetail();
		assertEquals("A1-- 要闻", ((TextView) detail.findViewById(R.id.detailtitle)).getText().toString());
		assertEquals("PDF 共1页", ((PDFReader) detail.findViewById(R.id.PDFView)).getText().toString());
		detail.findViewById(R.id.btn_pre).performClick();
		// Previous on the first page only shows the first_article toast.
		assertEquals(detail.getString(R.string.first_article), ShadowToast.getTextOfLatestToast());
		detail.findViewById(R.id.btn_next).performClick();
		assertTrue(detail.isFinishing());
		// Next finishes with a result that the test hands back to onActivityResult, as the system
		// would, and that opens the following page's detail.
		artwork.onActivityResult(0, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
		detail = openDetail();
		assertEquals("A2-- 广州", ((TextView) detail.findViewById(R.id.detailtitle)).getText().toString());
		// This button switches to the NewsList tab with the articles of the page shown.
		detail.findViewById(R.id.newslist).performClick();
		assertEquals("NewsList", MainActivity.mTabHost.getCurrentTabTag());
		assertEquals(Arrays.asList("广州A2版头条", "广州A2版简讯"), rows(NewsListActivity.newsListActivity.lv_news, R.id.title));
	}

	@Test
	public void pastIssueLoadsItsColumnsAndShowsItsPages() {
		App.main();
		clickHeader("往期");
		ListView issues = (ListView) MainActivity.mTabHost.getCurrentView().findViewById(R.id.lvGroup);
		assertEquals(Arrays.asList("2026年12月12日 星期六", "2026年12月11日 星期五"), rows(issues, R.id.groupItem));
		// Tapping the second issue makes it current, loads its columns and returns to the banlist
		// tab with that issue's pages.
		issues.performItemClick(null, 1, 0);
		App.idle();
		assertEquals("2026-12-11", DataInterface.YWPaper.publish_date);
		assertEquals("banlist", MainActivity.mTabHost.getCurrentTabTag());
		assertEquals(Arrays.asList("第A1版： 往期要闻", "第A2版： 往期广州"), rows(BanList.banlist.lv, R.id.groupItem));
	}

	@Test
	public void weatherPanelOpensTheForecast() throws Exception {
		MainActivity main = App.main();
		View panel = main.findViewById(R.id.txt_weather);
		// The panel gets its click listener only after the weather has been fetched on a worker
		// thread, so the test polls for it.
		App.waitFor(panel::hasOnClickListeners);
		panel.performClick();
		WeatherActivity weather = (WeatherActivity) App.startNext();
		String html = shadowOf(weather.wv_weather).getLastLoadDataWithBaseURL().data;
		for (String day : new String[] {"星期六<br>2026-12-12", "星期三<br>2026-12-16"}) {
			assertTrue(html, html.contains(day));
		}
		// Splitting on "<tr>" gives one more piece than there are rows, so 6 pieces mean 5
		// forecast days.
		assertEquals(5, html.split("<tr>").length - 1);
		assertTrue(html, html.contains("小雨<br>12 ~ 21℃"));
	}

	@Test
	public void settingsBindAndUnbindTheWeiboAccounts() {
		App.main();
		clickHeader("设置");
		UserCenterActivity center = (UserCenterActivity) App.startNext();
		assertEquals("新浪微博：未绑定", center.tw_sina.getText().toString());
		// Two clicks bind and then unbind the same account, and the other account stays unbound
		// throughout.
		center.btn_sina.performClick();
		assertEquals("新浪微博：已绑定", center.tw_sina.getText().toString());
		assertEquals("解除绑定", center.btn_sina.getText().toString());
		assertEquals("腾讯微博：未绑定", center.tw_tx.getText().toString());
		center.btn_sina.performClick();
		assertEquals("新浪微博：未绑定", center.tw_sina.getText().toString());
	}

	@Test
	public void weChatCallbackHandsBackAndCloses() {
		// The callback activity closes itself during setup.
		assertTrue(Robolectric.buildActivity(com.torlalin.projects.ycwb.wxapi.WXEntryActivity.class).setup().get().isFinishing());
	}

	@Test
	public void httpUtilPrintsMacaosTemperatureAndIcon() throws Exception {
		// System.out is captured for main's printed lines and is restored in finally even if main
		// throws.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			HTTPUtil.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		assertEquals("溫度 : 18.5°C\nhttp://rss.smg.gov.mo/images/sunny.gif\n", printed.toString());
		try {
			// A feed that does not exist must surface as FileNotFoundException rather than as
			// empty content.
			new HTTPUtil().getContentFromUrl("http://rss.smg.gov.mo/none.xml");
			fail();
		} catch (java.io.FileNotFoundException e) {
		}
	}

	private static String dialogTitle() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Returns null when the latest dialog is no longer showing, so a dismissed dialog does not
		// count.
		return dialog.isShowing() ? shadowOf(dialog).getTitle().toString() : null;
	}

	private static List<String> header() {
		List<String> labels = new ArrayList<String>();
		for (int i = 0; i < MainActivity.headView.getChildCount(); i++) {
			// Each child of the static header is read as a TextView, with the label's padding
			// spaces trimmed.
			labels.add(((TextView) MainActivity.headView.getChildAt(i)).getText().toString().trim());
		}
		return labels;
	}

	private static void clickHeader(String label) {
		// The label must be in the header, since indexOf gives -1 otherwise. The idle afterwards
		// runs the work the click posted.
		MainActivity.headView.getChildAt(header().indexOf(label)).performClick();
		App.idle();
	}

	private static View row(ListView list, int position) {
		// Builds a fresh row without recycling, so it always reflects the adapter's current data.
		return list.getAdapter().getView(position, null, list);
	}

	private static List<String> rows(ListView list, int textId) {
		return rows((android.widget.Adapter) list.getAdapter(), textId);
	}

	private static List<String> rows(android.widget.Adapter adapter, int textId) {
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Each row is built anew and its text view is read, so this works for any adapter,
			// including ones not attached to a ListView.
			texts.add(((TextView) adapter.getView(i, null, null).findViewById(textId)).getText().toString());
		}
		return texts;
	}

	private static List<Integer> readMarks() {
		List<Integer> marks = new ArrayList<Integer>();
		ListView list = NewsListActivity.newsListActivity.lv_news;
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// The shadow gives the resource id the mark was created from, for comparison with
			// R.drawable.read and R.drawable.unread.
			marks.add(shadowOf(((ImageView) row(list, i).findViewById(R.id.imgReadMark)).getDrawable()).getCreatedFromResId());
		}
		return marks;
	}

	private static void openPage(int position) {
		BanList.banlist.lv.performItemClick(null, position, 0);
		App.idle();
	}

	private static NewsActivity openArticle(int position) {
		NewsListActivity.newsListActivity.lv_news.performItemClick(null, position, 0);
		return (NewsActivity) App.startNext();
	}

	private static String pageFinished(NewsActivity news) {
		WebView wv = news.wv_news;
		// Robolectric loads no page, so the page-finished callback is fired by hand with the
		// template's URL. The last loaded URL is then the script the activity sent in reply.
		shadowOf(wv).getWebViewClient().onPageFinished(wv, "file:///android_asset/newsContent.html");
		return shadowOf(wv).getLastLoadedUrl();
	}

	private static void swipe(View view, float dx) {
		// Presses at x 160 and lifts at 160 plus dx on the same y, so dx -150 lifts at x 10: a
		// purely horizontal swipe.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 160, 100, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 160 + dx, 100, 0));
		App.idle();
	}

	private static PopupWindow latestPopup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	private static void menu(NewsActivity news, int item) {
		// The menu button opens a popup, and the item is clicked inside the most recent popup.
		news.btn_menu.performClick();
		latestPopup().getContentView().findViewById(item).performClick();
	}

	private static ArtworkDetail openDetail() throws Exception {
		App.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		return (ArtworkDetail) App.startNext();
	}
}
