/*
 * Supplies the sequence-diagram behaviour behind MessageCommandProvider: it opens the message
 * property dialog, builds commands for message edit parts, and fills a diagram toolbar with radio
 * tool items. For a message command, resolveImplementation first turns an abstract or interface
 * method into a concrete one, asking the user to pick an implementing class. The resolved method
 * then goes, with the target activation, to SequenceCommandFactory. createToolBarItems returns one
 * ToolEntry per radio item, in toolbar order, pairing each item with the GEF tool it activates.
 */
package com.obvelin.uml.editing;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.diagram.AbstractMessagePropertiesDialog;
import com.obvelin.uml.diagram.AutoUnloadConnectionCreationTool;
import com.obvelin.uml.diagram.BaseDiagramEditor;
import com.obvelin.uml.diagram.BlueResourceLinkFactory;
import com.obvelin.uml.diagram.ClassDiagramEditModelProvider;
import com.obvelin.uml.diagram.ClassDiagramMessages;
import com.obvelin.uml.diagram.CollectionContentProvider;
import com.obvelin.uml.diagram.DefaultEditModelCopier;
import com.obvelin.uml.diagram.DefaultEditModelProvider2;
import com.obvelin.uml.diagram.DiagramPreferences;
import com.obvelin.uml.diagram.FrameEditModelCreator;
import com.obvelin.uml.diagram.GraphicalEditModelCreator;
import com.obvelin.uml.diagram.GraphicalEditModelFactory;
import com.obvelin.uml.diagram.IndicationModelCreator;
import com.obvelin.uml.diagram.MessageCommandProvider;
import com.obvelin.uml.diagram.Messages;
import com.obvelin.uml.diagram.ModuleLabelFactory;
import com.obvelin.uml.diagram.NotepadCreationPolicy;
import com.obvelin.uml.diagram.PluginLog;
import com.obvelin.uml.diagram.SequenceMessageCreator;
import com.obvelin.uml.diagram.ZoomTool;
import com.obvelin.uml.dialogs.AbstractDiagramEditor;
import com.obvelin.uml.dialogs.DiagramSelectionTool;
import com.obvelin.uml.dialogs.ToolEntry;
import com.obvelin.uml.obf.DiagramImages;
import com.obvelin.uml.ui.editors.editmodel.AbstractActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.InstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceMessageEditModel;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.requests.CreationFactory;
import org.eclipse.gef.requests.SimpleFactory;
import org.eclipse.gef.tools.CreationTool;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.JavaElementLabelProvider;
import org.eclipse.jdt.ui.JavaElementSorter;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.dialogs.ListDialog;

public class SequenceToolPalette implements MessageCommandProvider {


	/**
	 * Each call returns a new SequenceMessagePropertyDialog, with the master flag and project
	 * passed through unchanged.
	 */
	public AbstractMessagePropertiesDialog createMessageEditor(
			final Shell shell,
			final IProject project, SequenceMessageEditModel edit, boolean master) {
		return new SequenceMessagePropertyDialog(shell, project, edit, master);
	}

	/**
	 * Returns null, meaning no command, when resolveImplementation yields no method, for example
	 * after the user cancels the class choice. Otherwise the command is built from the resolved
	 * method and the activation that receives the message.
	 */
	public org.eclipse.gef.commands.Command buildDeleteCommand(
			GraphicalEditPart edit) {
		// The edit part's model must be a SequenceMessageEditModel, or the cast throws.
		SequenceMessageEditModel m = (SequenceMessageEditModel) edit.getModel();
		IMethod method = resolveImplementation(m);
		if (method == null) {
			return null;
		}
		GraphicalEditModel reciever = m.getTarget();
		// Stays null when the target is neither an activation nor an instance, and is then passed
		// to the factory as null.
		AbstractActivationEditModel act = null;
		if (reciever instanceof AbstractActivationEditModel) {
			act = (AbstractActivationEditModel) reciever;
		} else if (reciever instanceof InstanceEditModel) {
			// For an instance target, the message is tied to that instance's own activation.
			act = ((InstanceEditModel) reciever).getActivation();

		}
		return new SequenceCommandFactory().createImplementCommand(method, act);
	}

