// Stand-in for jaychang's SimpleAuth (com.jaychang.sa), which is not served here: only the members
// this app calls.
package com.jaychang.sa;

public interface AuthCallback {
    void onSuccess(SocialUser socialUser);

    void onError(Throwable error);

    void onCancel();
}
