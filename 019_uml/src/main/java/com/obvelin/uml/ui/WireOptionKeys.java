/*
 * String constants for diagram wire options: two key names, plus labels for choosing which lines
 * are drawn and where weights appear. Each $NON-NLS-1$ marker exempts its literal from
 * externalization.
 */
package com.obvelin.uml.ui;

public interface WireOptionKeys
{

	public static final String wireOptionsKey = "Diagram_Wire_Options"; //$NON-NLS-1$

	public static final String weightNumberKey = "Show_Weight_Number"; //$NON-NLS-1$

	/**
	 * The first five labels choose which lines are drawn; the last four choose where weights
	 * appear.
	 */
	public static final String noLineLabel = "No line to show"; //$NON-NLS-1$
	public static final String showDependenciesLabel = "Show only dependencies"; //$NON-NLS-1$
	public static final String showExtensionsLabel = "Show only extensions"; //$NON-NLS-1$
	public static final String showAllLinesLabel = "Show all lines"; //$NON-NLS-1$
	public static final String showUnusedDependenciesLabel = "Show only unused dependencies"; //$NON-NLS-1$
	public static final String showLibraryWeightsLabel = "Show weights on libraries"; //$NON-NLS-1$
	public static final String showDependencyWeightsLabel = "Show weights on dependencies"; //$NON-NLS-1$
	public static final String showBothWeightsLabel = "Show weights on dependencies and libraries"; //$NON-NLS-1$
	public static final String noWeightsLabel = "Do not show weights"; //$NON-NLS-1$

}
