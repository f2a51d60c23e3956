package com.game.core;

public interface PlatformBridge {
  void flushEvents();

  void trackScreen(boolean track, String event);

  void trackEvent(boolean track, String event);

  void setOrientation(int orient);

  boolean isOnline();

  void exitApp();

  boolean isFeatureEnabled(String string);

  void openUrl(String url);

  void rateApp();

  void shareText(String texttoshare);

  void hideAd();

  void showAd();
}
