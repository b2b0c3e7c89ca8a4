/*
 * Lets a host activity report its chin size to fragments that ask for it.
 */
package aero.aeron.ui.base;

public interface WearConfigInterface {
    int requestChinSize();
}
