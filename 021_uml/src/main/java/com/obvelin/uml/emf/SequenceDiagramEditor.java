/*
 * Provides a diagram editor, looked up in EditorRegistry under "emf-1.0" and "b", whose toolbar
 * items come from the model access and are loaded into a ToolPaletteManager edit domain. It
 * registers itself with the plugin preference store and moves its workspace resource listener
 * whenever the input changes.
 */
package com.obvelin.uml.emf;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.diagram.EditorRegistry;
import com.obvelin.uml.diagram.EditPartFactoryRegistry2;
import com.obvelin.uml.diagram.DiagramNameHelper;
import com.obvelin.uml.diagram.Messages;
import com.obvelin.uml.dialogs.ToolPaletteManager;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.part.FileEditorInput;

public class SequenceDiagramEditor extends EMFDiagramEditor implements IPropertyChangeListener {

	public SequenceDiagramEditor() {
		super(EditorRegistry.findEditor("emf-1.0", "b")); //$NON-NLS-1$ //$NON-NLS-2$
		setEditDomain(new ToolPaletteManager(this));
		// Registering here means propertyChange sees preference edits for as long as the editor
		// exists.
		UMLPlugin.getDefault().getPreferenceStore().addPropertyChangeListener(this);
	}

	public EditPartFactory createEditPartFactory() {
		return new EditPartFactoryRegistry2();
	}

	public ToolBar createToolBar(Composite parent) {
		boolean flag = UMLPreferences.useFlatToolBar();
		// The style bits are OR-ed: the toolbar is always HORIZONTAL, and FLAT is added when the
		// flat-toolbar preference is set.
		int i = SWT.HORIZONTAL;
		if (flag) {
			i |= SWT.FLAT;
		}
		ToolBar toolbar = new ToolBar(parent, i);
		List v = DiagramNameHelper.getModelAccess().createToolBarItems(parent, toolbar, this, true);
		((ToolPaletteManager) getEditDomain()).loadEntries(v);
		return toolbar;
	}

	public List getAdapterFactories() {
		return new ArrayList();
	}

	public void onInputChanged(IEditorInput input) {
		// Detach the listener before the input is replaced so it is not registered twice. The cast
		// assumes a FileEditorInput; any other input type throws ClassCastException.
		if (getEditorInput() != null) {
			IFile r = ((FileEditorInput) getEditorInput()).getFile();
			UMLPlugin.getWorkspace().removeResourceChangeListener(resourceListener);
		}
		super.setInput(input);
		// After setInput, re-attach the listener and show the new file's name as both the part
		// name and the content description.
		if (getEditorInput() != null) {
			IFile r = ((FileEditorInput) getEditorInput()).getFile();
			UMLPlugin.getWorkspace().addResourceChangeListener(resourceListener);
			setPartName(r.getName());
			setContentDescription(r.getName());
		}
	}

	public void propertyChange(PropertyChangeEvent event) {
		if (event.getProperty().equals("UMLSequenceDiagramPreference.generalProperties.condition.show") //$NON-NLS-1$
				|| event.getProperty().equals("UMLSequenceDiagramPreference.generalProperties.methodName.show") //$NON-NLS-1$
				|| event.getProperty().equals("UMLSequenceDiagramPreference.generalProperties.sequenceNumber.show") //$NON-NLS-1$
				|| event.getProperty().equals("UMLSequenceDiagramPreference.generalProperties.userLabel.show")) { //$NON-NLS-1$
			// Any of the four label-visibility keys disables the edit model first, and only then
			// does the superclass handle the event.
			getEditModel().disable();
		}
		super.propertyChange(event);
	}

	public String getDiagramName() {
		return Messages.getString(628);
	}

}
