package com.gw.studioz.crazy.chipmunk;

import com.game.app.panels.ResultPanel;

public final class A2Closure implements ResultPanel.ResultListener {

    final GameAssets assets;

    public A2Closure(GameAssets assets) {
        this.assets = assets;
    }

    @Override
    public final void onConfirm() {
        GameProgress.markRated();
    }

}
