package com.obvelin.uml.editor;

import org.eclipse.gmf.runtime.diagram.ui.preferences.IPreferenceConstants;

/**
 * Preference key names for diagrams. Extending IPreferenceConstants makes the GMF keys reachable
 * through this type too. The strings, spelling included, are what values are saved under; changing
 * one leaves values saved under the old string unread.
 */
public interface DiagramPreferenceKeys extends IPreferenceConstants {
	static final public String // snap to geometry
	snapToGeometry = "GridRuler.snapToGeometry";

	static final public String // diagram unit
	diagramUnit = "Global.diagramUnit";

	static final public String // diagram pool orientation (Horizontal or Vertical)
	diagramPoolOrientation = "Global.diagramPoolOrientation";

	static final public String // horizontal pool orientation
	diagramPoolHorizontal = "Global.diagramPoolHorizontal";

	static final public String // vertical pool orientation
	diagramPoolVertical = "Global.diagramPoolVertical";

	static final public String // pool auto layout status
	poolAutoLayout = "Global.poolAutoLayout";

	static final public String // Closest Distance Status
	closestDistance = "Connection.closestDistance";

	static final public String // Avoid Obstruction Status
	avoidObstruction = "Connection.avoidObstruction";

	/**
	 * This holds the same string as closestDistance, so both names read and write one preference.
	 */
	static final public String // same key as closestDistance
	closestDistanceAlias = "Connection.closestDistance";

	/**
	 * This holds the same string as avoidObstruction, so both names read and write one preference.
	 */
	static final public String // same key as avoidObstruction
	avoidObstructionAlias = "Connection.avoidObstruction";

	static final public String // Jump Link Status
	jumpLinkStatus = "Connection.jumpLinkStatus";

	static final public String // Jump Link type State
	jumpLinkType = "Connection.jumpLinkType";

	static final public String // Smoothness State
	smoothness = "Connection.smoothness";

	/**
	 * Flag for displaying activity labels as icons.
	 */
	static final public String // ActivityLabels as icons Status
	activityLabelIcon = "Appearence.activityLabelIcon";

	static final public String // fill color gradation Status
	fillColorGradation = "Appearence.fillColorGradation";

	static final public String // shadow Status
	shadow = "Appearence.shadow";

	static final public String // shadowColor
	shadowColor = "Appearence.shadowColor";
}
