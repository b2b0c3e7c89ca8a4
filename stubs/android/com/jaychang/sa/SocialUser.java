// Stand-in for jaychang's SimpleAuth (com.jaychang.sa), which is not served here: only the members
// this app calls.
package com.jaychang.sa;

public class SocialUser {
    public String accessToken;

    public SocialUser(String accessToken) {
        this.accessToken = accessToken;
    }
}
