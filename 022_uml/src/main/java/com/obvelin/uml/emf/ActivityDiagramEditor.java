/*
 * Provides the activity diagram editor on top of EMFDiagramEditor, with a toolbar in place of a
 * palette. The constructor fetches a descriptor from EditorRegistry, installs a PaletteToolSync as
 * the edit domain and subscribes to preference changes; Java runs it before any other method, so
 * createToolBar can rely on that domain. onInputChanged moves the workspace resource listener
 * across an input change and sets the tab title from the file. createToolBar reads three toolbar
 * preferences and builds one radio item per tool. It pairs each item with a GEF tool in a
 * ToolEntry and hands the ordered list to the edit domain.
 */
package com.obvelin.uml.emf;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.diagram.ToolEntry;
import com.obvelin.uml.diagram.IndicationModelCreator;
import com.obvelin.uml.diagram.EditModelCreator;
import com.obvelin.uml.diagram.DefaultModelProvider;
import com.obvelin.uml.diagram.PaletteToolSync;
import com.obvelin.uml.diagram.BlueResourceLinkFactory;
import com.obvelin.uml.diagram.TransitionCreationFactory;
import com.obvelin.uml.diagram.EditModelCreator2;
import com.obvelin.uml.diagram.NotepadCreationPolicy;
import com.obvelin.uml.diagram.DiagramSelectionTool;
import com.obvelin.uml.diagram.EditModelCreator3;
import com.obvelin.uml.diagram.DefaultEditModelFactory2;
import com.obvelin.uml.diagram.StateModelProvider;
import com.obvelin.uml.diagram.SignalSendingModel;
import com.obvelin.uml.diagram.StateActivityFactory;
import com.obvelin.uml.diagram.EditorRegistry;
import com.obvelin.uml.diagram.EditModelFactoryProvider;
import com.obvelin.uml.diagram.StateTransitionTool;
import com.obvelin.uml.diagram.Messages;
import com.obvelin.uml.diagram.ModuleLabelFactory;
import com.obvelin.uml.diagram.ClassModelCreator;
import com.obvelin.uml.diagram.ZoomTool;
import com.obvelin.uml.obf.DiagramImages;
import com.obvelin.uml.diagram.ObjectFlowModelTransformer;
import com.obvelin.uml.diagram.GraphicalEditModelFactory2;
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
 * This class provide a activity editor instance based on EMF.
 */
public class ActivityDiagramEditor extends EMFDiagramEditor implements IPropertyChangeListener {
	
	/**
	 * The editor descriptor is looked up in the registry by model type and key. The edit domain
	 * must be set here because createToolBar casts getEditDomain() to PaletteToolSync. The
	 * editor also registers itself so it is told of preference store changes.
	 */
	public ActivityDiagramEditor() {
		super(EditorRegistry.findEditor("emf-1.0", "f")); //$NON-NLS-1$ //$NON-NLS-2$
		setEditDomain(new PaletteToolSync(this));
		UMLPlugin.getDefault().getPreferenceStore().addPropertyChangeListener(this);
	}
	
