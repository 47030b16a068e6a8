package com.obvelin.uml.editing;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.diagram.ClassDiagramMessages;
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

/**
 * Supplies the sequence diagram's message property dialog, its implement and request commands, and
 * the tool bar palette items.
 */
public class SequenceToolPalette implements SequencePaletteProvider {


	public MessagePropertyDialog createPropertyDialog(
			final Shell shell,
			final IProject project, SequenceMessageEditModel edit, boolean master) {
		return new SequenceMessagePropertyDialog(shell, project, edit, master);
	}

	/**
	 * Returns null when no implementing method was chosen, so callers must treat null as nothing
	 * to run.
	 */
	public org.eclipse.gef.commands.Command createImplementCommand(
			GraphicalEditPart edit) {
		SequenceMessageEditModel m = (SequenceMessageEditModel) edit.getModel();
		IMethod method = resolveImplementation(m);
		if (method == null) {
			return null;
		}
		// Only activation and instance receivers yield an activation; for any other receiver a
		// null activation is passed on to the factory.
		GraphicalEditModel reciever = m.getReceiver();
		AbstractActivationEditModel act = null;
		if (reciever instanceof AbstractActivationEditModel) {
			act = (AbstractActivationEditModel) reciever;
		} else if (reciever instanceof InstanceEditModel) {
			act = ((InstanceEditModel) reciever).getActivation();

		}
		return new SequenceCommandFactory().createImplementCommand(method, act);
	}

	/**
	 * A concrete method is returned unchanged. An abstract or interface method makes the user pick
	 * an implementing class. Null comes back only when that choice is cancelled.
	 */
	private IMethod resolveImplementation(SequenceMessageEditModel m) {
		IMethod method = (IMethod) m.getJavaElement();
		boolean isAbstract;
		boolean isInterface;
		try {
			isAbstract = Flags.isAbstract(method.getFlags());
			isInterface = method.getDeclaringType().isInterface();
		} catch (JavaModelException e) {
			ErrorHandler.handle(e);
			return method;
		}
		if (!isAbstract && !isInterface) {
			return method;
		}
		ListDialog dialog;
		try {
			dialog = new ListDialog(UMLPlugin.getActiveShell());
			dialog.setContentProvider(ListContentProvider.INSTANCE);
			dialog.setLabelProvider(new JavaElementLabelProvider());
			IType[] implementatios = ImplementationFinder
					.findImplementations(method);
			dialog.setInput(implementatios);
			dialog
					.setMessage(ClassDiagramMessages.Sequence_implementation_message);
			dialog
					.setTitle(ClassDiagramMessages.Sequence_implementation_title);
			// The table viewer exists only after create(), so the sorter has to be set between
			// this call and open().
			dialog.create();
			dialog.getTableViewer().setComparator(new JavaElementSorter());
			if (dialog.open() != Window.OK) {
				return null;
			}
			// The first selected type decides which implementation is returned.
			IType implType = (IType) dialog.getResult()[0];
			return ImplementationFinder.findImplementation(method, implType);

		} catch (JavaModelException e) {
			ErrorHandler.handle(e);
			return method;
		}
	}

	public org.eclipse.gef.commands.Command createRequestCommand(
			GraphicalEditPart edit) {
		return new SequenceCommandFactory().createRequestCommand(edit);
	}

