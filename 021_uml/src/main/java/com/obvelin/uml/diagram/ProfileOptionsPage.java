package com.obvelin.uml.diagram;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;

/**
 * Options page for profile diagrams. It adds no options of its own.
 */
public class ProfileOptionsPage extends OptionsPageBase {

	public ProfileOptionsPage(String title, IStructuredSelection selection) {
		super(title, selection);
		setPageId(PageIds.PAGE_ID);
	}

	/**
	 * Profile diagrams have no options, so the group stays empty.
	 */
	public void createOptionsGroup(Composite parent) {
	}

	/**
	 * No option widgets exist, so there are no events to handle.
	 */
	public void handleEvent(Event event) {
	}

	/**
	 * Creates the custom options area; profile diagrams have none.
	 * 
	 * @param parent
	 *            The parent composite of option container widget.
	 */
	public void createCustomArea(Composite parent) {
	}
}
