package com.solveren.tise.player;

/**
 * Injects Dagger dependencies for a {@link VideoPlayerActivity} subclass.
 */
public interface VideoPlayerActivity_GeneratedInjector {
  /**
   * Fills the injected fields of the given activity, including instances of its subclasses.
   */
  void injectVideoPlayerActivity(VideoPlayerActivity videoPlayerActivity);
}
