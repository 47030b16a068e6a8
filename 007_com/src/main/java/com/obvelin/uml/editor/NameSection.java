/*
 * Property section with one text field that shows and edits a NamedElement's name. Its focus-lost
 * and Return-key listeners each commit the trimmed text as one undoable edit. refresh rereads the
 * name into the field.
 */
package com.obvelin.uml.editor;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;
import org.eclipse.uml2.uml.NamedElement;
import org.obvelin.uml.core.message.CoreMessages;

public class NameSection extends ElementPropertySection {

	private static final String ACTION_ID = "SET_ELEMENT_NAME";

	private Text nameText;

	public FocusEditAdapter focusListener = new FocusEditAdapter() {

		@Override
		public String getActionName() {
			return ACTION_ID;
		}

		@Override
		public void applyEdit() {
			applyName();
		}
	};

	public NameKeyListener keyListener = new NameKeyListener(this, null);

	@Override
	public void refresh() {
		// Returns early so that a refresh arriving after the widget is disposed does not touch a
		// dead control.
		if (nameText.isDisposed()) {
			return;
		}
		if (element instanceof NamedElement) {
			// For a named element, each listener is removed here and added back below, so repeated
			// refreshes do not stack copies. The key listener is first attached in this method,
			// not in createContents.
			nameText.removeFocusListener(focusListener);
			nameText.removeKeyListener(keyListener);

			NamedElement namedElement = (NamedElement) element;
			String nameString = namedElement.getName();
			if (nameString == null) {
				nameText.setText("");
			} else {
				nameText.setText(nameString);
			}
			nameText.setEditable(true);
		}
		nameText.addFocusListener(focusListener);
		nameText.addKeyListener(keyListener);
	}

	@Override
	public void dispose() {
		super.dispose();
		if (nameText != null && !nameText.isDisposed()) {
			nameText.removeFocusListener(focusListener);
			nameText.removeKeyListener(keyListener);
		}
	}

	/**
	 * Assumes element is a NamedElement. Surrounding whitespace is dropped, so "  Foo " is stored
	 * as "Foo" and an all-blank entry becomes an empty name.
	 */
	private void applyName() {
		((NamedElement) element).setName(nameText.getText().trim());
	}

	@Override
	public void createContents(Composite parent) {

		TabbedPropertySheetWidgetFactory factory = getWidgetFactory();

		Composite nameComposite = factory.createFlatFormComposite(parent);

		nameText = factory.createText(nameComposite, "");
		nameText.setEditable(true);
		nameText.addFocusListener(focusListener);

		FormData data = new FormData();
		data.width = 150;
		// The field runs from 85 pixels in to 5 pixels short of 60% of the width. The label fills
		// the left margin, ends 5 pixels before the field and is centred on it vertically.
		data.left = new FormAttachment(0, 85);
		data.right = new FormAttachment(60, -5);
		data.top = new FormAttachment(0, 0);

		nameText.setLayoutData(data);

		CLabel cLabel = factory.createCLabel(nameComposite, CoreMessages.GeneralNameSection_NAME);

		data = new FormData();
		data.left = new FormAttachment(0, 0);
		data.right = new FormAttachment(nameText, -5);
		data.top = new FormAttachment(nameText, 0, SWT.CENTER);

		cLabel.setLayoutData(data);

	}

	public static void applyName(NameSection section) {
		section.applyName();
	}

}
