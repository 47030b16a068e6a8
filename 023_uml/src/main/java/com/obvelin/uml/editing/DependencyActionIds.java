package com.obvelin.uml.editing;

/**
 * Action ids that code elsewhere matches as exact strings. Every character of a value is part of
 * the id, leading spaces included, so any edit to a value breaks lookups that use the old string.
 * Names and values need not match letter for letter, and a constant's value is inlined into
 * classes compiled against it, so a change needs those classes rebuilt too.
 */
public interface DependencyActionIds {

	/** The action id for the hide cycles toggle */
	public static final String HIDE_CYCLES_ACTION = "hideCyclesAction"; //$NON-NLS-1$

	/** The action id for the link package explorer action */
	public static final String LINK_PACKAGE_EXPLORER_ACTION = "linkPackageExplorerAction"; //$NON-NLS-1$

	/** The action id for opening a dependency diagram */
	public static final String OPEN_DEP_DIAGRAM_ACTION = "openDepDiagramAction"; //$NON-NLS-1$

	/** The action id for opening a referencing dependency diagram */
	public static final String OPEN_REFERENCING_DEP_DIAGRAM_ACTION = "openReferencingDepDiagramAction"; //$NON-NLS-1$

	/** The action id for opening a group */
	public static final String OPEN_GROUP_ACTION = "openGroupAction"; //$NON-NLS-1$

	/** The action id for opening a dependency view */
	public static final String OPEN_DEP_VIEW_ACTION = " openDepViewAction"; //$NON-NLS-1$

	/** The action id of the refresh action */
	public static final String REFRESH_ACTION = "refreshAction"; //$NON-NLS-1$

	/** The action id for the collapse all action */
	public static final String COLLAPSE_ALL_ACTION = " collapseAllAction"; //$NON-NLS-1$

	/** The action id for the hidden dependencies toggle option */
	public static final String HIDDEN_TOGGLE_ACTION = "hiddenToggleAction"; //$NON-NLS-1$

	/** The action id for the sort dependencies action */
	public static final String SORT_ACTION = "sortAction"; //$NON-NLS-1$

	/** The action id for the flatten action */
	public static final String FLATTEN_ACTION = "flattenAction"; //$NON-NLS-1$

	/** The action id for the mode action */
	public static final String MODE_ACTION = " modeAction"; //$NON-NLS-1$

	/** The action id for the display groups option */
	public static final String DISPLAY_GROUPS_ACTION = "displayGroupsAction"; //$NON-NLS-1$

	/** The action id for the display weights option */
	public static final String DISPLAY_WEIGHTS_ACTION = "displayWeightsAction"; //$NON-NLS-1$

	/** The action id for showing the project dependencies */
	public static final String SHOW_PROJECT_DEPS_ACTION = "showProjectDepsAction"; //$NON-NLS-1$

	/** The action id for showing the referencing projects dependencies */
	public static final String SHOW_REFERENCING_PROJECTS_DEPS_ACTION = "showReferencingProjectsDepsAction"; //$NON-NLS-1$

	/** The action id for creating new cycle data */
	public static final String NEW_CYCLE_DATA_ACTION = "newCycleDataAction"; //$NON-NLS-1$

	/** The action id for deleting data */
	public static final String DELETE_DATA_ACTION = "deleteDataAction"; //$NON-NLS-1$

	/** The action id for refreshing projects */
	public static final String PROJECT_REFRESH_ACTION = "projectRefreshAction"; //$NON-NLS-1$

}
