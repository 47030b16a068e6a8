/*
 * A BaseClassFigure tagged with ClassFigureMarker; it declares no members.
 */
package com.obvelin.uml.dialogs;

public class ClassBoxFigure extends BaseClassFigure implements ClassFigureMarker {
}
