/*
 * Root part of the projects diagram, keeping its child project shapes in step with
 * ProjectDependencyCache and building the initial project and dependency connections. activate
 * registers a DiagramProjectListener with the cache and then queues the initial commands;
 * deactivate removes that listener before the inherited teardown. Initial commands and scheduled
 * refresh work are handed to UiThreadRunner, while child removal builds a destroy command from the
 * child and executes it at once. Static helpers let other classes reach the private operations.
 */
package com.obvelin.uml.project.projects.diagram.edit.parts;

import com.obvelin.uml.diagram.DiagramOptionsHelper;
import com.obvelin.uml.diagram.ProjectConnectionsBuilder;
import com.obvelin.uml.diagram.ProjectDependencyConnectionsCommand;
import com.obvelin.uml.diagram.support.DependencyCountJob;
import com.obvelin.uml.diagram.support.DiagramCommandRunnable;
import com.obvelin.uml.diagram.support.DiagramFigure;
import com.obvelin.uml.diagram.support.DiagramFreeformLayout;
import com.obvelin.uml.diagram.support.DiagramLayoutListener;
import com.obvelin.uml.diagram.support.DiagramProjectListener;
import com.obvelin.uml.diagram.support.DiagramScheduleRunnable;
import com.obvelin.uml.diagram.ProjectDropEditPolicy;
import com.obvelin.uml.diagram.support.ColorPalette;
import com.obvelin.uml.dialogs.UiThreadRunner;
import com.obvelin.uml.project.projects.Project;
import com.obvelin.uml.project.projects.diagram.edit.policies.DiagramItemSemanticEditPolicy;
import com.obvelin.uml.projectui.ProjectDependencyCache;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LayoutAnimator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.diagram.ui.requests.EditCommandRequestWrapper;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Top-level projects diagram. On activation it registers with ProjectDependencyCache and queues
 * the project and dependency creation commands.
 */
public class DiagramEditPart extends org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart {

	/**
	 * One listener per diagram, created with this part and registered only between activate and
	 * deactivate.
	 */
	private final DiagramProjectListener listener = new DiagramProjectListener(this);

	public static String defaultName = "Projects"; //$NON-NLS-1$

	public static final int VISUAL_ID = 79;

	/**
	 * Destroys the child showing the given project once that project is no
	 * longer registered.
	 */
	private void selectChildByName(String pathName) {
		// Nothing happens while the cache still lists the name; otherwise the first child whose
		// project has that name is destroyed and the search stops.
		boolean shouldDeleteChild = !ProjectDependencyCache.instance.getProjectNames().contains(pathName);
		if (shouldDeleteChild) {
			List children = this.getChildren();
			for (Iterator iter = children.iterator(); iter.hasNext();) {
				EditPart object = (EditPart) iter.next();
				// Assumes every child is backed by a Node whose element is a Project.
				Project project = (Project)((Node)object.getModel()).getElement();
				if (project.getName().equals(pathName)) {
					destroyChild(object);
					return;
				}
			}
		}
	}

	private void executeInitialCommands() {
		DiagramEditPart self = this;	
		// Grows by chaining: the project builder comes first, then the dependency command, each
		// only when its option is on.
		Command commandGroup = null;
				
		if (DiagramOptionsHelper.showsUnusedWires(self)) {
			// Create projects
			ProjectConnectionsBuilder command = new ProjectConnectionsBuilder(self);
			ICommandProxy proxy = new ICommandProxy(command);
			commandGroup =  (commandGroup == null) ? proxy : commandGroup.chain(proxy);
		}
		
		if (DiagramOptionsHelper.showsWires(self)) {
			// Create dependencies
			ProjectDependencyConnectionsCommand command = new ProjectDependencyConnectionsCommand(self);
			ICommandProxy proxy = new ICommandProxy(command);
			commandGroup =  (commandGroup == null) ? proxy : commandGroup.chain(proxy);			
		}
		
		// The chained command is handed to UiThreadRunner rather than executed here.
		DiagramCommandRunnable runnable = new DiagramCommandRunnable(self, commandGroup);
		UiThreadRunner.execute(runnable);
	}

	public DiagramEditPart(View view) {
		super(view);
	}

	public void activate() {
		// Registration follows the inherited activation, and the initial commands are queued last.
		super.activate();
		ProjectDependencyCache.addChangeListener(listener);
		executeInitialCommands();
	}

	public void deactivate() {
		// Mirrors activate: the listener is removed before the inherited deactivation.
		ProjectDependencyCache.removeChangeListener(listener);
		super.deactivate();
	}

	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy("SemanticPolicy", new DiagramItemSemanticEditPolicy()); //$NON-NLS-1$
		installEditPolicy(EditPolicyRoles.DRAG_DROP_ROLE, new ProjectDropEditPolicy());
	}

	public Map getChildrenByName() {
		// Keys are project names; the cast assumes every child is a ShapeEditPart, children whose
		// element is not a Project are skipped, and a duplicate name keeps the last child found.
		Map children = new HashMap();
		DiagramEditPart self = this;
		List c = self.getChildren();
		for (Iterator i = c.iterator(); i.hasNext();) {
			ShapeEditPart shape = (ShapeEditPart) i.next();
			EObject o = ((Node) shape.getModel()).getElement();
			if (o instanceof Project)
				children.put(((Project) o).getName(), shape);
		}
		return children;
	}

	protected IFigure createFigure() {
		IFigure figure = new DiagramFigure(
				this);
		// Layout passes are animated through LayoutAnimator and also reported to
		// DiagramLayoutListener.
		figure.setLayoutManager(new DiagramFreeformLayout(this));
		figure.addLayoutListener(LayoutAnimator.getDefault());
		figure.addLayoutListener(new DiagramLayoutListener(this, null));
		return figure;
	}

	public void refresh() {
		// Background and opacity are set before the inherited refresh, using the current
		// ColorPalette background.
		getFigure().setBackgroundColor(ColorPalette.getBackground());
		getFigure().setOpaque(true);
		super.refresh();
	}

	public void scheduleRefresh() {
		DiagramEditPart self = this;
		// Work is scheduled only when dependency weights are shown and DependencyCountJob agrees;
		// otherwise the call does nothing.
		if (DiagramOptionsHelper.showsDependencyWeights(self)) {
			if(DependencyCountJob.getInstance(self).shouldSchedule()) {
				DiagramScheduleRunnable runnable = new DiagramScheduleRunnable(self);
				UiThreadRunner.execute(runnable);
			}
		}
	}

	public void destroyChild(EditPart child) {
		// The request asks for no confirmation, and the child's command is executed directly
		// rather than through a command stack.
		DestroyElementRequest request = new DestroyElementRequest(getEditingDomain(), false);
		EditCommandRequestWrapper wrapper = new EditCommandRequestWrapper(request);
		Command command = child.getCommand(wrapper);
		command.execute();
	}

	/**
	 * These static entry points give other classes access to the private operations and to
	 * updatePageBreaksLocation.
	 */
	public static void selectChild(DiagramEditPart diagram, String name) {
		diagram.selectChildByName(name);
	}

	public static void executeCommands(DiagramEditPart diagram) {
		diagram.executeInitialCommands();
	}

	public static void updatePageBreaks(DiagramEditPart diagram) {
		diagram.updatePageBreaksLocation();
	}

}
