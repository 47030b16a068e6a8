/*
 * Builds the editor for activity diagrams. The constructor resolves an element registry entry for
 * the base EMFDiagramEditor, installs a PaletteEditDomain and subscribes to plugin preference
 * changes. attachInput moves the workspace resource listener to the new input and titles the part
 * after the file. createToolBar builds a radio-button toolbar, pairs each button with a GEF tool
 * and hands the pairs to the edit domain, so it depends on the constructor having installed that
 * PaletteEditDomain. createEditPartFactory and getDiagramTypeName supply the diagram-specific edit
 * part factory and display name.
 */
package com.obvelin.uml.emf;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.diagram.ActivityDiagramEditPartFactory;
import com.obvelin.uml.diagram.CreateConnectionTool;
import com.obvelin.uml.diagram.CustomSelectionTool;
import com.obvelin.uml.diagram.ElementRegistry;
import com.obvelin.uml.diagram.ImageRegistry;
import com.obvelin.uml.diagram.Messages;
import com.obvelin.uml.diagram.PaletteEditDomain;
import com.obvelin.uml.diagram.ToolEntry;
import com.obvelin.uml.diagram.ZoomTool;
import com.obvelin.uml.diagram.adp;
import com.obvelin.uml.diagram.aee;
import com.obvelin.uml.diagram.ajo;
import com.obvelin.uml.diagram.asw;
import com.obvelin.uml.diagram.bfb;
import com.obvelin.uml.diagram.cer;
import com.obvelin.uml.diagram.cgd;
import com.obvelin.uml.diagram.cxl;
import com.obvelin.uml.diagram.dgw;
import com.obvelin.uml.diagram.dn;
import com.obvelin.uml.diagram.dsh;
import com.obvelin.uml.diagram.dul;
import com.obvelin.uml.diagram.frt;
import com.obvelin.uml.diagram.fvm;
import com.obvelin.uml.diagram.gcf;
import com.obvelin.uml.diagram.gjt;
import com.obvelin.uml.diagram.lx;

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
 * Implements IPropertyChangeListener so that the constructor can register the instance with the
 * plugin preference store.
 */
public class ActivityDiagramEditor extends EMFDiagramEditor implements IPropertyChangeListener {

	public ActivityDiagramEditor() {
		// The descriptor comes from ElementRegistry.lookup with the fixed keys "emf-1.0" and "f".
		// It is passed straight to the EMFDiagramEditor constructor, so it is resolved once per
		// editor instance.
		super(ElementRegistry.lookup("emf-1.0", "f"));
		// The edit domain must stay a PaletteEditDomain: createToolBar casts getEditDomain() to
		// that type and would throw ClassCastException if any other domain were installed.
		setEditDomain(new PaletteEditDomain(this));
		// Registers the editor with the plugin preference store. The store keeps a reference to
		// this editor for as long as the listener stays registered.
		UMLPlugin.getDefault().getPreferenceStore().addPropertyChangeListener(this);
	}

	/**
	 * Replaces the editor input and moves resourceChangeListener along with it. Both the current
	 * input (when non-null) and the new input must be FileEditorInput, otherwise the casts throw
	 * ClassCastException. A null new input leaves the listener detached and the titles unchanged.
	 */
	public void attachInput(IEditorInput input) {
		// Remove previous listener
		if (getEditorInput()!=null){
			IFile file = ((FileEditorInput)getEditorInput()).getFile();
			// Detaching happens before super.setInput, while the old input is still in place. This
			// pairs every addResourceChangeListener below with a removal on the next input change.
			UMLPlugin.getWorkspace().removeResourceChangeListener(resourceChangeListener);
		}

		super.setInput(input);
		
		// Add resource change listener
		if (getEditorInput()!=null){
			IFile file = ((FileEditorInput)getEditorInput()).getFile();
			UMLPlugin.getWorkspace().addResourceChangeListener(resourceChangeListener);
			// The tab title and the content description both become the bare file name without its
			// folder path. For example, /proj/diagrams/orders.uad shows as "orders.uad".
			setPartName(file.getName());
			setContentDescription(file.getName());
		}
	}

