package com.obvelin.uml.diagram.support;

import com.obvelin.uml.common.uml2.model.UMLModelHelper;
import com.obvelin.uml.diagram.ProjectModelFacade;
import com.obvelin.uml.diagram.UMLJavaBridge;
import com.obvelin.uml.dialogs.UiThreadRunner;
import com.obvelin.uml.diagram.DiagramOptionsHelper;
import com.obvelin.uml.dialogs.MessageBundle;
import com.obvelin.uml.project.projects.Dependency;
import com.obvelin.uml.project.projects.Diagram;
import com.obvelin.uml.project.projects.Library;
import com.obvelin.uml.project.projects.Project;
import com.obvelin.uml.project.projects.diagram.edit.parts.DiagramEditPart;
import com.obvelin.uml.project.projects.diagram.edit.parts.ProjectEditPart;
import com.obvelin.uml.project.projects.diagram.edit.parts.ProjectLibraryEditPart;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.core.JarPackageFragmentRoot;
import org.eclipse.pde.internal.core.PDECore;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.NamedElement;

/**
 * A background task for computing the number of dependents between pairs of UML
 * projects.
 */
public class DependencyCountJob extends Job {
	public static final String jobName = MessageBundle.getString(1640);

	/**
	 * The Dependency Count Job is cached for each diagram part in a global
	 * dictionary.
	 */
	private static final Map/* DiagramEditPart -> DependencyCountJob */instances = new HashMap();

	/**
	 * Stop the cached instance for the given diagram editpart, and drop it from
	 * the cache unless counting is still enabled.
	 */
	public static void cancelFor(DiagramEditPart dep) {
		// The job is stopped even while counting stays enabled. stop() only sets a flag, so a
		// running pass ends at its next per-type check.
		DependencyCountJob dcj = (DependencyCountJob) instances.get(dep);

		if (dcj != null) {
			dcj.stop();
		}

		// While counting is still enabled the entry is kept, so getInstance hands back the same
		// job afterwards.
		if (!DiagramOptionsHelper.showsAnyWeights(dep)) {
			instances.remove(dep);
		}
	}

	/**
	 * One job per diagram edit part, created on first request. Entries leave the map only through
	 * cancelFor with counting disabled.
	 */
	public static DependencyCountJob getInstance(DiagramEditPart dep) {
		DependencyCountJob dcj = (DependencyCountJob) instances.get(dep);

		if (dcj == null) {
			dcj = new DependencyCountJob(dep);
			instances.put(dep, dcj);
		}

		return dcj;
	}

	/**
	 * Cleared by stop() and checked after each type. run() sets it back to true, so only a stop
	 * during a pass cancels that pass.
	 */
	private volatile boolean running = true;
	private Diagram diagram;
	DiagramEditPart editPart;
	/**
	 * Both maps are filled during a pass and emptied at its end, so they hold counts only between
	 * the type loop and visitDiagram.
	 */
	private final Map/* DependencyKey -> DependencyCounter */dependencyCounts = new HashMap();
	private final Map/* DependencyKey -> DependencyCounter */libraryCounts = new HashMap();

	/**
	 * Cache whether to count dependencies on libraries or directly on projects.
	 */
	private boolean countLibraries, countDependencies;

	private DependencyCountJob(DiagramEditPart dep) {
		super(jobName);

		this.editPart = dep;

		// The edit part's model must be a GMF diagram whose element is the projects Diagram, or
		// these casts throw ClassCastException.
		org.eclipse.gmf.runtime.notation.Diagram gmfDiagram = (org.eclipse.gmf.runtime.notation.Diagram) dep.getModel();

		this.diagram = (Diagram) gmfDiagram.getElement();
	}

	public void stop() {
		running = false;
	}

	/**
	 * Runs the job.
	 */
	protected IStatus run(IProgressMonitor monitor) {
		// Options are read once per pass, so a change takes effect on the next run.
		running = true;
		countDependencies = DiagramOptionsHelper.showsDependencyWeights(editPart);
		countLibraries = DiagramOptionsHelper.showsLibraryWeights(editPart);

		Map/* IProject -> List<IType> */projectTypes = new HashMap();

		// gather the java elements in all projects
		int typeCount = collectProjects(projectTypes);

		// 15% extra work
		monitor.beginTask(MessageBundle.getString(1607), (int) (typeCount * 1.15));

		// Each type reports one unit of work. With 200 types the task has 230 units, and done()
		// closes the 30 that are never reported.
		try {
			for (Iterator it = projectTypes.keySet().iterator(); it.hasNext();) {
				IProject fromProject = (IProject) it.next();
				List/* <IType */projectJavaElements = (List) projectTypes.get(fromProject);

				// Count the dependencies between this project and others.
				countTypeDependencies(fromProject, projectJavaElements, monitor);
			}

			// Counts reach the model only after every project is processed. On cancellation this
			// step and the refresh are skipped, and the model keeps its previous counts.
			visitDiagram();
			scheduleRefresh();
		} catch (InterruptedException ie) {
		}

		// Runs on both paths, so each pass starts with empty maps. The status is OK even when
		// cancelled.
		clearCounts(projectTypes);
		monitor.done();
		return Status.OK_STATUS;
	}

