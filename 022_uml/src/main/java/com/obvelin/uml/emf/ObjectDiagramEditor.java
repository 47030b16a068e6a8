/*
 * Builds an object-diagram GEF editor. The constructor fetches its editor descriptor from
 * EditorRegistry, installs a PaletteToolSync edit domain and subscribes to the plug-in preference
 * store. createToolBar lays out a horizontal SWT toolbar of radio items, pairs each item with a
 * GEF tool in a ToolEntry, and binds the full list to that edit domain, which is where the toolbar
 * choice and the active tool meet. onInputChanged moves the workspace resource listener across an
 * input switch and retitles the part after the new file. The remaining overrides supply an edit
 * part factory, an empty adapter factory list and a localized diagram name.
 */
package com.obvelin.uml.emf;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.diagram.AutoUnloadConnectionCreationTool;
import com.obvelin.uml.diagram.BlueResourceLinkFactory;
import com.obvelin.uml.diagram.NotepadCreationPolicy;
import com.obvelin.uml.diagram.DefaultEditModelCreator2;
import com.obvelin.uml.diagram.EditModelFactoryProvider2;
import com.obvelin.uml.diagram.EditorRegistry;
import com.obvelin.uml.diagram.IndicationModelCreator;
import com.obvelin.uml.diagram.ModuleLabelFactory;
import com.obvelin.uml.diagram.ObjectAssociationTool;
import com.obvelin.uml.diagram.ObjectSlotFactory;
import com.obvelin.uml.diagram.PaletteToolSync;
import com.obvelin.uml.diagram.ToolEntry;
import com.obvelin.uml.diagram.Messages;
import com.obvelin.uml.obf.DiagramImages;
import com.obvelin.uml.diagram.ZoomTool;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.gef.requests.SimpleFactory;
import org.eclipse.gef.tools.CreationTool;
import org.eclipse.gef.tools.SelectionTool;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.part.FileEditorInput;

public class ObjectDiagramEditor extends EMFDiagramEditor implements IPropertyChangeListener {
	/**
	 * setEditDomain must stay in the constructor because createToolBar later casts getEditDomain()
	 * to PaletteToolSync, and any other domain type would throw ClassCastException there.
	 * Registering with the preference store is what delivers its change events to this editor as
	 * an IPropertyChangeListener.
	 */
	public ObjectDiagramEditor() {
		super(EditorRegistry.findEditor("emf-1.0", "g"));
		setEditDomain(new PaletteToolSync(this));
		UMLPlugin.getDefault().getPreferenceStore().addPropertyChangeListener(this);
	}

	@Override
	public List getAdapterFactories() {
		return new ArrayList();
	}

	@Override
	public void onInputChanged(IEditorInput input) {
		if (getEditorInput() != null) {
			FileEditorInput oldInput = (FileEditorInput) getEditorInput();
			IFile file = oldInput.getFile();
			UMLPlugin.getWorkspace().removeResourceChangeListener(resourceListener);
		}
		// setInput has to run between the two checks: the second block reads getEditorInput()
		// again and would otherwise title the part after the old file.
		super.setInput(input);
		if (getEditorInput() != null) {
			FileEditorInput newInput = (FileEditorInput) getEditorInput();
			IFile file = newInput.getFile();
			UMLPlugin.getWorkspace().addResourceChangeListener(resourceListener);
			// The tab title and the content description both get only the last path segment, so a
			// file at diagrams/orders.xml shows as orders.xml.
			setPartName(file.getName());
			setContentDescription(file.getName());
		}
	}

