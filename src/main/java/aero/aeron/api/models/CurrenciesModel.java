/*
 * Response whose data is a list of currency id/name pairs.
 */
package aero.aeron.api.models;

import java.util.List;

public class CurrenciesModel extends BaseResponse {

    public List<Currency> data;

    public static class Currency extends BasePairModel {
    }
}