	/**
	 * Creates buttons and tools in one fixed order: selection, zoom, a separator, then seventeen
	 * model buttons, giving 19 ToolEntry objects in all. The three toolbar preferences are read
	 * once at the start, so a later preference change does not alter the items this call builds.
	 */
	public ToolBar createToolBar(Composite composite) {
		// Holds ToolEntry pairs of button and tool, in button order. The finished Vector is handed
		// to the PaletteEditDomain after the last button is created.
		Vector toolEntries = new Vector();
		boolean showIcon = UMLPreferences.showToolbarIcons();
		boolean showLabel = UMLPreferences.showToolbarLabels();
		boolean flatBar = UMLPreferences.isFlatToolbar();
		// SWT style bits are OR-ed together: the toolbar is plain HORIZONTAL, or HORIZONTAL|FLAT
		// when the flat-toolbar preference is on.
		int style = SWT.HORIZONTAL;
		if (flatBar) {
			style |= SWT.FLAT;
		}
		ToolBar toolbar = new ToolBar(composite, style);
		ToolItem item;

		// This leading separator gets no ToolEntry. Separators never enter the tool list, so entry
		// order equals button order with the two separators left out.
		new ToolItem(toolbar, SWT.SEPARATOR);

		// Selection tool
		item = new ToolItem(toolbar, SWT.RADIO);
		// The icon and the label are each optional by preference. With both off, a button has
		// neither image nor text, but its tooltip and hot image are still set on every button.
		if (showIcon) {
			item.setImage(ImageRegistry.getImage(ImageRegistry.SELECTION));
		}
		if (showLabel) {
			item.setText(Messages.getString(3));
		}
		item.setToolTipText(Messages.getString(4));
		item.setHotImage(ImageRegistry.getImage(ImageRegistry.SELECTION_HOT));

    // The selection tool becomes the first entry in toolEntries, paired with the first radio
    // button.
    CustomSelectionTool tool = new CustomSelectionTool();

		toolEntries.addElement(new ToolEntry(item, tool));
		// The zoom button is created before its tool; the ZoomTool constructor receives this
		// editor.
		item = new ToolItem(toolbar, SWT.RADIO);
		if (showIcon) {
			item.setImage(ImageRegistry.getImage(ImageRegistry.ZOOM));
		}
		if (showLabel) {
			item.setText(Messages.getString(776));
		}
		item.setToolTipText(Messages.getString(777));
		item.setHotImage(ImageRegistry.getImage(ImageRegistry.ZOOM_HOT));

		// Zoom tool
		ZoomTool zoom = new ZoomTool(this);
		toolEntries.addElement(new ToolEntry(item, zoom));

		// Separator
		new ToolItem(toolbar, SWT.SEPARATOR);

		item = new ToolItem(toolbar, SWT.RADIO);
		if (showIcon) {
			item.setImage(ImageRegistry.getImage(ImageRegistry.ACTIVITY));
		}
		if (showLabel) {
			item.setText(Messages.getString(741));
		}
		item.setToolTipText(Messages.getString(742));
		item.setHotImage(ImageRegistry.getImage(ImageRegistry.ACTIVITY_HOT));

		// SimpleFactory creates each new model object by reflectively instantiating the given
		// class through its no-argument constructor. aee and every other class passed to a
		// SimpleFactory below therefore needs such a constructor.
		CreationTool tool1 = new CreationTool(new SimpleFactory(aee.class));
		toolEntries.addElement(new ToolEntry(item, tool1));

		item = new ToolItem(toolbar, SWT.RADIO);
		if (showIcon) {
			item.setImage(ImageRegistry.getImage(ImageRegistry.ACTIVITY_FINAL_NODE));
		}
		if (showLabel) {
			item.setText(Messages.getString(743));
		}
		item.setToolTipText(Messages.getString(744));
		item.setHotImage(ImageRegistry.getImage(ImageRegistry.ACTIVITY_FINAL_NODE_HOT));

		CreationTool tool2 = new CreationTool(new SimpleFactory(cxl.class));

		toolEntries.addElement(new ToolEntry(item, tool2));

		item = new ToolItem(toolbar, SWT.RADIO);
		if (showIcon) {
			item.setImage(ImageRegistry.getImage(ImageRegistry.DECISION_NODE));
		}
		if (showLabel) {
			item.setText(Messages.getString(688));
		}
		item.setToolTipText(Messages.getString(689));
		item.setHotImage(ImageRegistry.getImage(ImageRegistry.DECISION_NODE_HOT));

		CreationTool tool3 = new CreationTool(new SimpleFactory(dgw.class));
		toolEntries.addElement(new ToolEntry(item, tool3));

		item = new ToolItem(toolbar, SWT.RADIO);
		if (showIcon) {
			item.setImage(ImageRegistry.getImage(ImageRegistry.FORK_NODE));
		}
		if (showLabel) {
			item.setText(Messages.getString(690));
		}
		item.setToolTipText(Messages.getString(691));
		item.setHotImage(ImageRegistry.getImage(ImageRegistry.FORK_NODE_HOT));

		CreationTool tool4 = new CreationTool(new SimpleFactory(cer.class));
		toolEntries.addElement(new ToolEntry(item, tool4));

		item = new ToolItem(toolbar, SWT.RADIO);
		if (showIcon) {
			item.setImage(ImageRegistry.getImage(ImageRegistry.FLOW_FINAL_NODE));
		}
		if (showLabel) {
			item.setText(Messages.getString(692));
		}
		item.setToolTipText(Messages.getString(693));
		item.setHotImage(ImageRegistry.getImage(ImageRegistry.FLOW_FINAL_NODE_HOT));

		CreationTool tool5 = new CreationTool(new SimpleFactory(dn.class));
		toolEntries.addElement(new ToolEntry(item, tool5));

		item = new ToolItem(toolbar, SWT.RADIO);
		if (showIcon) {
			item.setImage(ImageRegistry.getImage(ImageRegistry.MERGE_NODE));
		}
		if (showLabel) {
			item.setText(Messages.getString(694));
		}
		item.setToolTipText(Messages.getString(695));
		item.setHotImage(ImageRegistry.getImage(ImageRegistry.MERGE_NODE_HOT));

		CreationTool tool6 = new CreationTool(new SimpleFactory(frt.class));
		toolEntries.addElement(new ToolEntry(item, tool6));

		item = new ToolItem(toolbar, SWT.RADIO);
		if (showIcon) {
			item.setImage(ImageRegistry.getImage(ImageRegistry.JOIN_NODE));
		}
		if (showLabel) {
			item.setText(Messages.getString(696));
		}
		item.setToolTipText(Messages.getString(697));
		item.setHotImage(ImageRegistry.getImage(ImageRegistry.JOIN_NODE_HOT));

		CreationTool tool7 = new CreationTool(new SimpleFactory(dul.class));
		toolEntries.addElement(new ToolEntry(item, tool7));

		item = new ToolItem(toolbar, SWT.RADIO);
		if (showIcon) {
			item.setImage(ImageRegistry.getImage(ImageRegistry.INITIAL_NODE));
		}
		if (showLabel) {
			item.setText(Messages.getString(698));
		}
		item.setToolTipText(Messages.getString(699));
		item.setHotImage(ImageRegistry.getImage(ImageRegistry.INITIAL_NODE_HOT));

		// This button gets a CreateConnectionTool instead of a CreationTool. The same holds for
		// the gjt and adp buttons further down, while the other fourteen model buttons use
		// CreationTool.
		SimpleFactory fac8 = new SimpleFactory(bfb.class);
		CreateConnectionTool tool8 = new CreateConnectionTool(fac8);
		toolEntries.addElement(new ToolEntry(item, tool8));

		item = new ToolItem(toolbar, SWT.RADIO);
		if (showIcon) {
			item.setImage(ImageRegistry.getImage(ImageRegistry.ACTIVITY_PARAMETER_NODE));
		}
		if (showLabel) {
			item.setText(Messages.getString(745));
		}
		item.setToolTipText(Messages.getString(746));
		item.setHotImage(ImageRegistry.getImage(ImageRegistry.ACTIVITY_PARAMETER_NODE_HOT));

		CreationTool tool9 = new CreationTool(new SimpleFactory(gcf.class));
		toolEntries.addElement(new ToolEntry(item, tool9));

		item = new ToolItem(toolbar, SWT.RADIO);
		if (showIcon) {
			item.setImage(ImageRegistry.getImage(ImageRegistry.INPUT_PIN));
		}
		if (showLabel) {
			item.setText(Messages.getString(747));
		}
		item.setToolTipText(Messages.getString(748));
		item.setHotImage(ImageRegistry.getImage(ImageRegistry.INPUT_PIN_HOT));

		// Second of the three connection tools, built on gjt.
		SimpleFactory fac10 = new SimpleFactory(gjt.class);
		CreateConnectionTool tool10 = new CreateConnectionTool(fac10);
		toolEntries.addElement(new ToolEntry(item, tool10));

		item = new ToolItem(toolbar, SWT.RADIO);
		if (showIcon) {
			item.setImage(ImageRegistry.getImage(ImageRegistry.OUTPUT_PIN));
		}
		if (showLabel) {
			item.setText(Messages.getString(749));
		}
		item.setToolTipText(Messages.getString(750));
		item.setHotImage(ImageRegistry.getImage(ImageRegistry.OUTPUT_PIN_HOT));

		CreationTool tool11 = new CreationTool(new SimpleFactory(lx.class));
		toolEntries.addElement(new ToolEntry(item, tool11));

		item = new ToolItem(toolbar, SWT.RADIO);
		if (showIcon) {
			item.setImage(ImageRegistry.getImage(ImageRegistry.SEND_SIGNAL_ACTION));
		}
		if (showLabel) {
			item.setText(Messages.getString(751));
		}
		item.setToolTipText(Messages.getString(752));
		item.setHotImage(ImageRegistry.getImage(ImageRegistry.SEND_SIGNAL_ACTION_HOT));

		CreationTool tool12 = new CreationTool(new SimpleFactory(dsh.class));
		toolEntries.addElement(new ToolEntry(item, tool12));

		item = new ToolItem(toolbar, SWT.RADIO);
		if (showIcon) {
			item.setImage(ImageRegistry.getImage(ImageRegistry.ACCEPT_EVENT_ACTION));
		}
		if (showLabel) {
			item.setText(Messages.getString(753));
		}
		item.setToolTipText(Messages.getString(754));
		item.setHotImage(ImageRegistry.getImage(ImageRegistry.ACCEPT_EVENT_ACTION_HOT));

		CreationTool tool13 = new CreationTool(new SimpleFactory(ajo.class));
		toolEntries.addElement(new ToolEntry(item, tool13));

		item = new ToolItem(toolbar, SWT.RADIO);
		if (showIcon) {
			item.setImage(ImageRegistry.getImage(ImageRegistry.TRANSITION));
		}
		if (showLabel) {
			item.setText(Messages.getString(17));
		}
		item.setToolTipText(Messages.getString(18));
		item.setHotImage(ImageRegistry.getImage(ImageRegistry.TRANSITION_HOT));

		// Third connection tool, built on adp.
		SimpleFactory fac14 = new SimpleFactory(adp.class);
		CreateConnectionTool tool14 = new CreateConnectionTool(fac14);
		toolEntries.addElement(new ToolEntry(item, tool14));

		item = new ToolItem(toolbar, SWT.RADIO);
		if (showIcon) {
			item.setImage(ImageRegistry.getImage(ImageRegistry.OBJECT_FLOW));
		}
		if (showLabel) {
			item.setText(Messages.getString(19));
		}
		item.setToolTipText(Messages.getString(20));
		item.setHotImage(ImageRegistry.getImage(ImageRegistry.OBJECT_FLOW_HOT));

		CreationTool tool15 = new CreationTool(new SimpleFactory(cgd.class));
		toolEntries.addElement(new ToolEntry(item, tool15));

		item = new ToolItem(toolbar, SWT.RADIO);
		if (showIcon) {
			item.setImage(ImageRegistry.getImage(ImageRegistry.NOTE));
		}
		if (showLabel) {
			item.setText(Messages.getString(293));
		}
		item.setToolTipText(Messages.getString(294));
		item.setHotImage(ImageRegistry.getImage(ImageRegistry.NOTE_HOT));

		CreationTool tool16 = new CreationTool(new SimpleFactory(asw.class));
		toolEntries.addElement(new ToolEntry(item, tool16));

		item = new ToolItem(toolbar, SWT.RADIO);
		if (showIcon) {
			item.setImage(ImageRegistry.getImage(ImageRegistry.CONSTRAINT));
		}
		if (showLabel) {
			item.setText(Messages.getString(1041));
		}
		item.setToolTipText(Messages.getString(1042));
		item.setHotImage(ImageRegistry.getImage(ImageRegistry.CONSTRAINT_HOT));

		// This is the last button, so toolEntries now holds all 19 entries. The statement that
		// follows installs them in the edit domain before the toolbar is returned.
		CreationTool tool17 = new CreationTool(new SimpleFactory(fvm.class));
		toolEntries.addElement(new ToolEntry(item, tool17));

		((PaletteEditDomain) getEditDomain()).setToolEntries(toolEntries);
		return toolbar;
	}

	/**
	 * Returns a fresh empty list on every call, so this editor contributes no extra toolbar items,
	 * and a caller that modifies the list cannot affect later calls.
	 */
	public List getAdditionalItems() {
		List toolbarItems = new ArrayList();
		return toolbarItems;
	}

	/**
	 * Creates a new factory on each call; it maps this diagram's model objects to their edit
	 * parts.
	 */
	public EditPartFactory createEditPartFactory() {
		return new ActivityDiagramEditPartFactory();
	}

	/**
	 * The display name of the diagram type is looked up under message key 456 on every call.
	 */
	public String getDiagramTypeName() {
		return Messages.getString(456);
	}
}