	@Override
	public ToolBar createToolBar(Composite composite) {
		// Entries are appended in toolbar order, and that same order is what bindEntries receives.
		Vector vector = new Vector();
		// Preferences are read once per toolbar build. With images and text both off, an item
		// shows only its tooltip, and the hot image is set regardless of showImages.
		boolean showImages = UMLPreferences.isToolBarImageShown();
		boolean showText = UMLPreferences.isToolBarTextShown();
		boolean flat = UMLPreferences.isToolBarFlat();
		// SWT.HORIZONTAL, plus SWT.FLAT when requested
		int i = SWT.HORIZONTAL;
		if (flat)
			i |= SWT.FLAT;
		ToolBar toolbar = new ToolBar(composite, i);
		// separator, then radio items for each tool
		ToolItem toolitem = new ToolItem(toolbar, SWT.SEPARATOR);
		toolitem = new ToolItem(toolbar, SWT.RADIO);
		if (showImages)
			toolitem.setImage(DiagramImages.getImage(DiagramImages.selectionIcon));
		if (showText)
			toolitem.setText(Messages.getMessage(3));
		toolitem.setToolTipText(Messages.getMessage(4));
		toolitem.setHotImage(DiagramImages.getImage(DiagramImages.selectionIconOn));
		// The first radio item drives GEF's stock SelectionTool.
		SelectionTool selectionTool = new SelectionTool();
		vector.addElement(new ToolEntry(toolitem, selectionTool));
		toolitem = new ToolItem(toolbar, SWT.RADIO);
		if (showImages)
			toolitem.setImage(DiagramImages.getImage(DiagramImages.zoomIcon));
		if (showText)
			toolitem.setText(Messages.getMessage(776));
		toolitem.setToolTipText(Messages.getMessage(777));
		toolitem.setHotImage(DiagramImages.getImage(DiagramImages.zoomIconOn));
		ZoomTool zoomTool = new ZoomTool(this);
		vector.addElement(new ToolEntry(toolitem, zoomTool));
		// This second separator splits the selection and zoom items from the creation items that
		// follow.
		toolitem = new ToolItem(toolbar, SWT.SEPARATOR);
		toolitem = new ToolItem(toolbar, SWT.RADIO);
		if (showImages)
			toolitem.setImage(DiagramImages.getImage(DiagramImages.instanceIcon));
		if (showText)
			toolitem.setText(Messages.getMessage(462));
		toolitem.setToolTipText(Messages.getMessage(463));
		toolitem.setHotImage(DiagramImages.getImage(DiagramImages.instanceIconOn));
		// Each SimpleFactory instantiates its class for every creation request, so this tool
		// yields a new DefaultEditModelCreator2 for each placed element.
		CreationTool creationTool = new CreationTool(
				new SimpleFactory(DefaultEditModelCreator2.class));
		vector.addElement(new ToolEntry(toolitem, creationTool));
		toolitem = new ToolItem(toolbar, SWT.RADIO);
		if (showImages)
			toolitem.setImage(DiagramImages.getImage(DiagramImages.communicationIcon));
		if (showText)
			toolitem.setText(Messages.getMessage(464));
		toolitem.setToolTipText(Messages.getMessage(465));
		toolitem.setHotImage(DiagramImages.getImage(DiagramImages.communicationIconOn));
		SimpleFactory associationFactory = new SimpleFactory(ObjectAssociationTool.class);
		// The communication, dependency and indication items use AutoUnloadConnectionCreationTool,
		// while the instance, note, link and label items use plain CreationTool.
		AutoUnloadConnectionCreationTool associationTool = new AutoUnloadConnectionCreationTool(associationFactory);
		vector.addElement(new ToolEntry(toolitem, associationTool));
		toolitem = new ToolItem(toolbar, SWT.RADIO);
		if (showImages)
			toolitem.setImage(DiagramImages.getImage(DiagramImages.dependencyIcon));
		if (showText)
			toolitem.setText(Messages.getMessage(466));
		toolitem.setToolTipText(Messages.getMessage(467));
		toolitem.setHotImage(DiagramImages.getImage(DiagramImages.dependencyIconOn));
		SimpleFactory slotFactory = new SimpleFactory(ObjectSlotFactory.class);
		AutoUnloadConnectionCreationTool slotTool = new AutoUnloadConnectionCreationTool(slotFactory);
		vector.addElement(new ToolEntry(toolitem, slotTool));
		toolitem = new ToolItem(toolbar, SWT.RADIO);
		if (showImages)
			toolitem.setImage(DiagramImages.getImage(DiagramImages.indicationIcon));
		if (showText)
			toolitem.setText(Messages.getMessage(17));
		toolitem.setToolTipText(Messages.getMessage(18));
		toolitem.setHotImage(DiagramImages.getImage(DiagramImages.indicationIconOn));
		SimpleFactory indicationFactory = new SimpleFactory(IndicationModelCreator.class);
		AutoUnloadConnectionCreationTool indicationTool = new AutoUnloadConnectionCreationTool(indicationFactory);
		vector.addElement(new ToolEntry(toolitem, indicationTool));
		toolitem = new ToolItem(toolbar, SWT.RADIO);
		if (showImages)
			toolitem.setImage(DiagramImages.getImage(DiagramImages.noteIcon));
		if (showText)
			toolitem.setText(Messages.getMessage(19));
		toolitem.setToolTipText(Messages.getMessage(20));
		toolitem.setHotImage(DiagramImages.getImage(DiagramImages.noteIconOn));
		CreationTool creationtool1 = new CreationTool(new SimpleFactory(NotepadCreationPolicy.class));
		vector.addElement(new ToolEntry(toolitem, creationtool1));
		toolitem = new ToolItem(toolbar, SWT.RADIO);
		if (showImages)
			toolitem.setImage(DiagramImages.getImage(DiagramImages.linkOffIcon));
		if (showText)
			toolitem.setText(Messages.getMessage(293));
		toolitem.setToolTipText(Messages.getMessage(294));
		// The link and label items pair an Off image with an On hot image, unlike the Icon/IconOn
		// pairs of the other items.
		toolitem.setHotImage(DiagramImages.getImage(DiagramImages.linkOnIcon));
		CreationTool creationtool3 = new CreationTool(new SimpleFactory(BlueResourceLinkFactory.class));
		vector.addElement(new ToolEntry(toolitem, creationtool3));
		// for module label
		toolitem = new ToolItem(toolbar, SWT.RADIO);
		if (showImages)
			toolitem.setImage(DiagramImages.getImage(DiagramImages.labelOffIcon));
		if (showText)
			toolitem.setText(Messages.getMessage(1041));
		toolitem.setToolTipText(Messages.getMessage(1042));
		toolitem.setHotImage(DiagramImages.getImage(DiagramImages.labelOnIcon));
		// This is the last entry; right after it, the full nine-entry list goes to
		// PaletteToolSync.bindEntries.
		CreationTool creationtool4 = new CreationTool(new SimpleFactory(ModuleLabelFactory.class));
		vector.addElement(new ToolEntry(toolitem, creationtool4));
		((PaletteToolSync) getEditDomain()).bindEntries(vector);

		return toolbar;
	}

	@Override
	public EditPartFactory createEditPartFactory() {
		// A new factory object is created on each call.
		return new EditModelFactoryProvider2();
	}

	@Override
	public String getDiagramName() {
		// The name is looked up in Messages by numeric key, like every label and tooltip in this
		// editor.
		return Messages.getMessage(782);
	}

}
