/*
 * Forwards a view click to one shared Listener, together with the source id fixed at construction.
 * This lets a single listener serve many views and tell them apart by that id.
 */
package aero.aeron.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;
    public interface Listener {
        void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0);
    }
    public OnClickListener(Listener listener, int sourceId) {
        this.mListener = listener;
        this.mSourceId = sourceId;
    }
    @Override
    public void onClick(android.view.View callbackArg_0) {
        this.mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }
}
