package com.torlalin.projects.ycwb.utils;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Loads pictures from the network on a worker thread and keeps them in a memory cache of soft
 * references, so a picture already loaded is returned at once.
 */
public class AsyncBitmapLoader {
	/**
	 * The map is concurrent because worker threads write while the main thread reads. Soft
	 * references let the system reclaim pictures under memory pressure.
	 */
	private Map<String, SoftReference<Drawable>> imageCache = new ConcurrentHashMap<String, SoftReference<Drawable>>();

	/**
	 * Returns the cached picture for the URL, or null; in that case the picture is loaded and the
	 * callback gets it on the main thread, or null when the load fails.
	 */
	public Drawable loadDrawable(final ImageView imageView, final String imageUrl,
			final ImageCallBack callback) {
		SoftReference<Drawable> reference = imageCache.get(imageUrl);
		// A reference whose picture was reclaimed counts as a miss, and the picture is loaded
		// again.
		if (reference != null && reference.get() != null) {
			return reference.get();
		}
		// Bound to the main looper, so the callback may touch the ImageView from whatever thread
		// called.
		final Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				callback.imageLoad(imageView, (Drawable) msg.obj);
			}
		};
		// Each miss starts its own thread, so concurrent misses for one URL each load it.
		new Thread() {
			@Override
			public void run() {
				Drawable drawable = loadImageFromUrl(imageUrl);
				// Failed loads are not cached, so a later call tries again. The callback still
				// runs, with null.
				if (drawable != null) {
					imageCache.put(imageUrl, new SoftReference<Drawable>(drawable));
				}
				handler.sendMessage(handler.obtainMessage(0, drawable));
			}
		}.start();
		return null;
	}

	private static Drawable loadImageFromUrl(String url) {
		try {
			// MalformedURLException is an IOException, so a bad URL also yields null.
			InputStream in = new URL(url).openStream();
			Drawable drawable = Drawable.createFromStream(in, "src");
			in.close();
			return drawable;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	public interface ImageCallBack {
		public void imageLoad(ImageView imageView, Drawable image);
	}
}
