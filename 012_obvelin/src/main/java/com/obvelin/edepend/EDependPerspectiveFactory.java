/*
 * Sets up a perspective: first a new-folder wizard shortcut and the navigate action set, then a
 * cycle explorer folder to the left of the editor area and a dependency view folder below it.
 */
package com.obvelin.edepend;

import org.eclipse.ui.IFolderLayout;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

public class EDependPerspectiveFactory implements IPerspectiveFactory {

	public void createInitialLayout(IPageLayout layout) {
		addShortcuts(layout);
		addViews(layout);
	}

	private void addViews(IPageLayout layout) {
		String editorArea = layout.getEditorArea();

		// Top left: cycle explorer view
		IFolderLayout topLeft = layout.createFolder("topLeft", IPageLayout.LEFT, (float) 0.25, //$NON-NLS-1$
				editorArea);
		topLeft
				.addView("com.obvelin.uml.std.external.CycleExplorerView");

		// The ratio is the share of the upper part, so the editor area keeps 0.72 of the height
		// and the dependency folder gets 0.28; the left folder above takes 0.25 of the width.
		layout.createFolder("bottomRight", IPageLayout.BOTTOM, (float) 0.72, //$NON-NLS-1$
				editorArea).addView(
				"com.obvelin.uml.std.external.DependencyView");
	}

	private void addShortcuts(IPageLayout layout) {
		layout.addNewWizardShortcut("org.eclipse.ui.wizards.new.folder"); //$NON-NLS-1$

		layout.addActionSet("org.eclipse.ui.NavigateActionSet"); //$NON-NLS-1$
	}
}
