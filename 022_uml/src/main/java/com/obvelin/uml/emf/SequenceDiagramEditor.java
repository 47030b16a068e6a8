/*
 * Builds a sequence-diagram editor whose toolbar items come from the model services of
 * EditionExtensionRegistry instead of being created here. The returned entries are bound to the
 * PaletteToolSync edit domain set up in the constructor. updateInput moves the workspace resource
 * listener to the new input and retitles the part after its file. propertyChange refreshes the
 * diagram labels when one of four label-visibility preferences changes, then always forwards the
 * event to the superclass.
 */
package com.obvelin.uml.emf;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.diagram.EditPartFactoryRegistry2;
import com.obvelin.uml.diagram.EditionExtensionRegistry;
import com.obvelin.uml.diagram.EditorRegistry;
import com.obvelin.uml.diagram.PaletteToolSync;
import com.obvelin.uml.diagram.Messages;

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
		super(EditorRegistry.findEditor("emf-1.0", "b"));
		setEditDomain(new PaletteToolSync(this));
		UMLPlugin.getDefault().getPreferenceStore().addPropertyChangeListener(this);
	}

	@Override
	public ToolBar createToolBar(Composite composite) {
		boolean flat = UMLPreferences.isToolBarFlat();
		// SWT.HORIZONTAL, plus SWT.FLAT when requested
		int i = SWT.HORIZONTAL;
		if (flat)
			i |= SWT.FLAT;
		ToolBar toolbar = new ToolBar(composite, i);
		// The toolbar and this editor are passed to createToolEntries. The list it returns is
		// bound to the edit domain on the next line, whose cast relies on the PaletteToolSync set
		// in the constructor.
		List vector = EditionExtensionRegistry.getModelServices().createToolEntries(composite, toolbar, this, true);
		((PaletteToolSync) getEditDomain()).bindEntries(vector);

		return toolbar;
	}

	@Override
	public List createPaletteList() {
		return new ArrayList();
	}

	@Override
	public void updateInput(IEditorInput input) {
		if (getEditorInput() != null) {
			FileEditorInput oldInput = (FileEditorInput) getEditorInput();
			IFile file = oldInput.getFile();
			UMLPlugin.getWorkspace().removeResourceChangeListener(resourceListener);
		}
		super.setInput(input);
		if (getEditorInput() != null) {
			FileEditorInput newInput = (FileEditorInput) getEditorInput();
			IFile file = newInput.getFile();
			UMLPlugin.getWorkspace().addResourceChangeListener(resourceListener);
			setPartName(file.getName());
			setContentDescription(file.getName());
		}
	}

	@Override
	public EditPartFactory createEditPartFactory() {
		return new EditPartFactoryRegistry2();
	}

	@Override
	public String getContextId() {
		return Messages.getMessage(628);
	}

	@Override
	public void propertyChange(PropertyChangeEvent propertychangeevent) {
		// label display settings changed: refresh the diagram labels
		if (propertychangeevent.getProperty().equals("UMLSequenceDiagramPreference.generalProperties.condition.show")
				|| propertychangeevent.getProperty().equals("UMLSequenceDiagramPreference.generalProperties.methodName.show")
				|| propertychangeevent.getProperty().equals("UMLSequenceDiagramPreference.generalProperties.sequenceNumber.show")
				|| propertychangeevent.getProperty().equals("UMLSequenceDiagramPreference.generalProperties.userLabel.show")) {
			// Only these four exact keys trigger a refresh; any other property goes straight to
			// the superclass call.
			getDiagram().refreshLabels();
		}

		super.propertyChange(propertychangeevent);

	}

}
