/*
 * Builds the initial perspective layout around the editor area: a left folder with a navigator
 * placeholder, a bottom folder with problems and properties views, and an outline view on the
 * right.
 */
package org.obvelin.uml.core.ui;

import org.eclipse.ui.IFolderLayout;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

public class UMLPerspectiveFactory implements IPerspectiveFactory {

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.ui.IPerspectiveFactory#createInitialLayout(org.eclipse.ui.
	 * IPageLayout)
	 */
	public void createInitialLayout(IPageLayout layout) {
		String editorArea = layout.getEditorArea();

		// With 0.25 and LEFT, the folder takes a quarter of the width and the editor keeps the
		// rest.
		IFolderLayout left = layout.createFolder("left", IPageLayout.LEFT,
				(float) 0.25, editorArea);
		left.addPlaceholder(IPageLayout.ID_RES_NAV);

		// The ratio goes to the upper part, so the editor keeps 0.75 of the height and the folder
		// gets 0.25.
		IFolderLayout bottom = layout.createFolder("bottom",
				IPageLayout.BOTTOM, (float) 0.75, editorArea);
		bottom.addView(IPageLayout.ID_PROBLEM_VIEW);
		// A placeholder reserves the slot, so the view opens there later without being shown at
		// start.
		bottom.addPlaceholder("org.eclipse.ui.console.ConsoleView");
		bottom.addView(IPageLayout.ID_PROP_SHEET);
		bottom.addPlaceholder(IPageLayout.ID_PROGRESS_VIEW);
		layout.addView(IPageLayout.ID_OUTLINE, IPageLayout.RIGHT,
				(float) 0.75, editorArea);
	}

}
