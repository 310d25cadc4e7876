package util;

import android.os.AsyncTask;

/**
 * Base of the views' background loads: doInBackground runs on a worker thread and onPostExecute
 * on the UI thread, as in AsyncTask.
 */
public abstract class LeAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
}
