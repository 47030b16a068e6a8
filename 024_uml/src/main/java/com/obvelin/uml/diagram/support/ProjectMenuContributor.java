/*
 * Builds context-menu actions for one project part on the diagram. Each add*Menu method asks the
 * shared ProjectDependencyCache for names related to a given project. It then drops names this
 * part already links to through a connection of the matching kind and direction, and adds the rest
 * as sorted actions. Dependency items get their labels from the label provider; extension items
 * are labelled with the target name and the joined reference keys. Choosing any item calls
 * runOperation, which adds the chosen project to the diagram and executes the commands.
 */
package com.obvelin.uml.diagram.support;

import com.obvelin.uml.ui.VersionedEntry;
import com.obvelin.uml.ui.ReferenceKeys;
import com.obvelin.uml.ui.ProjectLabelProvider;
import com.obvelin.uml.projectui.ProjectDependencyCache;
import com.obvelin.uml.project.projects.Dependency;
import com.obvelin.uml.project.projects.Extension;
import com.obvelin.uml.project.projects.diagram.edit.parts.DiagramEditPart;
import com.obvelin.uml.project.projects.diagram.edit.parts.ProjectEditPart;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ConnectionNodeEditPart;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;

/**
 * Builds up menu items that add extensions and dependencies to a given Project
 * on the diagram.
 */
public class ProjectMenuContributor {

	protected final ProjectEditPart editPart;
	private final ProjectLabelProvider labelProvider = new ProjectLabelProvider();
	/**
	 * Bound to the parent diagram part in the constructor, so every action from this contributor
	 * adds projects to that one diagram.
	 */
	private final DiagramCommandBuilder operations;

	public ProjectMenuContributor(ProjectEditPart editPart) {
		this.editPart = editPart;
		this.operations = new DiagramCommandBuilder(getDiagramPart());
	}

	/**
	 * Assumes the project part sits directly under the diagram part; any other parent makes this
	 * cast throw.
	 */
	private DiagramEditPart getDiagramPart() {
		return (DiagramEditPart) editPart.getParent();
	}

	public void addSourceDependencyMenu(IMenuManager manager, String targetProjectName) {
		Collection candidates = sourceDependencyCandidates(targetProjectName);
		String[] projNames = (String[]) candidates.toArray(new String[candidates.size()]);

		// An empty candidate set leaves the menu unchanged, with no placeholder item.
		if (projNames.length != 0) {
			addMenuItems(projNames, manager);
		}
	}

	public void addSourceExtensionMenu(IMenuManager manager, String targetProjectName) {
		Collection candidates = sourceExtensionCandidates(targetProjectName);
		String[] projNames = (String[]) candidates.toArray(new String[candidates.size()]);

		if (projNames.length != 0) {
			addNamedMenuItems(targetProjectName, projNames, manager);
		}
	}

	public void addTargetDependencyMenu(IMenuManager manager, String sourceProjectName) {
		Collection candidates = targetDependencyCandidates(sourceProjectName);
		String[] projNames = (String[]) candidates.toArray(new String[candidates.size()]);

		if (projNames.length != 0) {
			addMenuItems(projNames, manager);
		}
	}

	public void addTargetExtensionMenu(IMenuManager manager, String sourceProjectName) {
		Collection candidates = targetExtensionCandidates(sourceProjectName);
		String[] projNames = (String[]) candidates.toArray(new String[candidates.size()]);

		if (projNames.length != 0) {
			addNamedMenuItems(sourceProjectName, projNames, manager);
		}
	}

	/**
	 * Sorts the caller's array in place. Names without an entry in the cache are skipped, so the
	 * menu can get fewer items than names given.
	 */
	protected void addMenuItems(String[] displayNames, IMenuManager manager) {
		Arrays.sort(displayNames);

		for (int i = 0; i < displayNames.length; i++) {
			String item = displayNames[i];
			VersionedEntry desc = ProjectDependencyCache.instance.getProjectInfo(item);

			if (desc != null) {
				Action action = new SourceMenuAction(this, labelProvider.getText(desc), labelProvider.imageDescriptorFor(desc
						.getWeight()), desc);

				manager.add(action);
			}
		}
	}

	/**
	 * Like addMenuItems, but each label also shows the reference keys between fromName and the
	 * item's name.
	 */
	protected void addNamedMenuItems(String fromName, String[] projectNames, IMenuManager manager) {
		Arrays.sort(projectNames);

		for (int i = 0; i < projectNames.length; i++) {
			String toName = projectNames[i];
			VersionedEntry desc = ProjectDependencyCache.instance.getProjectInfo(toName);
			if (desc == null) {
				continue;
			}
			String label = buildMenuLabel(fromName, toName);
			Action action = new NamedMenuAction(this, label, labelProvider.imageDescriptorFor(desc.getWeight()), desc);

			manager.add(action);
		}
	}

