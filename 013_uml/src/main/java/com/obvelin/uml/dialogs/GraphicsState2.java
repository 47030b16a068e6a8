package com.obvelin.uml.dialogs;

import org.eclipse.swt.graphics.Font;

/**
 * One saved entry of the ScaledGraphics state stack: the scale, translation, unscaled font and
 * line attributes in force at pushState.
 */
class GraphicsState2 {

	double scale;
	double translateX;
	double translateY;
	Font font;
	int lineWidth;
	int lineCap;
	int lineJoin;

	GraphicsState2(double scale, double translateX, double translateY, Font font, int lineWidth,
			int lineCap, int lineJoin) {
		set(scale, translateX, translateY, font, lineWidth, lineCap, lineJoin);
	}

	void set(double scale, double translateX, double translateY, Font font, int lineWidth,
			int lineCap, int lineJoin) {
		this.scale = scale;
		this.translateX = translateX;
		this.translateY = translateY;
		this.font = font;
		this.lineWidth = lineWidth;
		this.lineCap = lineCap;
		this.lineJoin = lineJoin;
	}
}
