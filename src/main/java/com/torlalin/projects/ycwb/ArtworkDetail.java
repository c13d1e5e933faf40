/*
 * Shows one page's PDF from bytes that ArtworkActivity left in the static pdfdata, with a title
 * and toolbars. onCreate reads the page index from the intent, opens the bytes with the PDF
 * library and wires the buttons: previous and next finish with an "op" result so ArtworkActivity
 * loads the neighbour, the list button just finishes, and the news button switches the main tabs
 * to that page's news. artworkHandler toggles the bars, while ChangePageHandler and the image
 * methods step through pages by their JPEG links.
 */
package com.torlalin.projects.ycwb;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torlalin.projects.ycwb.utils.AsyncBitmapLoader;
import com.torlalin.ycwb.bo.DataInterface;
import com.torlalin.ycwb.bo.YWColumnPage;
import com.radaee.pdf.Document;
import com.radaee.pdf.Global;
import com.radaee.reader.PDFReader;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ArtworkDetail extends Activity {
	/**
	 * Filled by getPDF on ArtworkActivity's worker thread before this activity starts; onCreate
	 * opens the document from it.
	 */
	public static byte[] pdfdata;
	public static ArtworkDetail ard;
	public static final String Page = "Page";
	private ImageView iv;
	private RelativeLayout leftbar;
	private RelativeLayout rightbar;
	private RelativeLayout buttombar;
	/**
	 * Created in onCreate; any message flips the title and all three bars between shown and hidden
	 * together.
	 */
	public static Handler artworkHandler;
	private TextView banlist;
	private TextView newslist;
	private AsyncBitmapLoader asyncLoader = null;
	private TextView detailtitle;
	/**
	 * Static, so Global.Init runs only for the first instance in the process.
	 */
	public static boolean isInit = false;
	private Document m_doc = new Document();
	private PDFReader m_vPDF = null;

	/**
	 * Index into ArtworkActivity.pages of the shown page.
	 */
	private int CurBan = 0;

	private Matrix matrix = new Matrix();
	private MulitPointTouchListener listener = new MulitPointTouchListener();

	/**
	 * Message 0 steps back one page and 1 forward one, loading the page's JPEG rather than its
	 * PDF.
	 */
	public Handler ChangePageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				HandlePre();
				break;
			case 1:
				HandleNext();
				break;
			}
		}
	};

	/**
	 * Used for the placeholder: it is centred without scaling on a fixed background colour.
	 */
	private void FitXY(ImageView imageView, int resid) {
		imageView.setScaleType(ImageView.ScaleType.CENTER);
		imageView.setBackgroundColor(0xEFEFEF);
	}

	/**
	 * Stretches the drawable to the screen width and the height left below the status bar, scaling
	 * each axis on its own. E.g. a 500x800 image on a 1080-wide screen with 1800 pixels below the
	 * status bar scales by 2.16 across and 2.25 down. The touch listener starts from this matrix.
	 */
	private void FitXY(ImageView imageView, Drawable image) {
		imageView.setScaleType(ImageView.ScaleType.MATRIX);
		matrix.reset();
		matrix.postTranslate(0, 0);
		matrix.postScale(1.0f * MainActivity.dm.widthPixels
				/ image.getBounds().width(), 1.0f
				* (MainActivity.dm.heightPixels - MulitPointTouchListener.GetStatusHeight(imageView))
				/ image.getBounds().height());
		imageView.setImageMatrix(matrix);
		listener.oldMatrix = matrix;
	}

	/**
	 * The drawable returned directly is shown at once, and the callback shows the loader's result
	 * again when called; a null image or null URL gets the placeholder.
	 */
	private void LoadPic(ImageView iv, String img_url) {
		if (img_url != null) {
			Drawable image = asyncLoader.loadDrawable(iv, img_url,
					new AsyncBitmapLoader.ImageCallBack() {
						public void imageLoad(ImageView imageView, Drawable image) {
							if (image == null) {
								imageView.setImageResource(R.drawable.defaultloading);
								FitXY(imageView, R.drawable.defaultloading);
							} else {
								imageView.setImageDrawable(image);
								FitXY(imageView, image);
							}
						}
					});
			if (image == null) {
				iv.setImageResource(R.drawable.defaultloading);
				FitXY(iv, R.drawable.defaultloading);
			} else {
				iv.setImageDrawable(image);
				FitXY(iv, image);
			}
		} else {
			iv.setImageResource(R.drawable.defaultloading);
			FitXY(iv, R.drawable.defaultloading);
		}
	}

	/* 用户点击下一篇新闻按钮,跳转到下一篇新闻界面 */

	public void HandleNext() {
		// Stops at the last page, so CurBan never passes pages.size() - 1.
		if (CurBan < ArtworkActivity.pages.size() - 1) {
			CurBan++;
			String img_url = ArtworkActivity.pages.get(CurBan).jpgLink;
			LoadPic(iv, img_url);
			YWColumnPage p = ArtworkActivity.pages.get(CurBan);
			detailtitle.setText(p.name + "-- " + p.desp);
		}
	}

	/* 用户点击上一篇新闻按钮,跳转到上一篇新闻界面 */
	public void HandlePre() {
		// Stops at the first page, so CurBan never drops below zero.
		if (CurBan > 0) {
			CurBan--;
			String img_url = ArtworkActivity.pages.get(CurBan).jpgLink;
			LoadPic(iv, img_url);
			YWColumnPage p = ArtworkActivity.pages.get(CurBan);
			detailtitle.setText(p.name + "-- " + p.desp);
		}
	}

	/**
	 * Copies the stream in 1 KB chunks until read returns -1, then closes it; the whole content is
	 * held in memory.
	 */
	public static byte[] readInputStream(InputStream inStream) throws Exception {
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = 0;
		while ((len = inStream.read(buffer)) != -1) {
			outStream.write(buffer, 0, len);
		}
		inStream.close();
		return outStream.toByteArray();
	}

	/**
	 * Blocking GET with a five-second connect timeout and no read timeout set; an HTTP error
	 * status makes getInputStream throw, which the callers catch.
	 */
	public static byte[] getPDF(String path) throws Exception {
		URL url = new URL(path);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setRequestMethod("GET");
		conn.setConnectTimeout(5 * 1000);
		InputStream inStream = conn.getInputStream();
		return readInputStream(inStream);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		LayoutInflater mInflater = LayoutInflater.from(this);
		RelativeLayout lout = (RelativeLayout) mInflater.inflate(
				R.layout.artwork_pdf, null);
		setContentView(lout);
		if (!isInit){
			isInit = true;
			Global.Init(this);
		}
		ard = ArtworkDetail.this;
		// Defaults to 0 without the extra; the index must be valid in ArtworkActivity.pages, which
		// was filled before this screen opened.
		CurBan = getIntent().getIntExtra(Page, 0);
		String jpgLink = ArtworkActivity.pages.get(CurBan).jpgLink;

		detailtitle = (TextView) findViewById(R.id.detailtitle);
		YWColumnPage p = ArtworkActivity.pages.get(CurBan);
		detailtitle.setText(p.name + "-- " + p.desp);
		m_vPDF = (PDFReader) lout.findViewById(R.id.PDFView);
		// Opens the shared bytes with an empty password; on a non-zero code the view gets no
		// document.
		int ret = m_doc.OpenMem(pdfdata, "");
		// 0 表示文档打开成功
		if (ret == 0) {
			m_vPDF.open(m_doc);
			m_vPDF.setViewListener(m_vPDF);
		}

		/* 生成虚拟tools按钮 */
		buttombar = (RelativeLayout) findViewById(R.id.buttombar);
		leftbar = (RelativeLayout) findViewById(R.id.left_bar);
		rightbar = (RelativeLayout) findViewById(R.id.right_bar);

		/* 刊版目录 */
		banlist = (TextView) findViewById(R.id.banlist);
		banlist.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		newslist = (TextView) findViewById(R.id.newslist);
		newslist.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Points the list screen at this page's column, found by page name, sets its
				// heading, switches the main tabs to the news list for the page and closes this
				// screen.
				YWColumnPage p = ArtworkActivity.pages.get(CurBan);
				int id = DataInterface.getColumnIndex(p.name);
				BanList.CurBanMian = id;
				BanList.banlist.CurPage = id;
				BanList.ChildBanName = p.name + " " + p.desp;
				BanList.banlist.ResetHead();
				MainActivity.mTabHost.setCurrentTabByTag("NewsList");
				NewsListActivity.newsListActivity.setNewsList(p);
				finish();
			}
		});

		/* 接收消息 */
		artworkHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (detailtitle.getVisibility() == View.VISIBLE) {
					detailtitle.setVisibility(View.GONE);
					buttombar.setVisibility(View.GONE);
					rightbar.setVisibility(View.GONE);
					leftbar.setVisibility(View.GONE);// 自动隐藏
				} else {
					detailtitle.setVisibility(View.VISIBLE);
					buttombar.setVisibility(View.VISIBLE);
					rightbar.setVisibility(View.VISIBLE);
					leftbar.setVisibility(View.VISIBLE);
				}

			}
		};

		final TextView btnPre = (TextView) findViewById(R.id.btn_pre);
		btnPre.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// Returning "pre" makes ArtworkActivity step back and download that PDF; the
				// intent goes back with its original extras plus op. On the first page only a
				// toast appears.
				if (CurBan > 0) {
					Intent intent = getIntent();
					intent.putExtra("op", "pre");
					setResult(RESULT_OK, intent);
					finish();
				} else if (CurBan == 0) {
					String tips = getResources().getString(
							R.string.first_article);
					Toast.makeText(ArtworkDetail.this, tips, Toast.LENGTH_SHORT)
							.show();
				}
			}
		});

		final TextView btnNext = (TextView) findViewById(R.id.btn_next);
		btnNext.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// Returning "next" makes ArtworkActivity load the following page; on the last page
				// only a toast appears.
				if (CurBan < ArtworkActivity.pages.size() - 1) {
					Intent intent = getIntent();
					intent.putExtra("op", "next");
					setResult(RESULT_OK, intent);
					finish();
				} else if (CurBan == ArtworkActivity.pages.size() - 1) {
					String tips = getResources()
							.getString(R.string.last_article);
					Toast.makeText(ArtworkDetail.this, tips, Toast.LENGTH_SHORT)
							.show();
				}
			}
		});
	}
}
