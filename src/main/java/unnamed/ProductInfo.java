package unnamed;

/**
 * The store page of the app, where the upgrade is bought when billing is not available.
 */
public final class ProductInfo {
    private static volatile ProductInfo instance;
    public final String packageName;

    private ProductInfo(String packageName) {
        this.packageName = packageName;
    }

    public static ProductInfo getInstance() {
        ProductInfo info = instance;
        if (info == null) {
            BaseApplication app = BaseApplication.instance;
            info = new ProductInfo(app.getPackageName());
            instance = info;
        }
        return info;
    }
}
