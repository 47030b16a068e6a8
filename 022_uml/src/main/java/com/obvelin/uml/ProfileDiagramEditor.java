/*
 * Diagram editor for UML2 profiles. It builds a tool bar with selection and zoom tools and, when
 * editable, element and connection creation tools. It loads the model and reports an error for
 * anything that is not a Profile, and it redefines the profile before saving when its resource has
 * changed. createToolBar pairs each SWT radio item with a GEF tool in a ToolEntry and passes the
 * list to the edit domain, which must be a ToolPaletteManager. loadModel runs the UI event loop
 * while it waits, so it has to be called on the display thread.
 */
package com.obvelin.uml;

import com.obvelin.uml.diagram.IndicationModelCreator;
import com.obvelin.uml.diagram.NotepadCreationPolicy;
import com.obvelin.uml.diagram.AbstractUmlEditor;
import com.obvelin.uml.diagram.EditorRegistry;
import com.obvelin.uml.diagram.CreatedEditModel;
import com.obvelin.uml.diagram.EditPartFactoryProvider;
import com.obvelin.uml.diagram.ProfileReferenceFactoryCommand;
import com.obvelin.uml.diagram.Messages;
import com.obvelin.uml.diagram.StereotypeElement;
import com.obvelin.uml.diagram.ZoomTool;
import com.obvelin.uml.obf.DiagramImages;
import com.obvelin.uml.diagram.EnumerationFilter;
import com.obvelin.uml.diagram.AutoUnloadConnectionCreationTool;
import com.obvelin.uml.dialogs.ToolEntry;
import com.obvelin.uml.dialogs.ToolPaletteManager;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;

