package com.obvelin.uml.diagram;

import com.obvelin.uml.ObvelinPreferencePage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.IWorkbench;

/**
 * Template of the eEMF class diagram preference pages: the appearance editors, then the element
 * colours, the background colour and the router groups, stacked in one column.
 */
public abstract class BasePreferencePage extends ObvelinPreferencePage {

	/**
	 * These labels are resolved once, when the class is initialised.
	 */
	public static final String appearanceGroupTitle = Messages.getString(1493);
	public static final String colorGroupTitle = Messages.getString(1492);
	public static final String fillGradientLabel = Messages.getString(1496);
	public static final String backgroundGroupTitle = Messages.getString(1519);
	public static final String backgroundLabel = Messages.getString(1521);

	public BasePreferencePage() {
		super();
	}

	protected Control createContents(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout());
		createFieldEditors(composite);
		addClassDiagramColorEditors(createGroup(composite, colorGroupTitle));
		addBackgroundColorEditor(createGroup(composite, backgroundGroupTitle));
		createRouterGroups(composite);
		// Runs after every group has added its editors, so each editor loads its stored value.
		loadEditors();
		updateValidity();
		return composite;
	}

	private Composite createGroup(Composite parent, String title) {
		Group group = new Group(parent, SWT.NONE);
		group.setText(title);
		GridLayout layout = new GridLayout();
		layout.marginLeft = 3;
		group.setLayout(layout);
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		return new Composite(group, SWT.NONE);
	}

	/**
	 * Adds the appearance editors to the page's top composite.
	 */
	protected abstract void createFieldEditors(Composite appearanceContainer);

	protected abstract void addClassDiagramColorEditors(Composite composite);

	protected abstract void addBackgroundColorEditor(Composite composite);

	/**
	 * Pages with link router settings add their groups here.
	 */
	protected void createRouterGroups(Composite parent) {
	}

	/**
	 * Nothing to prepare here; the pages set their store in the constructor.
	 */
	public void init(IWorkbench workbench) {
	}
}
