/*
 * Handles a ResultPanel confirmation by calling GameProgress.markRated, and holds the GameAssets
 * it receives at construction.
 */
package com.gw.studioz.crazy.chipmunk;

import com.game.app.panels.ResultPanel;

public final class RateListener implements ResultPanel.ResultListener {

    final GameAssets assets;

    public RateListener(GameAssets assets) {
        this.assets = assets;
    }

    @Override
    public final void onConfirm() {
        GameProgress.markRated();
    }

}
