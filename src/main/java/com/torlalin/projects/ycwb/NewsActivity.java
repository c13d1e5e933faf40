/*
 * Shows one news article in a WebView that first loads a bundled HTML page, then fills it through
 * JavaScript calls with the static news item's title, body, first image, publish date and author.
 * Moving to another article sends a message to the list screen's handler and finishes this screen,
 * leaving the list screen to open the neighbour. A popup menu toggles the favorite state, shares a
 * trimmed text excerpt and changes the WebView text size. When the article has images, tapping a
 * link opens a second popup that pages through them. The static news must be set before the page
 * finishes loading, because onPageFinished reads it without a null check.
 */
package com.torlalin.projects.ycwb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.torlalin.projects.ycwb.utils.AsyncBitmapLoader;
import com.torlalin.projects.ycwb.utils.AsyncBitmapLoader.ImageCallBack;
import com.torlalin.projects.ycwb.utils.HTMLSpirit;
import com.torlalin.projects.ycwb.utils.MyActivity;
import com.torlalin.ycwb.bo.DataInterface;
import com.torlalin.ycwb.bo.YWNewsItem;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import java.util.ArrayList;

import roboguice.inject.InjectView;

public class NewsActivity extends  MyActivity{
	/**
	 * Read by onPageFinished, the favorite and share handlers and shouldOverrideUrlLoading. Set to
	 * null when leaving by the back or home key or by the home button.
	 */
	public static YWNewsItem news=null; //传过来的新闻详情
	/**
	 * Debounce timestamp for the article buttons, set in onCreate. It is reset whenever a
	 * first-article or last-article toast is shown, so a tap within 800 ms of that toast is
	 * ignored.
	 */
	public  long createTime;
	@InjectView(R.id.zhangjie)TextView zhangjie;
	@InjectView(R.id.btn_pre_article)RelativeLayout btn_pre_article;
	@InjectView(R.id.btn_next_article)RelativeLayout btn_next_article;
	@InjectView(R.id.news_wv)WebView wv_news;

