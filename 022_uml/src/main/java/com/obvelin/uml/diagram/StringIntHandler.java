/*
 * Callback that receives one string and one int per call.
 */
package com.obvelin.uml.diagram;

public interface StringIntHandler {
	void handle(String text, int value);
}
