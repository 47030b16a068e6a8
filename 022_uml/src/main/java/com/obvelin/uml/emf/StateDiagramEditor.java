/*
 * Builds a state-diagram GEF editor. The constructor installs a PaletteToolSync edit domain and
 * subscribes to the preference store, and onInputChanged moves the workspace resource listener and
 * retitles the part. createToolBar builds twelve radio items, with separators before the selection
 * item and before the first creation item, pairs each item with a tool in a ToolEntry, and binds
 * the list to the edit domain. Four connection-style items use AutoUnloadConnectionCreationTool,
 * the other six creation items use CreationTool, and selection uses DiagramSelectionTool.
 */
package com.obvelin.uml.emf;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.diagram.AutoUnloadConnectionCreationTool;
import com.obvelin.uml.diagram.BlueResourceLinkFactory;
import com.obvelin.uml.diagram.NotepadCreationPolicy;
import com.obvelin.uml.diagram.DefaultEditModelFactory2;
import com.obvelin.uml.diagram.DiagramSelectionTool;
import com.obvelin.uml.diagram.EditModelCreator2;
import com.obvelin.uml.diagram.EditModelFactories;
import com.obvelin.uml.diagram.EditorRegistry;
import com.obvelin.uml.diagram.IndicationModelCreator;
import com.obvelin.uml.diagram.ModuleLabelFactory;
import com.obvelin.uml.diagram.PaletteToolSync;
import com.obvelin.uml.diagram.StateActivityFactory;
import com.obvelin.uml.diagram.StateModelProvider;
import com.obvelin.uml.diagram.StateTransitionTool;
import com.obvelin.uml.diagram.TransitionCreationFactory;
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
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.part.FileEditorInput;

public class StateDiagramEditor extends EMFDiagramEditor implements IPropertyChangeListener {
	/**
	 * The edit domain has to be set here because createToolBar casts getEditDomain() to
	 * PaletteToolSync. The preference store registration delivers its change events to this
	 * editor.
	 */
	public StateDiagramEditor() {
		super(EditorRegistry.findEditor("emf-1.0", "d"));
		setEditDomain(new PaletteToolSync(this));
		UMLPlugin.getDefault().getPreferenceStore().addPropertyChangeListener(this);
	}

