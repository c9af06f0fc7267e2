// Stand-in for Google Play services Tasks (com.google.android.gms.tasks.Task): an already completed task
// whose completion listeners run on the main thread.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

public class Task<TResult> {
  private final TResult result;

  public Task(TResult result) {
    this.result = result;
  }

  public TResult getResult() {
    return result;
  }

  public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
    new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
    return this;
  }
}