	/**
	 * A concrete method is returned unchanged. An abstract or interface method makes the user pick
	 * an implementing class. Null comes back when that choice is cancelled or nothing is chosen.
	 */
	private IMethod resolveImplementation(SequenceMessageEditModel m) {
		IMethod method = (IMethod) m.getModelObject();
		boolean isAbstract;
		boolean isInterface;
		try {
			// Both flags are read before anything is shown; if reading them fails, the error is
			// logged and the unresolved method is returned.
			isAbstract = Flags.isAbstract(method.getFlags());
			isInterface = method.getDeclaringType().isInterface();
		} catch (JavaModelException e) {
			PluginLog.logException(e);
			return method;
		}
		// Example: a concrete method of a class skips the dialog entirely, while an interface
		// method or an abstract one always opens it.
		if (!isAbstract && !isInterface) {
			return method;
		}
		ListDialog dialog;
		try {
			dialog = new ListDialog(UMLPlugin.getActiveShell());
			dialog.setContentProvider(CollectionContentProvider.INSTANCE);
			dialog.setLabelProvider(new JavaElementLabelProvider());
			// The candidate list comes from the declaring type's hierarchy and may be empty;
			// confirming with no selection also yields null.
			IType[] implementatios = ImplementationFinder
					.findImplementations(method);
			dialog.setInput(implementatios);
			dialog
					.setMessage(ClassDiagramMessages.Sequence_implementation_message);
			dialog
					.setTitle(ClassDiagramMessages.Sequence_implementation_title);
			// create() must come before getTableViewer(), because the table viewer is built only
			// when the dialog area is created; the comparator then sorts the listed types.
			dialog.create();
			dialog.getTableViewer().setComparator(new JavaElementSorter());
			if (dialog.open() != Window.OK || dialog.getResult() == null || dialog.getResult().length == 0) {
				return null;
			}
			// Only the first selected type is used.
			IType implType = (IType) dialog.getResult()[0];
			// May be null if the chosen class has no concrete match for the method, which makes
			// the caller return no command.
			return ImplementationFinder.findImplementation(method, implType);

		} catch (JavaModelException e) {
			// If the lookup or the dialog fails, the error is logged and the unresolved method is
			// used, so a command can still be built.
			PluginLog.logException(e);
			return method;
		}
	}

	public org.eclipse.gef.commands.Command buildCommand(
			GraphicalEditPart edit) {
		// Every call creates a fresh factory, so no state is kept between commands.
		return new SequenceCommandFactory().createRequestCommand(edit);
	}

