/*
 * Lists the host platform services the game calls: banners, interstitials, rating, store pages,
 * logging, messages and exit.
 */
package com.game.core;

public interface PlatformBridge {
  void hideBanner();

  void showBanner(boolean show, String place);

  void showSecondaryBanner(boolean show, String place);

  void showInterstitial(int count);

  /**
   * The result decides whether the result panel notifies its listener.
   */
  boolean rateApp();

  void hideSecondaryBanner();

  boolean openStorePage(String packageName);

  void log(String message);

  void showGBInterstitial();

  void showMessage(String message);

  void exitGame();

  void init();
}
