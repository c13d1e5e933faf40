package com.torlalin.ycwb.bo;

import java.util.ArrayList;

/**
 * @desp: 报纸第几版
 */
public class NewspaperPages {
	/**
	 * 第几版
	 */
	ArrayList<String> blocks = new ArrayList<String>();
}
