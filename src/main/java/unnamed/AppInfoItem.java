/*
 * A plain record of one listed app: its package name, label, path and selection flag.
 */
package unnamed;

public final class AppInfoItem {

    public boolean selected;
    public String packageName;
    public String appLabel;
    public String path;
}
