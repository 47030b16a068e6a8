/*
 * Contract for a source of diagram styling: each accessor returns one AppearanceEntry for a font,
 * colour or setting, such as the default, bold and header fonts, outline, grid and fill colours,
 * route style, zoom, padding and margins, so figures can read all their styling through a single
 * object.
 */
package com.obvelin.uml.diagram;

public interface DiagramAppearance {

	AppearanceEntry getDefaultFont();

	AppearanceEntry getBoldFont();

	AppearanceEntry getItalicFont();

	AppearanceEntry getHeaderFont();

	AppearanceEntry getOutlineColor();

	AppearanceEntry getIconFont();

	AppearanceEntry getLabelFont();

	AppearanceEntry getGridColor();

	AppearanceEntry getUnderlineFont();

	AppearanceEntry getWidthSetting();

	AppearanceEntry getQualifierFont();

	AppearanceEntry getStereotypeFont();

	AppearanceEntry getGuideColor();

	AppearanceEntry getTextColor();

	AppearanceEntry getPaddingSetting();

	AppearanceEntry getFillColor();

	AppearanceEntry getConnectorColor();

	AppearanceEntry getRouteStyle();

	AppearanceEntry getDecorationColor();

	AppearanceEntry getZoomSetting();

	AppearanceEntry getAnnotationColor();

	AppearanceEntry getBackgroundColor();

	AppearanceEntry getJustifySetting();

	AppearanceEntry getVisibilitySetting();

	AppearanceEntry getTitleFont();

	AppearanceEntry getSelectionColor();

	AppearanceEntry getBorderColor();

	AppearanceEntry getKeyFont();

	AppearanceEntry getNoteColor();

	AppearanceEntry getMarginSetting();

	AppearanceEntry getBorderStyle();

	AppearanceEntry getExtentSetting();

	AppearanceEntry getFormatSetting();

}
