package com.gw.studioz.crazy.chipmunk.platform;

import com.framework.ads.AdListener;

/**
 * @name PlatformBridge
 */
public interface PlatformBridge extends AdListener, com.game.core.PlatformBridge {

	
}
