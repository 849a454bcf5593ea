package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The host of a PermissionRequester: told which of the requested permissions were granted and
 * which were denied.
 */
public interface PermissionResultCallbacks {
    void onPermissionsGranted(ArrayList<String> permissions);

    void onPermissionsDenied(List<String> permissions);
}