	private void scheduleRefresh() {
		RefreshRunnable refresh = new RefreshRunnable(this);
		UiThreadRunner.execute(refresh);
	}

	/**
	 * Fill in the dictionary of projects and associated types. The projects are
	 * UML projects; they correspond to regular Eclipse projects. Returns the
	 * number of types to process.
	 */
	private int collectProjects(Map projectTypes) {
		int typeCount = 0;
		IWorkspaceRoot wsRoot = PDECore.getWorkspace().getRoot();

		Collection/* Project */projects = diagram.getProjects();

		for (Iterator i = projects.iterator(); i.hasNext();) {
			Project project = (Project) i.next();

			// Projects without dependencies are left out, so their types are not scanned and
			// recordLibraryCount writes 0 for their libraries.
			if (project.getDependencies().isEmpty()) {
				continue;
			}

			String projectName = project.getName();

			IProject eclipseProject = wsRoot.getProject(projectName);

			if (eclipseProject != null) {
				List/* IType */projectJavaElements = findJavaTypes(eclipseProject);

				projectTypes.put(eclipseProject, projectJavaElements);

				typeCount += projectJavaElements.size();
			}
		}
		return typeCount;
	}

	/**
	 * Return the java types in an Eclipse project, or an empty list if it is
	 * not an open java project.
	 * 
	 * @param eclipseProject
	 *            a java project
	 */
	private List/* <IType> */findJavaTypes(IProject eclipseProject) {
		List/* IType */list = new ArrayList();
		IJavaProject javaProject = toJavaProject(eclipseProject);

		// Closed or non-Java projects give an empty list and add no work units.
		if (javaProject != null && javaProject.isOpen()) {
			JavaTypeCollector.collectTypes(javaProject, true, list);
			return list;
		}
		return Collections.EMPTY_LIST;
	}

	/**
	 * Release all resources.
	 */
	private void clearCounts(Map projectElementsByName) {
		for (Iterator i = projectElementsByName.values().iterator(); i.hasNext();) {
			List/* IType */list = (List) i.next();
			list.clear();
		}

		projectElementsByName.clear();

		for (Iterator i = dependencyCounts.keySet().iterator(); i.hasNext();) {
			Object key = i.next();
			DependencyCounter depCounts = (DependencyCounter) dependencyCounts.get(key);

			depCounts.clear();
		}

		dependencyCounts.clear();

		for (Iterator i = libraryCounts.keySet().iterator(); i.hasNext();) {
			Object key = i.next();
			DependencyCounter libCounts = (DependencyCounter) libraryCounts.get(key);

			libCounts.clear();
		}

		libraryCounts.clear();
	}

	/**
	 * Update the dependency count for the given dependency.
	 */
	void recordDependencyCount(Dependency dependency) {
		String sourceName = dependency.getSource().getName();
		String targetName = dependency.getTarget().getName();
		DependencyKey depKey = new DependencyKey(sourceName, targetName);
		DependencyCounter depCount = (DependencyCounter) dependencyCounts.get(depKey);

		if (depCount != null) {
			int count = depCount.getCount(depKey);
			// With dependency counting off, "0" is written. When no counter exists for the pair,
			// the count already on the model is left unchanged.
			String str = (countDependencies ? Integer.toString(count) : "0"); //$NON-NLS-1$
			dependency.setWeight(str);
		}
	}

	/**
	 * Update the dependency count for the given project's outgoing library
	 * dependencies. I.e. the depcount of its libraries.
	 */
	void recordLibraryCount(Project project) {
		String projectName = project.getName();

		for (Iterator i = project.getLibraries().iterator(); i.hasNext();) {
			Library library = (Library) i.next();
			String libName = library.getName();

			// The library name must match the jar file name used as the key in
			// countLibraryDependency.
			DependencyKey libKey = new DependencyKey(projectName, libName);
			DependencyCounter libCount = (DependencyCounter) libraryCounts.get(libKey);
			int count = 0;

			// Libraries with no recorded use, or with library counting off, get 0.
			if (countLibraries && libCount != null) {
				count = libCount.getCount(libKey);
			}

			library.setWeight(count);
		}
	}

	/**
	 * Visit the model and record the dependency counts on dependencies and
	 * libraries.
	 */
	private void visitDiagram() {
		DependencyCountVisitor visitor = new DependencyCountVisitor(this);

		visitor.visitDiagram(diagram);
	}

