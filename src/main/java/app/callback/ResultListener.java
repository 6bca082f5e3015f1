/*
 * Callback that receives a whole list of results in one call.
 */
package app.callback;

import java.util.List;

public interface ResultListener {
    void onResults(List results);
}
