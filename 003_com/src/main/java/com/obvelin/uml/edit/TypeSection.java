/*
 * A property-sheet section that shows the type of the selected Property or Operation in a
 * read-only text field. One button opens a type selection dialog and the other clears the type.
 * createControls builds the widgets and hooks both buttons through ActionMouseListener instances.
 * refresh rewrites the text and enables the clear button only when a type is set, and dispose
 * detaches both listeners. Elements that are neither a Property nor an Operation read as having no
 * type, and both actions leave them unchanged.
 */
package com.obvelin.uml.edit;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Text;
import org.eclipse.uml2.diagram.clazz.part.UMLDiagramEditorPlugin;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;
import org.obvelin.uml.diagram.clazz.message.Messages;

public class TypeSection extends PropertySection {
	private Button addButton;
	private Button removeButton;
	private Text typeText;
	private MouseListener removeListener;
	private MouseListener browseListener;

	private static final Image deleteIcon = UMLDiagramEditorPlugin.getInstance().getBundledImage(
			"/icons/obj16/Delete.gif"); //$NON-NLS-1$
	private static final Image addIcon = UMLDiagramEditorPlugin.getInstance().getBundledImage(
			"/icons/obj16/Add.gif"); //$NON-NLS-1$

	@Override
	public void refresh() {
		// refresh expects createControls to have run; once the add button is disposed, the whole
		// refresh is skipped.
		if (addButton.isDisposed()) {
			return;
		}
		org.eclipse.uml2.uml.Type type = getType2();
		if (type == null) {
			// With no type, a Property shows "<UNDEFINED>" and an Operation shows "void"; other
			// elements keep their text. The clear button is disabled since there is nothing to
			// clear.
			if (!typeText.isDisposed() && eObject instanceof Property) {
				typeText.setText("<UNDEFINED>"); //$NON-NLS-1$
			} else if (!typeText.isDisposed() && eObject instanceof Operation) {
				typeText.setText("void"); //$NON-NLS-1$
			}
			if (!removeButton.isDisposed()) {
				removeButton.setEnabled(false);
			}
		} else {
			if (!typeText.isDisposed()) {
				typeText.setText(UmlElementUtils.getQualifiedDisplayName(type));
			}
			if (!removeButton.isDisposed()) {
				removeButton.setEnabled(true);
			}
		}
	}

	public void clearType() {
		if (eObject instanceof Property) {
			((Property) eObject).setType(null);
		} else if (eObject instanceof Operation) {
			((Operation) eObject).setType(null);
		}
	}

	public void browseType() {
		// A one-element array lets the anonymous Runnable hand back open()'s result. It starts at
		// 1, so only a dialog returning 0 applies a selection.
		final int[] realReturn = new int[] { 1 };
		org.eclipse.uml2.uml.Package p = UmlElementUtils
				.getNearestPackage((Element) getEObject());
		final TypeSelectionDialog dialog = new TypeSelectionDialog(p, getType2());
		BusyIndicator.showWhile(Display.getCurrent(), new Runnable() {
			public void run() {
				realReturn[0] = dialog.open();
			}
		});
		if (realReturn[0] == 0) {
			Type type = dialog.getSelectedType();
			// setType2 ignores null, so a dialog that returns 0 with no selected type leaves the
			// type as it was.
			setType2(type);
		}
	}

	private Type getType2() {
		if (eObject instanceof Property) {
			return ((Property) eObject).getType();
		} else if (eObject instanceof Operation) {
			return ((Operation) eObject).getType();
		}
		return null;
	}

	private void setType2(org.eclipse.uml2.uml.Type input) {
		if (input != null) {
			if (eObject instanceof Property) {
				((Property) eObject).setType(input);
			} else if (eObject instanceof Operation) {
				((Operation) eObject).setType(input);
			}
		}
	}

	@Override
	public void dispose() {
		super.dispose();
		// Null and disposal checks let dispose run even when controls were never created or are
		// already gone.
		if (removeButton != null && !removeButton.isDisposed()) {
			removeButton.removeMouseListener(removeListener);
		}
		if (addButton != null && !addButton.isDisposed()) {
			addButton.removeMouseListener(browseListener);
		}
	}

	@Override
	public void createControls(Composite parent) {
		Composite composite = getWidgetFactory().createFlatFormComposite(parent);
		getWidgetFactory().createCLabel(composite,
				Messages.GeneralTypeSection_TYPE);

		typeText = getWidgetFactory().createText(composite, ""); //$NON-NLS-1$
		typeText.setEditable(false);
		FormData fd = new FormData();
		// The text field starts 85 pixels from the left edge, ends at 40% of the width and sits 5
		// pixels from the top. The add button is placed 5 pixels to its right, and the remove
		// button 5 pixels right of the add button, centred on it vertically.
		fd.left = new FormAttachment(0, 85);
		fd.right = new FormAttachment(40);
		fd.top = new FormAttachment(0, 5);
		typeText.setLayoutData(fd);
		addButton = getWidgetFactory().createButton(composite, "", SWT.PUSH); //$NON-NLS-1$
		addButton.setImage(addIcon);
		fd = new FormData();
		fd.left = new FormAttachment(typeText, 5);
		fd.top = new FormAttachment(0, 5);
		addButton.setLayoutData(fd);
		removeButton = getWidgetFactory().createButton(composite, "", SWT.PUSH); //$NON-NLS-1$
		removeButton.setImage(deleteIcon);
		fd = new FormData();
		fd.left = new FormAttachment(addButton, 5);
		fd.top = new FormAttachment(addButton, 0, SWT.CENTER);
		removeButton.setLayoutData(fd);
		// Listeners are kept in fields so dispose can detach these same instances.
		browseListener = new ActionMouseListener(this) {
			@Override
			public String getActionId() {
				return "BROWSE_A_NEW_TYPE"; //$NON-NLS-1$
			}

			@Override
			public void performAction() {
				browseType();
			}
		};
		addButton.addMouseListener(browseListener);
		removeListener = new ActionMouseListener(this) {
			@Override
			public String getActionId() {
				return "REMOVE_A_TYPE"; //$NON-NLS-1$
			}

			@Override
			public void performAction() {
				clearType();
			}
		};
		removeButton.addMouseListener(removeListener);
	}
}
