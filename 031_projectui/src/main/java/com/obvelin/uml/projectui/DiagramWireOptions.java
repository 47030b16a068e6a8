/*
 * String constants for diagram wire display: two option keys, labels choosing which lines a
 * diagram draws, and labels choosing whether weight numbers appear on libraries, dependencies,
 * both or neither.
 */
package com.obvelin.uml.projectui;

public interface DiagramWireOptions {
	String DIAGRAM_WIRE_OPTIONS = "Diagram_Wire_Options";
	String SHOW_WEIGHT_NUMBER = "Show_Weight_Number";
	String NO_LINE_TO_SHOW ="No line to show";
	String SHOW_ONLY_DEPENDENCIES ="Show only dependencies";
	String SHOW_ONLY_EXTENSIONS ="Show only extensions";
	String SHOW_ALL_LINES ="Show all lines";
	String SHOW_ONLY_UNUSED_DEPENDENCIES ="Show only unused dependencies";
	
	String SHOW_WEIGHTS_ON_LIBRARIES="Show weights on libraries";
	String SHOW_WEIGHTS_ON_DEPENDENCIES="Show weights on dependencies";
	String SHOW_WEIGHTS_ON_DEPENDENCIES_AND_LIBRARIES="Show weights on dependencies and libraries";
	String DO_NOT_SHOW_WEIGHTS="Do not show weights";

}
