/*
 * Builds a diagram editor on top of EMFDiagramEditor. The constructor picks an edit context
 * through EditorRegistry, installs a PaletteToolSync as the edit domain and subscribes to the
 * plugin preference store. onInputChanged moves the workspace resource listener to the new file
 * and names the part after it. createToolBar builds one SWT radio item per GEF tool and ends by
 * handing the item–tool pairs to that same PaletteToolSync, so the constructor must have run
 * first. The other overrides supply the edit part factory, an empty adapter factory list and the
 * diagram title.
 */
package com.obvelin.uml.emf;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.diagram.NotepadCreationPolicy;
import com.obvelin.uml.diagram.ComponentEditPartFactoryProvider;
import com.obvelin.uml.diagram.ComponentRealizeModelCreator;
import com.obvelin.uml.diagram.DefaultEditModelFactory;
import com.obvelin.uml.diagram.DefaultEditModelProvider3;
import com.obvelin.uml.diagram.DependencyEditPolicy2;
import com.obvelin.uml.diagram.GeneralizationModelCreator;
import com.obvelin.uml.diagram.IndicationModelCreator;
import com.obvelin.uml.diagram.AutoUnloadConnectionCreationTool;
import com.obvelin.uml.diagram.BlueResourceLinkFactory;
import com.obvelin.uml.diagram.EditorRegistry;
import com.obvelin.uml.diagram.PaletteToolSync;
import com.obvelin.uml.diagram.ToolEntry;
import com.obvelin.uml.diagram.Messages;
import com.obvelin.uml.diagram.ModuleLabelFactory;
import com.obvelin.uml.diagram.ZoomTool;
import com.obvelin.uml.obf.DiagramImages;
import com.obvelin.uml.diagram.ArtifactCreationPolicy;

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

/**
 * No propertyChange method is declared here, so the IPropertyChangeListener contract is met by an
 * inherited one; the constructor registers this instance with the preference store.
 */
public class ComponentDiagramEditor extends EMFDiagramEditor implements IPropertyChangeListener {

	public ComponentDiagramEditor() {
		// The lookup runs inside the super call, so it cannot use any state of this instance; its
		// result becomes the context for BaseDiagramEditor.
		super(EditorRegistry.findEditor("emf-1.0", "h"));
		// createToolBar casts getEditDomain() to PaletteToolSync, so replacing this edit domain
		// with another type would make that cast throw ClassCastException.
		setEditDomain(new PaletteToolSync(this));
		UMLPlugin.getDefault().getPreferenceStore().addPropertyChangeListener(this);
	}

	/**
	 * Swaps the input and moves the resource listener with it: the listener is removed if an old
	 * input exists, the input is replaced, and the listener is added again only when the new input
	 * is not null. A null input therefore leaves the listener removed and the part name unchanged.
	 * Any non-null input, old or new, must be a FileEditorInput, or the casts throw
	 * ClassCastException.
	 */
	@Override
	public void onInputChanged(IEditorInput input) {
		if (getEditorInput() != null) {
			((FileEditorInput) getEditorInput()).getFile();
			UMLPlugin.getWorkspace().removeResourceChangeListener(resourceListener);
		}
		// From here on getEditorInput() returns the new input, which the next check reads.
		super.setInput(input);
		if (getEditorInput() != null) {
			IFile inputFile = ((FileEditorInput) getEditorInput()).getFile();
			// Rember to monitor the resource content
			UMLPlugin.getWorkspace().addResourceChangeListener(resourceListener);
			// Part name and content description both get the bare file name, without its folder
			// path.
			setPartName(inputFile.getName());
			setContentDescription(inputFile.getName());
		}
	}