	/**
	 * Builds the tool items in toolbar order and returns one PaletteToolEntry per tool; separators
	 * are never added to the list. A non-editable advisor gets only the selection and connection
	 * tools.
	 */
	public List createPaletteItems(Composite parent, ToolBar toolbar,
			SequenceActionBarAdvisor actionBarAdvisor, boolean isFree) {
		ArrayList result = new ArrayList();
		boolean showIcon = UMLPreferences.isShowPaletteIcons();
		boolean showText = UMLPreferences.isShowPaletteText();
		// selection
		new ToolItem(toolbar, SWT.SEPARATOR);
		final ToolItem tbItem = new ToolItem(toolbar, SWT.RADIO);
		if (showIcon) {
			tbItem.setImage(UMLImages.getImage(UMLImages.SELECTION));
		}
		if (showText) {
			tbItem.setText(ResourceStrings.get(3));
		}
		// Tooltips are set whatever the text preference is, so items stay identifiable when their
		// text is hidden.
		tbItem.setToolTipText(ResourceStrings.get(4));
		tbItem.setHotImage(UMLImages.getImage(UMLImages.SELECTION_HOT));

		SequenceSelectionTool selectionTool = new SequenceSelectionTool();
		result.add(new PaletteToolEntry(tbItem, selectionTool));

		final ToolItem tbItem01 = new ToolItem(toolbar, SWT.RADIO);
		if (showIcon) {
			tbItem01.setImage(UMLImages.getImage(UMLImages.CONNECTION));
		}
		if (showText) {
			tbItem01.setText(ResourceStrings.get(776));
		}
		tbItem01.setToolTipText(ResourceStrings.get(777));
		tbItem01.setHotImage(UMLImages.getImage(UMLImages.CONNECTION_HOT));
		SequenceConnectionTool connectionTool = new SequenceConnectionTool(actionBarAdvisor);
		result.add(new PaletteToolEntry(tbItem01, connectionTool));

		if (actionBarAdvisor.isEditable()) {
			// create
			new ToolItem(toolbar, SWT.SEPARATOR);
			// SWT groups adjacent radio items, and the separator just above ends the first group.
			// Picking a creation tool therefore does not clear the selection or connection item.
			final ToolItem tbCreateObject = new ToolItem(toolbar, SWT.RADIO);
			if (showIcon) {
				tbCreateObject.setImage(SequenceImages.getImage(SequenceImages.OBJECT));
			}
			if (showText) {
				tbCreateObject.setText(ResourceStrings.get(448));
			}
			tbCreateObject.setToolTipText(ResourceStrings.get(449));
			tbCreateObject.setHotImage(SequenceImages.getImage(SequenceImages.OBJECT_HOT));

			// SimpleFactory instantiates this class on each creation request, so the class needs a
			// public no-argument constructor.
			CreationFactory f1 = new SimpleFactory(xj.class);

			CreationTool tool1 = new CreationTool(f1);
			result.add(new PaletteToolEntry(tbCreateObject, tool1));

			// execution
			final ToolItem tbCreateAction = new ToolItem(toolbar, SWT.RADIO);
			if (showIcon) {
				tbCreateAction.setImage(UMLImages.getImage(UMLImages.EXECUTION));
			}
			if (showText) {
				tbCreateAction.setText(ResourceStrings.get(450));
			}
			tbCreateAction.setToolTipText(ResourceStrings.get(451));
			tbCreateAction.setHotImage(UMLImages.getImage(UMLImages.EXECUTION_HOT));
			CreationFactory factory0 = new SimpleFactory(eoe.class);
			CreationTool tool0 = new CreationTool(factory0);
			result.add(new PaletteToolEntry(tbCreateAction, tool0));

			// message
			final ToolItem tbCreateMessage = new ToolItem(toolbar, SWT.RADIO);
			if (showIcon) {
				tbCreateMessage.setImage(SequenceImages.getImage(SequenceImages.MESSAGE));
			}
			if (showText) {
				tbCreateMessage.setText(ResourceStrings.get(452));
			}
			tbCreateMessage.setToolTipText(ResourceStrings.get(453));
			tbCreateMessage.setHotImage(SequenceImages.getImage(SequenceImages.MESSAGE_HOT));

			CreationFactory factory = new SimpleFactory(dkk.class);
			LinkCreationTool socketCreationTool = new LinkCreationTool(factory);
			result.add(new PaletteToolEntry(tbCreateMessage, socketCreationTool));

			// reply message
			final ToolItem tbCreateReply = new ToolItem(toolbar, SWT.RADIO);
			if (showIcon) {
				tbCreateReply.setImage(SequenceImages.getImage(SequenceImages.REPLY));
			}
			if (showText) {
				tbCreateReply.setText(ResourceStrings.get(454));
			}
			tbCreateReply.setToolTipText(ResourceStrings.get(455));
			tbCreateReply.setHotImage(SequenceImages.getImage(SequenceImages.REPLY_HOT));

			CreationFactory factory9 = new SimpleFactory(ats.class);
			CreationTool dependencyTool = new CreationTool(factory9);
			result.add(new PaletteToolEntry(tbCreateReply, dependencyTool));

			// return
			final ToolItem tbReturn = new ToolItem(toolbar, SWT.RADIO);
			if (showIcon) {
				tbReturn.setImage(UMLImages.getImage(UMLImages.RETURN));
			}
			if (showText) {
				tbReturn.setText(ResourceStrings.get(1544));
			}
			tbReturn
					.setToolTipText(ResourceStrings.get(1545));
			tbReturn.setHotImage(UMLImages.getImage(UMLImages.RETURN_HOT));

			CreationFactory factoryR = new SimpleFactory(bly.class);
			CreationTool tReturn = new CreationTool(factoryR);
			result.add(new PaletteToolEntry(tbReturn, tReturn));

			// destruction
			final ToolItem tbDesotry = new ToolItem(toolbar, SWT.RADIO);
			// The free variant needs both the preference and the caller's isFree flag; otherwise
			// the plain destruction tool is used. Either way exactly one destruction entry is
			// added.
			if (UMLPreferences.isFreeDestructionEnabled() && isFree) {
				if (showIcon) {
					tbDesotry.setImage(SequenceImages.getImage(SequenceImages.FREE_DESTRUCTION));
				}
				if (showText) {
					tbDesotry.setText(ResourceStrings.get(1));
				}
				tbDesotry.setToolTipText(ResourceStrings.get(356));
				tbDesotry.setHotImage(SequenceImages.getImage(SequenceImages.FREE_DESTRUCTION_HOT));

				CreationFactory fDestroy = new SimpleFactory(fhx.class);
				CreationTool dTool = new CreationTool(fDestroy);
				result.add(new PaletteToolEntry(tbDesotry, dTool));
			} else {
				if (showIcon) {
					tbDesotry.setImage(SequenceImages.getImage(SequenceImages.DESTRUCTION));
				}
				if (showText) {
					tbDesotry.setText(ResourceStrings.get(1261));
				}
				tbDesotry.setToolTipText(ResourceStrings.get(1262));
				tbDesotry.setHotImage(SequenceImages.getImage(SequenceImages.DESTRUCTION_HOT));

				CreationFactory fDestroy = new SimpleFactory(cdp.class);
				CreationTool dTool = new CreationTool(fDestroy);
				result.add(new PaletteToolEntry(tbDesotry, dTool));
			}

			// comment
			final ToolItem tbCreateComment = new ToolItem(toolbar, SWT.RADIO);
			if (showIcon) {
				tbCreateComment.setImage(UMLImages.getImage(UMLImages.COMMENT));
			}
			if (showText) {
				tbCreateComment.setText(ResourceStrings.get(17));
			}
			tbCreateComment.setToolTipText(ResourceStrings.get(18));
			tbCreateComment.setHotImage(UMLImages.getImage(UMLImages.COMMENT_HOT));

			CreationFactory factory90 = new SimpleFactory(adp.class);
			LinkCreationTool link0 = new LinkCreationTool(factory90);
			result.add(new PaletteToolEntry(tbCreateComment, link0));

			// constraint
			final ToolItem tbCreateConstraint = new ToolItem(toolbar, SWT.RADIO);
			if (showIcon) {
				tbCreateConstraint.setImage(UMLImages.getImage(UMLImages.CONSTRAINT));
			}
			if (showText) {
				tbCreateConstraint.setText(ResourceStrings.get(19));
			}
			tbCreateConstraint.setToolTipText(ResourceStrings.get(20));
			tbCreateConstraint.setHotImage(UMLImages.getImage(UMLImages.CONSTRAINT_HOT));

			CreationFactory factory01 = new SimpleFactory(cgd.class);
			CreationTool consTool = new CreationTool(factory01);
			result.add(new PaletteToolEntry(tbCreateConstraint, consTool));

			// fragment
			final ToolItem tbCreateFragment = new ToolItem(toolbar, SWT.RADIO);
			if (showIcon) {
				tbCreateFragment.setImage(UMLImages.getImage(UMLImages.FRAGMENT));
			}
			if (showText) {
				tbCreateFragment.setText(ResourceStrings.get(293));
			}
			tbCreateFragment.setToolTipText(ResourceStrings.get(294));
			tbCreateFragment.setHotImage(UMLImages.getImage(UMLImages.FRAGMENT_HOT));
			CreationFactory factory4 = new SimpleFactory(asw.class);
			CreationTool tool4 = new CreationTool(factory4);
			result.add(new PaletteToolEntry(tbCreateFragment, tool4));

			// timeline
			final ToolItem tbTimeLine = new ToolItem(toolbar, SWT.RADIO);
			if (showIcon) {
				tbTimeLine.setImage(UMLImages.getImage(UMLImages.TIMELINE));
			}
			if (showText) {
				tbTimeLine.setText(ResourceStrings.get(1041));
			}
			tbTimeLine
					.setToolTipText(ResourceStrings.get(1042));
			tbTimeLine.setHotImage(UMLImages.getImage(UMLImages.TIMELINE_HOT));
			CreationFactory fTL = new SimpleFactory(fvm.class);
			CreationTool tl = new CreationTool(fTL);
			result.add(new PaletteToolEntry(tbTimeLine, tl));

		}
		return result;
	}
}
