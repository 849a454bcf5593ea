/*
 * Reads single theme attributes for a context. obtainTintedArray writes the requested attribute id
 * into the shared one-slot array and resolves it from the context. getDimension, getBoolean and
 * getDrawable read index 0 of that result and recycle it, falling back to a default value or null
 * when resolving or reading fails. getActionBarContext picks the action bar's themed context, and
 * getColor resolves through MaterialColors.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.TintTypedArray;

import com.google.android.material.color.MaterialColors;

public abstract class ThemeAttributes
{
    // Shared single-attribute array; access is synchronized on it
    public static final int[] attrValueHolder = new int[1];

    /**
     * The support action bar wins when present. If it exists but has no themed context, the
     * platform action bar is not consulted and the activity itself is returned.
     */
    public static final Context getActionBarContext(final BaseWindowActivity activity)
    {
        final ActionBar actionBar = activity.getSupportActionBar();

        if (actionBar != null)
        {
            final Context themedContext = actionBar.getThemedContext();
            if (themedContext != null)
                return themedContext;
        }
        else
        {
            final android.app.ActionBar actionBarO = activity.getActionBar();

            if (actionBarO != null)
            {
                final Context themedContext = actionBarO.getThemedContext();
                if (themedContext != null)
                    return themedContext;
            }
        }

        return activity;
    }

    public static float getDimension(final BaseWindowActivity activity, final int resId, final float defaultValue)
    {
        final TintTypedArray tintTypedArray = obtainTintedArray(activity, resId);

        final float result;

        if (tintTypedArray != null)
        {
            try
            {
                result = tintTypedArray.getWrappedTypeArray().getDimension(0, defaultValue);
            }
            catch (final Exception exp)
            {
                return defaultValue;
            }
            finally
            {
                // Runs after the normal read and after the catch's return alike, so an obtained
                // array is recycled on every path.
                tintTypedArray.recycle();
            }
        }
        else return defaultValue;


        return result;
    }

    public static final boolean getBoolean(final int resId, final Context context, final boolean defaultValue)
    {
        final TintTypedArray tintTypedArray = obtainTintedArray(context, resId);

        final boolean result;

        if (tintTypedArray != null)
        {
            try
            {
                result = tintTypedArray.getWrappedTypeArray().getBoolean(0, defaultValue);
            }
            catch (final Exception exp)
            {
                return defaultValue;
            }
            finally
            {
                tintTypedArray.recycle();
            }
        }
        else return defaultValue;


        return result;
    }

    /**
     * Returns null when resolving throws; a non-null result must be recycled by the caller, as the
     * getters here do.
     */
    public static TintTypedArray obtainTintedArray(final Context context, final int resId)
    {
        // The lock is needed because the array is shared: without it another thread could
        // overwrite slot 0 between the write and the obtainStyledAttributes call.
        synchronized (attrValueHolder)
        {
            Context ctx = context;

            // A context that is neither an Application nor one of the two ContextThemeWrapper
            // types is replaced by its application context before resolving.
            if (!(ctx instanceof Application) && !(ctx instanceof ContextThemeWrapper) && !(ctx instanceof androidx.appcompat.view.ContextThemeWrapper))
                ctx = context.getApplicationContext();

            attrValueHolder[0] = resId;

            try
            {
                return TintTypedArray.obtainStyledAttributes(ctx, null, attrValueHolder);
            }
            catch (final Exception exp)
            {
                return null;
            }
        }
    }

    public static final Drawable getDrawable(final Context context, final int resId)
    {
        final TintTypedArray tintTypedArray = obtainTintedArray(context, resId);

        if (tintTypedArray != null)
        {
            try
            {
                return tintTypedArray.getDrawable(0);
            }
            catch (final Exception exp)
            {
                return null;
            }
            finally
            {
                tintTypedArray.recycle();
            }
        }

        return null;
    }

    public static final boolean getLazyFlag()
    {
        // The lazy value is unboxed, so a null value throws NullPointerException.
        return (Boolean) lazyFlag.getValue();
    }

    public static final SynchronizedLazy lazyFlag = new SynchronizedLazy(new LazyConfigProvider(15));

    public final static boolean isNotFloating(final Context context)
    {
        // A missing or unreadable attribute yields the default true, so the method returns false
        // in that case.
        return !getBoolean(2130969378, context, true);
    }

    public final static int getColor(final Context context, final int resId, final int default_value)
    {
        final Integer resolved = MaterialColors.getColorOrNull(context, resId);

        // getColorOrNull gives null when the attribute cannot be resolved, which selects
        // default_value.
        return resolved != null ? resolved : default_value;
    }
}
