// Stand-in for Play services' OnCompleteListener (play-services-tasks): called once a Task is
// complete.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
