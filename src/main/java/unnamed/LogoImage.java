/*
 * Emits a logo image as a Glance composable, with the width and padding fixed at construction.
 * invoke takes a Composer and an Integer of change flags, and either builds the image or calls 鷦
 * on the composer.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.GapComposer;
import androidx.glance.AndroidResourceImageProvider;
import androidx.glance.ColorFilter;
import androidx.glance.CompositionLocalsKt;
import androidx.glance.GlanceModifier;
import androidx.glance.GlanceTheme;
import androidx.glance.ImageKt;
import androidx.glance.layout.PaddingKt;
import androidx.glance.layout.SizeModifiersKt;

public final class LogoImage implements SuspendInvoker{
	public final float width;
	public final float padding;
	public LogoImage(float w, float p){
		width = w;
		padding = p;
	}
	@Override public final Object invoke(Object composerObj, Object changedObj){
		final Composer composer = (Composer)composerObj;
		final int changed = (Integer)changedObj;
		// True unless the low two bits equal 2: changed 6 gives 6&3=2, so false, while changed 5
		// gives 1, so true.
		final boolean shouldRun = (changed & 3) != 2;
		final GapComposer _composer = (GapComposer)composer;
		if(_composer.讌(changed & 1, shouldRun)) {
			final AndroidResourceImageProvider src = new AndroidResourceImageProvider(R.drawable.lu_xpm_info);
			final Context ctx = (Context)_composer.灚(CompositionLocalsKt.虆);
			// The content description is the logo string resolved through the Context that the
			// composer supplies.
			final String cd = ctx.getString(R.string.logo);
			final ColorFilter cf = ColorFilter.Companion.case_(GlanceTheme.case_(_composer).灚);
			// The width modifier is built first and the padding is applied to its result.
			GlanceModifier mod = PaddingKt.虆(SizeModifiersKt.籩(GlanceModifier.Companion.case_, width), padding);
			ImageKt.case_(src, cd, mod, 0, cf, _composer, 32768);
		}else{
			_composer.鷦();
		}
		return UnitValue.INSTANCE;
	}
}