	/**
	 * @see com.obvelin.uml.dialogs.AbstractDiagramEditor#onInputChanged(org.eclipse.ui.IEditorInput)
	 */
	@Override
	public void onInputChanged(IEditorInput input) {
		// Any non-null current input must be a FileEditorInput, or this cast throws
		// ClassCastException. On the first call there is no input yet, so only the attach step
		// further down can run.
		if (getEditorInput() != null) {
			((FileEditorInput)getEditorInput()).getFile();
			// The listener is removed before super.setInput replaces the input. Each removal is
			// paired with the registration made for the input being dropped.
			UMLPlugin.getWorkspace().removeResourceChangeListener(resourceListener);
		}
		// The input is read back after this call instead of using the argument. If what is read
		// back is null, the listener stays detached and the part name and description keep their
		// previous text.
		super.setInput(input);
		if (getEditorInput() != null) {
			// Like the earlier cast, this one requires any non-null new input to be a
			// FileEditorInput.
			IFile newFile = ((FileEditorInput)getEditorInput()).getFile();
			UMLPlugin.getWorkspace().addResourceChangeListener(resourceListener);
			// The tab title and the content description both show the bare file name, not its
			// workspace path.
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
		// Collects one ToolEntry per tool, in the same order the items appear on the toolbar.
		// Separators get no entry, so the vector ends with 19 entries while the toolbar holds 21
		// items.
		Vector vector = new Vector();
		// The three preferences are read once per call. Items built below keep the image, text and
		// flat style chosen now, even if the preferences change later.
		boolean isImage = UMLPreferences.isToolBarImageShown();
		boolean isText = UMLPreferences.isToolBarTextShown();
		boolean isFlat = UMLPreferences.isToolBarFlat();
		// SWT.HORIZONTAL is always set, and SWT.FLAT is OR-ed in only when the flat preference is
		// on. A flat toolbar therefore gets HORIZONTAL | FLAT.
		int flag = SWT.HORIZONTAL;
		if (isFlat) {
			flag |= SWT.FLAT;
		}
		ToolBar toolBar = new ToolBar(parent, flag);
		// A leading separator with no ToolEntry, so the first entry in the vector belongs to the
		// second toolbar item.
		new ToolItem(toolBar, SWT.SEPARATOR);
		ToolItem toolItem1 = new ToolItem(toolBar, SWT.RADIO);
		// Image and text depend on separate preferences, while the tooltip and hot image are
		// always set. With both preferences off, an item shows neither image nor text, and only
		// its tooltip identifies it.
		if (isImage) {
			toolItem1.setImage(DiagramImages.getImage(DiagramImages.selectionIcon));
		}
		if (isText) {
			toolItem1.setText(Messages.getMessage(3));
		}
		toolItem1.setToolTipText(Messages.getMessage(4));
		toolItem1.setHotImage(DiagramImages.getImage(DiagramImages.selectionIconOn));
		// Unlike the later tools, this selection tool is not built from a factory class.
		DiagramSelectionTool creationFactory = new DiagramSelectionTool();
		vector.addElement(new ToolEntry(toolItem1, creationFactory));
		
		ToolItem toolItem = new ToolItem(toolBar, SWT.RADIO);
		if (isImage) {
			toolItem.setImage(DiagramImages.getImage(DiagramImages.zoomIcon));
		}
		if (isText) {
			toolItem.setText(Messages.getMessage(776));
		}
		toolItem.setToolTipText(Messages.getMessage(777));
		toolItem.setHotImage(DiagramImages.getImage(DiagramImages.zoomIconOn));
		// The only tool here that is constructed with a reference to this editor rather than with
		// a factory.
		ZoomTool zoomTool = new ZoomTool(this);
		vector.addElement(new ToolEntry(toolItem, zoomTool));
		// Separates the selection and zoom items from the model-element tools that follow.
		new ToolItem(toolBar, SWT.SEPARATOR);
		// Action-State
		ToolItem toolItem2 = new ToolItem(toolBar, SWT.RADIO);
		if (isImage) {
			toolItem2.setImage(DiagramImages.getImage(DiagramImages.activityIcon));
		}
		if (isText) {
			toolItem2.setText(Messages.getMessage(741));
		}
		toolItem2.setToolTipText(Messages.getMessage(742));
		toolItem2.setHotImage(DiagramImages.getImage(DiagramImages.activityIconOn));
		// SimpleFactory creates a fresh instance of the given class for each creation request. The
		// class therefore needs an accessible no-argument constructor.
		CreationTool creationTool = new CreationTool(new SimpleFactory(EditModelCreator.class));
		vector.addElement(new ToolEntry(toolItem2, creationTool));

		// Decision
		ToolItem toolItem3 = new ToolItem(toolBar, SWT.RADIO);
		if (isImage) {
			toolItem3.setImage(DiagramImages.getImage(DiagramImages.decisionIcon));
		}
		if (isText) {
			toolItem3.setText(Messages.getMessage(743));
		}
		toolItem3.setToolTipText(Messages.getMessage(744));
		toolItem3.setHotImage(DiagramImages.getImage(DiagramImages.decisionIconOn));
		// This item's icon and messages are for decisions, while its factory class is
		// EditModelCreator3. Keep each item's icon, messages and factory together when reordering.
		CreationTool creationTool20 = new CreationTool(new SimpleFactory(EditModelCreator3.class));
		vector.addElement(new ToolEntry(toolItem3, creationTool20));

		// Initial State
		ToolItem toolItem4 = new ToolItem(toolBar, SWT.RADIO);
		if (isImage) {
			toolItem4.setImage(DiagramImages.getImage(DiagramImages.initialStateIcon));
		}
		if (isText) {
			toolItem4.setText(Messages.getMessage(688));
		}
		toolItem4.setToolTipText(Messages.getMessage(689));
		toolItem4.setHotImage(DiagramImages.getImage(DiagramImages.initialStateIconOn));
		CreationTool creationTool21 = new CreationTool(new SimpleFactory(DefaultEditModelFactory2.class));
		vector.addElement(new ToolEntry(toolItem4, creationTool21));
		// Final State
		ToolItem toolItem5 = new ToolItem(toolBar, SWT.RADIO);
		if (isImage) {
			toolItem5.setImage(DiagramImages.getImage(DiagramImages.finalStateIcon));
		}
		if (isText) {
			toolItem5.setText(Messages.getMessage(690));
		}
		toolItem5.setToolTipText(Messages.getMessage(691));
		toolItem5.setHotImage(DiagramImages.getImage(DiagramImages.finalStateIconOn));
		CreationTool creationTool2 = new CreationTool(new SimpleFactory(EditModelCreator2.class));
		vector.addElement(new ToolEntry(toolItem5, creationTool2));
		// State
		ToolItem toolItem6 = new ToolItem(toolBar, SWT.RADIO);
		if (isImage) {
			toolItem6.setImage(DiagramImages.getImage(DiagramImages.stateIcon));
		}
		if (isText) {
			toolItem6.setText(Messages.getMessage(692));
		}
		toolItem6.setToolTipText(Messages.getMessage(693));
		toolItem6.setHotImage(DiagramImages.getImage(DiagramImages.stateIconOn));
		CreationTool creationTool3 = new CreationTool(new SimpleFactory(StateModelProvider.class));
		vector.addElement(new ToolEntry(toolItem6, creationTool3));
		// History
		ToolItem toolItem7 = new ToolItem(toolBar, SWT.RADIO);
		if (isImage) {
			toolItem7.setImage(DiagramImages.getImage(DiagramImages.historyIcon));
		}
		if (isText) {
			toolItem7.setText(Messages.getMessage(694));
		}
		toolItem7.setToolTipText(Messages.getMessage(695));
		toolItem7.setHotImage(DiagramImages.getImage(DiagramImages.historyIconOn));

		// The history item is paired with StateTransitionTool as its factory class. It uses a
		// plain CreationTool, like the other node tools.
		CreationTool creationTool4 = new CreationTool(new SimpleFactory(StateTransitionTool.class));

		vector.addElement(new ToolEntry(toolItem7, creationTool4));

		// Synchronization
		ToolItem toolItem8 = new ToolItem(toolBar, SWT.RADIO);
		if (isImage) {
			toolItem8.setImage(DiagramImages.getImage(DiagramImages.joinIcon));
		}
		if (isText) {
			toolItem8.setText(Messages.getMessage(696));
		}
		toolItem8.setToolTipText(Messages.getMessage(697));
		toolItem8.setHotImage(DiagramImages.getImage(DiagramImages.joinIconOn));
		CreationTool creationTool5 = new CreationTool(new SimpleFactory(StateActivityFactory.class));
		vector.addElement(new ToolEntry(toolItem8, creationTool5));

		// Transition
		ToolItem toolItem9 = new ToolItem(toolBar, SWT.RADIO);
		if (isImage) {
			toolItem9.setImage(DiagramImages.getImage(DiagramImages.transitionIcon));
		}
		if (isText) {
			toolItem9.setText(Messages.getMessage(698));
		}
		toolItem9.setToolTipText(Messages.getMessage(699));
		toolItem9.setHotImage(DiagramImages.getImage(DiagramImages.transitionIconOn));

		// The transition entry is the first of three, with object flow and the note connector,
		// that use AutoUnloadConnectionCreationTool instead of CreationTool.
		SimpleFactory creationFactory2 = new SimpleFactory(TransitionCreationFactory.class);
		AutoUnloadConnectionCreationTool autoUnloadConnectionCreationTool = new AutoUnloadConnectionCreationTool(
				creationFactory2);
		vector.addElement(new ToolEntry(toolItem9, autoUnloadConnectionCreationTool));

		// Instance

		ToolItem toolItem10 = new ToolItem(toolBar, SWT.RADIO);
		if (isImage) {
			toolItem10.setImage(DiagramImages.getImage(DiagramImages.instanceIcon));
		}
		if (isText) {
			toolItem10.setText(Messages.getMessage(745));
		}
		toolItem10.setToolTipText(Messages.getMessage(746));
		toolItem10.setHotImage(DiagramImages.getImage(DiagramImages.instanceIconOn));
		CreationTool creationTool6 = new CreationTool(new SimpleFactory(ClassModelCreator.class));
		vector.addElement(new ToolEntry(toolItem10, creationTool6));

		// Object-Flow

		ToolItem toolItem11 = new ToolItem(toolBar, SWT.RADIO);
		if (isImage) {
			toolItem11.setImage(DiagramImages.getImage(DiagramImages.objectFlowIcon));
		}
		if (isText) {
			toolItem11.setText(Messages.getMessage(747));
		}
		toolItem11.setToolTipText(Messages.getMessage(748));
		toolItem11.setHotImage(DiagramImages.getImage(DiagramImages.objectFlowIconOn));

		// Object flows are made with a connection tool, so, unlike the other node entries, this
		// one links two existing elements.
		SimpleFactory creationFactory4 = new SimpleFactory(ObjectFlowModelTransformer.class);
		AutoUnloadConnectionCreationTool autoUnloadConnectionCreationTool2 = new AutoUnloadConnectionCreationTool(
				creationFactory4);
		vector.addElement(new ToolEntry(toolItem11, autoUnloadConnectionCreationTool2));

		// Signal-Receipt

		ToolItem toolItem12 = new ToolItem(toolBar, SWT.RADIO);
		if (isImage) {
			toolItem12.setImage(DiagramImages.getImage(DiagramImages.signalReceiptIcon));
		}
		if (isText) {
			toolItem12.setText(Messages.getMessage(749));
		}
		toolItem12.setToolTipText(Messages.getMessage(750));
		toolItem12.setHotImage(DiagramImages.getImage(DiagramImages.signalReceiptIconOn));
		CreationTool creationTool7 = new CreationTool(new SimpleFactory(GraphicalEditModelFactory2.class));
		vector.addElement(new ToolEntry(toolItem12, creationTool7));

		// Signal-Sending
		ToolItem toolItem13 = new ToolItem(toolBar, SWT.RADIO);
		if (isImage) {
			toolItem13.setImage(DiagramImages.getImage(DiagramImages.signalSendingIcon));
		}
		if (isText) {
			toolItem13.setText(Messages.getMessage(751));
		}
		toolItem13.setToolTipText(Messages.getMessage(752));
		toolItem13.setHotImage(DiagramImages.getImage(DiagramImages.signalSendingIconOn));
		CreationTool creationTool8 = new CreationTool(new SimpleFactory(SignalSendingModel.class));
		vector.addElement(new ToolEntry(toolItem13, creationTool8));

		// Subactivity
		ToolItem toolItem14 = new ToolItem(toolBar, SWT.RADIO);
		if (isImage) {
			// The subactivity item uses the alternate system icon pair, while its factory class is
			// DefaultModelProvider.
			toolItem14.setImage(DiagramImages.getImage(DiagramImages.systemIconAlt));
		}

		if (isText) {
			toolItem14.setText(Messages.getMessage(753));
		}
		toolItem14.setToolTipText(Messages.getMessage(754));
		toolItem14.setHotImage(DiagramImages.getImage(DiagramImages.systemIconAltOn));

		CreationTool creationTool9 = new CreationTool(new SimpleFactory(DefaultModelProvider.class));
		vector.addElement(new ToolEntry(toolItem14, creationTool9));

		// Note
		// Create the tool entries.
		ToolItem toolItem15 = new ToolItem(toolBar, SWT.RADIO);
		if (isImage) {
			toolItem15.setImage(DiagramImages.getImage(DiagramImages.indicationIcon));
		}
		if (isText) {
			toolItem15.setText(Messages.getMessage(17));
		}
		toolItem15.setToolTipText(Messages.getMessage(18));
		toolItem15.setHotImage(DiagramImages.getImage(DiagramImages.indicationIconOn));

		// The note feature adds two entries: first a connection tool built on
		// IndicationModelCreator, then a creation tool built on NotepadCreationPolicy.
		SimpleFactory indicationTool = new SimpleFactory(IndicationModelCreator.class);
		AutoUnloadConnectionCreationTool autoUnloadConnectionCreationTool3 = new AutoUnloadConnectionCreationTool(
				indicationTool);
		vector.addElement(new ToolEntry(toolItem15, autoUnloadConnectionCreationTool3));

		// The second half of the note feature, placed right after the connector item, so the two
		// note entries sit next to each other in the vector.
		ToolItem toolItem16 = new ToolItem(toolBar, SWT.RADIO);
		if (isImage) {
			toolItem16.setImage(DiagramImages.getImage(DiagramImages.noteIcon));
		}
		if (isText) {
			toolItem16.setText(Messages.getMessage(19));
		}
		toolItem16.setToolTipText(Messages.getMessage(20));
		toolItem16.setHotImage(DiagramImages.getImage(DiagramImages.noteIconOn));

		CreationTool creationTool10 = new CreationTool(new SimpleFactory(NotepadCreationPolicy.class));
		vector.addElement(new ToolEntry(toolItem16, creationTool10));

		// Resource link

		ToolItem toolItem101 = new ToolItem(toolBar, SWT.RADIO);
		if (isImage) {
			// The resource link and label items use an off image as the normal image and an on
			// image as the hot image. The items above use an icon and its "On" variant.
			toolItem101.setImage(DiagramImages.getImage(DiagramImages.linkOffIcon));
		}
		if (isText) {
			toolItem101.setText(Messages.getMessage(293));
		}
		toolItem101.setToolTipText(Messages.getMessage(294));
		toolItem101.setHotImage(DiagramImages.getImage(DiagramImages.linkOnIcon));
		CreationTool creationTool101 = new CreationTool(new SimpleFactory(BlueResourceLinkFactory.class));
		vector.addElement(new ToolEntry(toolItem101, creationTool101));

		// The label item is the last toolbar item and the last vector entry.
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
		// This cast holds only while the edit domain is the PaletteToolSync set in the
		// constructor. The entries are handed over only after every item exists.
		Object editDomain = getEditDomain();
		((PaletteToolSync) editDomain).bindEntries(vector);

		// The toolbar is returned already filled, and its entries are already bound to the edit
		// domain.
		return toolBar;
	}

	/**
	 * @return List
	 */
	@Override
	public List getAdapterFactories() {
		// A new empty list is returned on each call, so this editor contributes no adapter
		// factories. A caller that changes the list does not affect later calls.
		return new ArrayList();
	}

	/**
	 * @return EditPartFactory
	 */
	@Override
	public EditPartFactory createEditPartFactory() {
		// A new factory is created on each call, and it maps the diagram's models to edit parts.
		return new EditModelFactoryProvider();
	}

	/**
	 * @see com.obvelin.uml.emf.EMFDiagramEditor#getDiagramName()
	 */
	@Override
	public String getDiagramName() {
		// The display name is taken from the shared message catalog instead of being a literal.
		return Messages.getMessage(456);
	}
}
