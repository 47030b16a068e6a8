/*
 * Supplies a state diagram editor to the shared UML editor base. It builds a toolbar of radio
 * items, each paired with a GEF tool, and passes those pairs to the edit domain. The
 * always-present selection and zoom tools come first, then ten creation tools when the editor is
 * editable. It also gives the edit part factory and the diagram's display name. resolveMissingFile
 * creates a replacement state diagram file for a missing resource, using the Java project or the
 * containing folder as its source.
 */
package com.obvelin.uml;

import com.obvelin.uml.diagram.AbstractUmlEditor;
import com.obvelin.uml.diagram.AutoUnloadConnectionCreationTool;
import com.obvelin.uml.diagram.BlueResourceLinkFactory;
import com.obvelin.uml.diagram.ClassDiagramCreator;
import com.obvelin.uml.diagram.DefaultEditModelFactory2;
import com.obvelin.uml.obf.DiagramImages;
import com.obvelin.uml.diagram.DiagramOptionsFactory;
import com.obvelin.uml.dialogs.DiagramSelectionTool;
import com.obvelin.uml.diagram.EditModelCreator2;
import com.obvelin.uml.diagram.EditModelFactories;
import com.obvelin.uml.diagram.EditorRegistry;
import com.obvelin.uml.diagram.IndicationModelCreator;
import com.obvelin.uml.diagram.Messages;
import com.obvelin.uml.diagram.ModuleLabelFactory;
import com.obvelin.uml.diagram.NotepadCreationPolicy;
import com.obvelin.uml.diagram.StateActivityFactory;
import com.obvelin.uml.diagram.StateModelProvider;
import com.obvelin.uml.diagram.StateTransitionTool;
import com.obvelin.uml.diagram.TransitionCreationFactory;
import com.obvelin.uml.diagram.ZoomTool;
import com.obvelin.uml.dialogs.ToolEntry;
import com.obvelin.uml.dialogs.ToolPaletteManager;
import com.obvelin.uml.ui.editors.editmodel.options.StateDiagramOptions;

import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.gef.requests.SimpleFactory;
import org.eclipse.gef.tools.CreationTool;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

/**
 *<p>状态图编辑器</p>
 */
public class StateDiagramEditor extends AbstractUmlEditor {
	/**
	 * Looks up the same registry entry ("uml2-1.0", "d") that resolveMissingFile uses to get its
	 * creator.
	 */
	public StateDiagramEditor() {
		super(EditorRegistry.findEditor("uml2-1.0", "d"));
	}
			
	/**
	 * Splits the name at its last dot: "a.b.std" gives "a.b" and "std". A name with no dot, such
	 * as "diagram", throws IllegalArgumentException.
	 */
	@Override
	public IFile resolveMissingFile(IFile resource) {
		String src = resource.getName();
		int dot = src.lastIndexOf('.');
		if (dot == -1)
			throw new IllegalArgumentException("");
		String diagramName = src.substring(0, dot);
		String ending = src.substring(dot + 1);
		IContainer parent = resource.getParent();
		// The edit model factory of this registry entry must be a ClassDiagramCreator, or the cast
		// fails.
		ClassDiagramCreator classCreator = (ClassDiagramCreator) EditorRegistry.findEditor("uml2-1.0", "d").getEditModelFactory();
		IProject project = resource.getProject();
		// If the parent holds a member named like the diagram without its extension, the whole
		// Java project is processed. Otherwise the parent container is.
		IResource compilationUnit = parent.findMember(diagramName);
		IJavaElement elementToProcess = null;
		if (compilationUnit != null)
			elementToProcess = JavaCore.create(project);
		else
			elementToProcess = JavaCore.create(parent);
		// When no existing Java element matches, the original resource is returned unchanged and
		// no file is created.
		if (elementToProcess == null || !elementToProcess.exists())
			return resource;
		StateDiagramOptions options = DiagramOptionsFactory.newStateOptions();
		// The options come fresh from the factory with showAll switched off before the file is
		// generated.
		options.setShowAll(false);
		IFile newFile = classCreator.createStateDiagramFile(elementToProcess,
				null, null, options);
		return newFile;
	}
	