import java.util.Vector;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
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
		// The editor description is looked up in EditorRegistry under these two keys.
		super(EditorRegistry.findEditor("uml2-1.0", "l"));
	}

	@Override
	public ToolBar createToolBar(Composite parent) {
		// Holds item/tool pairs in the order the items are created; the edit domain receives the
		// list through loadEntries.
		Vector<ToolEntry> entries = new Vector<ToolEntry>();
		// The three tool bar preferences are read once per build, so a change affects only tool
		// bars created afterwards.
		boolean showImages = UMLPreferences.isToolBarImageShown();
		boolean showText = UMLPreferences.isToolBarTextShown();
		boolean flatstyle = UMLPreferences.isToolBarFlat();
		// SWT style bits are or-ed, so with the flat preference on the style becomes HORIZONTAL |
		// FLAT.
		int inner = SWT.HORIZONTAL;
		if (flatstyle) {
			inner |= SWT.FLAT;
		}
		ToolBar fToolBar = new ToolBar(parent, inner);
		ToolItem toolItem = null;

		// The items below are radio items, so only one tool is checked at a time.
		new ToolItem(fToolBar, SWT.SEPARATOR);
		toolItem = new ToolItem(fToolBar, SWT.RADIO);
		// Image and text are each optional, but the tooltip is always set, so an item with both
		// preferences off shows neither image nor text and still has a tooltip.
		if (showImages) {
			toolItem.setImage(DiagramImages
				.getImage(DiagramImages.selectionIcon));
		}
		if (showText) {
			toolItem.setText(Messages.getMessage(3));
		}
		toolItem.setToolTipText(Messages.getMessage(4));
		// The hot image is set whether or not showImages is on.
		toolItem.setHotImage(DiagramImages
			.getImage(DiagramImages.selectionIconOn));
		// The selection tool is the first entry in the list passed to loadEntries.
		SelectionTool defaultSelectionTool = new SelectionTool();
		entries.addElement(new ToolEntry(toolItem, defaultSelectionTool));

		toolItem = new ToolItem(fToolBar, SWT.RADIO);
		if (showImages) {
			toolItem.setImage(DiagramImages
				.getImage(DiagramImages.zoomIcon));
		}
		if (showText) {
			toolItem.setText(Messages.getMessage(776));
		}
		toolItem.setToolTipText(Messages.getMessage(777));
		toolItem.setHotImage(DiagramImages
			.getImage(DiagramImages.zoomIconOn));
		ZoomTool zoomTool = new ZoomTool(this);
		entries.addElement(new ToolEntry(toolItem, zoomTool));

		// A non-editable editor gets only the selection and zoom tools; every creation tool below
		// is added only when isEditable is true.
		if (isEditable()) {
			new ToolItem(fToolBar, SWT.SEPARATOR);
			toolItem = new ToolItem(fToolBar, SWT.RADIO);
			if (showImages) {
				toolItem.setImage(DiagramImages
					.getImage(DiagramImages.activityIcon));
			}
			if (showText) {
				toolItem.setText(Messages.getMessage(1158));
			}
			toolItem.setToolTipText(Messages.getMessage(1159));
			// With a SimpleFactory, the CreationTool makes a new instance of the given class for
			// each creation request.
			CreationTool activityTool = new CreationTool(new SimpleFactory(
				StereotypeElement.class));
			entries.addElement(new ToolEntry(toolItem, activityTool));

			toolItem = new ToolItem(fToolBar, SWT.RADIO);
			if (showImages) {
				toolItem.setImage(DiagramImages
					.getImage(DiagramImages.extensionIcon));
			}
			if (showText) {
				toolItem.setText(Messages.getMessage(1160));
			}
			toolItem.setToolTipText(Messages.getMessage(1161));
			toolItem.setHotImage(DiagramImages
				.getImage(DiagramImages.extensionIconOn));
			// Connection tools take a factory for the connection model class in the same way the
			// element tools do.
			SimpleFactory extensionFactory = new SimpleFactory(
				ProfileReferenceFactoryCommand.class);
			AutoUnloadConnectionCreationTool extensionTool = new AutoUnloadConnectionCreationTool(
				extensionFactory);
			entries.addElement(new ToolEntry(toolItem, extensionTool));

			toolItem = new ToolItem(fToolBar, SWT.RADIO);
			if (showImages) {
				toolItem.setImage(DiagramImages
					.getImage(DiagramImages.inheritanceIcon));
			}
			if (showText) {
				toolItem.setText(Messages.getMessage(13));
			}
			toolItem.setToolTipText(Messages.getMessage(14));
			toolItem.setHotImage(DiagramImages
				.getImage(DiagramImages.inheritanceIconOn));
			SimpleFactory sf = new SimpleFactory(CreatedEditModel.class);
			AutoUnloadConnectionCreationTool creationTool = new AutoUnloadConnectionCreationTool(
				sf);
			entries.addElement(new ToolEntry(toolItem, creationTool));

			toolItem = new ToolItem(fToolBar, SWT.RADIO);
			if (showImages) {
				toolItem
					.setImage(DiagramImages
						.getImage(DiagramImages.emfEEnum));
			}
			if (showText) {
				toolItem.setText(Messages.getMessage(362));
			}
			toolItem.setToolTipText(Messages.getMessage(363));
			toolItem.setHotImage(DiagramImages
				.getImage(DiagramImages.emfEEnumOn));
			CreationTool enumTool = new CreationTool(new SimpleFactory(
				EnumerationFilter.class));
			entries.addElement(new ToolEntry(toolItem, enumTool));

			((ToolPaletteManager) getEditDomain()).loadEntries(entries);

			// The indication and note entries below are added after the first loadEntries call, so
			// they reach the edit domain only through the second call at the end of this block.
			toolItem = new ToolItem(fToolBar, SWT.RADIO);
			if (showImages) {
				toolItem.setImage(DiagramImages
					.getImage(DiagramImages.indicationIcon));
			}
			if (showText) {
				toolItem.setText(Messages.getMessage(17));
			}
			toolItem.setToolTipText(Messages.getMessage(18));
			toolItem.setHotImage(DiagramImages
				.getImage(DiagramImages.indicationIconOn));
			SimpleFactory indicationFactory = new SimpleFactory(
				IndicationModelCreator.class);
			AutoUnloadConnectionCreationTool indicationTool = new AutoUnloadConnectionCreationTool(
				indicationFactory);
			entries.addElement(new ToolEntry(toolItem, indicationTool));

			toolItem = new ToolItem(fToolBar, SWT.RADIO);
			if (showImages) {
				toolItem
					.setImage(DiagramImages.getImage(DiagramImages.noteIcon));
			}
			if (showText) {
				toolItem.setText(Messages.getMessage(19));
			}
			toolItem.setToolTipText(Messages.getMessage(20));
			toolItem.setHotImage(DiagramImages
				.getImage(DiagramImages.noteIconOn));
			CreationTool noteTool = new CreationTool(
				new SimpleFactory(NotepadCreationPolicy.class));
			entries.addElement(new ToolEntry(toolItem, noteTool));

			((ToolPaletteManager) getEditDomain()).loadEntries(entries);
		}
		return fToolBar;
	}

	/**
	 * When the model element is not a Profile, the input is marked invalid and an error is shown.
	 * The edit model is still returned, so callers never get null from this path. The element is
	 * read once the diagram is ready, as its load job binds it to its profile again.
	 */
	@Override
	public DiagramEditModel loadModel(IFileEditorInput input) {
		// The base class does the loading; this override only waits for the result and checks it.
		DiagramEditModel editModel = super.loadModel(input);
		// Pumps pending UI events until the model reports ready; Display.getCurrent is null off
		// the UI thread, so this loop depends on running on it.
		while (!editModel.isReady()) {
			Display.getCurrent().readAndDispatch();
		}
		if (editModel.getEObject() instanceof Profile) {
			return editModel;
		} else {
			setEnabled(false);
			// Example: a URI "p/a.uml#xyz" becomes "p/a.uml", so the error message names the file
			// rather than the element inside it.
			String name = EcoreUtil.getURI(editModel.getEObject()).toString();
			// strip the fragment part after '#'
			int index = name.indexOf('#');
			if (index != -1) {
				name = name.substring(0, index);
			}
			MessageDialog.openError(UMLPlugin.getShell(),
				Messages.getMessage(421), Messages.getFormattedMessage(1292, name));
			// Clearing the dirty flag is queued with asyncExec, so it runs on a later turn of the
			// event loop, after loadModel has returned.
			Display.getDefault().asyncExec(new Runnable() {
				public void run() {
					setDirty(false);
				}
			});
			return editModel;
		}

	}

	@Override
	public EditPartFactory createEditPartFactory() {
		// Each call returns a new factory instance.
		return new EditPartFactoryProvider();
	}

	/**
	 * Empty: nothing happens here when the editor becomes ready or is closed.
	 */
	public void onEditorReady() {
	}

	public void onEditorClosed() {
	}

	@Override
	public void doSave(IProgressMonitor monitor) {
		// The cast relies on loadModel having accepted a Profile, and isModified needs the
		// profile to sit in a resource.
		Profile profile = (Profile) getEditModel().getEObject();
		Resource resource = profile.eResource();
		// define runs only when the resource has changed, and it runs before the base save, so the
		// saved content includes the redefined profile. An unmodified profile is saved without
		// redefinition.
		if (resource.isModified()) {
			profile.define();
		}
		super.doSave(monitor);
	}

	/**
	 * Empty: no preparation step runs before a save.
	 */
	public void prepareSave(IProgressMonitor monitor) throws CoreException {
	}

	@Override
	public String getDiagramName() {
		// The display name comes from the message catalog.
		return Messages.getMessage(1162);
	}

}