	/**
	 * Reads the three toolbar preferences once per call, so a changed preference appears only in a
	 * toolbar built afterwards. Each tool item gets its image and text only if the matching flag
	 * is on, but its tooltip and hot image always. Each item is paired in a ToolEntry with a new
	 * GEF tool, and entries are collected in the order the items appear on the bar.
	 */
	@Override
	public ToolBar createToolBar(Composite editorPanel) {
		Vector entries = new Vector();
		boolean image = UMLPreferences.isToolBarImageShown();
		boolean text = UMLPreferences.isToolBarTextShown();
		boolean flat = UMLPreferences.isToolBarFlat();
		// SWT style bits are OR-ed, so FLAT is added to HORIZONTAL only when the flat preference
		// is on.
		int style = SWT.HORIZONTAL;
		if (flat) {
			style = style | SWT.FLAT;
		}
		ToolBar toolBar = new ToolBar(editorPanel, style);
		new ToolItem(toolBar, SWT.SEPARATOR);
		ToolItem toolItem = new ToolItem(toolBar, SWT.RADIO);
		// With both flags off, an item gets neither image nor text; only its tooltip and hot image
		// are set.
		if (image) {
			toolItem.setImage(DiagramImages.getImage(DiagramImages.selectionIcon));
		}
		if (text) {
			toolItem.setText(Messages.getMessage(3));
		}
		toolItem.setToolTipText(Messages.getMessage(4));
		toolItem.setHotImage(DiagramImages.getImage(DiagramImages.selectionIconOn));
		{
			// The stock GEF SelectionTool becomes the first entry bound to the edit domain.
			SelectionTool paletteTool = new SelectionTool();
			ToolEntry entry = new ToolEntry(toolItem, paletteTool);
			entries.addElement(entry);
		}

		toolItem = new ToolItem(toolBar, SWT.RADIO);
		if (image) {
			toolItem.setImage(DiagramImages.getImage(DiagramImages.zoomIcon));
		}
		if (text) {
			toolItem.setText(Messages.getMessage(776));
		}
		toolItem.setToolTipText(Messages.getMessage(777));
		toolItem.setHotImage(DiagramImages.getImage(DiagramImages.zoomIconOn));
		{
			// ZoomTool is the only tool on this bar that is built with a reference back to this
			// editor.
			ZoomTool paletteTool = new ZoomTool(this);
			ToolEntry entry = new ToolEntry(toolItem, paletteTool);
			entries.addElement(entry);
		}

		// SWT groups only adjacent RADIO items, so this separator splits the selection and zoom
		// items from the creation tools that follow.
		new ToolItem(toolBar, SWT.SEPARATOR);

		toolItem = new ToolItem(toolBar, SWT.RADIO);
		if (image) {
			toolItem.setImage(DiagramImages.getImage(DiagramImages.componentIcon));
		}
		if (text) {
			toolItem.setText(Messages.getMessage(791));
		}
		toolItem.setToolTipText(Messages.getMessage(792));
		toolItem.setHotImage(DiagramImages.getImage(DiagramImages.componentIconOn));
		{
			// SimpleFactory makes each new object by reflective instantiation of the given class,
			// so DefaultEditModelProvider3 needs a no-argument constructor; CreationTool asks the
			// factory for that object.
			CreationTool paletteTool = new CreationTool(new SimpleFactory(DefaultEditModelProvider3.class));
			ToolEntry entry = new ToolEntry(toolItem, paletteTool);
			entries.addElement(entry);
		}

		toolItem = new ToolItem(toolBar, SWT.RADIO);
		if (image) {
			toolItem.setImage(DiagramImages.getImage(DiagramImages.inheritanceIconAlt2));
		}
		if (text) {
			toolItem.setText(Messages.getMessage(797));
		}
		toolItem.setToolTipText(Messages.getMessage(798));
		toolItem.setHotImage(DiagramImages.getImage(DiagramImages.inheritanceIconAlt2On));
		{
			SimpleFactory factory = new SimpleFactory(GeneralizationModelCreator.class);
			// This entry wraps its SimpleFactory in an AutoUnloadConnectionCreationTool, the tool
			// type this bar uses for four of its twelve entries.
			AutoUnloadConnectionCreationTool paletteTool = new AutoUnloadConnectionCreationTool(factory);
			ToolEntry entry = new ToolEntry(toolItem, paletteTool);
			entries.addElement(entry);
		}

		toolItem = new ToolItem(toolBar, SWT.RADIO);
		if (image) {
			toolItem.setImage(DiagramImages.getImage(DiagramImages.componentInterfaceIcon));
		}
		if (text) {
			toolItem.setText(Messages.getMessage(793));
		}
		toolItem.setToolTipText(Messages.getMessage(794));
		toolItem.setHotImage(DiagramImages.getImage(DiagramImages.componentInterfaceIconOn));
		{
			CreationTool paletteTool = new CreationTool(new SimpleFactory(DefaultEditModelFactory.class));
			ToolEntry entry = new ToolEntry(toolItem, paletteTool);
			entries.addElement(entry);
		}

		toolItem = new ToolItem(toolBar, SWT.RADIO);
		if (image) {
			toolItem.setImage(DiagramImages.getImage(DiagramImages.systemIconAlt2));
		}
		if (text) {
			toolItem.setText(Messages.getMessage(795));
		}
		toolItem.setToolTipText(Messages.getMessage(796));
		toolItem.setHotImage(DiagramImages.getImage(DiagramImages.systemIconAlt2On));
		{
			// SimpleFactory needs ArtifactCreationPolicy to be instantiable with no arguments.
			CreationTool paletteTool = new CreationTool(new SimpleFactory(ArtifactCreationPolicy.class));
			ToolEntry entry = new ToolEntry(toolItem, paletteTool);
			entries.addElement(entry);
		}

		toolItem = new ToolItem(toolBar, SWT.RADIO);
		if (image) {
			toolItem.setImage(DiagramImages.getImage(DiagramImages.componentImplementationIcon));
		}
		if (text) {
			toolItem.setText(Messages.getMessage(804));
		}
		toolItem.setToolTipText(Messages.getMessage(805));
		toolItem.setHotImage(DiagramImages.getImage(DiagramImages.componentImplementationIconOn));
		{
			SimpleFactory factory = new SimpleFactory(ComponentRealizeModelCreator.class);
			AutoUnloadConnectionCreationTool paletteTool = new AutoUnloadConnectionCreationTool(factory);
			ToolEntry entry = new ToolEntry(toolItem, paletteTool);
			entries.addElement(entry);
		}

		toolItem = new ToolItem(toolBar, SWT.RADIO);
		if (image) {
			toolItem.setImage(DiagramImages.getImage(DiagramImages.dependencyIconAlt3));
		}
		if (text) {
			toolItem.setText(Messages.getMessage(799));
		}
		toolItem.setToolTipText(Messages.getMessage(800));
		toolItem.setHotImage(DiagramImages.getImage(DiagramImages.dependencyIconAlt3On));
		{
			SimpleFactory factory = new SimpleFactory(DependencyEditPolicy2.class);
			AutoUnloadConnectionCreationTool paletteTool = new AutoUnloadConnectionCreationTool(factory);
			ToolEntry entry = new ToolEntry(toolItem, paletteTool);
			entries.addElement(entry);
		}

		toolItem = new ToolItem(toolBar, SWT.RADIO);
		if (image) {
			toolItem.setImage(DiagramImages.getImage(DiagramImages.indicationIcon));
		}
		if (text) {
			toolItem.setText(Messages.getMessage(17));
		}
		toolItem.setToolTipText(Messages.getMessage(18));
		toolItem.setHotImage(DiagramImages.getImage(DiagramImages.indicationIconOn));
		{
			SimpleFactory factory = new SimpleFactory(IndicationModelCreator.class);
			AutoUnloadConnectionCreationTool paletteTool = new AutoUnloadConnectionCreationTool(factory);
			ToolEntry entry = new ToolEntry(toolItem, paletteTool);
			entries.addElement(entry);
		}

		toolItem = new ToolItem(toolBar, SWT.RADIO);
		if (image) {
			toolItem.setImage(DiagramImages.getImage(DiagramImages.noteIcon));
		}
		if (text) {
			toolItem.setText(Messages.getMessage(19));
		}
		toolItem.setToolTipText(Messages.getMessage(20));
		toolItem.setHotImage(DiagramImages.getImage(DiagramImages.noteIconOn));
		{
			CreationTool paletteTool = new CreationTool(new SimpleFactory(NotepadCreationPolicy.class));
			ToolEntry entry = new ToolEntry(toolItem, paletteTool);
			entries.addElement(entry);
		}

		toolItem = new ToolItem(toolBar, SWT.RADIO);
		if (image) {
			toolItem.setImage(DiagramImages.getImage(DiagramImages.linkOffIcon));
		}
		if (text) {
			toolItem.setText(Messages.getMessage(293));
		}
		toolItem.setToolTipText(Messages.getMessage(294));
		toolItem.setHotImage(DiagramImages.getImage(DiagramImages.linkOnIcon));
		{
			CreationTool paletteTool = new CreationTool(new SimpleFactory(BlueResourceLinkFactory.class));
			ToolEntry entry = new ToolEntry(toolItem, paletteTool);
			entries.addElement(entry);
		}

		toolItem = new ToolItem(toolBar, SWT.RADIO);
		if (image) {
			toolItem.setImage(DiagramImages.getImage(DiagramImages.labelOffIcon));
		}
		if (text) {
			toolItem.setText(Messages.getMessage(1041));
		}
		toolItem.setToolTipText(Messages.getMessage(1042));
		toolItem.setHotImage(DiagramImages.getImage(DiagramImages.labelOnIcon));
		{
			CreationTool paletteTool = new CreationTool(new SimpleFactory(ModuleLabelFactory.class));
			ToolEntry entry = new ToolEntry(toolItem, paletteTool);
			entries.addElement(entry);
		}
		((PaletteToolSync) getEditDomain()).bindEntries(entries);
		// The bar is a child of editorPanel, so SWT disposes it together with that panel.
		return toolBar;
	}

	@Override
	public EditPartFactory createEditPartFactory() {
		// Returns a new factory on each call.
		return new ComponentEditPartFactoryProvider();
	}

	@Override
	public List getAdapterFactories() {
		// Returns a new empty list on each call, so this editor contributes no adapter factories,
		// and a caller that adds to the list does not change later results.
		return new ArrayList();
	}

	@Override
	public String getDiagramName() {
		// The title is looked up in Messages under key 790, so changing it means editing that
		// message, not this code.
		return Messages.getMessage(790);
	}
}
