/*
 * Registration reply whose data part carries the new user's token, full name and avatar.
 */
package aero.aeron.api.models;

public class UserRegistrationResponseModel extends BaseResponse {

    public Data data;

    public static class Data {

        public String token;
        public String full_name;
        public String avatar;

    }
}
