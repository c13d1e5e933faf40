// Stand-in for the PDF renderer library (no registry serves it): nothing to set up or unlock.
package com.radaee.pdf;

import android.content.Context;

public class Global {
	public static void Init(Context context) {
	}
}
