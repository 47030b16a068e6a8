/*
 * Use-case diagram editor built on EMFDiagramEditor. The constructor takes the editor found for a
 * key pair, installs a PaletteToolSync edit domain and registers for preference-store events.
 * createToolBar builds an SWT toolbar from the toolbar preferences, pairs each radio item with a
 * GEF tool and hands those pairs to the edit domain. onInputChanged moves the workspace resource
 * listener across input changes and titles the part after the diagram file. Edit parts come from
 * EditPartFactoryRegistry, and no adapter factories are supplied.
 */
package com.obvelin.uml.emf;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.diagram.AutoUnloadConnectionCreationTool;
import com.obvelin.uml.diagram.BlueResourceLinkFactory;
import com.obvelin.uml.diagram.NotepadCreationPolicy;
import com.obvelin.uml.diagram.PaletteToolSync;
import com.obvelin.uml.obf.DiagramImages;
import com.obvelin.uml.diagram.DiagramSelectionTool;
import com.obvelin.uml.diagram.EditModelCreator4;
import com.obvelin.uml.diagram.EditModelCreator6;
import com.obvelin.uml.diagram.EditPartFactoryRegistry;
import com.obvelin.uml.diagram.ExtendsEditModelCreator;
import com.obvelin.uml.diagram.GeneralizationLink;
import com.obvelin.uml.diagram.IncludesEditModelCreator;
import com.obvelin.uml.diagram.IndicationModelCreator;
import com.obvelin.uml.diagram.Messages;
import com.obvelin.uml.diagram.EditorRegistry;
import com.obvelin.uml.diagram.ModuleLabelFactory;
import com.obvelin.uml.diagram.SubjectNode;
import com.obvelin.uml.diagram.ToolEntry;
import com.obvelin.uml.diagram.UseCaseGeneralizationEditModelCreator;
import com.obvelin.uml.diagram.ZoomTool;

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

