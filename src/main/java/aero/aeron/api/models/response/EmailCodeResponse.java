/*
 * Response whose data string is never null to callers: getData returns an empty string when the
 * field was not set.
 */
package aero.aeron.api.models.response;

import aero.aeron.api.models.BaseResponse;

public class EmailCodeResponse extends BaseResponse {
    private String data;

    public EmailCodeResponse() {
        super();
    }

    public String getData() {
        return data == null ? "" : data;
    }
}