	@InjectView(R.id.btn_home)Button btn_home;
	@InjectView(R.id.btn_menu)Button btn_menu;
	/**
	 * Set to this in onCreate; because it is static, the current instance can be reached without
	 * holding a reference.
	 */
	public static NewsActivity newsAc;// 当前的NewsActivity
	/**
	 * Once a previous or next tap has sent its message, this stays true, so later taps on the same
	 * instance send nothing more even after the 800 ms window.
	 */
	public boolean isActioned =false;//避免用户长时间滑动导致超越
	/**
	 * what 0 moves the image popup back and 1 moves it forward; other values are ignored. Both go
	 * through the same bounds checks as the popup's buttons.
	 */
	public Handler pageing = new Handler() {
		@Override
		public void handleMessage(Message message) {
			switch (message.what) {
			case 0:// pre
				HandlePre();
				break;
			case 1:// next
				HandleNext();
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Both are assigned only when the image popup is first built, so the paging handler and
	 * HandlePre/HandleNext need that popup to have been opened once.
	 */
	private ViewFlipper mFlipper;
	private TextView showPage;
	private Button btn;
	

	
	/**
	 * Assigned from news.images just before showPicWin. Its size gives the label's total and
	 * HandleNext's upper bound.
	 */
	public static ArrayList<String> urllist;
	/**
	 * 1-based index of the shown image, kept in step with the flipper, in the range 1 to
	 * urllist.size().
	 */
	private int CurPage = 1;// 当前页

	private PopupWindow popupPicWindow;
	
	/**
	 * Holds one view per URL, created only when the popup is first built. Later openings reuse
	 * these views instead of rebuilding them from urllist.
	 */
	private ArrayList<ImageView> imageViewList = new ArrayList<ImageView>();

	private AsyncBitmapLoader asyncLoader = new AsyncBitmapLoader();
	
	/**
	 * Builds the popup and its image views on the first call only. Every call restarts at image 1
	 * and shows the window anchored to parent, offset by xPos and yPos.
	 */
	private void showPicWin(View parent, int xPos, int yPos) {
		if (popupPicWindow == null) {
			LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			View root = mLayoutInflater.inflate(R.layout.picdlg, null);
			showPage = (TextView) root.findViewById(R.id.showPage);
			btn = (Button) root.findViewById(R.id.closeButton);
			btn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					popupPicWindow.dismiss();
				}
			});
			btn = (Button) root.findViewById(R.id.prelable);
			btn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					HandlePre();
				}
			});

			btn = (Button) root.findViewById(R.id.nextlable);
			btn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {

					HandleNext();
				}
			});

			mFlipper = (ViewFlipper) root.findViewById(R.id.flipper);
			mFlipper.setOnTouchListener(new ViewFlipterListener());
			mFlipper.setLongClickable(true);// 必须设置，否则不能滑动
			mFlipper.setInAnimation(AnimationUtils.loadAnimation(this,
					android.R.anim.fade_in));
			mFlipper.setOutAnimation(AnimationUtils.loadAnimation(this,
					android.R.anim.fade_out));
			for (int i = 0; i < urllist.size(); i++) {
				ImageView iv = new ImageView(this);
				imageViewList.add(iv);

				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT);
				iv.setLayoutParams(lp);
				iv.setScaleType(ScaleType.FIT_CENTER);

				// Loads each image asynchronously. The callback writes to the captured iv and
				// falls back to the loading drawable when the loader hands back null.
				asyncLoader.loadDrawable(iv,
						urllist.get(i), new ImageCallBack() {

					@Override
					public void imageLoad(ImageView imageView, Drawable image) {
						if (image == null) {
							iv.setImageResource(R.drawable.defaultloading);
						} else {
							iv.setImageDrawable(image);
						}
					}
				});

				mFlipper.addView(iv);
			}
			// Sets the popup to screen width minus 8 px and 10/18 of the height; for example,
			// 1080x1920 gives 1072x1066, since 19200/18 truncates to 1066.
			popupPicWindow = new PopupWindow(root, MainActivity.dm.widthPixels-8, MainActivity.dm.heightPixels*10/18);
			
		}
		


		// 设置每次打开默认显示第一页
		CurPage = 1;
		// Removing and re-adding the children returns the flipper to its first child, matching
		// CurPage = 1. Without this, a reopened popup could show the last image viewed under a
		// label saying image 1.
		mFlipper.removeAllViews();
		for (int i = 0; i < imageViewList.size(); i++) {
			mFlipper.addView(imageViewList.get(i));
		}

		showPage.setText("第" + CurPage + "张/共" + urllist.size() + "张");

		 popupPicWindow.setFocusable(true);
		 popupPicWindow.setOutsideTouchable(true);
		 // Sets a background drawable together with focusable and outside-touchable, which is what
		 // lets outside touches and the back key dismiss the window.
		 popupPicWindow.setBackgroundDrawable(new BitmapDrawable());
		 popupPicWindow.showAsDropDown(parent, xPos, yPos); // 控制大图位置

	}
	
	
	/**
	 * Back or home runs the page's clear script, drops news and finishes. Menu opens the popup
	 * menu at btn_menu's left edge. Every key is still passed to super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK  || keyCode == KeyEvent.KEYCODE_HOME){
    		//清空这个webview,释放内存
    		wv_news.loadUrl("javascript:testClearVikings()");
    		NewsActivity.news = null;//释放这个对象
    		NewsActivity.this.finish();//返回
		}
		
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			// Converts 12 dp to pixels with the shared display metrics; at density 2.0 this is 24
			// px.
			int yPos = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 12, MainActivity.dm);
			showWindow(btn_menu, btn_menu.getLeft(), yPos); // 控制页面位置

		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		// Items are matched by exact title text and map to LARGER, NORMAL and SMALLER; any other
		// item only reaches super.
		if (item.getTitle().equals("大字体")) {
			wv_news.getSettings().setTextSize(WebSettings.TextSize.LARGER);
		}
		if (item.getTitle().equals("中字体")) {
			wv_news.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
		}
		if (item.getTitle().equals("小字体")) {
			wv_news.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
		}
		return super.onMenuItemSelected(featureId, item);
	}
	
	
	
	/**
	 * 直接换行处理方法
	 */
	public String ChangeHtml(String content){
		// Null passes through unchanged; each newline becomes a <br> tag, so "a\nb" becomes
		// "a<br>b".
		if(content==null)return null;
		return content.replaceAll("\n", "<br>");
	}
	
	/**
	 * 转义字符串，使其可以安全地放入javascript单引号字符串中
	 */
	private static String escapeJs(String value){
		// Backslashes are escaped first so the backslashes added for quotes and line breaks are
		// not doubled; "it's" becomes "it\'s". Null returns null, which concatenation writes as
		// the text null inside the quotes.
		if(value==null)return null;
		return value.replace("\\", "\\\\").replace("'", "\\'")
				.replace("\r", "\\r").replace("\n", "\\n");
	}
	
	
	/**
	 * Created on the first showWindow call and reused afterwards.
	 */
	private PopupWindow popupWindow; // 定义弹出框
	private View view;
	private RelativeLayout shoucang,fenxiang,xiaoziti,zhongziti,daziti;

	/**
	 * Builds the menu once, wiring favorite, share and the three text sizes. Each call reapplies
	 * the dismiss settings and shows the menu under parent.
	 */
	private void showWindow(View parent, int xPos, int yPos) {
		if (popupWindow == null) {
			LayoutInflater mLayoutInflater = (LayoutInflater) this
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			view = mLayoutInflater.inflate(R.layout.popupmenu, null);
			
			//收藏
			shoucang = (RelativeLayout) view.findViewById(R.id.shoucang);
			shoucang.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View view) {
					// Toggles the favorite by news.ID. A dialog appears only when delete or save
					// reports success; the menu is dismissed either way.
					if(DataInterface.articleInFavorite(news.ID)){//如果已经收藏过了，就从收藏里面删除
						boolean ret = DataInterface.deleteFavoriteArticle(news.ID);
						if(ret){
							AlertDialog.Builder alertBuilder = new AlertDialog.Builder(NewsActivity.this)
							.setTitle("系统提示").setMessage("该文章已取消收藏");
							alertBuilder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) {
									dialog.cancel();
								}
							}).show();
						}
					}
					else{//如果是未收藏过的，将其加入到收藏里面去
						boolean ret = DataInterface.saveFavoriteArticle(news);
						if(ret){
							AlertDialog.Builder alertBuilder = new AlertDialog.Builder(NewsActivity.this)
							.setTitle("收藏成功").setMessage("该文章可以从收藏列表中查看");
							alertBuilder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) {
									dialog.cancel();
								}
							}).show();
						}
					}
					
					popupWindow.dismiss();//退出
				}
			});
			
			
			//分享       
			fenxiang = (RelativeLayout) view.findViewById(R.id.fenxiang);
			fenxiang.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					
					// Strips HTML tags and &nbsp;, prefixes a fixed tag, cuts the text to 137
					// characters and always appends "...". A 200-character text becomes 140
					// characters; a 50-character text becomes 53.
					String content = news.content;
			        String remarkHtml = HTMLSpirit.delHTMLTag(content);
			        remarkHtml = remarkHtml.replaceAll("&nbsp;", "");
			        
			        String strTitle = "【示例新闻讯】";
			        String strContent = strTitle +  remarkHtml; 
			        strContent = strContent.substring(0, Math.min(137, strContent.length())) + "...";
			        Log.w("HAHA", "NewsActivity.this = " + NewsActivity.this);
			        
			 		 // Gets the share service for the "ycwb" key and registers the two
			 		 // chat-platform entries with an app id and link. It then sets the list and
			 		 // order of six platforms and writes the config back before shareTo, which
			 		 // sends no image.
			 		 final UMSocialService mController = UMServiceFactory.getUMSocialService("ycwb",RequestType.SOCIAL);

			 		 String appID;
			 		 String link = "http://www.newspaper.example/";
			 		 SocializeConfig uconfig = mController.getConfig();//分享配置
					 	//分享配置，添加微信应用ID/朋友圈
					 	appID = "YOUR_WEIXIN_APP_ID";
						
						uconfig.supportWXCirclePlatform(NewsActivity.this,appID, link);
						uconfig.supportWXPlatform(NewsActivity.this, appID, link);
						uconfig.setPlatforms(SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.TENCENT,SHARE_MEDIA.SINA,SHARE_MEDIA.SMS,SHARE_MEDIA.EMAIL);
						uconfig.setPlatformOrder(SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.TENCENT,SHARE_MEDIA.SINA,SHARE_MEDIA.SMS,SHARE_MEDIA.EMAIL);
						mController.setConfig(uconfig);
						mController.shareTo(NewsActivity.this, strContent, null);
				     
				}
			});
			
			//字体大小
			xiaoziti = (RelativeLayout) view.findViewById(R.id.xiaoziti);
			// Each size item changes only the WebView settings and closes the menu; nothing shown
			// here stores the choice.
			xiaoziti.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					wv_news.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
					popupWindow.dismiss();
				}
			});
			
			zhongziti = (RelativeLayout) view.findViewById(R.id.zhongziti);
			zhongziti.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					wv_news.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
					popupWindow.dismiss();
				}
			});
			daziti = (RelativeLayout) view.findViewById(R.id.daziti);
			daziti.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					wv_news.getSettings().setTextSize(WebSettings.TextSize.LARGER);
					popupWindow.dismiss();
				}
			});
			// Sizes the menu at 2/5 of screen width and half the height; 1080x1920 gives 432x960.
			popupWindow = new PopupWindow(view, MainActivity.dm.widthPixels*2/5, MainActivity.dm.heightPixels/2);
		}

		// 设置点击窗口外边窗口消失
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// 设置弹出窗体的背景
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// 设置弹出窗体显示的位置，参数依次是参照View，x轴的偏移量，y轴的偏移量
		popupWindow.showAsDropDown(parent, xPos, yPos); // 控制页面位置
	}
	
	/**
	 * requestWindowFeature has to run before setContentView. The injected views are used only
	 * after the content view is set. The asset page is loaded at the end.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.news);
		
		newsAc = this;
		// overridePendingTransition exists only above DONUT. Calling it through an anonymous
		// object keeps the call inside a method marked NewApi.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.DONUT) {
			new Object() {
				@SuppressLint("NewApi")
				public void overridePendingTransition(Activity activity,
						int enterAnim, int exitAnim) {
					activity.overridePendingTransition(enterAnim, exitAnim);
				}
			}.overridePendingTransition(this, android.R.anim.fade_in,
					android.R.anim.fade_out);
		}
		// Does the same as the back key: clears the page, drops news and finishes.
		btn_home.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//清空这个webview,释放内存
	    		wv_news.loadUrl("javascript:testClearVikings()");
	    		NewsActivity.news = null;//释放这个对象
	    		NewsActivity.this.finish();//返回
			}
		});
		btn_menu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				int yPos = (int) TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, 12, MainActivity.dm);
				showWindow(v, v.getLeft(), yPos); // 控制页面位置

			}
		});
		// currPosition is 0-based, hence the +1; currPosition 0 with listSize 12 shows article 1
		// of 12.
		zhangjie.setText("第"+(NewsListActivity.currPosition+1)+"篇/共"+NewsListActivity.listSize+"篇");
		createTime = System.currentTimeMillis();
		btn_pre_article.setOnClickListener(new OnClickListener() {
			@SuppressWarnings("static-access")
			@Override
			public void onClick(View v) {
				//避免每次执行太快.用户可能手快导致点击两次
				if(System.currentTimeMillis() - createTime < 800)return;//至少间隔800ms
				// On the first article (position 0), shows a toast and restarts the debounce.
				// Otherwise sends message 1, marked as previous, to the list handler and finishes.
				if(NewsListActivity.currPosition>0){
					if(!isActioned){
						NewsListActivity.newsListHandler.sendEmptyMessage(1);//上一篇
						NewsActivity.this.finish();
					}
					isActioned=true;
				}else{
					createTime = System.currentTimeMillis();
					String tips = getResources().getString(R.string.first_article);
					Toast.makeText(NewsActivity.this,tips , Toast.LENGTH_SHORT).show();
				}
					
			}
		});
		
		btn_next_article.setOnClickListener(new OnClickListener() {
			@SuppressWarnings("static-access")
			@Override
			public void onClick(View v) {
				//避免每次执行太快.用户可能手快导致点击两次
				if(System.currentTimeMillis() - createTime < 800)return;//至少间隔800ms
				// The last index is listSize-1; with listSize 12, position 11 shows the
				// last-article toast instead of sending 2.
				if(NewsListActivity.currPosition<NewsListActivity.listSize-1){
					if(!isActioned){
						NewsListActivity.newsListHandler.sendEmptyMessage(2);//下一篇
						NewsActivity.this.finish();
					}
					isActioned=true;
				}else{
					createTime = System.currentTimeMillis();
					String tips = getResources().getString(R.string.last_article);
					Toast.makeText(NewsActivity.this,tips , Toast.LENGTH_SHORT).show();
				}
					
			}
		});
		

		// A transparent background lets the layout behind the WebView show through.
		wv_news.setBackgroundColor(Color.TRANSPARENT); // 设置背景色

		wv_news.setOnTouchListener(new WebViewTouchListener()); //重写这个webview的touch事件

		// 开启缩放和JavaScript
		WebSettings webSettings = wv_news.getSettings();
		webSettings.setSupportZoom(true);
		// JavaScript is required because content is pushed through javascript: URLs and the page
		// is cleared by its own script function.
		webSettings.setJavaScriptEnabled(true);
		
		// The article text arrives only after this page finishes loading.
		wv_news.loadUrl("file:///android_asset/newsContent.html");
		wv_news
			.setWebViewClient(new WebViewClient() {
	
				@Override
				public void onLoadResource(WebView view, String url) {
					
					
				}
	
				@Override
				public void onPageFinished(WebView view, String url) {
					
					// The date comes from the paper, not the article. A read article is shown from
					// its stored fields; otherwise the details are fetched here, and if the fetch
					// returns false nothing is injected.
					String pubtimeStr = DataInterface.YWPaper.publish_date;
					//判断是否阅读过该文章
					if(news.isRead || DataInterface.getNewsDetailFromNet(news)){
						String title = news.title;
						if(title==null)title = "";
						String author = news.author;
						if(author==null)author = "";
						String content = ChangeHtml(news.content);//解析一下它的内容
						String imgLink = null;
						// Uses only the first image, and its presence decides between
						// updateContent and updateContentNoImage.
						if(news.images != null && news.images.size() >0)imgLink = news.images.get(0);
						if(imgLink != null)	wv_news.loadUrl("javascript:updateContent('"
								+ escapeJs(title) + "','"
								+ escapeJs(content) + "','"
								+ escapeJs(imgLink) + "','"
								+ escapeJs(pubtimeStr) + "','"
								+ escapeJs(author) + "');");
						else wv_news.loadUrl("javascript:updateContentNoImage('"
								+ escapeJs(title) + "','"
								+ escapeJs(content) + "','"
								+ escapeJs(pubtimeStr) + "','"
								+ escapeJs(author) + "');");
					}
					    
				}
	
				@Override
				public void onPageStarted(WebView view, String url, Bitmap favicon) {
	
				}
	
				// Always returns true, so no link ever navigates the WebView; qualifying taps open
				// the image popup instead.
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					
					// This is true when the URL has no weibo host, or when the host sits at index
					// 0, and the article has a picture. Only those URLs open the picture popup.
					if(url.indexOf("service.weibo.com")<=0 && news.images != null && news.images.size() >0){
						//				点击图片跳转到大图
						ImageView img = new ImageView(view.getContext());
						final AsyncBitmapLoader asyncLoader = new AsyncBitmapLoader();
						Drawable cachedImage = asyncLoader.loadDrawable(img, news.images.get(0),
								new ImageCallBack() {
									@Override
									public void imageLoad(ImageView imageView,
											Drawable image) {
										if (image == null) {
											imageView.setImageResource(R.drawable.ic_launcher);
										} else {
											imageView.setImageDrawable(image);
										}
									}
								});
						if (cachedImage == null) {
							img.setImageResource(R.drawable.ic_launcher);
						} else {
							img.setImageDrawable(cachedImage);
						}
						// Must be set before showPicWin, which builds its views from urllist when
						// it creates the popup.
						urllist = news.images;//images
						
						int x = (int) TypedValue.applyDimension(
								TypedValue.COMPLEX_UNIT_DIP, 4, MainActivity.dm);
						// Offsets the popup 4 dp right and up by 3/4 of the screen height; on a
						// 1920 px screen that is -1440 px.
						showPicWin(wv_news,x,MainActivity.dm.heightPixels*-3/4); // 控制大图位置
					}
					return true;
				}
			});
	
	}

	// view flipper
	private boolean HandlePre() {
		// Steps back only when past image 1. At image 1 it returns false and leaves the flipper
		// and label unchanged.
		if (CurPage > 1) {
			mFlipper.setInAnimation(AnimationUtils.loadAnimation(this,
					android.R.anim.fade_in));
			mFlipper.setOutAnimation(AnimationUtils.loadAnimation(this,
					android.R.anim.fade_out));
			mFlipper.showPrevious();
			CurPage--;
			showPage.setText("第" + CurPage + "张/共" + urllist.size() + "张");
			return true;
		} else
			return false;

	}

	private boolean HandleNext() {
		// The upper bound is the URL count: with 3 images and CurPage 3 it returns false. The
		// animations are reapplied on each step.
		if (CurPage < urllist.size()) {
			mFlipper.setInAnimation(AnimationUtils.loadAnimation(this,
					android.R.anim.fade_in));
			mFlipper.setOutAnimation(AnimationUtils.loadAnimation(this,
					android.R.anim.fade_out));
			mFlipper.showNext();
			CurPage++;
			showPage.setText("第" + CurPage + "张/共" + urllist.size() + "张");
			return true;
		} else
			return false;
	}

	/**
	 * Only delegates to the superclass.
	 */
	@Override
	public void onStop() {
		super.onStop();
	}
}
