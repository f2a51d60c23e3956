package com.gw.studioz.crazy.chipmunk.platform;

import com.engine.ads.AdListener;
import com.engine.core.PlatformServices;

/**
 * @name PlatformBridge
 */
public interface PlatformBridge extends AdListener, PlatformServices {

	
}
