/*
 * Library runnables that R8 merged into DispatchRunnable3 and that no app code creates: TapTargetView's
 * "bounds ready" step (kind 0; it sets the view's package-private target rect, boundaries, icon bitmap
 * and outer circle, then starts its animator) and Cronet's Java URL request opening the next connection
 * after a redirect (kind 3). They read package-private members of the served taptargetview 1.13.3 and
 * classes of the Cronet Java fallback engine (left out), so the build leaves this file out; the served
 * libraries do this work themselves.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

public final class LibraryRunnables implements Runnable {
    /**
     * Chooses the branch of run; values other than 0 and 3 fall through the switch and do nothing.
     */
    public final int type;
    public final Object target;

    public LibraryRunnables(int i, Object obj) {
        type = i;
        target = obj;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                BoundsRequest boundsRequest = (BoundsRequest) target;
                View view = boundsRequest.anchorView;
                AdLoadListener targetView = boundsRequest.target;
                Rect rect = targetView.targetRect;
                Rect rect2 = boundsRequest.boundsSource.bounds;

                // With no bounds set, the branch only logs a message and returns, so no
                // boundaries, radius or animation change.
                if (rect2 != null) {
                    rect.set(rect2);
                    int[] targetViewLocation = new int[2];
                    targetView.getLocationOnScreen(targetViewLocation);
                    // Converts screen coordinates into the view's own coordinates. For example, a
                    // bounds left of 300 with the view at screen x 100 gives a left of 200.
                    targetView.targetRect.offset(-targetViewLocation[0], -targetViewLocation[1]);
                    // The vertical boundaries are updated only when an anchor view is present;
                    // otherwise their earlier values stay.
                    if (view != null) {
                        WindowManager windowManager = (WindowManager) boundsRequest.context.getSystemService(Context.WINDOW_SERVICE);
                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
                        Rect rectAvailable = new Rect();
                        view.getWindowVisibleDisplayFrame(rectAvailable);
                        int[] anchorLocationOnScreen = new int[2];
                        view.getLocationInWindow(anchorLocationOnScreen);
                        // clipTop moves the available top to the anchor's top in its window.
                        // clipBottom moves the bottom to the anchor's bottom: an anchor at y 400
                        // with height 600 gives 1000.
                        if (boundsRequest.clipTop) {
                            rectAvailable.top = anchorLocationOnScreen[1];
                        }
                        if (boundsRequest.clipBottom) {
                            rectAvailable.bottom = anchorLocationOnScreen[1] + view.getHeight();
                        }
                        // Clamping keeps the top at 0 or more and the bottom within the display.
                        // For example, a bottom of 2100 on a 1920-pixel-tall display becomes 1920.
                        if (boundsRequest.clampToScreen) {
                            targetView.topBoundary = Math.max(0, rectAvailable.top);
                            targetView.bottomBoundary = Math.min(rectAvailable.bottom, displayMetrics.heightPixels);
                        } else {
                            targetView.topBoundary = rectAvailable.top;
                            targetView.bottomBoundary = rectAvailable.bottom;
                        }
                    }

                    Drawable icon = targetView.icon.drawable;
                    // The tinted bitmap is drawn only once and then reused on later runs. It is
                    // dropped when tinting is off or there is no icon.
                    if (!targetView.tintIcon || icon == null) {
                        targetView.iconBitmap = null;
                    } else if (targetView.iconBitmap == null) {
                        targetView.iconBitmap = Bitmap.createBitmap(icon.getIntrinsicWidth(), icon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                        Canvas bufferCanvas = new Canvas(targetView.iconBitmap);
                        // The tint filter is applied just for this draw and cleared afterwards, so
                        // the drawable itself stays untinted.
                        icon.setColorFilter(new PorterDuffColorFilter(targetView.tintPaint.getColor(), PorterDuff.Mode.SRC_ATOP));
                        icon.draw(bufferCanvas);
                        icon.setColorFilter(null);
                    }

                    targetView.requestFocus();
                    targetView.textBounds = targetView.getTextBounds();
                    targetView.outerCenter = targetView.getOuterCircleCenterPoint();

                    int centerX = targetView.outerCenter[0];
                    int centerY = targetView.outerCenter[1];

                    // The outer radius must cover both the text bounds and a padded square around
                    // the target, both measured from the outer circle's center.
                    int maxTextRadius = AdLoadListener.calcRadius(centerX, centerY, targetView.textBounds);

                    Rect targetBounds = targetView.targetRect;
                    int targetCx = targetBounds.centerX();
                    int targetCy = targetBounds.centerY();
                    // The result is truncated toward zero. For example, a radius of 44 gives 48
                    // (48.4 truncated), so the square spans 96 pixels around the target center.
                    int extra = (int) (targetView.radius * 1.1f);
                    Rect extraBounds = new Rect(targetCx, targetCy, targetCx, targetCy);
                    extraBounds.inset(-extra, -extra);
                    int maxTargetRadius = AdLoadListener.calcRadius(centerX, centerY, extraBounds);
                    int maxRadius = Math.max(maxTextRadius, maxTargetRadius);

                    targetView.outerRadius = maxRadius + targetView.radiusPadding;

                    // The animating flag keeps a repeated run from restarting the animator;
                    // fadingOut is reset so the run counts as showing, not hiding.
                    if (!targetView.animating) {
                        targetView.fadingOut = false;
                        targetView.animator.start();
                        targetView.animating = true;
                    }
                    return;
                }

                zt.鷩("Requesting bounds that are not set! Make sure your target is ready");
                return;
            }
            case 3: {
                // The current connection is kept as previous and the slot is cleared before the
                // posted "fireOpenConnection" runnable runs with a callback wrapping this same
                // task.
                ConnectionTask connectionTask = (ConnectionTask) target;
                connectionTask.previous = connectionTask.connection;
                connectionTask.connection = null;
                ConnectionCallback taskCallback = new ConnectionCallback(connectionTask, 1);
                connectionTask.postTask(new ConnectionRunnable(connectionTask, taskCallback, 2), "fireOpenConnection");
                return;
            }
        }
    }
}
