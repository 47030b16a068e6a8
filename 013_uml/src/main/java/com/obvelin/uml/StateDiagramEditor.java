/*
 * Provides the state diagram editor. It rebuilds a missing diagram file from the Java model,
 * builds a toolbar of selection, zoom and element creation tools, and supplies the edit part
 * factory and display name. Each radio ToolItem is paired with a GEF tool in a ToolEntry, and the
 * whole list goes to the edit domain, which must be a ToolPaletteManager. Creation tools are added
 * only when isEditable() is true, so a read-only editor offers just selection and zoom.
 */
package com.obvelin.uml;

import com.obvelin.uml.diagram.EditorRegistry;
import com.obvelin.uml.dialogs.DiagramOptionsHelper;
import com.obvelin.uml.dialogs.DiagramGenerator;
import com.obvelin.uml.dialogs.Images;
import com.obvelin.uml.dialogs.Messages;
import com.obvelin.uml.dialogs.ConnectionCreateTool;
import com.obvelin.uml.dialogs.DiagramSelectionTool;
import com.obvelin.uml.dialogs.ZoomSelectionTool;
import com.obvelin.uml.dialogs.ToolPaletteManager;
import com.obvelin.uml.dialogs.ToolEntry;
import com.obvelin.uml.dialogs.InitialStateModel;
import com.obvelin.uml.dialogs.HistoryStateModel;
import com.obvelin.uml.dialogs.ChoicePointModel;
import com.obvelin.uml.dialogs.LinkEndModel;
import com.obvelin.uml.dialogs.RegionModel;
import com.obvelin.uml.dialogs.NoteModel;
import com.obvelin.uml.dialogs.LabelModel;
import com.obvelin.uml.dialogs.StateModel;
import com.obvelin.uml.dialogs.FinalStateModel;
import com.obvelin.uml.dialogs.TransitionModel;
import com.obvelin.uml.dialogs.StateDiagramPartsProvider;
import com.obvelin.uml.dialogs.UmlDiagramEditor;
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
 * UML state diagram editor.
 */
public class StateDiagramEditor extends UmlDiagramEditor {

	/**
	 * Creates UML state diagram editor.
	 */
	public StateDiagramEditor() {
		// The same two registry keys are used again in resolveMissingFile to fetch the generator,
		// so both places must stay in step.
		super(EditorRegistry.findEditor("uml2-1.0", "d"));
	}

	@Override
	protected IFile resolveMissingFile(IFile file) {
		String fileId = file.getName();
		// Splitting at the last dot means a name such as Foo.bar.x gives import name Foo.bar and
		// extension x; a name with no dot throws IllegalArgumentException.
		int dotPosition = fileId.lastIndexOf('.');
		if (dotPosition == -1) {
			throw new IllegalArgumentException("");
		}
		String importName = fileId.substring(0, dotPosition);// without
																// extension.
		String importExt = fileId.substring(dotPosition + 1);
		IContainer parent = file.getParent();

		DiagramGenerator diagramGenerator = (DiagramGenerator) EditorRegistry
				.findEditor("uml2-1.0", "d").getGenerator();
		IProject project = file.getProject();
		// If a member with the extensionless name exists beside the file, the Java element is made
		// from the whole project; otherwise it is made from the parent container.
		IResource importResource = parent.findMember(importName);
		IJavaElement importElement = null;
		if (importResource != null) {
			importElement = JavaCore.create(project);
		} else {
			importElement = JavaCore.create(parent);
		}
		// JavaCore.create can return null for a resource it cannot map, so generation runs only
		// for a non-null element that exists; otherwise the original file is returned unchanged.
		if (importElement != null && importElement.exists()) {
			StateDiagramOptions options = DiagramOptionsHelper.createStateDiagramOptions();
			// The createFile option is switched off before generation, and the file that generate
			// returns is used in place of the missing one.
			options.setCreateFile(false);
			return diagramGenerator.generate(importElement, null, null,
					options);
		}
		return file;
	}