	/**
	 * Starts from every bundle the cache lists as depending on the given project, then removes the
	 * source of each incoming Dependency connection. For example, dependents {a, b, c} with an
	 * incoming dependency from b give {a, c}. Connections whose element is not a Dependency are
	 * left out of the filtering.
	 */
	protected Collection targetDependencyCandidates(String sourceProjectName) {
		Set available = new HashSet();

		available.addAll(ProjectDependencyCache.instance.getDependentBundles(sourceProjectName));

		List targetConnections = editPart.getTargetConnections();

		for (Iterator i = targetConnections.iterator(); i.hasNext();) {
			ConnectionNodeEditPart cep = (ConnectionNodeEditPart) i.next();
			View view = cep.getNotationView();
			EObject element = view.getElement();

			if (element instanceof Dependency) {
				Dependency dep = (Dependency) element;

				available.remove(dep.getSource().getName());
			}
		}

		return available;
	}

	/**
	 * Bundles the given project requires, minus the targets of this part's outgoing Dependency
	 * connections.
	 */
	protected Collection sourceDependencyCandidates(String targetProjectName) {
		Set available = new HashSet();

		available.addAll(ProjectDependencyCache.instance.getRequiredBundles(targetProjectName));

		List sourceConnections = editPart.getSourceConnections();

		for (Iterator i = sourceConnections.iterator(); i.hasNext();) {
			ConnectionNodeEditPart cep = (ConnectionNodeEditPart) i.next();
			View view = cep.getNotationView();
			EObject element = view.getElement();

			if (element instanceof Dependency) {
				Dependency dep = (Dependency) element;

				available.remove(dep.getTarget().getName());
			}
		}

		return available;
	}

	/**
	 * Extension ids of the given project, minus the targets of this part's outgoing Extension
	 * connections.
	 */
	protected Collection sourceExtensionCandidates(String targetProjectName) {
		Set available = new HashSet();

		available.addAll(ProjectDependencyCache.instance.getExtensionIds(targetProjectName));

		List sourceConnections = editPart.getSourceConnections();

		for (Iterator i = sourceConnections.iterator(); i.hasNext();) {
			ConnectionNodeEditPart cep = (ConnectionNodeEditPart) i.next();
			View view = cep.getNotationView();
			EObject element = view.getElement();

			if (element instanceof Extension) {
				Extension ext = (Extension) element;

				available.remove(ext.getTarget().getName());
			}
		}

		return available;
	}

	/**
	 * Extension users of the given project, minus the sources of this part's incoming Extension
	 * connections.
	 */
	protected Collection targetExtensionCandidates(String sourceProjectName) {
		Set available = new HashSet();

		available.addAll(ProjectDependencyCache.instance.getExtensionUsers(sourceProjectName));

		List targetConnections = editPart.getTargetConnections();

		for (Iterator i = targetConnections.iterator(); i.hasNext();) {
			ConnectionNodeEditPart cep = (ConnectionNodeEditPart) i.next();
			View view = cep.getNotationView();
			EObject element = view.getElement();

			if (element instanceof Extension) {
				Extension ext = (Extension) element;

				available.remove(ext.getSource().getName());
			}
		}

		return available;
	}

	/**
	 * Runs the diagram command for the chosen menu item.
	 */
	void runOperation(VersionedEntry desc) {
		// Only the entry's name is used; the project is queued on the builder and the commands are
		// run at once.
		operations.addProject(desc.getName());
		operations.executeCommands();
	}

	/**
	 * Joins the reference keys from source to target with commas. If that gives null or an empty
	 * string, it tries the reverse direction instead. The label is the target name followed by
	 * those keys in parentheses.
	 */
	private String buildMenuLabel(String sourceName, String targetName) {
		String libs = ReferenceKeys.join(sourceName, targetName, ',');

		if (libs == null || libs.equals("")) { //$NON-NLS-1$
			// libs are not in the target
			// check for libs being in the source
			libs = ReferenceKeys.join(targetName, sourceName, ',');
		}

		StringBuffer label = new StringBuffer();

		label.append(targetName);
		label.append(" ("); //$NON-NLS-1$
		label.append(libs);
		label.append(")"); //$NON-NLS-1$
		return label.toString();
	}
}
