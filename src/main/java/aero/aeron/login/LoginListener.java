/*
 * Single-method callback that LoginFragment implements to start post-login data loading.
 */
package aero.aeron.login;

public interface LoginListener {
    void onDataLoadCompleted();
}