	@Override
	protected ToolBar createToolBar(Composite parent) {
		Vector registeredTools = new Vector();
		// The three display preferences are read once per toolbar build, so changing them affects
		// only toolbars built afterwards.
		boolean showImage = UMLPreferences.isShowImage();
		boolean showText = UMLPreferences.isShowText();
		boolean showTooltips = UMLPreferences.isShowTooltips();

		// With tooltips enabled the style becomes HORIZONTAL | FLAT; with them disabled it stays
		// plain HORIZONTAL.
		int orientationType = SWT.HORIZONTAL;

		if (showTooltips) {
			orientationType |= SWT.FLAT;
		}

		ToolBar myToolbar = new ToolBar(parent, orientationType);

		// This separator is not entered in registeredTools; only radio items are paired with
		// tools.
		new ToolItem(myToolbar, SWT.SEPARATOR);

		ToolItem item = new ToolItem(myToolbar, SWT.RADIO);

		if (showImage) {
			item.setImage(Images.get(Images.SELECT));
		}

		if (showText) {
			item.setText(Messages.getString(3));
		}
		// The tooltip and hot image are set whatever the image and text preferences say; only the
		// image and label depend on them.
		item.setToolTipText(Messages.getString(4));
		item.setHotImage(Images.get(Images.SELECT_HOT));

		// Entries are added in the same order as their radio items are created, so the list given
		// to loadEntries follows the toolbar's item order.
		registeredTools.addElement(new ToolEntry(item, new DiagramSelectionTool()));

		item = new ToolItem(myToolbar, SWT.RADIO);

		if (showImage) {
			item.setImage(Images.get(Images.ZOOM));
		}

		if (showText) {
			item.setText(Messages.getString(776));
		}

		item.setToolTipText(Messages.getString(777));
		item.setHotImage(Images.get(Images.ZOOM_HOT));
		// The zoom tool is given this editor, unlike the selection tool, which is built with no
		// arguments.
		registeredTools.addElement(new ToolEntry(item,
				new ZoomSelectionTool(this)));

		// creation tools are only offered when the diagram is editable
		if (isEditable()) {
			// This separator marks the start of the creation tools and, like the first one, gets
			// no ToolEntry.
			new ToolItem(myToolbar, SWT.SEPARATOR);

			item = new ToolItem(myToolbar, SWT.RADIO);

			if (showImage) {
				item.setImage(Images.get(Images.STATE));
			}

			if (showText) {
				item.setText(Messages.getString(688));
			}

			item.setToolTipText(Messages.getString(689));
			item.setHotImage(Images.get(Images.STATE_HOT));

			// SimpleFactory creates a new StateModel instance for each object this tool creates;
			// the same pattern follows for each node type below.
			registeredTools.addElement(new ToolEntry(item,
					new CreationTool(new SimpleFactory(StateModel.class))));

			item = new ToolItem(myToolbar, SWT.RADIO);

			if (showImage) {
				item.setImage(Images.get(Images.INITIAL_STATE));
			}

			if (showText) {
				item.setText(Messages.getString(690));
			}

			item.setToolTipText(Messages.getString(691));
			item.setHotImage(Images.get(Images.INITIAL_STATE_HOT));

			registeredTools.addElement(new ToolEntry(item,
					new CreationTool(new SimpleFactory(InitialStateModel.class))));

			item = new ToolItem(myToolbar, SWT.RADIO);

			if (showImage) {
				item.setImage(Images.get(Images.FINAL_STATE));
			}

			if (showText) {
				item.setText(Messages.getString(692));
			}

			item.setToolTipText(Messages.getString(693));
			item.setHotImage(Images.get(Images.FINAL_STATE_HOT));

			registeredTools.addElement(new ToolEntry(item,
					new CreationTool(new SimpleFactory(FinalStateModel.class))));

			item = new ToolItem(myToolbar, SWT.RADIO);

			if (showImage) {
				item.setImage(Images.get(Images.CHOICE_POINT));
			}

			if (showText) {
				item.setText(Messages.getString(694));
			}

			item.setToolTipText(Messages.getString(695));
			item.setHotImage(Images.get(Images.CHOICE_POINT_HOT));

			registeredTools.addElement(new ToolEntry(item,
					new CreationTool(new SimpleFactory(ChoicePointModel.class))));

			item = new ToolItem(myToolbar, SWT.RADIO);

			if (showImage) {
				item.setImage(Images.get(Images.HISTORY_STATE));
			}

			if (showText) {
				item.setText(Messages.getString(696));
			}

			item.setToolTipText(Messages.getString(697));
			item.setHotImage(Images.get(Images.HISTORY_STATE_HOT));

			registeredTools.addElement(new ToolEntry(item,
					new CreationTool(new SimpleFactory(HistoryStateModel.class))));

			item = new ToolItem(myToolbar, SWT.RADIO);

			if (showImage) {
				item.setImage(Images.get(Images.TRANSITION));
			}

			if (showText) {
				item.setText(Messages.getString(698));
			}

			item.setToolTipText(Messages.getString(699));
			item.setHotImage(Images.get(Images.TRANSITION_HOT));

			// Transitions take their factory through a ConnectionCreateTool rather than a
			// CreationTool, unlike the node entries around them.
			SimpleFactory aFactory = new SimpleFactory(TransitionModel.class);

			registeredTools.addElement(new ToolEntry(item,
					new ConnectionCreateTool(aFactory)));

			item = new ToolItem(myToolbar, SWT.RADIO);

			if (showImage) {
				item.setImage(Images.get(Images.LINK));
			}

			if (showText) {
				item.setText(Messages.getString(17));
			}

			item.setToolTipText(Messages.getString(18));
			item.setHotImage(Images.get(Images.LINK_HOT));

			// Links repeat the transition pattern: a LinkEndModel factory wrapped in a
			// ConnectionCreateTool.
			SimpleFactory lFactory = new SimpleFactory(LinkEndModel.class);

			registeredTools.addElement(new ToolEntry(item,
					new ConnectionCreateTool(lFactory)));

			item = new ToolItem(myToolbar, SWT.RADIO);

			if (showImage) {
				item.setImage(Images.get(Images.NOTE));
			}

			if (showText) {
				item.setText(Messages.getString(19));
			}

			item.setToolTipText(Messages.getString(20));
			item.setHotImage(Images.get(Images.NOTE_HOT));

			registeredTools.addElement(new ToolEntry(item,
					new CreationTool(new SimpleFactory(NoteModel.class))));

			item = new ToolItem(myToolbar, SWT.RADIO);

			if (showImage) {
				item.setImage(Images.get(Images.LABEL));
			}

			if (showText) {
				item.setText(Messages.getString(293));
			}

			item.setToolTipText(Messages.getString(294));
			item.setHotImage(Images.get(Images.LABEL_HOT));

			registeredTools.addElement(new ToolEntry(item,
					new CreationTool(new SimpleFactory(LabelModel.class))));

			item = new ToolItem(myToolbar, SWT.RADIO);

			if (showImage) {
				item.setImage(Images.get(Images.REGION));
			}

			if (showText) {
				item.setText(Messages.getString(1041));
			}

			item.setToolTipText(Messages.getString(1042));
			item.setHotImage(Images.get(Images.REGION_HOT));

			// Region is the last creation entry, so it appears rightmost on the toolbar and last
			// in the list passed to loadEntries.
			registeredTools.addElement(new ToolEntry(item,
					new CreationTool(new SimpleFactory(RegionModel.class))));
		}

		((ToolPaletteManager) getEditDomain()).loadEntries(registeredTools);

		// By this point loadEntries has received every entry; the toolbar is returned for the
		// caller to place in the editor.
		return myToolbar;
	}

	@Override
	protected EditPartFactory createEditPartFactory() {
		return new StateDiagramPartsProvider();
	}

	/**
	 * Returns the diagram name.
	 */
	@Override
	protected String getDiagramName() {
		return Messages.getString(684);
	}

}
