/*
 * Walks each selected schema edit model and its children, letting each model add relations to a
 * shared AddedModelsCollector under the fixed inDiagram scope. The wire option bits choose which
 * kinds of relations are added, and when no options were set they come from the first schema
 * model's owner. Undo pops the collected models and calls updateColors on each.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.dialogs.GuardedCommand;
import com.obvelin.uml.common.utils.ArrayConstants;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.ShowScope;
import com.obvelin.uml.ui.editors.editmodel.WireShowOption;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import java.util.Iterator;
import java.util.Stack;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Command for establishing connections between figures in Diagram Graph.
 */
public class WireEditModelsCommand extends GuardedCommand implements TaskRunner
{
	/**
	 * Starts empty, so executing before setSelectedObjects does nothing.
	 */
	private Object[] elements = ArrayConstants.EMPTY_OBJECT_ARRAY;
	
	private AddedModelsCollector collector = new AddedModelsCollector();
	
	private ShowScope scope = ShowScope.inDiagram;
	
	/**
	 * Zero means not set, which makes doExecute derive the options.
	 */
	private int wireOptions = 0;

	public WireEditModelsCommand()
	{}

	public WireEditModelsCommand(String title)
	{
		super(title);
	}

	@Override
	public void doExecute()
	{
		IProgressMonitor monitor = getProgressMonitor();		
		boolean first = true;
		for (int i = 0; i < elements.length; i++)
		{
			Object element = elements[i];
			if (element instanceof SchemaEditModel)
			{
				// the wire options are taken from the owning diagram once, if none were set
				if (first && wireOptions == 0)
				{
					GraphicalEditModel model = ((SchemaEditModel) element).getOwner();
					if (model instanceof ClassDiagramEditModel)
					{
						ClassDiagramEditModel mod = (ClassDiagramEditModel) model;
						ClassDiagramOptions options = mod.getOptions2();
						setWireOptions(options.getVisibilityLevel());
					}
					else
					{
						// An owner that is not a class diagram yields the fixed value 15.
						setWireOptions(15);
					}
					// Only the first schema model is consulted; if its diagram yields 0, later
					// elements do not retry.
					first = false;
				}
				wireModel((SchemaEditModel) element, monitor);
			}
			// One unit of work is reported per array entry, whether or not it is a schema model,
			// so the total matches elements.length.
			if(monitor != null)
			{
				monitor.worked(1);
			}
		}
	}
	
	private void wireModel(SchemaEditModel element, IProgressMonitor monitor)
	{
		// The inheritance and association passes run only for classifiers, each gated by its own
		// option bit. Every schema model gets updateWithScope, but refreshWithScope runs only when
		// the dependance bit is set.
		if (element instanceof ClassifierEditModel)
		{
			ClassifierEditModel model = (ClassifierEditModel) element;
			if(monitor != null)
			{
				monitor.subTask(model.getLabel());
			}
			if (WireShowOption.includesInheritance(wireOptions))
			{
				model.applyNestedScope(collector, getScope());
			}
			if (WireShowOption.includesAssociation(wireOptions))
			{
				model.applyRelationScope(collector, getScope());
			}
		}
		
		element.updateWithScope(collector, getScope());
		if (WireShowOption.includesDependance(wireOptions))
		{
			element.refreshWithScope(collector, getScope());
		}
		Iterator childs = element.getChildren().iterator();
		while (childs.hasNext())
		{
			// Children must be SchemaEditModel instances or the cast throws ClassCastException;
			// recursion goes as deep as the tree.
			SchemaEditModel child = (SchemaEditModel) childs.next();
		    wireModel(child,monitor);
		}
	}
	
	@Override
	public void undo()
	{
		Stack stack = collector.getAddEditModels(); 
		// Models come off in reverse order of addition, and the loop empties the stack, so a
		// second undo does nothing.
		while(!stack.empty())
		{
			GraphicalEditModel model = (GraphicalEditModel)stack.pop();
			model.updateColors();
		}
		stack.removeAllElements();
	}
	
	public Object[] getElements()
	{
		return elements;
	}
	
	public void setSelectedObjects(Object[] elements)
	{
		this.elements = elements;
	}
	
	public int getWireOptions()
	{
		return wireOptions;
	}
	
	public void setWireOptions(int wireOptions)
	{
		this.wireOptions = wireOptions;
	}
  
	/**
	 * @return the scope
	 */
	public ShowScope getScope()
	{
		return scope;
	}
	
}
