/*
 * Background job for one class diagram edit model. It counts the stereotypes on UML dependencies
 * between packages shown on the diagram and writes those counts into the package dependency edit
 * models as spacing values. getInstance supplies one job per diagram and keeps it in a static
 * cache until cancel removes it. At construction its listener adapter is attached to the diagram,
 * packages and dependencies, and it reschedules the job 250 ms after relevant changes. A run
 * collects the diagram's package names, finds Java source types in those packages, tallies
 * stereotypes per ordered package pair, applies the tallies and then resets the counters.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.jdt.JavaModelHelper;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.DependencyEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.PackageEditModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.Package;

public class StereotypeWeightJob extends Job {
	public static final String	JOB_NAME	= "compute_weights"; //$NON-NLS-1$
	
	/**
	 * Keyed by edit model; cancel is the only place an entry is removed.
	 */
	private static final Map CACHE = new HashMap();
	
	private final Adapter listener = new AdapterImpl(){
		public void notifyChanged(Notification notification) {
			EObject notifier = (EObject) notification.getNotifier();
			switch(notification.getEventType()) {
			// A package added directly to the diagram only gets the listener, and no run is
			// scheduled.
			case Notification.ADD:
				if(editModel.equals(notifier) && notification.getNewValue() instanceof PackageEditModel) {
					register((GraphicalEditModel)notification.getNewValue());
					return;
				}
				// any other addition is handled like a SET
				
			case Notification.SET:
				Object feature = notification.getFeature();
				// A changed package feature moves the listener onto the new value and schedules a
				// run 250 ms later. A changed dependency feature only schedules.
				if(feature != null && feature.equals(EditmodelPackage.eINSTANCE.getPackageEditModelFeature()) && notifier instanceof PackageEditModel) {
					register((GraphicalEditModel)notification.getNewValue());
					StereotypeWeightJob.this.schedule(250);
				}
				else if(feature != null && feature.equals(EditmodelPackage.eINSTANCE.getDependencyEditModelFeature()) && notifier instanceof DependencyEditModel) {
					StereotypeWeightJob.this.schedule(250);
				}
			}
		}
		
		private void register(GraphicalEditModel editModel) {
			EList adapters = editModel.eAdapters();
			// The contains check keeps the adapter from being added to the same model twice.
			if(!adapters.contains(this)) adapters.add(this);
		}
	};
	
	private final ClassDiagramEditModel editModel;
	/**
	 * Written by cancelRun from other threads and read by checkCancelled in the job thread, so it
	 * is volatile.
	 */
	private volatile boolean	active		= true;
	
	
	/**
	 * Stops a run in progress, removes the listener from the models and resets dependency spacing
	 * to 0,0.
	 */
	public static void cancel(ClassDiagramEditModel editModel) {
		StereotypeWeightJob existing = (StereotypeWeightJob) CACHE.remove(editModel);
		if(existing!=null) {
			existing.cancelRun();
			existing.attachAdapter(true);
		}
	}
	
	public static StereotypeWeightJob getInstance(ClassDiagramEditModel editModel) {
		StereotypeWeightJob job = (StereotypeWeightJob) CACHE.get(editModel);
		if(job==null) CACHE.put(editModel, job = new StereotypeWeightJob(editModel));
		return job;
	}
	
	private StereotypeWeightJob(ClassDiagramEditModel editModel) {
		super(Messages.get(1592));
		this.editModel = editModel;
		attachAdapter(false);
	}

	public void cancelRun() {
		active = false;
	}
	
	/**
	 * The flag is inverted: true removes the listener and zeros each dependency's spacing, while
	 * false adds it.
	 */
	private void attachAdapter(final boolean attach) {
		new ContentsCollector() {
			public Object visitClassDiagram(ClassDiagramEditModel editModel) {
				setAttached(attach, editModel);
				return null;
			}
			
			public Object visitPackage(PackageEditModel editModel) {
				setAttached(attach, editModel);
				return null;
			}
			
			public Object visitDependency(DependencyEditModel model) {
				setAttached(attach, model);
				if(attach) model.setSpacing(0, 0);
				return null;
			}
			
			private void setAttached(boolean attach, GraphicalEditModel editModel) {
				if(attach) editModel.eAdapters().remove(getAdapter(StereotypeWeightJob.this));
				else	   editModel.eAdapters().add (getAdapter(StereotypeWeightJob.this));
			}
		}.dispatch((EObject) editModel);
	}

	public boolean shouldSchedule() {
		// Returning false makes a schedule call while the job is waiting, sleeping or running do
		// nothing. A burst of change events therefore leaves a single pending run.
		if(getState() == NONE) return true;
		return false;
	}
	
	public IStatus run(IProgressMonitor monitor) {
		// Reset at the start so that cancelRun only stops the run already in progress.
		active = true;
		try {
			IProject project = editModel.getProject();
			Set packageNames = collectPackageNames();
			List types = findTypes(packageNames);

			// The bar is sized for 15% more than the per-type work. With 100 types the total is
			// 115, collectDependencies reports 100 of them, and done completes the rest.
			monitor.beginTask(Messages.get(1607), (int) (types.size() * 1.15));
			
			Map counters = collectDependencies(project, types, packageNames, monitor);
			checkCancelled(monitor);
			applyWeights(counters);
			clearCounts(counters);
			
			monitor.done();
		}
		catch(InterruptedException e) {}
		catch(Exception e) {
			PluginLog.logException(e);
		}

		// Failures are logged rather than reported through the status.
		return Status.OK_STATUS;
	}

	private void clearCounts(Map counters) {
		for (Iterator iter = counters.keySet().iterator(); iter.hasNext();) {
			StereotypeCounter counter = (StereotypeCounter) counters.get(iter.next());
			counter.reset();
		}
	}

	/**
	 * Builds one StereotypeCounter for each ordered package pair, from the client dependencies of
	 * every type's classifier.
	 */
	private Map collectDependencies(IProject project, List types, Set packageNames, IProgressMonitor monitor) throws InterruptedException {
		Map counters = new HashMap();
		
		for (Iterator iter = types.iterator(); iter.hasNext();) {
			IType type = (IType) iter.next();
			
			monitor.subTask(type.getElementName());
			
			
			Classifier classifier = ProjectModelFacade.findClassifier(project, type);
			if(classifier!=null) {
				for (Iterator jiter = classifier.getClientDependencies().iterator(); jiter.hasNext();) {
					Dependency dependency = (Dependency) jiter.next();
					// Only the first supplier counts, and only when its package name is one shown
					// on the diagram.
					Package toPackage = ((Classifier)dependency.getSuppliers().get(0)).getNearestPackage();
					if(packageNames.contains(toPackage.getName())) {
						Package fromPackage = ((Classifier)dependency.getClients().get(0)).getNearestPackage();
						// Dependencies inside a single package are not weighted.
						if(fromPackage.equals(toPackage)) continue;
						
						PackageKey key = new PackageKey(fromPackage, toPackage);
						StereotypeCounter counter = (StereotypeCounter) counters.get(key);
						if(counter == null) counters.put(key, counter = new StereotypeCounter());
						counter.incrementAll(dependency.getAppliedStereotypes());
					}
				}
			}
			
			// Checked once per type, so a cancel takes effect between types.
			checkCancelled(monitor);
			monitor.worked(1);
		}
		
		return counters;
	}

	private void checkCancelled(IProgressMonitor monitor) throws InterruptedException {
		if(!active || monitor.isCanceled()) throw new InterruptedException();
	}
	
	/**
	 * Example: for the pair A to B, «use» counted 3 times and «call» once gives a total of 4. A
	 * dependency stereotyped «use» gets spacing (3,4); an unstereotyped one gets (0,4).
	 */
	private void applyWeights(final Map counters) {
		new ContentsCollector() {
			public Object visitDependency(DependencyEditModel model) {
				GraphicalEditModel elFrom = model.getSource();
				GraphicalEditModel elTo   = model.getTarget();
				
				// A dependency with a non-package endpoint keeps its current spacing.
				if(!(elFrom instanceof PackageEditModel) || !(elTo instanceof PackageEditModel)) return null;
				
				Package fromPackage = (Package) ((PackageEditModel) elFrom).getSourceObject();
				Package   toPackage = (Package) ((PackageEditModel) elTo  ).getSourceObject();
				
				PackageKey key = new PackageKey(fromPackage, toPackage);
				StereotypeCounter counter = (StereotypeCounter) counters.get(key);
				if(counter == null) {
					// Pairs with no counter are reset to 0,0, so earlier values do not linger.
					model.setSpacing(0, 0);
					return null;
				}
				model.setSpacing( counter.totalFor(((Dependency)model.getSourceObject()).getAppliedStereotypes()), counter.total());
				return null;
			}
		}.dispatch((EObject) editModel);
	}

	/**
	 * On JavaModelException the list is empty, so the run applies 0,0 to every package-to-package
	 * dependency.
	 */
	private List findTypes(Set packageNames) {
		IJavaElement element = (IJavaElement) editModel.getModelObject();
		IJavaProject javaProject = element.getJavaProject();
		
		try {
			IPackageFragment[] packages = javaProject.getPackageFragments();
			// Initial capacity is only a size hint.
			List types = new ArrayList(packageNames.size() * 40);
			for(int i=0; i<packages.length; i++) {
				IPackageFragment pack = packages[i];
				// Only source fragments whose name appears on the diagram are searched.
				if(pack.getKind() == IPackageFragmentRoot.K_SOURCE && packageNames.contains(pack.getElementName())) {
					JavaModelHelper.collectTypes(pack, types, true);
				}
			}
			return types;
		}
		catch (JavaModelException e) {
			PluginLog.logException(e);
			return Collections.EMPTY_LIST;
		}
	}

	/**
	 * Walks the diagram tree and collects the names of its package edit models.
	 */
	private Set collectPackageNames() {
		final Set names = new HashSet(editModel.getChildren().size());
		
		new ModelVisitor() {
			// Generic graphical models are descended into, so packages nested under other
			// containers are found.
			public Object visitGraphical(GraphicalEditModel editModel) {
				for (Iterator iter = editModel.getChildren().iterator(); iter.hasNext();) {
					GraphicalEditModel model = (GraphicalEditModel) iter.next();
					dispatch((EObject) model);
				}
				return null;
			}
			
			// Records the name and does not walk the package's own children.
			public Object visitPackage(PackageEditModel editModel) {
				names.add(editModel.getName());
				return editModel;
			}
			
			public Object visitClassifier(ClassifierEditModel editModel) {
				return editModel;
			}
		}.dispatch((EObject) editModel);
		
		return names;
	}
	
	public static ClassDiagramEditModel getEditModel(StereotypeWeightJob stereotypeWeightJob) {
		return stereotypeWeightJob.editModel;
	}
	
	/**
	 * Lets the anonymous ContentsCollector in attachAdapter reach the listener.
	 */
	public static Adapter getAdapter(StereotypeWeightJob stereotypeWeightJob) {
		return stereotypeWeightJob.listener;
	}
	
	/**
	 * Ordered package pair used as a map key, so A to B and B to A are counted separately.
	 */
	private static final class PackageKey {
		private final Package first, second;
		private final int hash;
		PackageKey(Package first, Package second) {
			this.first = first;
			this.second = second;
			// The sum is symmetric, so both directions of a pair share a hash code and equals
			// tells them apart.
			hash = first.hashCode() + second.hashCode();
		}
		
		public boolean equals(Object another) {
			PackageKey that = (PackageKey) another;
			if(this.first.equals (that.first)
			&& this.second.equals(that.second)) return true;
			return false;
		}
		
		public int hashCode() { return hash; }
		
		public String toString() {
			return new StringBuffer(String.valueOf(first.getName())).append(" - ").append(second.getName()).toString(); //$NON-NLS-1$
		}
	}
}
