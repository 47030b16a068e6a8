/*
 * Edits UML profile diagrams. createToolBar adds radio tool items to a bar and pairs each with a
 * GEF tool in a ToolEntry list that goes to the palette edit domain; selection and zoom are always
 * present, and the creation and connection tools only when the editor is editable. loadDiagram
 * makes the editor read-only, reports the file and later closes the editor when the model element
 * is not a Profile. doSave redefines the profile before saving if its resource has changed.
 */
package com.obvelin.uml;

import com.obvelin.uml.diagram.AbstractUmlEditor;
import com.obvelin.uml.diagram.CreateConnectionTool;
import com.obvelin.uml.diagram.DiagramEditPartFactory;
import com.obvelin.uml.diagram.EditorRegistry;
import com.obvelin.uml.diagram.ImageRegistry;
import com.obvelin.uml.diagram.Messages;
import com.obvelin.uml.diagram.PaletteEditDomain;
import com.obvelin.uml.diagram.ToolEntry;
import com.obvelin.uml.diagram.ZoomTool;
import com.obvelin.uml.diagram.adp;
import com.obvelin.uml.diagram.cgd;
import com.obvelin.uml.diagram.el;
import com.obvelin.uml.diagram.epc;
import com.obvelin.uml.diagram.gax;
import com.obvelin.uml.diagram.gqc;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;

import java.util.Vector;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.gef.requests.SimpleFactory;
import org.eclipse.gef.tools.CreationTool;
import org.eclipse.gef.tools.SelectionTool;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.uml2.uml.Profile;

public class ProfileDiagramEditor extends AbstractUmlEditor {

	public ProfileDiagramEditor() {
		// The editor descriptor is looked up in the registry by these two keys and handed to the
		// base editor.
		super(EditorRegistry.findEditor("uml2-1.0", "l")); //$NON-NLS-1$
	}

