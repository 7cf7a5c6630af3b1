package com.screenshot.capturescreen;

/**
 * Computes the block colours of a new MosaicEffect from its bitmap, before the first stroke.
 */
class MosaicInitializer {

	final MosaicEffect effect;

	MosaicInitializer(MosaicEffect effect) {
		this.effect = effect;
	}

	void launch() {
		this.effect.setBitmap(this.effect.bitmap);
	}
}
