/*
 * Searches an accessibility node tree for a view matching an id, label, class and window, then
 * resolves the hits to one node. create fills a ViewFinder with the criteria and a set of
 * container class names. findNode or findClickableNode then call filterNodes, which walks the tree
 * through collectNodes and narrows the list one filter at a time. The survivors become candidates:
 * container parents in findNode, or clickable nodes, parents or previous siblings in
 * findClickableNode. pickBestMatch empties the filtered list and chooses one candidate, depending
 * on screen size the first or last without a RadioButton child.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.lorsaza.gphone.app2sd.acs.AutoAccessSrvc;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * A helper class to find view from the give root node
 *
 */
public final class ViewFinder {
    /**
     * Written into state by create (0), findNode (1) and findClickableNode (2).
     */
    private final static int STATE_MULTI_MATCH = 0;
    private final static int STATE_FIND_NORMAL = 1;
    private final static int STATE_FIND_CLICKABLE = 2;

    /**
     * Also used as the Context for the reports and screen-size checks in pickBestMatch.
     */
    public AutoAccessSrvc service;
    public AccessibilityNodeInfo root;
    /**
     * Container class names whose instances findNode returns in place of a matching child; filled
     * by create according to the Android version.
     */
    public String[] classNames;
    public String viewId;
    public String label;
    public String className;
    public int windowId;
    public int searchMode;
    public int state;
    /**
     * parentFallback and siblingFallback are consulted only by findClickableNode, and only when a
     * clickable node is requested.
     */
    public boolean parentFallback;
    public boolean siblingFallback;
    public boolean clickable;