	/**
	 * The three toolbar preferences are read once per call, so later preference changes only show
	 * on a newly built toolbar. Each radio item is paired with its tool in a ToolEntry. Separators
	 * get no entry, so an editable editor yields 12 entries and a read-only one 2.
	 */
	@Override
	public ToolBar createToolBar(Composite parent) {
		Vector entries = new Vector();
		boolean showImages = UMLPreferences.isToolBarImageShown();
		boolean showText = UMLPreferences.isToolBarTextShown();
		boolean flat = UMLPreferences.isToolBarFlat();
		int style=SWT.HORIZONTAL;
		// SWT.FLAT is added to the horizontal style with a bitwise or, so both bits stay set.
		if(flat)style|=SWT.FLAT;
		ToolBar toolbar = new ToolBar(parent,style);
		new ToolItem(toolbar, SWT.SEPARATOR);
		ToolItem aTool = new ToolItem(toolbar, SWT.RADIO);
		// Image and text each depend on their own preference. With both off, the item shows
		// neither, but its tooltip and hot image are still set.
		if (showImages)
			aTool.setImage(DiagramImages.getImage(DiagramImages.selectionIcon));
		if (showText)
			aTool.setText(Messages.getMessage(3));
		aTool.setToolTipText(Messages.getMessage(4));
		aTool.setHotImage(DiagramImages
				.getImage(DiagramImages.selectionIconOn));
		DiagramSelectionTool selectionTool = new DiagramSelectionTool();
		entries.addElement(new ToolEntry(aTool, selectionTool));
		aTool = new ToolItem(toolbar, SWT.RADIO);
		if (showImages)
			aTool.setImage(DiagramImages.getImage(DiagramImages.zoomIcon));
		if (showText)
			aTool.setText(Messages.getMessage(776));
		aTool.setToolTipText(Messages.getMessage(777));
		aTool.setHotImage(DiagramImages.getImage(DiagramImages.zoomIconOn));
		ZoomTool zoomTool = new ZoomTool(this);
		entries.addElement(new ToolEntry(aTool, zoomTool));
		// Only the creation tools depend on isEditable. Selection and zoom are added in every
		// case.
		if (isEditable()) {
			new ToolItem(toolbar, SWT.SEPARATOR);
			aTool = new ToolItem(toolbar, SWT.RADIO);
			if (showImages)
				aTool.setImage(DiagramImages.getImage(DiagramImages.initialStateIcon));
			if (showText)
				aTool.setText(Messages.getMessage(688));
			aTool.setToolTipText(Messages.getMessage(689));
			aTool.setHotImage(DiagramImages
					.getImage(DiagramImages.initialStateIconOn));
			// Each creation tool receives a SimpleFactory for a class, which GEF instantiates on
			// every creation request.
			CreationTool tool = new CreationTool(new SimpleFactory(DefaultEditModelFactory2.class));
			entries.addElement(new ToolEntry(aTool, tool));

			aTool = new ToolItem(toolbar, SWT.RADIO);
			if (showImages)
				aTool.setImage(DiagramImages.getImage(DiagramImages.finalStateIcon));
			if (showText)
				aTool.setText(Messages.getMessage(690));
			aTool.setToolTipText(Messages.getMessage(691));
			aTool.setHotImage(DiagramImages .getImage(DiagramImages.finalStateIconOn));
			CreationTool tool2 = new CreationTool(new SimpleFactory(EditModelCreator2.class));
			entries.addElement(new ToolEntry(aTool, tool2));
			
			aTool = new ToolItem(toolbar, SWT.RADIO);
			if (showImages)
				aTool.setImage(DiagramImages.getImage(DiagramImages.stateIcon));
			if (showText)
				aTool.setText(Messages.getMessage(692));
			aTool.setToolTipText(Messages.getMessage(693));
			aTool.setHotImage(DiagramImages .getImage(DiagramImages.stateIconOn));
			CreationTool tool3 = new CreationTool(new SimpleFactory(StateModelProvider.class));
			entries.addElement(new ToolEntry(aTool, tool3));

			aTool = new ToolItem(toolbar, SWT.RADIO);
			if (showImages)
				aTool.setImage(DiagramImages.getImage(DiagramImages.historyIcon));
			if (showText)
				aTool.setText(Messages.getMessage(694));
			aTool.setToolTipText(Messages.getMessage(695));
			aTool.setHotImage(DiagramImages .getImage(DiagramImages.historyIconOn));
			CreationTool tool4 = new CreationTool(new SimpleFactory(StateTransitionTool.class));
			entries.addElement(new ToolEntry(aTool, tool4));

			aTool = new ToolItem(toolbar, SWT.RADIO);
			if (showImages)
				aTool.setImage(DiagramImages.getImage(DiagramImages.joinIcon));
			if (showText)
				aTool.setText(Messages.getMessage(696));
			aTool.setToolTipText(Messages.getMessage(697));
			aTool.setHotImage(DiagramImages .getImage(DiagramImages.joinIconOn));
			CreationTool tool5 = new CreationTool(new SimpleFactory(StateActivityFactory.class));
			entries.addElement(new ToolEntry(aTool, tool5));
		
			aTool = new ToolItem(toolbar, SWT.RADIO);
			if (showImages)
				aTool.setImage(DiagramImages.getImage(DiagramImages.transitionIcon));
			if (showText)
				aTool.setText(Messages.getMessage(698));
			aTool.setToolTipText(Messages.getMessage(699));
			aTool.setHotImage(DiagramImages .getImage(DiagramImages.transitionIconOn));
			SimpleFactory guideLineFactory = new SimpleFactory(TransitionCreationFactory.class);
			// Transition and indication use AutoUnloadConnectionCreationTool around their factory
			// instead of a plain CreationTool.
			AutoUnloadConnectionCreationTool abTool = new AutoUnloadConnectionCreationTool(guideLineFactory);
			entries.addElement(new ToolEntry(aTool, abTool));
			
			aTool = new ToolItem(toolbar, SWT.RADIO);
			if (showImages)
				aTool.setImage(DiagramImages.getImage(DiagramImages.indicationIcon));
			if (showText)
				aTool.setText(Messages.getMessage(17));
			aTool.setToolTipText(Messages.getMessage(18));
			aTool.setHotImage(DiagramImages .getImage(DiagramImages.indicationIconOn));
			SimpleFactory indicationFactory = new SimpleFactory(IndicationModelCreator.class);
			AutoUnloadConnectionCreationTool anotherAbTool = new AutoUnloadConnectionCreationTool(indicationFactory);
			entries.addElement(new ToolEntry(aTool, anotherAbTool));
		
		
			aTool = new ToolItem(toolbar, SWT.RADIO);
			if (showImages)
				aTool.setImage(DiagramImages.getImage(DiagramImages.noteIcon));
			if (showText)
				aTool.setText(Messages.getMessage(19));
			aTool.setToolTipText(Messages.getMessage(20));
			aTool.setHotImage(DiagramImages .getImage(DiagramImages.noteIconOn));
			CreationTool tool6 = new CreationTool(new SimpleFactory(NotepadCreationPolicy.class));
			entries.addElement(new ToolEntry(aTool, tool6));
		
			aTool = new ToolItem(toolbar, SWT.RADIO);
			if (showImages)
				aTool.setImage(DiagramImages .getImage(DiagramImages.linkOffIcon));
			if (showText)
				aTool.setText(Messages.getMessage(293));
			aTool.setToolTipText(Messages.getMessage(294));
			aTool.setHotImage(DiagramImages
					.getImage(DiagramImages.linkOnIcon));
			// The link item swaps between an "off" icon and an "on" hot icon, like the label item
			// below.
			CreationTool linkTool = new CreationTool(new SimpleFactory(BlueResourceLinkFactory.class));
			entries.addElement(new ToolEntry(aTool, linkTool));
		

			aTool = new ToolItem(toolbar, SWT.RADIO);
			if (showImages)
				aTool.setImage(DiagramImages .getImage(DiagramImages.labelOffIcon));
			if (showText)
				aTool.setText(Messages.getMessage(1041));
			aTool.setToolTipText(Messages.getMessage(1042));
			aTool.setHotImage(DiagramImages
					.getImage(DiagramImages.labelOnIcon));
			CreationTool labelTool = new CreationTool(new SimpleFactory(ModuleLabelFactory.class));
			entries.addElement(new ToolEntry(aTool, labelTool));

		}

		// The edit domain must be a ToolPaletteManager or this cast fails; loadEntries receives each
		// toolbar item paired with its tool, in toolbar order.
		ToolPaletteManager editDomain = (ToolPaletteManager) getEditDomain();
		editDomain.loadEntries(entries);
		return toolbar;
	}

	/**
	 * A new factory instance is returned on every call.
	 */
	@Override
	public EditPartFactory createEditPartFactory() {
		return new EditModelFactories();
	}

	@Override
	public String getDiagramName() {
		// The display name comes from the message catalogue under key 684.
		return Messages.getMessage(684);
	}
}
