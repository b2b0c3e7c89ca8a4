package aero.aeron.api.models;

/**
 * Response whose data object carries a single token string.
 */
public class SocialLoginResponseModel extends BaseResponse {

    public SocialResponse data;

    public static class SocialResponse {
        public String token;
    }


}
