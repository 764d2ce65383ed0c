package unnamed;

// The app's request callback: the parsed response, or an ErrorResponse on failure.
public interface ResultCallback {

    void onSuccess(Object response);

    void onFailure(Object error);
}
