/*
 * Provides the collaboration diagram editor; its structure matches the other toolbar-based EMF
 * diagram editors. The constructor fetches a descriptor from EditorRegistry, installs the
 * PaletteToolSync edit domain that createToolBar later casts, and listens to preference changes.
 * onInputChanged detaches the workspace resource listener, replaces the input and reattaches the
 * listener for a new file input. createToolBar builds radio items for selection, zoom, actors,
 * instances, messages, notes, resource links and labels. It then binds the resulting entries to
 * the edit domain.
 */
package com.obvelin.uml.emf;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.diagram.ToolEntry;
import com.obvelin.uml.diagram.IndicationModelCreator;
import com.obvelin.uml.diagram.CollaborationMessageModelProvider;
import com.obvelin.uml.diagram.PaletteToolSync;
import com.obvelin.uml.diagram.BlueResourceLinkFactory;
import com.obvelin.uml.diagram.DefaultEditModelCreator;
import com.obvelin.uml.diagram.NotepadCreationPolicy;
import com.obvelin.uml.diagram.DiagramSelectionTool;
import com.obvelin.uml.diagram.GraphicalEditModelCopier;
import com.obvelin.uml.diagram.ViewEditPartFactory;
import com.obvelin.uml.diagram.EditorRegistry;
import com.obvelin.uml.diagram.Messages;
import com.obvelin.uml.diagram.ModuleLabelFactory;
import com.obvelin.uml.diagram.ZoomTool;
import com.obvelin.uml.obf.DiagramImages;
import com.obvelin.uml.diagram.AutoUnloadConnectionCreationTool;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.gef.requests.SimpleFactory;
import org.eclipse.gef.tools.CreationTool;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.part.FileEditorInput;

/**
 * This class provide a collaboration editor instance based on EMF.
 */
public class CollaborationDiagramEditor extends EMFDiagramEditor implements IPropertyChangeListener{
	
