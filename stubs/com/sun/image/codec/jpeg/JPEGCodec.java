// Stand-in for com.sun.image.codec.jpeg.JPEGCodec (the old Sun JPEG codec, gone from the JDK):
// hands out encoders that write through javax.imageio.
package com.sun.image.codec.jpeg;

import java.io.OutputStream;

public class JPEGCodec {

	public static JPEGImageEncoder createJPEGEncoder(OutputStream out) {
		return new JPEGImageEncoder(out);
	}
}
