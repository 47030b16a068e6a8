/*
 * Builds the perspective's starting layout around the editor area: a left folder reserving a slot
 * for the resource navigator, a bottom folder with problems and properties views plus console and
 * progress slots, and an outline view on the right.
 */
package com.obvelin.eemf;

import org.eclipse.ui.IFolderLayout;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

public class EMFPerspectiveFactory implements IPerspectiveFactory {

	public void createInitialLayout(IPageLayout layout) {
		String editorArea = layout.getEditorArea();
		IFolderLayout commonTasksFolder = layout.createFolder("left",
				IPageLayout.LEFT, (float) 0.25, editorArea);
		commonTasksFolder.addPlaceholder("org.eclipse.ui.views.ResourceNavigator");

		// A ratio of 0.75 keeps three quarters of the height for the editor, so this folder gets
		// the bottom quarter, as the outline does on the right.
		IFolderLayout utilsFolder = layout.createFolder("bottom",
				IPageLayout.BOTTOM, (float) 0.75, editorArea);
		utilsFolder.addView("org.eclipse.ui.views.ProblemView");
		utilsFolder.addPlaceholder("org.eclipse.ui.console.ConsoleView");
		utilsFolder.addView("org.eclipse.ui.views.PropertySheet");
		utilsFolder.addPlaceholder("org.eclipse.ui.views.ProgressView");

		layout.addView("org.eclipse.ui.views.ContentOutline", IPageLayout.RIGHT,
				(float) 0.75, editorArea);
	}
}
