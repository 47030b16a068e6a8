// Stand-in for com.sun.image.codec.jpeg.JPEGEncodeParam (the old Sun JPEG codec): the quality
// that the encoder hands on to the javax.imageio JPEG writer.
package com.sun.image.codec.jpeg;

public class JPEGEncodeParam {

	float quality = 0.75f;

	JPEGEncodeParam() {
	}

	/**
	 * Quality from 0 to 1. The flag (force baseline tables) has no javax.imageio counterpart here.
	 */
	public void setQuality(float quality, boolean forceBaseline) {
		this.quality = quality;
	}
}
