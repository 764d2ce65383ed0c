package unnamed;

import java.util.List;

// Stands in for the app's runtime permission callback.
public interface PermissionCallback {

    void granted();

    void denied(List<String> deniedPermissions);
}
