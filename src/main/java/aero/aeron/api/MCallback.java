/*
 * Adapts Retrofit's Callback to simpler hooks for subclasses: onSuccess for a usable reply,
 * onFailure(String) with a message to show, and onFinally after a failure. A cancelled call
 * reaches none of them. Bad status codes, null bodies and transport errors all become one fixed
 * generic message. A BaseResponse whose result flag is false becomes a translated server error.
 */
package aero.aeron.api;

import aero.aeron.App;
import aero.aeron.api.models.BaseResponse;
import aero.aeron.utils.InternetConstants;
import aero.aeron.utils.Utils;

import android.content.Intent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class MCallback<T> implements Callback<T> {


    /**
     * The constructor is protected, so instances come only from subclasses, and each subclass must
     * implement onSuccess.
     */
    protected MCallback() {}


    @Override
    public void onResponse(Call<T> call, Response<T> response) {

        if (call.isCanceled()){
            return;
        }

        // Any status other than InternetConstants.STATUS_OK is reported with the generic text
        // before the body is read.
        if (response.code() != InternetConstants.STATUS_OK) {
            onFailure("Something went wrong. Try again later");
            onFinally();
            return;
        }

        T data = response.body();

        if (data == null) {
            onFailure("Something went wrong. Try again later");
            onFinally();
            return;
        }

        if (data instanceof BaseResponse) {

            BaseResponse model = (BaseResponse) data;

            if (model.result) {
                onSuccess(data);
            } else {

                // An expired session broadcasts a logout and then calls onFailure twice: once with
                // this fixed text and once with the translated message. A missing error gives a
                // null message.
                String msg = model.getError() != null ? model.getError().getMsg() : null;
                if ("Your session is expired or invalid".equals(msg)){
                    App.applicationContext.sendBroadcast(new Intent("action_logout"));
                    onFailure("Your session is expired or invalid");
                }

                onFailure(Utils.getTranslatedString(App.applicationContext, msg));
            }
            onFinally();
        }
    }


    @Override
    public void onFailure(Call<T> call, Throwable t) {

        if (call.isCanceled()){
            return;
        }

        // Network errors, timeouts and JSON conversion failures arrive here. The Throwable is
        // dropped and only the generic text is passed on.
        onFailure("Something went wrong. Try again later");

        onFinally();

    }

    protected void onFinally() {}


    protected void onFailure(String message) {}

    protected abstract void onSuccess(T response);

}
