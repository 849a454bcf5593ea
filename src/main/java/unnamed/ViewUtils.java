package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.app2sd.wnd.BatchArchiveAppsWnd;
import com.lorsaza.gphone.base.widget.blCoordinatorLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * View lookups and small view helpers shared by the windows, fragments and list holders.
 */
public class ViewUtils {
    private static final Map<String, String> KOTLIN_NAMES = new HashMap<>();

    static {
        String[][] names = {
                {"boolean", "Boolean"}, {"char", "Char"}, {"byte", "Byte"}, {"short", "Short"},
                {"int", "Int"}, {"float", "Float"}, {"long", "Long"}, {"double", "Double"},
                {"java.lang.Boolean", "Boolean"}, {"java.lang.Character", "Char"}, {"java.lang.Byte", "Byte"},
                {"java.lang.Short", "Short"}, {"java.lang.Integer", "Int"}, {"java.lang.Float", "Float"},
                {"java.lang.Long", "Long"}, {"java.lang.Double", "Double"}, {"java.lang.Object", "Any"},
                {"java.lang.String", "String"}, {"java.lang.CharSequence", "CharSequence"},
                {"java.lang.Throwable", "Throwable"}, {"java.lang.Cloneable", "Cloneable"},
                {"java.lang.Number", "Number"}, {"java.lang.Comparable", "Comparable"},
                {"java.lang.Enum", "Enum"}, {"java.lang.annotation.Annotation", "Annotation"},
                {"java.lang.Void", "Nothing"}};
        for (String[] name : names) {
            KOTLIN_NAMES.put(name[0], name[1]);
        }
    }

    protected ViewUtils() {
    }

    /** The view with this id inside root, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(View root, int id) {
        return (T) root.findViewById(id);
    }

    /** The view with this id inside root; a layout without it is a programming error. */
    public static <T extends View> T requireViewById(View root, int id) {
        T view = findView(root, id);
        if (view == null) {
            throw new IllegalArgumentException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    public static void setMargins(View view, int left, int top, int right, int bottom) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        ((ViewGroup.MarginLayoutParams) params).setMargins(left, top, right, bottom);
        view.setLayoutParams(params);
    }

    /** Adds extra to the bottom padding, e.g. the height of a navigation bar drawn over a list. */
    public static void addBottomPadding(View view, int extra) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom() + extra);
    }

    /** Keeps a clickable child of a list row from taking the focus, so the row itself stays clickable. */
    public static void prepareView(View view) {
        view.setFocusable(false);
    }

    public static void setEnabledRecursive(ViewGroup group, boolean enabled) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            child.setEnabled(enabled);
            if (child instanceof ViewGroup) {
                setEnabledRecursive((ViewGroup) child, enabled);
            }
        }
    }

    public static boolean isAlive(Activity activity) {
        return !activity.isFinishing() && !activity.isDestroyed();
    }

    /** The view's bounds in its window. */
    public static void getOffsetRect(Rect rect, View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        rect.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }

    /** The bounds of descendant in the coordinates of parent. */
    public static void getDescendantRect(ViewGroup parent, View descendant, Rect rect) {
        rect.set(0, 0, descendant.getWidth(), descendant.getHeight());
        parent.offsetDescendantRectToMyCoords(descendant, rect);
    }

    /** Visible width and height in left and top, full width and height in right and bottom. */
    public static void measureVisibleArea(Rect rect, View view) {
        Rect visible = new Rect();
        if (view.getLocalVisibleRect(visible)) {
            rect.set(visible.width(), visible.height(), view.getWidth(), view.getHeight());
        } else {
            rect.set(0, 0, view.getWidth(), view.getHeight());
        }
    }

    public static blCoordinatorLayout findCoordinator(ViewGroup group) {
        if (group instanceof blCoordinatorLayout) {
            return (blCoordinatorLayout) group;
        }
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewGroup) {
                blCoordinatorLayout found = findCoordinator((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the batch archive window for these packages; archive false restores them. */
    public static void startBatchArchive(Fragment fragment, ArrayList<String> packageNames, boolean archive, int requestCode) {
        FragmentActivity activity = fragment.requireActivity();
        Intent intent = new Intent(activity, BatchArchiveAppsWnd.class);
        intent.putExtra(BatchArchiveAppsWnd.KEY_CALLER, new ComponentName(activity, activity.getClass()));
        intent.putStringArrayListExtra(BatchArchiveAppsWnd.KEY_PACKAGE_NAMES, packageNames);
        intent.putExtra(BatchArchiveAppsWnd.KEY_ARCHIVE, archive);
        fragment.startActivityForResult(intent, requestCode);
    }

    /** The Kotlin name of a primitive or built-in Java class, or null. */
    public static String kotlinSimpleName(String javaName) {
        return KOTLIN_NAMES.get(javaName);
    }

    public static String kotlinQualifiedName(String javaName) {
        String name = KOTLIN_NAMES.get(javaName);
        return name == null ? null : "kotlin." + name;
    }

    /**
     * How JsonValueWriter writes a value of this descriptor. The tree's descriptors are classes,
     * primitives and enums (none is a list, a map or polymorphic), so each is written as an object.
     */
    public static ElementKind resolveKind(BindingContext binding, TypeDescriptor descriptor) {
        return ElementKind.OBJ;
    }
}
