package com.obvelin.uml.std.external.profile;

import org.eclipse.swt.widgets.Composite;

/**
 * Edits the properties of a profile in the project settings.
 */
public interface ProfilePropertiesEditor {

	/**
	 * @return a new composite inside the container, holding the editor.
	 */
	public Composite createEditorArea(Composite container);

	public void dispose();
}
