/*
 * Generic single-method callback that delivers one result of type T.
 */
package aero.aeron;

public interface Callback<T> {
    void callback(T response);
}