	public ToolBar createToolBar(Composite parent) {
		// ToolEntry pairs are collected in the same order as their items are added to the bar.
		Vector vecTools = new Vector();
		// The three preference flags are read once per call, so later changes affect only toolbars
		// built afterwards.
		final boolean showImages = UMLPreferences.isShowToolImages();
		final boolean showText = UMLPreferences.isShowToolText();
		final boolean flat = UMLPreferences.isFlatToolBar();
		int toolBarStyle = SWT.HORIZONTAL;
		if (flat) {
			toolBarStyle |= SWT.FLAT;
		}
		final ToolBar toolBar = new ToolBar(parent, toolBarStyle);
		new ToolItem(toolBar, SWT.SEPARATOR);
		// Image and text follow the preferences, but the tooltip and hot image are always set, so
		// an item with neither image nor text still has a tooltip.
		final ToolItem selection = new ToolItem(toolBar, SWT.RADIO);
		if (showImages) {
			selection.setImage(ImageRegistry.getImage(ImageRegistry.TOOL_SELECTION));
		}
		if (showText) {
			selection.setText(Messages.getString(3));
		}
		selection.setToolTipText(Messages.getString(4));
		selection.setHotImage(ImageRegistry.getImage(ImageRegistry.TOOL_SELECTION_HOT));
		SelectionTool selectionTool = new SelectionTool();
		vecTools.addElement(new ToolEntry(selection, selectionTool));
		final ToolItem zoom = new ToolItem(toolBar, SWT.RADIO);
		if (showImages) {
			zoom.setImage(ImageRegistry.getImage(ImageRegistry.TOOL_ZOOM));
		}
		if (showText) {
			zoom.setText(Messages.getString(776));
		}
		zoom
				.setToolTipText(Messages
						.getString(777));
		zoom.setHotImage(ImageRegistry.getImage(ImageRegistry.TOOL_ZOOM_HOT));
		// ZoomTool receives this editor; the other tools are created without it.
		ZoomTool zoomTool = new ZoomTool(this);
		vecTools.addElement(new ToolEntry(zoom, zoomTool));
		// A read-only editor gets only the selection and zoom tools; everything below needs
		// isEditable to be true when the bar is built.
		if (isEditable()) {
			new ToolItem(toolBar, SWT.SEPARATOR);
			final ToolItem stereotype = new ToolItem(toolBar, SWT.RADIO);
			if (showImages) {
				stereotype.setImage(ImageRegistry.getImage(ImageRegistry.TOOL_STEREOTYPE));
			}
			if (showText) {
				stereotype.setText(Messages.getString(1158));
			}
			stereotype.setToolTipText(Messages.getString(1159));
			// A CreationTool with a SimpleFactory creates a new instance of the given class for
			// each creation request.
			CreationTool stereotypeTool = new CreationTool(new SimpleFactory(gax.class));
			vecTools.addElement(new ToolEntry(stereotype, stereotypeTool));

			final ToolItem extension = new ToolItem(toolBar, SWT.RADIO);
			if (showImages) {
				extension.setImage(ImageRegistry.getImage(ImageRegistry.TOOL_EXTENSION));
			}
			if (showText) {
				extension.setText(Messages.getString(1160));
			}
			extension.setToolTipText(Messages.getString(1161));
			extension.setHotImage(ImageRegistry.getImage(ImageRegistry.TOOL_EXTENSION_HOT));
			CreateConnectionTool extensionTool = new CreateConnectionTool(new SimpleFactory(epc.class));
			vecTools.addElement(new ToolEntry(extension, extensionTool));

			final ToolItem generalization = new ToolItem(toolBar, SWT.RADIO);
			if (showImages) {
				generalization.setImage(ImageRegistry.getImage(ImageRegistry.TOOL_GENERALIZATION));
			}
			if (showText) {
				generalization.setText(Messages.getString(13));
			}
			generalization.setToolTipText(Messages.getString(14));
			generalization.setHotImage(ImageRegistry.getImage(ImageRegistry.TOOL_GENERALIZATION_HOT));
			CreateConnectionTool generalizationTool = new CreateConnectionTool(new SimpleFactory(el.class));
			vecTools.addElement(new ToolEntry(generalization, generalizationTool));

			final ToolItem metaclass = new ToolItem(toolBar, SWT.RADIO);
			if (showImages) {
				metaclass.setImage(ImageRegistry.getImage(ImageRegistry.TOOL_METACLASS));
			}
			if (showText) {
				metaclass.setText(Messages.getString(362));
			}
			metaclass.setToolTipText(Messages.getString(363));
			metaclass.setHotImage(ImageRegistry.getImage(ImageRegistry.TOOL_METACLASS_HOT));
			CreationTool metaclassTool = new CreationTool(new SimpleFactory(gqc.class));
			vecTools.addElement(new ToolEntry(metaclass, metaclassTool));
			((PaletteEditDomain) getEditDomain()).setToolEntries(vecTools);

			final ToolItem association = new ToolItem(toolBar, SWT.RADIO);
			if (showImages) {
				association.setImage(ImageRegistry.getImage(ImageRegistry.TOOL_ASSOCIATION));
			}
			if (showText) {
				association.setText(Messages.getString(17));
			}
			association.setToolTipText(Messages.getString(18));
			association.setHotImage(ImageRegistry.getImage(ImageRegistry.TOOL_ASSOCIATION_HOT));
			CreateConnectionTool associationTool = new CreateConnectionTool(new SimpleFactory(adp.class));
			vecTools.addElement(new ToolEntry(association, associationTool));

			final ToolItem note = new ToolItem(toolBar, SWT.RADIO);
			if (showImages) {
				note.setImage(ImageRegistry.getImage(ImageRegistry.TOOL_NOTE));
			}
			if (showText) {
				note.setText(Messages.getString(19));
			}
			note.setToolTipText(Messages.getString(20));
			note.setHotImage(ImageRegistry.getImage(ImageRegistry.TOOL_NOTE_HOT));
			CreationTool noteTool = new CreationTool(new SimpleFactory(cgd.class));
			vecTools.addElement(new ToolEntry(note, noteTool));
			((PaletteEditDomain) getEditDomain()).setToolEntries(vecTools);
		}
		// Only the bar is returned. The tool list reaches the edit domain only on the editable
		// path.
		return toolBar;
	}

	public DiagramEditModel loadDiagram(IFileEditorInput fileEditorInput) {
		DiagramEditModel diagram = super.loadDiagram(fileEditorInput);
		// A file that holds another kind of model is still loaded and returned, but the editor
		// becomes read-only and is then closed.
		if (!(diagram.getModelElement() instanceof Profile)) {
			setEditable(false);
			String name = diagram.getUri();
			// Only the URI part before '#' is shown in the error, so "a/b.uml#x" is reported as
			// "a/b.uml".
			int i = name.indexOf('#');
			if (i != -1) {
				name = name.substring(0, i);
			}
			MessageDialog.openError(UMLPlugin.getShell(), Messages
					.getString(421), Messages.format(
					1292, name));
			// Closing is posted to the UI thread's queue instead of happening now, so it runs
			// after loadDiagram has returned.
			Display.getDefault().asyncExec(new Runnable() {
				public void run() {
					closeEditor(false);
				}
			});
		}
		return diagram;
	}

	public EditPartFactory createEditPartFactory() {
		return new DiagramEditPartFactory();
	}

	public void onActivate() {

	}

	public void onDeactivate() {

	}

	public void prepareSave(IProgressMonitor arg0) throws CoreException {
	}

	public void doSave(IProgressMonitor progressMonitor) {
		// The cast needs a Profile model element, which loadDiagram checks when the file is
		// opened.
		Profile profile = (Profile) getModel().getModelElement();
		// define runs only when the profile's EMF resource reports changes, and it runs before the
		// base save so the saved file includes the new definition.
		if (profile.eResource().isModified()) {
			profile.define();
		}
		super.doSave(progressMonitor);
	}

	public String getEditorTitle() {
		// The title comes from the message table, like the tool labels and tooltips.
		return Messages.getString(1162);
	}

}
