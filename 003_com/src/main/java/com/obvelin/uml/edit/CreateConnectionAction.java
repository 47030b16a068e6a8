/*
 * Diagram action that builds a CreateConnectionCommand from the selected connection and eClass,
 * then selects the new connection's edit part. getCommand puts that command and an anonymous
 * selection command into one CompoundCommand. The second runs after the first and finds the new
 * view through the descriptor taken from the first. Enablement is recomputed on each selection
 * change and is off when the selected connection's element already has class eClass.
 */
package com.obvelin.uml.edit;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.gmf.runtime.diagram.ui.actions.DiagramAction;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ConnectionEditPart;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateConnectionViewRequest.ConnectionViewDescriptor;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IWorkbenchPage;

public class CreateConnectionAction extends DiagramAction
{
	public EClass eClass;

	public CreateConnectionAction(IWorkbenchPage part, EClass eClass, String id)
	{
		super(part);
		setId(id);
		this.eClass = eClass;
	}

	@Override
	public void init()
	{
		super.init();
		// The label comes from eClass's instance type name, while the icon is the same interface
		// element image for every eClass.
		setText(eClass.getInstanceTypeName());
		setImageDescriptor(ClassDiagramElementTypes.getImageDescriptor(ClassDiagramElementTypes.getMetaElement(ClassDiagramElementTypes.INTERFACE_2010)));
	}

	@Override
	public Request createTargetRequest()
	{
		return null;
	}

	public boolean calculateEnabled()
	{
		// With no connection selected, the selected class is null and equals(null) is false, so
		// enablement rests on super alone; getCommand then returns UnexecutableCommand.
		if (super.calculateEnabled() && eClass != null && !eClass.equals(getSelectedConnectionEClass()))
			return true;
		else
			return false;
	}

	public Command getCommand()
	{
		if (getSelectedConnection() == null)
			return UnexecutableCommand.INSTANCE;
		final CompoundCommand command = new CompoundCommand();

		final CreateConnectionCommand connectionCommand = new CreateConnectionCommand(getSelectedConnection(), eClass, getPreferencesHint());
		command.add(connectionCommand);
		final EditPartViewer viewer = getDiagramGraphicalViewer();
		final ConnectionViewDescriptor descriptor = connectionCommand.getDescriptor();
		// selects the newly created connection once it exists
		Command c = new Command()
		{

			public void execute()
			{
				super.execute();
				// Null when the registry has no edit part for the new view; the selection is then
				// left as it was.
				EditPart part = getEditPart();
				if (viewer == null || part == null)
					return;
				viewer.setSelection(new StructuredSelection(Collections.singletonList(part)));
			}

			private EditPart getEditPart()
			{
				View adapter = (View) descriptor.getAdapter(View.class);
				return (EditPart) viewer.getEditPartRegistry().get(adapter);
			}
		};
		command.add(c);
		return command;
	}

	public boolean isSelectionListener()
	{
		return true;
	}

	private ConnectionEditPart getSelectedConnection()
	{
		// Returns the first ConnectionEditPart in the selection and ignores any others; null when
		// none is selected.
		List list = getSelectedObjects();
		for (Iterator iterator = list.iterator(); iterator.hasNext();)
		{
			Object object = iterator.next();
			if (!(object instanceof ConnectionEditPart))
				continue;
			return (ConnectionEditPart) object;
		}
		return null;
	}

	private EClass getSelectedConnectionEClass()
	{
		ConnectionEditPart part = getSelectedConnection();
		if (part == null)
			return null;
		View model = (View) part.getModel();
		if (model == null)
			return null;
		EObject eObject = model.getElement();
		if (eObject == null)
			return null;
		return eObject.eClass();
	}
}