public class UseCaseDiagramEditor extends EMFDiagramEditor implements
		IPropertyChangeListener {

	public UseCaseDiagramEditor() {
		// The superclass receives the editor that EditorRegistry finds for this key pair.
		super(EditorRegistry.findEditor("emf-1.0", "c"));
		// Must stay a PaletteToolSync, because createToolBar casts getEditDomain() to that type
		// when it hands over the tool entries.
		setEditDomain(new PaletteToolSync(this));
		// Registers this editor with the plug-in's preference store so that it receives
		// property-change events.
		UMLPlugin.getDefault().getPreferenceStore().addPropertyChangeListener(this);
	}

	@Override
	public EditPartFactory createEditPartFactory() {
		// Each call returns a fresh registry that maps diagram models to edit parts.
		return new EditPartFactoryRegistry();
	}

	@Override
	public ToolBar createToolBar(Composite parent) {
		// Collects one ToolEntry per radio item, pairing the SWT item with its GEF tool in
		// toolbar order. Separators get no entry.
		Vector tools = new Vector();
		// The three preferences are read once, while the toolbar is built, so later changes show
		// only in a toolbar built afterwards.
		boolean isShowImage = UMLPreferences.isToolBarImageShown();
		boolean isShowText = UMLPreferences.isToolBarTextShown();
		boolean isFlat = UMLPreferences.isToolBarFlat();
		// Example: with the flat preference on, the style becomes SWT.HORIZONTAL | SWT.FLAT; with
		// it off, only SWT.HORIZONTAL.
		int itemsStyle = SWT.HORIZONTAL;
		if (isFlat)
			itemsStyle |= SWT.FLAT;
		ToolBar navigatorToolbar = new ToolBar(parent, itemsStyle);
		// Leading separator; separators get no ToolEntry, so entry order counts radio items only.
		new ToolItem(navigatorToolbar, SWT.SEPARATOR);
		ToolItem tool = new ToolItem(navigatorToolbar, SWT.RADIO);
		// Image and text each depend on their preference, so with both off the item has neither
		// and only the tooltip and hot image are set.
		if (isShowImage) {
			tool.setImage(DiagramImages
					.getImage(DiagramImages.selectionIcon));
		}
		if (isShowText)
			tool.setText(Messages.getMessage(3));
		tool.setToolTipText(Messages.getMessage(4));
		// The hot image is set whatever the image preference says.
		tool.setHotImage(DiagramImages
				.getImage(DiagramImages.selectionIconOn));
		DiagramSelectionTool tool2 = new DiagramSelectionTool();
		// First entry, the selection tool, paired with the first radio item.
		tools.addElement(new ToolEntry(tool, tool2));
		tool = new ToolItem(navigatorToolbar, SWT.RADIO);
		if (isShowImage) {
			tool.setImage(DiagramImages.getImage(DiagramImages.zoomIcon));
		}
		if (isShowText)
			tool.setText(Messages.getMessage(776));
		tool.setToolTipText(Messages.getMessage(777));
		tool.setHotImage(DiagramImages.getImage(DiagramImages.zoomIconOn));
		// The zoom tool gets the editor itself, unlike the creation tools.
		ZoomTool zoomTool = new ZoomTool(this);
		tools.addElement(new ToolEntry(tool, zoomTool));
		// This separator sets selection and zoom apart from the creation tools that follow.
		new ToolItem(navigatorToolbar, SWT.SEPARATOR);
		tool = new ToolItem(navigatorToolbar, SWT.RADIO);
		if (isShowImage) {
			tool.setImage(DiagramImages.getImage(DiagramImages.actorIcon));
		}
		if (isShowText)
			tool.setText(Messages.getMessage(591));
		tool.setToolTipText(Messages.getMessage(592));
		tool.setHotImage(DiagramImages.getImage(DiagramImages.actorIconOn));
		// SimpleFactory builds a new instance of the given class for each creation request, so
		// every drop gets its own model object; this item uses EditModelCreator6.
		CreationTool title = new CreationTool(new SimpleFactory(
				EditModelCreator6.class));
		tools.addElement(new ToolEntry(tool, title));
		tool = new ToolItem(navigatorToolbar, SWT.RADIO);
		if (isShowImage) {
			tool.setImage(DiagramImages.getImage(DiagramImages.usecaseIcon));
		}
		if (isShowText)
			tool.setText(Messages.getMessage(589));
		tool.setToolTipText(Messages.getMessage(590));
		tool.setHotImage(DiagramImages.getImage(DiagramImages.usecaseIconOn));
		// The CreationTool variable is reused for each node tool; every entry still holds its own
		// tool instance.
		title = new CreationTool(new SimpleFactory(EditModelCreator4.class));
		tools.addElement(new ToolEntry(tool, title));
		tool = new ToolItem(navigatorToolbar, SWT.RADIO);
		if (isShowImage) {
			tool.setImage(DiagramImages.getImage(DiagramImages.systemIcon));
		}
		if (isShowText)
			tool.setText(Messages.getMessage(601));
		tool.setToolTipText(Messages.getMessage(602));
		tool.setHotImage(DiagramImages.getImage(DiagramImages.systemIconOn));
		// The item with the system icon creates SubjectNode objects.
		title = new CreationTool(new SimpleFactory(SubjectNode.class));
		tools.addElement(new ToolEntry(tool, title));
		tool = new ToolItem(navigatorToolbar, SWT.RADIO);
		if (isShowImage) {
			tool
					.setImage(DiagramImages
							.getImage(DiagramImages.inheritanceIconAlt));
		}
		if (isShowText)
			tool
					.setText(Messages
							.getMessage(593));
		tool.setToolTipText(Messages
				.getMessage(594));
		tool.setHotImage(DiagramImages
				.getImage(DiagramImages.inheritanceIconAltOn));
		// From here on, connection items pair with AutoUnloadConnectionCreationTool instead of a
		// plain CreationTool, each with a new factory.
		SimpleFactory simpleFactory = new SimpleFactory(
				UseCaseGeneralizationEditModelCreator.class);
		AutoUnloadConnectionCreationTool connectionTool = new AutoUnloadConnectionCreationTool(
				simpleFactory);
		tools.addElement(new ToolEntry(tool, connectionTool));
		tool = new ToolItem(navigatorToolbar, SWT.RADIO);
		if (isShowImage) {
			tool
					.setImage(DiagramImages
							.getImage(DiagramImages.dependencyIconAlt));
		}
		if (isShowText)
			tool.setText(Messages.getMessage(595));
		tool.setToolTipText(Messages.getMessage(596));
		tool.setHotImage(DiagramImages
				.getImage(DiagramImages.dependencyIconAltOn));
		// The includes and extends items differ only in icons, messages and the creator class they
		// instantiate.
		simpleFactory = new SimpleFactory(IncludesEditModelCreator.class);
		connectionTool = new AutoUnloadConnectionCreationTool(simpleFactory);
		tools.addElement(new ToolEntry(tool, connectionTool));
		tool = new ToolItem(navigatorToolbar, SWT.RADIO);
		if (isShowImage) {
			tool
					.setImage(DiagramImages
							.getImage(DiagramImages.dependencyIconAlt2));
		}
		if (isShowText)
			tool.setText(Messages.getMessage(597));
		tool.setToolTipText(Messages.getMessage(598));
		tool.setHotImage(DiagramImages
				.getImage(DiagramImages.dependencyIconAlt2On));
		simpleFactory = new SimpleFactory(ExtendsEditModelCreator.class);
		connectionTool = new AutoUnloadConnectionCreationTool(simpleFactory);
		tools.addElement(new ToolEntry(tool, connectionTool));
		tool = new ToolItem(navigatorToolbar, SWT.RADIO);
		if (isShowImage) {
			tool.setImage(DiagramImages
					.getImage(DiagramImages.communicationIcon));
		}
		if (isShowText)
			tool.setText(Messages.getMessage(599));
		tool.setToolTipText(Messages.getMessage(600));
		tool.setHotImage(DiagramImages
				.getImage(DiagramImages.communicationIconOn));
		// The item with the communication icon creates GeneralizationLink objects.
		simpleFactory = new SimpleFactory(GeneralizationLink.class);
		connectionTool = new AutoUnloadConnectionCreationTool(simpleFactory);
		tools.addElement(new ToolEntry(tool, connectionTool));
		tool = new ToolItem(navigatorToolbar, SWT.RADIO);
		if (isShowImage) {
			tool.setImage(DiagramImages
					.getImage(DiagramImages.indicationIcon));
		}
		if (isShowText)
			tool.setText(Messages.getMessage(17));
		tool.setToolTipText(Messages.getMessage(18));
		tool.setHotImage(DiagramImages
				.getImage(DiagramImages.indicationIconOn));
		// Indication connections are created through IndicationModelCreator.
		simpleFactory = new SimpleFactory(IndicationModelCreator.class);
		connectionTool = new AutoUnloadConnectionCreationTool(simpleFactory);
		tools.addElement(new ToolEntry(tool, connectionTool));
		tool = new ToolItem(navigatorToolbar, SWT.RADIO);
		if (isShowImage) {
			tool.setImage(DiagramImages.getImage(DiagramImages.noteIcon));
		}
		if (isShowText)
			tool.setText(Messages.getMessage(19));
		tool.setToolTipText(Messages.getMessage(20));
		tool.setHotImage(DiagramImages.getImage(DiagramImages.noteIconOn));
		// The note, link and label items return to plain CreationTool, so they create nodes rather
		// than connections.
		title = new CreationTool(new SimpleFactory(NotepadCreationPolicy.class));
		tools.addElement(new ToolEntry(tool, title));
		tool = new ToolItem(navigatorToolbar, SWT.RADIO);
		if (isShowImage) {
			tool.setImage(DiagramImages.getImage(DiagramImages.linkOffIcon));
		}
		if (isShowText)
			tool.setText(Messages.getMessage(293));
		tool.setToolTipText(Messages.getMessage(294));
		tool.setHotImage(DiagramImages.getImage(DiagramImages.linkOnIcon));
		title = new CreationTool(new SimpleFactory(BlueResourceLinkFactory.class));
		tools.addElement(new ToolEntry(tool, title));
		tool = new ToolItem(navigatorToolbar, SWT.RADIO);
		if (isShowImage) {
			tool.setImage(DiagramImages.getImage(DiagramImages.labelOffIcon));
		}
		if (isShowText)
			tool.setText(Messages.getMessage(1041));
		tool.setToolTipText(Messages
				.getMessage(1042));
		tool.setHotImage(DiagramImages.getImage(DiagramImages.labelOnIcon));
		title = new CreationTool(new SimpleFactory(ModuleLabelFactory.class));
		// This is the thirteenth and last entry. Right after it, the whole vector goes to
		// bindEntries on the PaletteToolSync installed in the constructor, so that entry order
		// matches toolbar order.
		tools.addElement(new ToolEntry(tool, title));
		((PaletteToolSync) getEditDomain()).bindEntries(tools);
		return navigatorToolbar;
	}

	@Override
	public List getAdapterFactories() {
		// A new empty list on every call, so no adapter factories are contributed.
		return new ArrayList();
	}

	@Override
	public void onInputChanged(IEditorInput input) {
		// The listener added for the previous input is removed before the new input is set, so it
		// is not registered twice.
		if (getEditorInput() != null) {
			// The cast assumes every input is a FileEditorInput; any other input type throws
			// ClassCastException here or after setInput.
			IFile diagramFile = ((FileEditorInput) getEditorInput()).getFile();
			UMLPlugin.getWorkspace().removeResourceChangeListener(
					resourceListener);
		}
		// Switches the input first, so the checks below see the new input.
		super.setInput(input);
		if (getEditorInput() != null) {
			IFile diagramFile = ((FileEditorInput) getEditorInput()).getFile();
			UMLPlugin.getWorkspace().addResourceChangeListener(
					resourceListener);
			// The part name and the content description both show the diagram file's name.
			setPartName(diagramFile.getName());
			setContentDescription(diagramFile.getName());
		}
	}

	@Override
	public String getDiagramName() {
		// Returns a fixed message, the same for every diagram file.
		return Messages.getMessage(630);
	}
}
