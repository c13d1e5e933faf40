/*
 * Builds one HTML table from DataInterface.weatherList, one row per day, and shows it in a
 * WebView; the home button only closes the screen. Nothing is fetched here, so the list must
 * already be filled. An empty list gives an empty table.
 */
package com.torlalin.projects.ycwb;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;

import com.torlalin.projects.ycwb.utils.MyActivity;
import com.torlalin.ycwb.bo.DataInterface;
import com.torlalin.ycwb.vo.Weather;

import roboguice.inject.InjectView;

/**
 * Shows the forecast days that MainActivity fetched.
 */
public class WeatherActivity extends MyActivity {
	@InjectView(R.id.weather_btn__home) Button btn_home;
	@InjectView(R.id.weather_wv) WebView wv_weather;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.weather);
		btn_home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// getWeatherListFromNet keeps the weekday in wind.
		StringBuilder html = new StringBuilder("<html><body><table>");
		for (Weather day : DataInterface.weatherList) {
			// Each row holds the weekday and the day in the first cell, the icon in the second,
			// and the description with the temperature range and a degree sign in the third.
			html.append("<tr><td>").append(day.wind).append("<br>").append(day.monthDay)
					.append("</td><td><img src=\"").append(day.imageLink).append("\"></td><td>")
					.append(day.description).append("<br>").append(day.temperture).append("℃</td></tr>");
		}
		html.append("</table></body></html>");
		// There is no base URL, so the image links must be absolute. UTF-8 is named so the Chinese
		// text and the degree sign come out right.
		wv_weather.loadDataWithBaseURL(null, html.toString(), "text/html", "utf-8", null);
	}
}
