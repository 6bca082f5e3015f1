/*
 * Binder interface for controlling ad video playback and reading its state: play, pause, stop,
 * mute, duration, position, aspect ratio, and a lifecycle listener that can be set and read back.
 */
package ads.ipc;

import android.os.IInterface;

public interface VideoController extends IInterface {
  void play();

  void pause();

  void stop();

  void setMuted(boolean muted);

  boolean isCustomControlsEnabled();

  int getPlaybackState();

  float getDuration();

  float getCurrentTime();

  boolean isMuted();

  void setVideoLifecycleListener(VideoLifecycleListener videoLifecycleListener);

  float getAspectRatio();

  boolean isPlaying();

  VideoLifecycleListener getVideoLifecycleListener();
}
