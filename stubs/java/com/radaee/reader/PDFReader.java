// Stand-in for the PDF renderer library (no registry serves it): a view that keeps the opened
// document and shows its page count instead of rendering it.
package com.radaee.reader;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.radaee.pdf.Document;

public class PDFReader extends TextView {
	private Document document;
	private PDFReader listener;

	public PDFReader(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void open(Document document) {
		this.document = document;
		setText("PDF 共" + document.GetPageCount() + "页");
	}

	public void setViewListener(PDFReader listener) {
		this.listener = listener;
	}
}