	@Override
	public ToolBar createToolBar(Composite composite) {
		// Entries are appended in toolbar order, and that order is what bindEntries receives.
		Vector vector = new Vector();
		// These are read once per toolbar build. setText and setImage depend on these flags, but
		// tooltips and hot images are set on every item regardless.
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
		// Selection here uses DiagramSelectionTool rather than the stock GEF SelectionTool of the
		// object-diagram editor.
		DiagramSelectionTool selectionTool = new DiagramSelectionTool();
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
		// Second separator: selection and zoom sit to its left, and element creation items follow
		// from here on.
		toolitem = new ToolItem(toolbar, SWT.SEPARATOR);
		toolitem = new ToolItem(toolbar, SWT.RADIO);
		if (showImages)
			toolitem.setImage(DiagramImages.getImage(DiagramImages.initialStateIcon));
		if (showText)
			toolitem.setText(Messages.getMessage(688));
		toolitem.setToolTipText(Messages.getMessage(689));
		toolitem.setHotImage(DiagramImages.getImage(DiagramImages.initialStateIconOn));
		// Each SimpleFactory creates a new instance of its class per creation request, so every
		// click with this tool yields a fresh DefaultEditModelFactory2.
		CreationTool creationtool1 = new CreationTool(
				new SimpleFactory(DefaultEditModelFactory2.class));
		vector.addElement(new ToolEntry(toolitem, creationtool1));
		toolitem = new ToolItem(toolbar, SWT.RADIO);
		if (showImages)
			toolitem.setImage(DiagramImages.getImage(DiagramImages.finalStateIcon));
		if (showText)
			toolitem.setText(Messages.getMessage(690));
		toolitem.setToolTipText(Messages.getMessage(691));
		toolitem.setHotImage(DiagramImages.getImage(DiagramImages.finalStateIconOn));
		// The final-state item uses EditModelCreator2, a different factory class from the
		// initial-state item's DefaultEditModelFactory2.
		CreationTool creationTool = new CreationTool(new SimpleFactory(EditModelCreator2.class));
		vector.addElement(new ToolEntry(toolitem, creationTool));
		toolitem = new ToolItem(toolbar, SWT.RADIO);
		if (showImages)
			toolitem.setImage(DiagramImages.getImage(DiagramImages.stateIcon));
		if (showText)
			toolitem.setText(Messages.getMessage(692));
		toolitem.setToolTipText(Messages.getMessage(693));
		toolitem.setHotImage(DiagramImages.getImage(DiagramImages.stateIconOn));
		// The state item instantiates StateModelProvider per request; it is the last node-style
		// item before the connection tools.
		CreationTool creationtool2 = new CreationTool(new SimpleFactory(StateModelProvider.class));
		vector.addElement(new ToolEntry(toolitem, creationtool2));
		toolitem = new ToolItem(toolbar, SWT.RADIO);
		if (showImages)
			toolitem.setImage(DiagramImages.getImage(DiagramImages.historyIcon));
		if (showText)
			toolitem.setText(Messages.getMessage(694));
		toolitem.setToolTipText(Messages.getMessage(695));
		toolitem.setHotImage(DiagramImages.getImage(DiagramImages.historyIconOn));
		SimpleFactory historyFactory = new SimpleFactory(StateTransitionTool.class);
		// The history, join, transition and indication items use AutoUnloadConnectionCreationTool,
		// each over its own SimpleFactory, while note, link and label go back to plain
		// CreationTool.
		AutoUnloadConnectionCreationTool historyTool = new AutoUnloadConnectionCreationTool(historyFactory);
		vector.addElement(new ToolEntry(toolitem, historyTool));
		toolitem = new ToolItem(toolbar, SWT.RADIO);
		if (showImages)
			toolitem.setImage(DiagramImages.getImage(DiagramImages.joinIcon));
		if (showText)
			toolitem.setText(Messages.getMessage(696));
		toolitem.setToolTipText(Messages.getMessage(697));
		toolitem.setHotImage(DiagramImages.getImage(DiagramImages.joinIconOn));
		SimpleFactory joinFactory = new SimpleFactory(StateActivityFactory.class);
		AutoUnloadConnectionCreationTool joinTool = new AutoUnloadConnectionCreationTool(joinFactory);
		vector.addElement(new ToolEntry(toolitem, joinTool));
		toolitem = new ToolItem(toolbar, SWT.RADIO);
		if (showImages)
			toolitem.setImage(DiagramImages.getImage(DiagramImages.transitionIcon));
		if (showText)
			toolitem.setText(Messages.getMessage(698));
		toolitem.setToolTipText(Messages.getMessage(699));
		toolitem.setHotImage(DiagramImages.getImage(DiagramImages.transitionIconOn));
		SimpleFactory transitionFactory = new SimpleFactory(TransitionCreationFactory.class);
		AutoUnloadConnectionCreationTool transitionTool = new AutoUnloadConnectionCreationTool(transitionFactory);
		vector.addElement(new ToolEntry(toolitem, transitionTool));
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
		// The indication, note, link and label items repeat the object-diagram editor's trailing
		// tools with the same factory classes and message keys.
		CreationTool creationtool3 = new CreationTool(new SimpleFactory(NotepadCreationPolicy.class));
		vector.addElement(new ToolEntry(toolitem, creationtool3));
		toolitem = new ToolItem(toolbar, SWT.RADIO);
		if (showImages)
			toolitem.setImage(DiagramImages.getImage(DiagramImages.linkOffIcon));
		if (showText)
			toolitem.setText(Messages.getMessage(293));
		toolitem.setToolTipText(Messages.getMessage(294));
		// The link and label items pair an Off image with an On hot image instead of the
		// Icon/IconOn pattern.
		toolitem.setHotImage(DiagramImages.getImage(DiagramImages.linkOnIcon));
		CreationTool creationtool5 = new CreationTool(new SimpleFactory(BlueResourceLinkFactory.class));
		vector.addElement(new ToolEntry(toolitem, creationtool5));
		toolitem = new ToolItem(toolbar, SWT.RADIO);
		if (showImages)
			toolitem.setImage(DiagramImages.getImage(DiagramImages.labelOffIcon));
		if (showText)
			toolitem.setText(Messages.getMessage(1041));
		toolitem.setToolTipText(Messages.getMessage(1042));
		toolitem.setHotImage(DiagramImages.getImage(DiagramImages.labelOnIcon));
		// This is the last of twelve entries; the whole list is then bound to the PaletteToolSync
		// edit domain.
		CreationTool creationtool6 = new CreationTool(new SimpleFactory(ModuleLabelFactory.class));
		vector.addElement(new ToolEntry(toolitem, creationtool6));
		((PaletteToolSync) getEditDomain()).bindEntries(vector);

		return toolbar;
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
		// This call must sit between the two checks, since the second block re-reads
		// getEditorInput() to title the part after the new file.
		super.setInput(input);
		if (getEditorInput() != null) {
			FileEditorInput newInput = (FileEditorInput) getEditorInput();
			IFile file = newInput.getFile();
			UMLPlugin.getWorkspace().addResourceChangeListener(resourceListener);
			// The title and content description both show only the file's last path segment, so
			// states/door.xml becomes door.xml.
			setPartName(file.getName());
			setContentDescription(file.getName());
		}
	}

	@Override
	public EditPartFactory createEditPartFactory() {
		return new EditModelFactories();
	}

	@Override
	public String getDiagramName() {
		return Messages.getMessage(686);
	}

}