	/**
	 * The editor descriptor is looked up in the registry by model type and key. The edit domain is
	 * set before createToolBar, which casts it to PaletteToolSync. The editor also registers
	 * itself so it is told of preference store changes.
	 */
	public CollaborationDiagramEditor() {
		super(EditorRegistry.findEditor("emf-1.0","e")); //$NON-NLS-1$ //$NON-NLS-2$
		setEditDomain(new PaletteToolSync(this));
		UMLPlugin.getDefault().getPreferenceStore().addPropertyChangeListener(this);
	}
	/**
	 * @see com.obvelin.uml.dialogs.AbstractDiagramEditor#onInputChanged(org.eclipse.ui.IEditorInput)
	 */
	@Override
	public void onInputChanged(IEditorInput input) {
		// A non-null current input must be a FileEditorInput for this cast to succeed. When no
		// input exists yet, only the reattach branch below can run.
		if (getEditorInput() != null) {
			((FileEditorInput)getEditorInput()).getFile();
			UMLPlugin.getWorkspace().removeResourceChangeListener(resourceListener);
		}
		// The input is read back after this call. If it is null, the listener stays removed and
		// the titles are left as they were.
		super.setInput(input);
		if (getEditorInput() != null) {
			IFile newFile = ((FileEditorInput)getEditorInput()).getFile();
			UMLPlugin.getWorkspace().addResourceChangeListener(resourceListener);
			// The part name and the content description are both set to the file's bare name.
			setPartName(newFile.getName());
			setContentDescription(newFile.getName());
		}
	}
	/**
	 * @param parent
	 * @return ToolBar
	 */
	@Override
	public ToolBar createToolBar(Composite parent) {
		// Entries are collected in toolbar order. The two separators get none, so the vector holds
		// 9 entries while the toolbar holds 11 items.
		Vector vector = new Vector();
		boolean isImage = UMLPreferences.isToolBarImageShown();
		boolean isText = UMLPreferences.isToolBarTextShown();
		boolean isFlat = UMLPreferences.isToolBarFlat();
		// The toolbar is always horizontal, and SWT.FLAT is added only when the flat preference is
		// on.
		int flag = SWT.HORIZONTAL;
		if (isFlat) {
			flag |= SWT.FLAT;
		}
		ToolBar toolBar = new ToolBar(parent, flag);
		new ToolItem(toolBar, SWT.SEPARATOR);
		ToolItem toolItem = new ToolItem(toolBar, SWT.RADIO);
		// Image and text each follow their own preference, while the tooltip and hot image are
		// always set. With both preferences off, an item shows neither image nor text.
		if (isImage) {
			toolItem.setImage(DiagramImages.getImage(DiagramImages.selectionIcon));
		}
		if (isText) {
			toolItem.setText(Messages.getMessage(3));
		}
		toolItem.setToolTipText(Messages.getMessage(4));
		toolItem.setHotImage(DiagramImages.getImage(DiagramImages.selectionIconOn));

		DiagramSelectionTool creationFactory = new DiagramSelectionTool();
		vector.addElement(new ToolEntry(toolItem, creationFactory));
		
		ToolItem toolItem_zoom = new ToolItem(toolBar, SWT.RADIO);
		if (isImage) {
			toolItem_zoom.setImage(DiagramImages.getImage(DiagramImages.zoomIcon));
		}
		if (isText) {
			toolItem_zoom.setText(Messages.getMessage(776));
		}
		toolItem_zoom.setToolTipText(Messages.getMessage(777));
		toolItem_zoom.setHotImage(DiagramImages.getImage(DiagramImages.zoomIconOn));
		// The zoom tool is built with a reference to this editor, while the other tools are built
		// without one.
		ZoomTool zoomTool = new ZoomTool(this);
		vector.addElement(new ToolEntry(toolItem_zoom, zoomTool));
		// Separates selection and zoom from the element tools that follow.
		new ToolItem(toolBar, SWT.SEPARATOR);
		// Actor
		ToolItem toolItem2 = new ToolItem(toolBar, SWT.RADIO);
		if (isImage) {
			toolItem2.setImage(DiagramImages.getImage(DiagramImages.actorIcon));
		}
		if (isText) {
			toolItem2.setText(Messages.getMessage(582));
		}
		toolItem2.setToolTipText(Messages.getMessage(583));
		toolItem2.setHotImage(DiagramImages.getImage(DiagramImages.actorIconOn));
		// A fresh actor is created from DefaultEditModelCreator for each use of this tool, so that
		// class needs an accessible no-argument constructor.
		CreationTool creationFactory2 = new CreationTool(new SimpleFactory(DefaultEditModelCreator.class));
		vector.addElement(new ToolEntry(toolItem2, creationFactory2));
		
		// Instance
		ToolItem toolItem3 = new ToolItem(toolBar, SWT.RADIO);
		if (isImage) {
			toolItem3.setImage(DiagramImages.getImage(DiagramImages.instanceIcon));
		}
		if (isText) {
			toolItem3.setText(Messages.getMessage(584));
		}
		toolItem3.setToolTipText(Messages.getMessage(585));
		toolItem3.setHotImage(DiagramImages.getImage(DiagramImages.instanceIconOn));
		CreationTool creationFactory3 = new CreationTool(new SimpleFactory(GraphicalEditModelCopier.class));
		vector.addElement(new ToolEntry(toolItem3, creationFactory3));
		
		// Communication
		ToolItem toolItem4 = new ToolItem(toolBar, SWT.RADIO);
		if (isImage) {
			toolItem4.setImage(DiagramImages.getImage(DiagramImages.communicationIcon));
		}
		if (isText) {
			toolItem4.setText(Messages.getMessage(586));
		}
		toolItem4.setToolTipText(Messages.getMessage(587));
		toolItem4.setHotImage(DiagramImages.getImage(DiagramImages.communicationIconOn));
		// Messages between instances are drawn with a connection tool. This entry is one of two,
		// with the note connector, that use AutoUnloadConnectionCreationTool.
		SimpleFactory creationFactory4 = new SimpleFactory(CollaborationMessageModelProvider.class);
		AutoUnloadConnectionCreationTool autoUnloadConnectionCreationTool4 = new AutoUnloadConnectionCreationTool(
				creationFactory4);
		vector.addElement(new ToolEntry(toolItem4, autoUnloadConnectionCreationTool4));
		// Note
		ToolItem toolItem5 = new ToolItem(toolBar, SWT.RADIO);
		if (isImage) {
			toolItem5.setImage(DiagramImages.getImage(DiagramImages.indicationIcon));
		}
		if (isText) {
			toolItem5.setText(Messages.getMessage(17));
		}
		toolItem5.setToolTipText(Messages.getMessage(18));
		toolItem5.setHotImage(DiagramImages.getImage(DiagramImages.indicationIconOn));

		// The note feature adds two entries: a connection tool built on IndicationModelCreator,
		// then a creation tool built on NotepadCreationPolicy.
		SimpleFactory indicationTool = new SimpleFactory(IndicationModelCreator.class);
		AutoUnloadConnectionCreationTool autoUnloadConnectionCreationTool3 = new AutoUnloadConnectionCreationTool(
				indicationTool);
		vector.addElement(new ToolEntry(toolItem5, autoUnloadConnectionCreationTool3));

		// This note item directly follows the connector item, so the two note entries stay next to
		// each other in the vector.
		ToolItem toolItem6 = new ToolItem(toolBar, SWT.RADIO);
		if (isImage) {
			toolItem6.setImage(DiagramImages.getImage(DiagramImages.noteIcon));
		}
		if (isText) {
			toolItem6.setText(Messages.getMessage(19));
		}
		toolItem6.setToolTipText(Messages.getMessage(20));
		toolItem6.setHotImage(DiagramImages.getImage(DiagramImages.noteIconOn));

		CreationTool creationTool10 = new CreationTool(new SimpleFactory(NotepadCreationPolicy.class));
		vector.addElement(new ToolEntry(toolItem6, creationTool10));
		
		// Resource link
		
		ToolItem toolItem101 = new ToolItem(toolBar, SWT.RADIO);
		// The resource link and label items use an off and on image pair as their normal and hot
		// images.
		if (isImage) {
			toolItem101.setImage(DiagramImages.getImage(DiagramImages.linkOffIcon));
		}
		if (isText) {
			toolItem101.setText(Messages.getMessage(293));
		}
		toolItem101.setToolTipText(Messages.getMessage(294));
		toolItem101.setHotImage(DiagramImages.getImage(DiagramImages.linkOnIcon));
		CreationTool creationTool101 = new CreationTool(new SimpleFactory(BlueResourceLinkFactory.class));
		vector.addElement(new ToolEntry(toolItem101, creationTool101));
		
		ToolItem toolItem109 = new ToolItem(toolBar, SWT.RADIO);
		if (isImage) {
			toolItem109.setImage(DiagramImages.getImage(DiagramImages.labelOffIcon));
		}
		if (isText) {
			toolItem109.setText(Messages.getMessage(1041));
		}
		toolItem109.setToolTipText(Messages.getMessage(1042));
		toolItem109.setHotImage(DiagramImages.getImage(DiagramImages.labelOnIcon));
		CreationTool creationTool109 = new CreationTool(new SimpleFactory(ModuleLabelFactory.class));
		vector.addElement(new ToolEntry(toolItem109, creationTool109));
		// This cast holds only while the constructor's PaletteToolSync stays in place. The
		// entries are handed over only after every item exists.
		Object editDomain = getEditDomain();
		((PaletteToolSync) editDomain).bindEntries(vector);
		// The toolbar is returned with every entry already bound to the edit domain.
		return toolBar;
	}
	/**
	 * @return List
	 */
	@Override
	public List getAdapterFactories() {
		// A new empty list is returned on each call, so this editor contributes no adapter
		// factories.
		return new ArrayList();
	}
	/**
	 * @return EditPartFactory
	 */
	@Override
	public EditPartFactory createEditPartFactory() {
		// This editor creates edit parts with ViewEditPartFactory, and a new one is made on each
		// call.
		return new ViewEditPartFactory();
	}
	/**
	 * @see com.obvelin.uml.emf.EMFDiagramEditor#getDiagramName()
	 */
	@Override
	public String getDiagramName() {
		// The display name comes from the shared message catalog.
		return Messages.getMessage(774);
	}

}
