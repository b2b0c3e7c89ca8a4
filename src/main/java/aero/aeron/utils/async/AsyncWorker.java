package aero.aeron.utils.async;

import android.os.AsyncTask;

/**
 * The utility class for executing single time async tasks. E.g. in case try to make the same request
 * but the previous one was not completed yet then previous one will be canceled.
 *
 * @param <R> return execution type.
 */
public class AsyncWorker<R> {

    private AsyncTaskExec<R> asyncTask;

    /**
     * Posts task in background.
     *
     * @param task     must run custom operations
     * @param callback invoked when custom operation done (in UI thread)
     */
    public void post(Task<R> task, Callback<R> callback) {
        // Cancelling first means only the latest posted task can deliver its result; a cancelled
        // AsyncTask never calls onPostExecute, so its callback is dropped.
        cancel();
        asyncTask = new AsyncTaskExec<>(task, callback);
        asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Creates then {@link AsyncWorker} and calls execute on it immediately
     *
     * @param task     must runs background tasks
     * @param callback invoked when custom operation done (in UI thread)
     * @param <R>      result type
     * @return {@link AsyncWorker}
     */
    public static <R> AsyncWorker<R> createAndPost(Task<R> task, Callback<R> callback) {
        // This skips cancel() on purpose: a new worker has no previous task to cancel.
        AsyncWorker<R> worker = new AsyncWorker<>();
        worker.asyncTask = new AsyncTaskExec<>(task, callback);
        worker.asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return worker;
    }

    public void cancel() {
        if (asyncTask != null) {
            asyncTask.cancel(true);
        }
    }

    public boolean isCanceled() {
        // This reports true before any post, so "canceled" also means "nothing is running".
        return asyncTask == null || asyncTask.isCancelled();
    }

    /**
     * AsyncTask runs onPostExecute on the UI thread, which is why Callback.done runs there.
     */
    private static class AsyncTaskExec<R> extends AsyncTask<Void, Void, R> {

        private final Callback<R> callback;
        private final Task<R> task;

        public AsyncTaskExec(Task<R> task, Callback<R> callback) {
            this.task = task;
            this.callback = callback;
        }

        @Override
        protected R doInBackground(Void... voids) {
            return task.run();
        }

        @Override
        protected void onPostExecute(R response) {
            // A null callback is allowed, so the task can run just for its side effects.
            if (callback != null) {
                callback.done(response);
            }
        }
    }

    public interface Task<R> {

        /**
         * Here must run custom operations
         */
        R run();
    }

    public interface Callback<R> {

        /**
         * Invoked when custom operation done. In UI thread
         */
        void done(R response);
    }

}
