/*
 * Tells a listener that the profile data deletion has finished.
 */
package aero.aeron;

public interface DeleteListener {
    void onDeleteEnd();
}
