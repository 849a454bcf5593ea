/*
 * Text view that shows a storage summary and, behind the text, a theme-supplied bar clipped to the
 * used share of space. setMemInfo stores total and available bytes, formats the text and sets it.
 * onDraw reads those same two fields to size the bar, then draws the text on top. The constructor
 * loads the drawable and calls setMemInfo with zero, so a new view has empty text and no bar until
 * real sizes arrive.
 */
package com.lorsaza.gphone.app2sd.main;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewCompat;

import java.util.Locale;

import com.lorsaza.gphone.app2sd.R;

import unnamed.MiscAppUtils;

public final class MemInfoView extends AppCompatTextView {
	public final Drawable barDrawable;
	public String infoText;
	public long totalBytes;
	public long availBytes;

	public MemInfoView(Context context) {
		this(context, null);
	}

	public MemInfoView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MemInfoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray ta = context.getTheme().obtainStyledAttributes(new int[]{R.attr.th_bar_storage});
		barDrawable = ta.getDrawable(0);
		ta.recycle();

		setMemInfo(0, "", 0);
	}

	@Override
	public final void onDraw(Canvas canvas) {
		final boolean rtl = ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL;
		final int width = getWidth();
		final int height = getHeight();

		if (totalBytes > 0) {
			// The bar covers used space, not available space. Example: width 200, total 100, avail
			// 25 gives round(0.25 * 200) = 50, so the bar is 200 - 50 = 150 px. If avail exceeds
			// total, min caps the value at width and the result is 0, so no bar is drawn.
			int progressWidth = Math.round(((float) availBytes / totalBytes) * width);
			progressWidth = width - Math.min(width, progressWidth);
			if (progressWidth > 0) {
				Drawable pd = barDrawable;
				// After scale(-1, 1), x values from -width to 0 land on 0 to width on screen. The
				// clip from -width to -width + progressWidth therefore ends up on the right-hand
				// side.
				if (rtl) {
					// mirror horizontally so the bar starts at the right edge
					canvas.save();
					canvas.scale(-1.0f, 1.0f);
					pd.setBounds(-width, 0, 0, height);
					canvas.clipRect(-width, 0, -width + progressWidth, height);
					barDrawable.draw(canvas);
				} else {
					canvas.save();
					pd.setBounds(0, 0, width, height);
					canvas.clipRect(0, 0, progressWidth, height);
				}

				pd.draw(canvas);
				// This restore pairs with the save in whichever branch ran, which undoes the clip
				// and any mirroring before the text is drawn.
				canvas.restore();
			}
		}

		// The text is drawn last so it sits on top of the bar.
		super.onDraw(canvas);
	}

	public final void setMemInfo(long totalBytes, String path, long availBytes) {
		final Resources res = getResources();
		// The percentage is available over total. Example: 25 of 100 bytes prints "(25.0%)" after
		// the formatted available size.
		if (totalBytes > 0) {
			this.totalBytes = totalBytes;
			this.availBytes = availBytes;
			try {
				infoText = res.getString(R.string.meminfo_sdcard_format,
						MiscAppUtils.formatFileSize(totalBytes, 2, false),
						String.format(Locale.US, "%s (%.1f%%)", MiscAppUtils.formatFileSize(availBytes, 2, false),
								((float) this.availBytes / this.totalBytes) * 100),
						path);
			} catch (Exception ex) {
				// If the resource string can't be formatted with these three arguments, a fixed
				// English layout is used instead.
				infoText = String.format(Locale.US, "Total:%1$s    Avail:%2$s%3$s",
						MiscAppUtils.formatFileSize(totalBytes, 2, false),
						String.format(Locale.US, "%s (%.1f%%)", MiscAppUtils.formatFileSize(availBytes, 2, false),
								((float) this.availBytes / this.totalBytes) * 100),
						path);
			}
		} else {
			// A total of zero or less clears both sizes, so onDraw skips the bar and only the path
			// is shown.
			this.availBytes = 0;
			this.totalBytes = 0;
			infoText = path;
		}

		setText(infoText);
	}
}
