/*
 * Fixed English label texts for the cycle explorer. The NON-NLS markers tell Eclipse's string
 * externalization tooling to skip them, so they are not translated. As interface fields they are
 * implicitly public, static and final.
 */
package com.obvelin.uml.editing;

public interface CycleExplorerLabels {

	static final String cycleExplorerTitle = "Cycle Expolrer..."; //$NON-NLS-1$
	static final String hideCyclesInView = "Hide cycles in view"; //$NON-NLS-1$
	static final String hiddenCyclesChanged = "hidden cycles changed"; //$NON-NLS-1$
	static final String refreshTreeView = "Refresh the treeView"; //$NON-NLS-1$
	static final String newCyclesComputed = "New cycles computed"; //$NON-NLS-1$
	static final String cycleModeChanged = "cycle mode changed"; //$NON-NLS-1$
	static final String useUsualMode = "use usual mode "; //$NON-NLS-1$
	static final String useReverseMode = "use reverse mode"; //$NON-NLS-1$
	static final String cycleAsTree = "cycle as tree"; //$NON-NLS-1$
	static final String cycleAsList = "cycle as list"; //$NON-NLS-1$
	static final String messageBoxChanged = "message box changed"; //$NON-NLS-1$
	static final String showSorter = "show sorter"; //$NON-NLS-1$
	static final String showFetchingChildren = "Show fetching children"; //$NON-NLS-1$
	static final String showSwitchMode = "Show switch mode"; //$NON-NLS-1$
	static final String displayGroupsInUsualMode = "display groups in usual mode"; //$NON-NLS-1$
	static final String displayDependencyWeights = "display weights of dependencies"; //$NON-NLS-1$

}