	/**
	 * Compute the type dependencies for the java elements in the given
	 * project: dependencies on types within the same project are counted per
	 * library, dependencies on types in other projects per target project.
	 * 
	 * @param sourceProject
	 *            an Eclipse project
	 * @param projectTypes
	 *            a collection of IType
	 */
	private void countTypeDependencies(IProject sourceProject, List projectTypes, IProgressMonitor monitor)
			throws InterruptedException {
		String sourceProjectName = sourceProject.getName();
		// These re-read the options rather than the fields cached in run.
		boolean countLibPackages = DiagramOptionsHelper.showsLibraryWeights(editPart);
		boolean countProjectPackages = DiagramOptionsHelper.showsDependencyWeights(editPart);

		for (Iterator i = projectTypes.iterator(); i.hasNext();) {
			IType type = (IType) i.next();
			monitor.subTask(type.getElementName());

			Classifier classifier = ProjectModelFacade.findClassifier(sourceProject, type);

			if (classifier != null) {
				for (Iterator j = classifier.getClientDependencies().iterator(); j.hasNext();) {
					org.eclipse.uml2.uml.Dependency dep = (org.eclipse.uml2.uml.Dependency) j.next();
					// Only the first supplier of each UML dependency is counted.
					NamedElement targetEl = dep.getSuppliers().get(0);
					String fqName = UMLModelHelper.getUMLFullQualifiedName((Classifier) targetEl);
					IType targetType = UMLJavaBridge.findTypeByName(sourceProject, fqName);
					IJavaProject targetProject = targetType.getJavaProject();
					String targetProjectName = targetProject.getElementName();

					// A target in the same project counts toward a library. With library counting
					// off it falls through and is counted as the project's dependency on itself,
					// key (A, A).
					if (countLibPackages && sourceProjectName.equals(targetProjectName)) {
						countLibraryDependency(sourceProjectName, targetType);
					} else if (countProjectPackages) {
						countDependency(sourceProjectName, targetProjectName);
					}
				}
			}

			// Check for cancellation.
			checkCancelled(monitor);

			// Do a bit of work
			monitor.worked(1);
		}
	}

	/**
	 * Record a dependency count between one java project and another.
	 * 
	 * @param sourceProject
	 *            the source project name
	 * @param targetProject
	 *            the target project name
	 */
	private void countDependency(String sourceProject, String targetProject) {
		DependencyKey depKey = new DependencyKey(sourceProject, targetProject);
		DependencyCounter counter = (DependencyCounter) dependencyCounts.get(depKey);

		if (counter == null) {
			counter = new DependencyCounter();
			dependencyCounts.put(depKey, counter);
		}

		counter.increment(depKey);
	}

	/**
	 * Record the java type dependency on some type from a library jar.
	 * Increment the count for the discovered target library.
	 * 
	 * @param sourceProject
	 *            the source project name
	 * @param type
	 *            the type in some library being accessed by java elements in
	 *            the source project
	 */
	private void countLibraryDependency(String sourceProject, IType type) {
		// First get the necessary package fragment root.
		IPackageFragmentRoot pkgFragRoot = (IPackageFragmentRoot) type.getAncestor(IJavaElement.PACKAGE_FRAGMENT_ROOT);

		try {
			// Only jar roots count; source folders and other binary roots are ignored. A
			// JavaModelException drops just this one dependency.
			if (pkgFragRoot != null && pkgFragRoot.getKind() == IPackageFragmentRoot.K_BINARY
					&& pkgFragRoot instanceof JarPackageFragmentRoot) {
				IPath path = pkgFragRoot.getPath();
				// The library is keyed by the jar's file name; for example, a root at /P/lib/x.jar
				// gives "x.jar".
				String targetLibrary = path.lastSegment();

				DependencyKey libKey = new DependencyKey(sourceProject, targetLibrary);
				DependencyCounter counter = (DependencyCounter) libraryCounts.get(libKey);

				if (counter == null) {
					counter = new DependencyCounter();
					libraryCounts.put(libKey, counter);
				}

				counter.increment(libKey);
			}
		} catch (JavaModelException jme) {
			// Ignore the missing library.
		}
	}

	/**
	 * @return whether this job should be scheduled. This is so if the editor
	 *         part associated with it is active and this job is not currently
	 *         scheduled or running.
	 */
	public boolean shouldSchedule() {
		boolean active = editPart.isActive();

		// We should run the job if it is idle and the editor is active
		if (getState() == Job.NONE && active) {
			return true;
		}

		return false;
	}

	/** check for pending cancellation */
	private void checkCancelled(IProgressMonitor monitor) throws InterruptedException {
		// Checked once per type, so a cancel takes effect only between types. Counts for the
		// current type are already recorded by then.
		if (!running || monitor.isCanceled()) {
			throw new InterruptedException();
		}
	}

	/**
	 * Get the Java equivalent of the given workspace project. Uses the base
	 * Eclipse JavaCore.
	 * 
	 * @param project
	 *            an Eclipse project
	 * @return the associated java project
	 */
	private IJavaProject toJavaProject(IProject project) {
		return JavaCore.create(project);
	}

	/**
	 * Collect the children and source connections of the given project part,
	 * and the children of its library parts.
	 */
	private void collectEditParts(ProjectEditPart pep, List parts) {
		// Only one level below library parts is added, and duplicates are not removed.
		List children = pep.getChildren();
		parts.addAll(children);
		parts.addAll(pep.getSourceConnections());

		for (Iterator i = children.iterator(); i.hasNext();) {
			Object child = i.next();

			if (child instanceof ProjectLibraryEditPart) {
				ProjectLibraryEditPart plep = (ProjectLibraryEditPart) child;
				List libChildren = plep.getChildren();

				parts.addAll(libChildren);
			}
		}
	}
}
