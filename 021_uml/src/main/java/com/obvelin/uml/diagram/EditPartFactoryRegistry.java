/*
 * Supplies two ModelVisitor instances that turn edit models into edit parts, one for node-like
 * models and one for connection models. Each visit method creates a new instance on every call, so
 * no edit part is shared between models.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ExtendsEditModel;
import com.obvelin.uml.ui.editors.editmodel.GroupEditModel;
import com.obvelin.uml.ui.editors.editmodel.IncludesEditModel;
import com.obvelin.uml.ui.editors.editmodel.IndicationEditModel;
import com.obvelin.uml.ui.editors.editmodel.LabelEditModel;
import com.obvelin.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.obvelin.uml.ui.editors.editmodel.NotepadEditModel;
import com.obvelin.uml.ui.editors.editmodel.ResourceLinkEditModel;
import com.obvelin.uml.ui.editors.editmodel.SystemEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseActorEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseAssociationEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseGeneralizationEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireLabelEditModel;

import org.eclipse.emf.ecore.EObject;

/**
 * Maps edit models to new edit parts through two visitors, one for nodes (getConnectionRegistry) and
 * one for connections (getRegistry), as EditPartResolver asks them.
 */
public class EditPartFactoryRegistry extends EditPartResolver
{

	/**
	 * Covers notes, groups, resource links, labels, the use case diagram itself, actors, use case
	 * ends, systems and use cases; unlike the connection visitor it overrides no default case.
	 */
	public ModelVisitor nodeVisitor = new ModelVisitor()
	{
		@Override
		public Object visit(NotepadEditModel notepad)
		{
			return new NotepadEditPart();
		}

		@Override
		public Object visit(GroupEditModel group)
		{
			return new GroupEditPart();
		}

		@Override
		public Object visit(ResourceLinkEditModel linkNode)
		{
			return new ResourceLinkEditPart();
		}

		@Override
		public Object visit(WireLabelEditModel label)
		{
			// A label whose wire is an ExtendsEditModel gets a ClassDirectEditPart; a label on any
			// other wire, or with no wire, gets a RefreshableAction.
			if (label.getWire() instanceof ExtendsEditModel)
			{
				return new ClassDirectEditPart();
			}
			return new RefreshableAction();
		}

		@Override
		public Object visit(LabelEditModel label)
		{
			return new LabelEditPart2();
		}

		@Override
		public Object visit(LabelObjectEditModel label)
		{
			return new DirectEditEditPart();
		}

		@Override
		public Object visit(UseCaseDiagramEditModel diagram)
		{

			return new DiagramLayoutEditPart();
		}

		@Override
		public Object visit(UseCaseActorEditModel node)
		{
			return new UseCaseActorEditPart();
		}

		@Override
		public Object visit(UseCaseEndEditModel node)
		{
			return new AbstractElementPart();
		}

		@Override
		public Object visit(SystemEditModel node)
		{
			return new SystemEditPart();
		}

		@Override
		public Object visit(UseCaseEditModel node)
		{
			return new UseCaseEditPart();
		}
	};

	/**
	 * Visitor for creating an editPart for a connection.
	 */
	public ModelVisitor connectionVisitor = new ModelVisitor()
	{
		@Override
		public Object visit(IndicationEditModel connection)
		{
			return new LinkEditPart3();
		}

		@Override
		public Object visit(UseCaseGeneralizationEditModel connection)
		{
			return new ConnectionFigureCreator();
		}

		@Override
		public Object visit(ExtendsEditModel connection)
		{
			return new ExtendsEditPart();
		}

		@Override
		public Object visit(IncludesEditModel connection)
		{
			return new IncludesEditPart();
		}
		
		@Override
		public Object visit(UseCaseAssociationEditModel connection)
		{
			return new RoutedConnectionPart();
		}		

		// Models this visitor has no specific method for fall through to here and get a
		// NodeEditPartAdapter.
		@Override
		public Object visitDefault(EObject defaultcase)
		{
			return new NodeEditPartAdapter();
		}
	};

	public ModelVisitor getRegistry()
	{
		return connectionVisitor;
	}

	public ModelVisitor getConnectionRegistry()
	{
		return nodeVisitor;
	}

}
