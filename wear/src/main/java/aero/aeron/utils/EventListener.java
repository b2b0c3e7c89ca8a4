package aero.aeron.utils;

/**
 * A single-method callback that receives one value of type T.
 */
public interface EventListener<T> {
    void onEvent(T data);
}
