/*
 * Builds a deployment diagram editor on EMFDiagramEditor. The constructor takes a registry-chosen
 * edit context, installs a PaletteToolSync edit domain and subscribes to the plugin preference
 * store, while onInputChanged moves the workspace resource listener to each new file input. The
 * toolbar offers selection and zoom, then node-style creation tools and connection tools,
 * including a CreationTool for DefaultEditModelTool and a connection tool for NodeElement. All its
 * entries are bound to that edit domain. Edit parts come from ComponentEditPartFactoryProvider,
 * and the title comes from message key 860.
 */
package com.obvelin.uml.emf;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.diagram.AutoUnloadConnectionCreationTool;
import com.obvelin.uml.diagram.BlueResourceLinkFactory;
import com.obvelin.uml.diagram.NotepadCreationPolicy;
import com.obvelin.uml.diagram.ComponentEditPartFactoryProvider;
import com.obvelin.uml.diagram.ComponentRealizeModelCreator;
import com.obvelin.uml.diagram.DefaultEditModelFactory;
import com.obvelin.uml.diagram.DefaultEditModelProvider3;
import com.obvelin.uml.diagram.DefaultEditModelTool;
import com.obvelin.uml.diagram.DependencyEditPolicy2;
import com.obvelin.uml.diagram.GeneralizationModelCreator;
import com.obvelin.uml.diagram.IndicationModelCreator;
import com.obvelin.uml.diagram.EditorRegistry;
import com.obvelin.uml.diagram.ModuleLabelFactory;
import com.obvelin.uml.diagram.NodeElement;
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
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.part.FileEditorInput;

/**
 * There is no implements clause here, so passing this to addPropertyChangeListener compiles only
 * because a superclass already implements IPropertyChangeListener.
 */
public class DeploymentDiagramEditor extends EMFDiagramEditor {
	
	public DeploymentDiagramEditor() {
		// The lookup runs inside the super call and cannot use this instance; its result becomes
		// the BaseDiagramEditor context.
		super(EditorRegistry.findEditor("emf-1.0", "i"));
		// The toolbar code casts the edit domain back to PaletteToolSync, so it must stay of that
		// type.
		setEditDomain(new PaletteToolSync(this));
		UMLPlugin.getDefault().getPreferenceStore().addPropertyChangeListener(this);
	}

	/**
	 * Moves the resource listener from the old input to the new one: it is removed only if an
	 * input was set and is re-added only if the new input is non-null. A null new input leaves the
	 * listener removed and keeps the previous title. Both inputs must be FileEditorInput, or the
	 * casts fail with ClassCastException.
	 */
	@Override
	public void onInputChanged(IEditorInput input) {
		if (getEditorInput() != null) {
			((FileEditorInput) getEditorInput()).getFile();
			UMLPlugin.getWorkspace().removeResourceChangeListener(resourceListener);
		}
		// setInput must come between the removal and the re-add, because the check below reads
		// getEditorInput() to decide whether to register again.
		super.setInput(input);
		if (getEditorInput() != null) {
			IFile inputFile = ((FileEditorInput) getEditorInput()).getFile();
			// Rember to monitor the resource content
			UMLPlugin.getWorkspace().addResourceChangeListener(resourceListener);
			// The tab name and the content description both show only the file's name.
			setPartName(inputFile.getName());
			setContentDescription(inputFile.getName());
		}
	}

	/**
	 * Toolbar preferences are read once here, so a preference change shows only on a toolbar
	 * created later. Each RADIO item takes an image and text according to the flags, but always
	 * gets a tooltip and a hot image. Each item is wrapped with a new GEF tool in a ToolEntry, and
	 * entry order follows item order.
	 */
	@Override
	public ToolBar createToolBar(Composite editorPanel) {
		Vector entries = new Vector();
		boolean image = UMLPreferences.isToolBarImageShown();
		boolean text = UMLPreferences.isToolBarTextShown();
		boolean flat = UMLPreferences.isToolBarFlat();
		// FLAT is OR-ed into HORIZONTAL only when the flat preference is set.
		int style = SWT.HORIZONTAL;
		if (flat) {
			style = style | SWT.FLAT;
		}
		ToolBar toolBar = new ToolBar(editorPanel, style);
		// The bar begins with a separator, so its first radio item is its second child.
		new ToolItem(toolBar, SWT.SEPARATOR);
		ToolItem toolItem = new ToolItem(toolBar, SWT.RADIO);
		if (image) {
			toolItem.setImage(DiagramImages.getImage(DiagramImages.selectionIcon));
		}
		if (text) {
			toolItem.setText(Messages.getMessage(3));
		}
		toolItem.setToolTipText(Messages.getMessage(4));
		toolItem.setHotImage(DiagramImages.getImage(DiagramImages.selectionIconOn));
		{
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
			// The zoom tool is built with this editor; the other tools here get only a factory or
			// nothing.
			ZoomTool paletteTool = new ZoomTool(this);
			ToolEntry entry = new ToolEntry(toolItem, paletteTool);
			entries.addElement(entry);
		}

		// Adjacent RADIO items form one SWT group, so this separator keeps the selection and zoom
		// items apart from the tools after it.
		new ToolItem(toolBar, SWT.SEPARATOR);

		toolItem = new ToolItem(toolBar, SWT.RADIO);
		if (image) {
			toolItem.setImage(DiagramImages.getImage(DiagramImages.nodeIcon));
		}
		if (text) {
			toolItem.setText(Messages.getMessage(838));
		}
		toolItem.setToolTipText(Messages.getMessage(839));
		toolItem.setHotImage(DiagramImages.getImage(DiagramImages.nodeIconOn));
		{
			// SimpleFactory instantiates DefaultEditModelTool reflectively for each creation,
			// which needs a no-argument constructor.
			CreationTool paletteTool = new CreationTool(new SimpleFactory(DefaultEditModelTool.class));
			ToolEntry entry = new ToolEntry(toolItem, paletteTool);
			entries.addElement(entry);
		}

		toolItem = new ToolItem(toolBar, SWT.RADIO);
		if (image) {
			toolItem.setImage(DiagramImages.getImage(DiagramImages.aggregationIconAlt));
		}
		if (text) {
			toolItem.setText(Messages.getMessage(840));
		}
		toolItem.setToolTipText(Messages.getMessage(841));
		toolItem.setHotImage(DiagramImages.getImage(DiagramImages.aggregationIconAltOn));
		{
			// NodeElement goes through an AutoUnloadConnectionCreationTool instead of a
			// CreationTool, the same wrapper used for five of the thirteen entries on this bar.
			SimpleFactory factory = new SimpleFactory(NodeElement.class);
			AutoUnloadConnectionCreationTool paletteTool = new AutoUnloadConnectionCreationTool(factory);
			ToolEntry entry = new ToolEntry(toolItem, paletteTool);
			entries.addElement(entry);
		}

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
			// DefaultEditModelProvider3 is likewise created through SimpleFactory and needs a
			// no-argument constructor.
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
		// editorPanel is the SWT parent, so the bar is disposed with it.
		return toolBar;
	}

	@Override
	public EditPartFactory createEditPartFactory() {
		// Reuses ComponentEditPartFactoryProvider, returning a new factory on each call.
		return new ComponentEditPartFactoryProvider();
	}

	@Override
	public List getAdapterFactories() {
		// A new empty list on every call means no adapter factories are contributed, and callers
		// may change it without affecting later calls.
		return new ArrayList();
	}

	@Override
	public String getDiagramName() {
		// The name comes from Messages under key 860.
		return Messages.getMessage(860);
	}
}