    public static boolean hasChildOfClass(AccessibilityNodeInfo node,
            String[] parentClasses) {
        // Only direct children are checked, and a class matches only by exact name; children that
        // throw on getChild or come back null are skipped.
        for (int i = 0, count = node.getChildCount();i < count;i++) {
            final AccessibilityNodeInfo child;
            try {
                child = node.getChild(i);
            } catch (Exception ex) {
                continue;
            }
            if (child == null) {
                // weird...
                continue;
            }
            final CharSequence chilsCls = child.getClassName();
            if (AutoAccessSrvc.turboFlag) {
            }
            if (chilsCls == null) {
                continue;
            }
            for (String pc : parentClasses) {
                if (chilsCls.equals(pc)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Filter a list of nodes with the given criteria, the returned list may be
     * null if no node(s) match(es).
     *
     * @param root
     *            the root node
     * @param viewId
     *            the view id, "_any_" for any id, or a reg exp if the viewId
     *            contains "*" or starts with "(" and ends with ")"
     * @param label
     *            the label or a case-insensitive reg exp if the label starts
     *            with "(" and ends with ")"
     * @param className
     *            keep only the nodes of this class
     * @param labelType
     *            0: match with text (default); 1: match with content
     *            description; other values: match with text or content
     *            description
     * @param windowId
     *            limit search scope to the given window or -1 (accept all)
     *
     * @return a LinkedList as a list of nodes who may match the criteria or
     *         null
     */
    public static LinkedList filterNodes(AccessibilityNodeInfo root,
            String viewId, String label, String className, int labelType,
            int windowId) {
        // Gather every candidate first, then narrow the list in place with one pass per non-empty
        // criterion, in this order: window, class, label, view id.
        final LinkedList ret = new LinkedList();
        collectNodes(root, ret, windowId);
        // Nothing collected means null, not an empty list; the callers test for null.
        if (ret.isEmpty()) {
            return null;
        }
        if (windowId != -1) {
            for (Iterator it = ret.iterator();it.hasNext();) {
                final AccessibilityNodeInfo node = (AccessibilityNodeInfo)it.next();
                // Only nodes for which NetworkCodes.indexInParent returns windowId survive; null
                // entries are dropped.
                if (node != null && NetworkCodes.indexInParent(node) == windowId) {
                    continue;
                }
                if (node != null && AutoAccessSrvc.turboFlag) {
                }
                it.remove();
            }
        }
        if (!TextUtils.isEmpty(className)) {
            for (Iterator it = ret.iterator();it.hasNext();) {
                final AccessibilityNodeInfo node = (AccessibilityNodeInfo)it.next();
                // Class names must match exactly, so a subclass name is not accepted.
                if (node != null && node.getClassName() != null
                        && className.equals(node.getClassName().toString())) {
                    continue;
                }
                if (node != null && AutoAccessSrvc.turboFlag) {
                }
                it.remove();
            }
        }
        if (!TextUtils.isEmpty(label)) {
            Pattern p = null;
            // A label in parentheses is compiled whole, parentheses included, which makes them a
            // regex group. If compiling fails, the error is reported and p stays null, so texts
            // fall back to the plain comparison against the literal label.
            if (label.startsWith("(") && label.endsWith(")")) {
                try {
                    p = Pattern.compile(label, Pattern.CASE_INSENSITIVE);
                } catch (PatternSyntaxException ex) {
                    AppCrashHandler.logError(BaseApplication2.getInstance(),
                            "failed to parse [" + label
                                    + "] as a reg exp", ex);
                }
            }
            for (Iterator it = ret.iterator();it.hasNext();) {
                boolean valid = false;
                AccessibilityNodeInfo node = (AccessibilityNodeInfo)it.next();
                if (node != null) {
                    // Holds up to two texts to test; for labelType 0 or 1 the second slot stays
                    // null and is skipped.
                    final CharSequence[] chs = new CharSequence[2];
                    if (labelType == 0) {
                        chs[0] = node.getText();
                        chs[1] = null;
                    } else if (labelType == 1) {
                        chs[0] = node.getContentDescription();
                        chs[1] = null;
                    } else {
                        chs[0] = node.getText();
                        chs[1] = node.getContentDescription();
                    }
                    for (CharSequence ch : chs) {
                        if (ch == null)
                            continue;
                        if (p == null) {
                            valid |= MiscAppUtils.equalsCollated(label,
                                    ch.toString(), false);
                        } else {
                            // matches() needs the whole text to fit, ignoring case: the label (ok)
                            // accepts "OK" but not "OK button".
                            valid |= p.matcher(ch).matches();
                        }
                    }
                }
                if (valid) {
                    continue;
                }
                if (AutoAccessSrvc.turboFlag) {
                }
                it.remove();
            }
        }
        if (!TextUtils.isEmpty(viewId)) {
            Pattern p = null;
            // Either rule turns the id into a regex, matched case-sensitively against the whole
            // resource name: com.app:id/btn_.* accepts com.app:id/btn_ok. Because && binds tighter
            // than ||, any id containing * qualifies.
            if (viewId.contains("*") || viewId.startsWith("(")
                    && viewId.endsWith(")")) {
                try {
                    p = Pattern.compile(viewId);
                } catch (PatternSyntaxException ex) {
                    AppCrashHandler.logError(BaseApplication2.getInstance(),
                            "failed to parse [" + viewId
                                    + "] as a reg exp", ex);
                }
            }
            // _any_ accepts every non-null node, even one without a resource name, and takes
            // precedence over any pattern.
            boolean acceptAny = viewId.equals("_any_");
            for (Iterator it = ret.iterator();it.hasNext();) {
                boolean valid = false;
                final AccessibilityNodeInfo node = (AccessibilityNodeInfo)it.next();
                if (node != null) {
                    if (acceptAny) {
                        valid = true;
                    } else {
                        final String id = node.getViewIdResourceName();
                        // A node without a resource name fails every id test other than _any_.
                        if (id != null) {
                            if (p == null) {
                                valid = viewId.equals(id);
                            } else {
                                final Matcher m = p.matcher(id);
                                valid = m.matches();
                            }
                        }
                    }
                }
                if (valid) {
                    continue;
                }
                if (AutoAccessSrvc.turboFlag) {
                }
                it.remove();
            }
        }
        // The filters can empty the list, and that is also reported as null.
        if (ret.isEmpty()) {
            return null;
        }
        return ret;
    }

    public static void collectNodes(AccessibilityNodeInfo root,
            LinkedList rets, int windowId) {
        // Depth-first: each child is tested before its own subtree, and the root itself is never
        // added.
        for (int i = 0, count = root.getChildCount();i < count;i++) {
            final AccessibilityNodeInfo node;
            try {
                node = root.getChild(i);
            } catch (Exception ex) {
                continue;
            }
            if (node == null) {
                continue;
            }
            // With a window limit every node is kept for the later window filter; otherwise only
            // nodes with text, a content description or a view id are kept.
            boolean collect = windowId != -1;
            if (!collect && !TextUtils.isEmpty(node.getText())) {
                collect = true;
            }
            if (!collect && !TextUtils.isEmpty(node.getContentDescription())) {
                collect = true;
            }
            if (!collect && !TextUtils.isEmpty(node.getViewIdResourceName())) {
                collect = true;
            }
            if (collect) {
                rets.add(node);
            }
            // Descend even when this node was not collected, so labelled nodes inside bare
            // containers are still found.
            if (node.getChildCount() > 0) {
                collectNodes(node, rets, windowId);
            }
            if (!collect && AutoAccessSrvc.turboFlag) {
            }
        }
    }

    /**
     * Pick the best one if any
     *
     * @param rets
     *            the original list got from
     *            {@link #filterNodes(AccessibilityNodeInfo, String, String, String, int, int)}
     * @param matches
     *            the list of matched node(s) of the original list
     * @param viewId
     *            the original view id
     * @param label
     *            the original label
     */
    public static AccessibilityNodeInfo pickBestMatch(Context ctx,
            LinkedList rets, ArrayList matches, String viewId,
            String label) {
        for (Iterator it = rets.iterator();it.hasNext();) {
            final AccessibilityNodeInfo node = (AccessibilityNodeInfo)it.next();
            if (node != null && AutoAccessSrvc.turboFlag) {
            }
        }
        // The caller's filtered list is emptied here, so it cannot be reused after this call;
        // matches is left as it is.
        rets.clear();
        AccessibilityNodeInfo ret = null;
        int count = matches.size();
        if (count == 0) {
            ret = null;
        } else if (count == 1) {
            ret = (AccessibilityNodeInfo)matches.get(0);
        } else {
            // Several candidates: the command, package, criteria and each non-null node are
            // reported through AppCrashHandler and AutoAccessSrvc.logNode before choosing.
            final String pkg = AutoAccessSrvc.getPackage(ctx);
            final StringBuilder b = new StringBuilder();
            b.append("=== ")
                    .append(AutoAccessSrvc.cmdName(AutoAccessSrvc.getCmd(ctx)))
                    .append(" matched multi views");
            if (pkg != null) {
                b.append(" for ").append(pkg);
            }
            b.append(" ===");
            AppCrashHandler.isFeatureEnabled(ctx, b.toString());
            if (viewId != null || label != null) {
                AppCrashHandler.isFeatureEnabled(ctx, "find view (" + viewId
                        + ", [" + label + "])");
            } else {
                AppCrashHandler.isFeatureEnabled(ctx, "find view: both id and label are null");
            }
            b.setLength(0);
            for (int i = 0;i < count;i++) {
                final AccessibilityNodeInfo node = (AccessibilityNodeInfo)matches.get(i);
                if (node == null) {
                    continue;
                }
                AutoAccessSrvc.logNode(ctx, i, node, b);
            }
            // pick the first node without a radio button child (the last one
            // on large screens)
            int last = 0;
            final String[] parentClasses = {
                RadioButton.class.getName(),
            };
            // Large and xlarge screen layouts scan from the end, other sizes from the start; both
            // take the first node met without a direct RadioButton child. Example: for [A with a
            // RadioButton child, B, C], a normal screen returns B and a large one returns C.
            if ((ctx.getResources().getConfiguration().screenLayout &
                    Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
                // If every node is null or has a RadioButton child, this starting value stands, so
                // the last node is returned; the smaller-screen scan likewise keeps index 0.
                last = count - 1;
                for (int i = last;i >= 0;i--) {
                    final AccessibilityNodeInfo node = (AccessibilityNodeInfo)matches.get(i);
                    if (node == null
                            || hasChildOfClass(node, parentClasses)) {
                        continue;
                    }
                    last = i;
                    break;
                }
            } else {
                for (int i = 0;i < count;i++) {
                    final AccessibilityNodeInfo node = (AccessibilityNodeInfo)matches.get(i);
                    if (node == null
                            || hasChildOfClass(node, parentClasses)) {
                        continue;
                    }
                    last = i;
                    break;
                }
            }
            b.setLength(0);
            b.append("return the #").append(last).append(" node");
            // The same screen-size test as above, repeated only to label the report.
            if ((ctx.getResources().getConfiguration().screenLayout &
                    Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
                b.append(" for large/xlarge screen device");
            }
            AppCrashHandler.isFeatureEnabled(ctx, b.toString());
            for (int i = 0;i < count;i++) {
                if (i == last) {
                    continue;
                }
                final AccessibilityNodeInfo node = (AccessibilityNodeInfo)matches.get(i);
                if (node != null && AutoAccessSrvc.turboFlag) {
                }
            }
            AppCrashHandler.isFeatureEnabled(ctx, "=== end of matched multi views ===");
            ret = (AccessibilityNodeInfo)matches.get(last);
        }
        return ret;
    }

    /**
     * Create a ViewFinder which may be used to search the view.
     *
     * @param service
     *            the service, also used as the context
     * @param root
     *            the window's root in the active window
     * @param viewId
     *            the view id or a reg exp if the viewId contains "*" or
     *            starts with "(" and ends with ")", "_any_" means any
     * @param label
     *            the label
     * @param className
     *            keep only the view(s) of this class
     * @param searchMode
     *            how to match with the label: 0: match with the node's text
     *            (default); 1: match with the node's content description;
     *            other values: match with the node's text or content
     *            description
     * @param windowId
     *            limit search scope to the given window or -1 (accept all)
     * @param clickable expected
     * @param parentFallback
     *            also accept a clickable parent
     * @param siblingFallback
     *            also accept a clickable previous sibling
     * @return the view finder
     */
    public static ViewFinder create(AutoAccessSrvc service, AccessibilityNodeInfo root,
            int windowId, String viewId, String label, String className,
            int searchMode, boolean clickable, boolean parentFallback,
            boolean siblingFallback) {
        final ViewFinder ret = new ViewFinder();
        ret.root = root;
        ret.service = service;
        ret.windowId = windowId;
        ret.viewId = viewId;
        ret.label = label;
        ret.className = className;
        ret.searchMode = searchMode;
        ret.clickable = clickable;
        ret.parentFallback = parentFallback;
        ret.siblingFallback = siblingFallback;
        // From Android 14 on, plain View and the Compose interop holder also count as containers,
        // so a matching node inside one of them resolves to that parent.
        if (DeviceCompatUtils.isAndroid14OrLater()) {
            ret.classNames = new String[] {
                    LinearLayout.class.getName(),
                    FrameLayout.class.getName(),
                    RelativeLayout.class.getName(),
                    ViewGroup.class.getName(),
                    View.class.getName(),
                    "androidx.compose.ui.viewinterop.ViewFactoryHolder",
            };
        } else {
            ret.classNames = new String[] {
                    LinearLayout.class.getName(),
                    FrameLayout.class.getName(),
                    RelativeLayout.class.getName(),
                    ViewGroup.class.getName(),
            };
        }
        // A new finder starts in the multi-match state until findNode or findClickableNode runs.
        ret.state = STATE_MULTI_MATCH;
        return ret;
    }

    /**
     * Resolves each filtered node to its parent when the parent is a listed container with a
     * fitting clickability, then lets pickBestMatch choose among those parents; the matching nodes
     * themselves are never returned.
     */
    public final AccessibilityNodeInfo findNode() {
        state = STATE_FIND_NORMAL;
        final AutoAccessSrvc service = this.service;
        final AccessibilityNodeInfo root = this.root;
        final String viewId = this.viewId;
        final String label = this.label;
        final String className = this.className;
        final String[] classNames = this.classNames;
        final int searchMode = this.searchMode;
        final int windowId = this.windowId;
        final boolean clickable = this.clickable;
        final LinkedList rets = filterNodes(root, viewId, label, className,
                searchMode, windowId);
        final AccessibilityNodeInfo ret;
        if (rets == null) {
            ret = null;
        } else {
            final ArrayList matches = new ArrayList();
            // accept the node's parent if it is one of the container classes
            nodes:
            for (Object o : rets) {
                final AccessibilityNodeInfo node = (AccessibilityNodeInfo)o;
                if (node == null) {
                    continue;
                }
                final AccessibilityNodeInfo parent = node.getParent();
                if (parent != null) {
                    // The first class name equal to the parent's decides: if its clickability test
                    // fails, the remaining names are not tried and the node adds nothing.
                    for (String cls : classNames) {
                        if (cls.contentEquals(parent.getClassName())) {
                            // A parent qualifies when isClickable equals the requested flag or
                            // AutoAccessSrvc.isNodeClickable accepts it. When two matching
                            // children share a parent, it is added twice, which counts as a
                            // multi-match in pickBestMatch.
                            if (parent.isClickable() == clickable
                                    || AutoAccessSrvc.isNodeClickable(parent)) {
                                matches.add(parent);
                                continue nodes;
                            }
                            break;
                        }
                    }
                }
                if (parent != null && AutoAccessSrvc.turboFlag) {
                }
            }
            // rets is emptied by pickBestMatch; only matches decides the result.
            ret = pickBestMatch(service, rets, matches, viewId, label);
        }
        if (ret != null) {
            return ret;
        }
        return null;
    }

    /**
     * For each filtered node, collects the node itself or a clickable substitute, then lets
     * pickBestMatch pick one.
     */
    public final AccessibilityNodeInfo findClickableNode() {
        state = STATE_FIND_CLICKABLE;
        final AutoAccessSrvc service = this.service;
        final AccessibilityNodeInfo root = this.root;
        final String viewId = this.viewId;
        final String label = this.label;
        final String className = this.className;
        final int searchMode = this.searchMode;
        final int windowId = this.windowId;
        final boolean clickable = this.clickable;
        final boolean parentFallback = this.parentFallback;
        final boolean siblingFallback = this.siblingFallback;
        final LinkedList rets = filterNodes(root, viewId, label, className,
                searchMode, windowId);
        if (rets == null) {
            return null;
        }
        final ArrayList matches = new ArrayList();
        for (Iterator it = rets.iterator();it.hasNext();) {
            final AccessibilityNodeInfo node = (AccessibilityNodeInfo)it.next();
            if (node == null) {
                continue;
            }
            // A node whose clickability equals the request is taken as it is. When a non-clickable
            // node is requested, a clickable one is simply skipped, so every step below runs only
            // when a clickable node was requested and this one is not.
            if (node.isClickable() == clickable) {
                matches.add(node);
                it.remove();
                continue;
            } else if (!clickable) {
                continue;
            }
            // AutoAccessSrvc.isNodeClickable can still accept a node whose own isClickable flag is
            // false.
            if (AutoAccessSrvc.isNodeClickable(node)) {
                matches.add(node);
                it.remove();
                continue;
            }
            // The parent fallback checks only the direct parent's isClickable flag; the node stays
            // in rets, which pickBestMatch clears anyway.
            if (parentFallback) {
                AccessibilityNodeInfo parent = node.getParent();
                if (parent != null && parent.isClickable()) {
                    matches.add(parent);
                    continue;
                }
            }
            if (siblingFallback) {
                // fall back to the previous sibling
                AccessibilityNodeInfo sibling = null;
                // The node's index is found by equals among the parent's children, and the first
                // child has no previous sibling. Example: a non-clickable node at index 2 whose
                // sibling at index 1 is clickable adds that sibling.
                final AccessibilityNodeInfo parent = node.getParent();
                if (parent != null) {
                    for (int i = 0, childCount = parent.getChildCount();
                            i < childCount;i++) {
                        if (node.equals(parent.getChild(i))) {
                            int previousIndex = i - 1;
                            if (previousIndex >= 0) {
                                sibling = parent.getChild(previousIndex);
                            }
                            break;
                        }
                    }
                }
                if (sibling != null) {
                    if (sibling.isClickable()) {
                        matches.add(sibling);
                    } else if (AutoAccessSrvc.turboFlag) {
                    }
                    // Once a sibling exists the node is done, whether or not the sibling was
                    // added.
                    continue;
                }
            }
        }
        // Nodes with no clickable substitute add nothing, and an empty matches list yields null.
        return pickBestMatch(service, rets, matches, viewId, label);
    }
}
