/*
 * Shows the visibility of the selected UML element as four radio buttons in a tabbed property
 * section. createContents builds the buttons and attaches one VisibilityListener per visibility,
 * and it must run before refresh, which uses the buttons without null checks. refresh reads the
 * element's visibility into the visibility field and selects the matching button, with the
 * listeners detached while the selections change. The listeners share that field with the section
 * and set it before changing the model.
 */
package com.obvelin.uml.editor;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.VisibilityKind;
import org.obvelin.uml.core.message.CoreMessages;

/**
 * VisibilitySection for Visibility
 * 
 * 
 */
public class VisibilitySection extends ElementPropertySection {

	// the Control of the properties view
	private Button publicButton = null;
	private Button protectedButton = null;
	private Button privateButton = null;
	private Button packageButton = null;

	/**
	 * Starts as public until refresh reads an element; an element that is not a NamedElement
	 * leaves whatever value the field last held.
	 */
	private VisibilityKind visibility = VisibilityKind.PUBLIC_LITERAL;
	/**
	 * Each listener is bound to this section and one fixed visibility and is created once with the
	 * section. Because refresh removes and then re-adds the same instances, each button keeps
	 * exactly one registration.
	 */
	private VisibilityListener publicListener = new VisibilityListener(this,
			VisibilityKind.PUBLIC_LITERAL);
	private VisibilityListener privateListener = new VisibilityListener(this,
			VisibilityKind.PRIVATE_LITERAL);
	private VisibilityListener protectedListener = new VisibilityListener(this,
			VisibilityKind.PROTECTED_LITERAL);
	private VisibilityListener packageListener = new VisibilityListener(this,
			VisibilityKind.PACKAGE_LITERAL);

	public VisibilitySection() {
		super();
	}

	public VisibilityKind getVisibility() {
		return visibility;
	}

	public void setVisibility(VisibilityKind visibility) {
		this.visibility = visibility;
	}

	@Override
	public void refresh() {
		// Once any button is disposed, the refresh is skipped.
		if (packageButton.isDisposed() || privateButton.isDisposed()
				|| protectedButton.isDisposed() || publicButton.isDisposed())
			return;

		// remove listener
		publicButton.removeSelectionListener(publicListener);
		privateButton.removeSelectionListener(privateListener);
		packageButton.removeSelectionListener(packageListener);
		protectedButton.removeSelectionListener(protectedListener);

		// Only a NamedElement updates the field; otherwise the buttons show the previous
		// visibility.
		if (element instanceof NamedElement)
			visibility = ((NamedElement) element).getVisibility();
		// Each button is selected only when its literal equals visibility, so at most one button
		// ends up selected and the others are cleared.
		protectedButton.setSelection(VisibilityKind.PROTECTED_LITERAL
				.equals(visibility));
		privateButton.setSelection(VisibilityKind.PRIVATE_LITERAL
				.equals(visibility));
		publicButton.setSelection(VisibilityKind.PUBLIC_LITERAL
				.equals(visibility));
		packageButton.setSelection(VisibilityKind.PACKAGE_LITERAL
				.equals(visibility));

		// addListener
		publicButton.addSelectionListener(publicListener);
		privateButton.addSelectionListener(privateListener);
		packageButton.addSelectionListener(packageListener);
		protectedButton.addSelectionListener(protectedListener);
	}

	@Override
	public void dispose() {
		// The parent is disposed first, and the listeners below are removed only while all four
		// buttons still exist.
		super.dispose();
		// Covers dispose running before createContents created the buttons, or after they were
		// already disposed.
		if ((publicButton != null) && (privateButton != null)
				&& (packageButton != null) && (protectedButton != null)
				&& !publicButton.isDisposed() && !privateButton.isDisposed()
				&& !packageButton.isDisposed() && !protectedButton.isDisposed()) {
			publicButton.removeSelectionListener(publicListener);
			privateButton.removeSelectionListener(privateListener);
			packageButton.removeSelectionListener(packageListener);
			protectedButton.removeSelectionListener(protectedListener);
		}
	}

	/**
	 * Create the Controls
	 * 
	 * @param parent
	 */
	@Override
	public void createContents(Composite parent) {
		TabbedPropertySheetWidgetFactory factory = getWidgetFactory();
		// The flat form composite places its children through the FormData attachments set below.
		Composite composite = factory.createFlatFormComposite(parent);

		// public
		publicButton = factory.createButton(composite,
				CoreMessages.GeneralVisilibity_PUBLIC, SWT.RADIO);
		FormData data = new FormData();
		// The public button starts 85 pixels from the left edge, leaving room for the label that
		// is attached to its left at the end of this method.
		data.left = new FormAttachment(0, 85);
		data.top = new FormAttachment(0, 0);
		publicButton.setLayoutData(data);
		publicButton.addSelectionListener(publicListener);

		// package
		packageButton = factory.createButton(composite,
				CoreMessages.GeneralVisilibity_PACKAGE, SWT.RADIO);
		data = new FormData();
		// Each later button sits 20 pixels right of the previous one at the top, giving one row:
		// public, package, protected, private.
		data.left = new FormAttachment(publicButton, 20);
		data.top = new FormAttachment(0, 0);
		packageButton.setLayoutData(data);
		packageButton.addSelectionListener(packageListener);

		// protected
		protectedButton = factory.createButton(composite,
				CoreMessages.GeneralVisilibity_PROTECTED, SWT.RADIO);
		data = new FormData();
		data.left = new FormAttachment(packageButton, 20);
		data.top = new FormAttachment(0, 0);
		protectedButton.setLayoutData(data);
		protectedButton.addSelectionListener(protectedListener);

		// private
		privateButton = factory.createButton(composite,
				CoreMessages.GeneralVisilibity_PRIVATE, SWT.RADIO);
		data = new FormData();
		data.left = new FormAttachment(protectedButton, 20);
		data.top = new FormAttachment(0, 0);
		privateButton.setLayoutData(data);
		privateButton.addSelectionListener(privateListener);

		CLabel label = factory.createCLabel(composite,
				CoreMessages.GeneralVisilibitySection_VISILIBITY);

		// The label spans from the left edge to 5 pixels before the public button and is centred
		// vertically on it.
		data = new FormData();
		data.left = new FormAttachment(0, 0);
		data.right = new FormAttachment(publicButton, -5);
		data.top = new FormAttachment(publicButton, 0, SWT.CENTER);
		label.setLayoutData(data);
	}
}
