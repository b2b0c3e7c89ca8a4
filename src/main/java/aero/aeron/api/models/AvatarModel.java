/*
 * Response whose data wraps a single avatar string.
 */
package aero.aeron.api.models;

public class AvatarModel extends BaseResponse {
    public Avatar data;

    public static class Avatar {
        public String avatar;
    }
}
