package unnamed;

import java.util.List;

// The app's runtime permission callback.
public interface PermissionCallback {

    void granted();

    void denied(List<String> deniedPermissions);
}
