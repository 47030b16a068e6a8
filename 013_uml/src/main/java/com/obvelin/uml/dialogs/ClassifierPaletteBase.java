/*
 * Factory methods that each build one classifier palette entry bound to this holder;
 * ProjectClassifierPalette calls them from populate, and overriding one swaps that entry.
 */
package com.obvelin.uml.dialogs;

/**
 * Support to create various palette tools for this Classifier's model element
 */
public abstract class ClassifierPaletteBase extends LazyEntryHolder {

	protected EditPartAction createOpenEntry() {
		return new OpenClassifierEntry(this);
	}

	protected EditPartAction createCreateEntry() {
		return new CreateClassifierEntry(this);
	}

	protected EditPartAction createEntry3() {
		return new ClassifierEntry3(this);
	}

	protected EditPartAction createEntry4() {
		return new ClassifierEntry4(this);
	}

	protected EditPartAction createEntry5() {
		return new ClassifierEntry5(this);
	}

}
