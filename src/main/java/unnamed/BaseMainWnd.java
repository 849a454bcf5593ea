package unnamed;

/**
 * The launcher window of a flavour. layoutMode and showAds are the flavour's settings.
 */
public abstract class BaseMainWnd extends AppHostActivity {
    public int layoutMode;
    public boolean showAds;
}