	/**
	 * Read-only editors get two entries, selection and zoom. Editable editors get twelve: those
	 * two followed by ten creation tools in toolbar order. Separators are added to the toolbar but
	 * not to the list.
	 */
	public List createToolBarItems(Composite parent, ToolBar toolbar,
			BaseDiagramEditor actionBarAdvisor, boolean isFree) {
		ArrayList result = new ArrayList();
		// Both preferences are read once per call, so a change shows only when the toolbar is
		// rebuilt.
		boolean showIcon = UMLPreferences.isShowPaletteIcons();
		boolean showText = UMLPreferences.isShowPaletteText();
		// selection
		new ToolItem(toolbar, SWT.SEPARATOR);
		final ToolItem tbItem = new ToolItem(toolbar, SWT.RADIO);
		if (showIcon) {
			tbItem.setImage(DiagramImages.getImage(DiagramImages.selectionIcon));
		}
		// Text is set only when the preference allows it, but the tooltip is always set, so an
		// item shown with neither icon nor text can still be identified on hover.
		if (showText) {
			tbItem.setText(Messages.getMessage(3));
		}
		tbItem.setToolTipText(Messages.getMessage(4));
		// The hot image is set whatever the value of showIcon.
		tbItem.setHotImage(DiagramImages.getImage(DiagramImages.selectionIconOn));

		DiagramSelectionTool selectionTool = new DiagramSelectionTool();
		result.add(new ToolEntry(tbItem, selectionTool));

		final ToolItem tbItem01 = new ToolItem(toolbar, SWT.RADIO);
		if (showIcon) {
			tbItem01.setImage(DiagramImages.getImage(DiagramImages.zoomIcon));
		}
		if (showText) {
			tbItem01.setText(Messages.getMessage(776));
		}
		tbItem01.setToolTipText(Messages.getMessage(777));
		tbItem01.setHotImage(DiagramImages.getImage(DiagramImages.zoomIconOn));
		// Requires the editor to be an AbstractDiagramEditor; any other BaseDiagramEditor throws
		// ClassCastException here.
		ZoomTool connectionTool = new ZoomTool((AbstractDiagramEditor) actionBarAdvisor);
		result.add(new ToolEntry(tbItem01, connectionTool));

		// Every creation tool is added only for editable editors.
		if (actionBarAdvisor.isEditable()) {
			// create
			new ToolItem(toolbar, SWT.SEPARATOR);
			final ToolItem tbCreateObject = new ToolItem(toolbar, SWT.RADIO);
			if (showIcon) {
				tbCreateObject.setImage(DiagramImages.getImage(DiagramImages.objectOnIcon));
			}
			if (showText) {
				tbCreateObject.setText(Messages.getMessage(448));
			}
			tbCreateObject.setToolTipText(Messages.getMessage(449));
			tbCreateObject.setHotImage(DiagramImages.getImage(DiagramImages.objectOnIcon));

			// GEF's SimpleFactory creates a new instance of the given class by reflection for each
			// request, so every class passed to it needs a public no-argument constructor.
			CreationFactory f1 = new SimpleFactory(GraphicalEditModelCreator.class);

			CreationTool tool1 = new CreationTool(f1);
			result.add(new ToolEntry(tbCreateObject, tool1));

			// execution
			final ToolItem tbCreateAction = new ToolItem(toolbar, SWT.RADIO);
			if (showIcon) {
				tbCreateAction.setImage(DiagramImages.getImage(DiagramImages.actorIcon));
			}
			if (showText) {
				tbCreateAction.setText(Messages.getMessage(450));
			}
			tbCreateAction.setToolTipText(Messages.getMessage(451));
			tbCreateAction.setHotImage(DiagramImages.getImage(DiagramImages.actorIconOn));
			CreationFactory factory0 = new SimpleFactory(GraphicalEditModelFactory.class);
			CreationTool tool0 = new CreationTool(factory0);
			result.add(new ToolEntry(tbCreateAction, tool0));

			// message
			final ToolItem tbCreateMessage = new ToolItem(toolbar, SWT.RADIO);
			if (showIcon) {
				tbCreateMessage.setImage(DiagramImages.getImage(DiagramImages.messageOnIcon));
			}
			if (showText) {
				tbCreateMessage.setText(Messages.getMessage(452));
			}
			tbCreateMessage.setToolTipText(Messages.getMessage(453));
			// The normal and hot images are the same here, so hovering shows no change.
			tbCreateMessage.setHotImage(DiagramImages.getImage(DiagramImages.messageOnIcon));

			CreationFactory factory = new SimpleFactory(SequenceMessageCreator.class);
			// Unlike the plain CreationTool items, this one and the IndicationModelCreator item
			// use AutoUnloadConnectionCreationTool.
			AutoUnloadConnectionCreationTool socketCreationTool = new AutoUnloadConnectionCreationTool(factory);
			result.add(new ToolEntry(tbCreateMessage, socketCreationTool));

			// reply message
			final ToolItem tbCreateReply = new ToolItem(toolbar, SWT.RADIO);
			if (showIcon) {
				tbCreateReply.setImage(DiagramImages.getImage(DiagramImages.selfMessageOnIcon));
			}
			if (showText) {
				tbCreateReply.setText(Messages.getMessage(454));
			}
			tbCreateReply.setToolTipText(Messages.getMessage(455));
			tbCreateReply.setHotImage(DiagramImages.getImage(DiagramImages.selfMessageOnIcon));

			CreationFactory factory9 = new SimpleFactory(ClassDiagramEditModelProvider.class);
			CreationTool dependencyTool = new CreationTool(factory9);
			result.add(new ToolEntry(tbCreateReply, dependencyTool));

			// return
			final ToolItem tbReturn = new ToolItem(toolbar, SWT.RADIO);
			if (showIcon) {
				tbReturn.setImage(DiagramImages.getImage(DiagramImages.lostMessageIcon));
			}
			if (showText) {
				tbReturn.setText(Messages.getMessage(1544));
			}
			tbReturn
					.setToolTipText(Messages.getMessage(1545));
			tbReturn.setHotImage(DiagramImages.getImage(DiagramImages.lostMessageOnIcon));

			CreationFactory factoryR = new SimpleFactory(DefaultEditModelCopier.class);
			CreationTool tReturn = new CreationTool(factoryR);
			result.add(new ToolEntry(tbReturn, tReturn));

			// destruction
			final ToolItem tbDesotry = new ToolItem(toolbar, SWT.RADIO);
			// Both branches use the frame icon. Only with automatic frame mode on and isFree true
			// does the item create DefaultEditModelProvider2 objects with one pair of messages;
			// otherwise it creates FrameEditModelCreator objects with another pair.
			if (DiagramPreferences.isFrameModeAutomatic() && isFree) {
				if (showIcon) {
					tbDesotry.setImage(DiagramImages.getImage(DiagramImages.frameOnIcon));
				}
				if (showText) {
					tbDesotry.setText(Messages.getMessage(1));
				}
				tbDesotry.setToolTipText(Messages.getMessage(356));
				tbDesotry.setHotImage(DiagramImages.getImage(DiagramImages.frameOnIcon));

				CreationFactory fDestroy = new SimpleFactory(DefaultEditModelProvider2.class);
				CreationTool dTool = new CreationTool(fDestroy);
				result.add(new ToolEntry(tbDesotry, dTool));
			} else {
				if (showIcon) {
					tbDesotry.setImage(DiagramImages.getImage(DiagramImages.frameOnIcon));
				}
				if (showText) {
					tbDesotry.setText(Messages.getMessage(1261));
				}
				tbDesotry.setToolTipText(Messages.getMessage(1262));
				tbDesotry.setHotImage(DiagramImages.getImage(DiagramImages.frameOnIcon));

				CreationFactory fDestroy = new SimpleFactory(FrameEditModelCreator.class);
				CreationTool dTool = new CreationTool(fDestroy);
				result.add(new ToolEntry(tbDesotry, dTool));
			}

			// comment
			final ToolItem tbCreateComment = new ToolItem(toolbar, SWT.RADIO);
			if (showIcon) {
				tbCreateComment.setImage(DiagramImages.getImage(DiagramImages.indicationIcon));
			}
			if (showText) {
				tbCreateComment.setText(Messages.getMessage(17));
			}
			tbCreateComment.setToolTipText(Messages.getMessage(18));
			tbCreateComment.setHotImage(DiagramImages.getImage(DiagramImages.indicationIconOn));

			CreationFactory factory90 = new SimpleFactory(IndicationModelCreator.class);
			AutoUnloadConnectionCreationTool link0 = new AutoUnloadConnectionCreationTool(factory90);
			result.add(new ToolEntry(tbCreateComment, link0));

			// constraint
			final ToolItem tbCreateConstraint = new ToolItem(toolbar, SWT.RADIO);
			if (showIcon) {
				tbCreateConstraint.setImage(DiagramImages.getImage(DiagramImages.noteIcon));
			}
			if (showText) {
				tbCreateConstraint.setText(Messages.getMessage(19));
			}
			tbCreateConstraint.setToolTipText(Messages.getMessage(20));
			tbCreateConstraint.setHotImage(DiagramImages.getImage(DiagramImages.noteIconOn));

			CreationFactory factory01 = new SimpleFactory(NotepadCreationPolicy.class);
			CreationTool consTool = new CreationTool(factory01);
			result.add(new ToolEntry(tbCreateConstraint, consTool));

			// fragment
			final ToolItem tbCreateFragment = new ToolItem(toolbar, SWT.RADIO);
			if (showIcon) {
				tbCreateFragment.setImage(DiagramImages.getImage(DiagramImages.linkOffIcon));
			}
			if (showText) {
				tbCreateFragment.setText(Messages.getMessage(293));
			}
			tbCreateFragment.setToolTipText(Messages.getMessage(294));
			tbCreateFragment.setHotImage(DiagramImages.getImage(DiagramImages.linkOnIcon));
			CreationFactory factory4 = new SimpleFactory(BlueResourceLinkFactory.class);
			CreationTool tool4 = new CreationTool(factory4);
			result.add(new ToolEntry(tbCreateFragment, tool4));

			// timeline
			final ToolItem tbTimeLine = new ToolItem(toolbar, SWT.RADIO);
			if (showIcon) {
				tbTimeLine.setImage(DiagramImages.getImage(DiagramImages.labelOffIcon));
			}
			if (showText) {
				tbTimeLine.setText(Messages.getMessage(1041));
			}
			tbTimeLine
					.setToolTipText(Messages.getMessage(1042));
			tbTimeLine.setHotImage(DiagramImages.getImage(DiagramImages.labelOnIcon));
			CreationFactory fTL = new SimpleFactory(ModuleLabelFactory.class);
			CreationTool tl = new CreationTool(fTL);
			result.add(new ToolEntry(tbTimeLine, tl));

		}
		// The caller receives a raw list in which every element is a ToolEntry.
		return result;
	}
}
