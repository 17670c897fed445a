package wmt.common.framework;

/**
 * Receives the result of a framework request.
 */
public interface ResultListener {
    void onResult(Marker2 result);
}
