package com.obvelin.uml.editor;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.diagram.ui.properties.sections.AbstractModelerPropertySection;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;
import org.eclipse.uml2.uml.Element;

/**
 * Superclass for property sections that work with UML model elements.
 * 
 */
public abstract class ElementPropertySection extends
		AbstractModelerPropertySection {

	public Element element;

	/**
	 * Provides property sections access to the current selected element to
	 * allow for proper enablement of the property section, and for proper
	 * access when setting property values for that element.
	 */
	public void setInput(IWorkbenchPart part, ISelection selection) {
		// The super call comes first so that getEObject sees the new selection. A selection that
		// is not a UML Element leaves the previous element in place.
		super.setInput(part, selection);
		EObject input = getEObject();
		if (input instanceof Element) {
			element = (Element) input;
		}
	}

	public Element getElement() {
		return element;
	}

	/**
	 * Hook for page control set up that calls the subclass provided
	 * <code>createContents</code> method after the tabbed property extension
	 * point interface provided <code>createControls</code> method is
	 * executed.
	 */
	public void createControls(Composite parent,
			TabbedPropertySheetPage aTabbedPropertySheetPage) {
		// The super call comes first because it sets up the widget factory that createContents
		// uses.
		super.createControls(parent, aTabbedPropertySheetPage);
		createContents(parent);
	}

	/**
	 * Subclass method to set up page control content after construction of the
	 * control framework provided by superclass
	 * 
	 * @param parent
	 *            The parent composite which to use in the construction of
	 *            controls for the page.
	 */
	abstract public void createContents(Composite parent);

	/**
	 * Provide subclasses convenience access to create a edit command without
	 * having to qualify the method call.
	 */
	public static ICommand createEditCommand(
			ElementPropertySection propertySection, String label,
			EObject modelElement, Runnable runnable) {
		// Edits run as commands through the section's command support instead of changing the
		// model directly.
		return propertySection.createCommand(label, modelElement, runnable);
	}

	/**
	 * Provide subclasses convenience access to execute a list of edit commands
	 * as a single composite command without having to qualify the method call.
	 */
	public static CommandResult executeEditCommands(
			ElementPropertySection propertySection, String label,
			List commandList) {
		return propertySection.executeAsCompositeCommand(label, commandList);
	}

	/**
	 * Common class providing a mechanism to receive and act upon focus lost
	 * response from a text field.
	 * 
	 */
	protected abstract class FocusEditAdapter extends FocusAdapter implements
			EditAction {
		/**
		 * Every loss of focus applies the edit, even when the text did not change.
		 */
		public void focusLost(FocusEvent fe) {

			// Create the list of edit commands
			List editCommands = new ArrayList();

			// Create a command for the edit
			Runnable editRunnable = new Runnable() {
				public void run() {
					applyEdit();
				}
			};

			// The runnable holds back applyEdit until the command executes, so the change happens
			// inside the command.
			ICommand editCommand = ElementPropertySection.createEditCommand(
					ElementPropertySection.this, getActionName(), element,
					editRunnable);
			editCommands.add(editCommand);

			// Execute the combined command
			ElementPropertySection.executeEditCommands(
					ElementPropertySection.this, this.getActionName(),
					editCommands);

			// Refresh the screen
			refresh();
		}
	}

	/**
	 * Common class providing a mechanism to receive and act upon selection
	 * events from a widget.
	 * 
	 */
	protected abstract class SelectionEditAdapter extends SelectionAdapter
			implements EditAction {
		/**
		 * Every selection applies the edit.
		 */
		public void widgetSelected(SelectionEvent se) {

			// Create the list of edit commands
			List editCommands = new ArrayList();

			// Create a command for the edit
			Runnable editRunnable = new Runnable() {
				public void run() {
					applyEdit();
				}
			};
			ICommand editCommand = ElementPropertySection.createEditCommand(
					ElementPropertySection.this, getActionName(), element,
					editRunnable);
			editCommands.add(editCommand);

			// Execute the combined command
			ElementPropertySection.executeEditCommands(
					ElementPropertySection.this, this.getActionName(),
					editCommands);

			// Refresh the screen
			refresh();
		}
	}

	/**
	 * Common class providing a mechanism to receive and act upon return key
	 * presses from a text field.
	 * 
	 */
	protected abstract class KeyEditAdapter extends KeyAdapter implements
			EditAction {
		public void keyPressed(KeyEvent ke) {
			// Only Return commits the edit; other keys just change the text.
			if (ke.character == SWT.CR) {

				// Create the list of edit commands
				List editCommands = new ArrayList();

				// Create a command for the edit
				Runnable editRunnable = new Runnable() {
					public void run() {
						applyEdit();
					}
				};
				ICommand editCommand = ElementPropertySection.createEditCommand(
						ElementPropertySection.this, getActionName(), element,
						editRunnable);
				editCommands.add(editCommand);

				// Execute the combined command
				ElementPropertySection.executeEditCommands(
						ElementPropertySection.this, this.getActionName(),
						editCommands);

				// Refresh the screen
				refresh();
			}
		}
	}
}
