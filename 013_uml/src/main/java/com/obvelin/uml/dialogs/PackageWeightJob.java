/*
 * Background job that tallies, for each ordered pair of packages on a class diagram, the
 * stereotypes applied to dependencies between them, and writes the results onto the diagram's
 * package dependency models. A static registry holds one job per diagram. Creating a job attaches
 * a change adapter that reschedules it, and cancelFor stops it, detaches the adapter and zeroes
 * the weights. Each run collects package IDs, finds source types, tallies, assigns, refreshes the
 * diagram and clears the tallies.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.jdt.JavaModelHelper;
import com.obvelin.uml.diagram.EclipseUtils;
import com.obvelin.uml.diagram.ProjectModelFacade;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;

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
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Package;

public class PackageWeightJob extends Job {
	public static final String JOB_FAMILY = "compute_weights";
	
	private static final Map instances=new HashMap();
	public static void cancelFor(ClassDiagramEditModel editModel) {
		PackageWeightJob job = (PackageWeightJob)instances.remove(editModel);
		if (job != null) {
			job.deactivate();
			// Passing true removes the adapters, zeroes dependency weights and refreshes the
			// diagram.
			job.toggleAdapter(true);
		}
	}
	public static PackageWeightJob getOrCreate(ClassDiagramEditModel ref) {
		PackageWeightJob job = (PackageWeightJob)instances.get(ref);
		if (job == null)
			instances.put(ref,job=new PackageWeightJob(ref));
		return job;
	}

	final Adapter adapter=new DiagramChangeAdapter(this);		

	final ClassDiagramEditModel editModel;
	
	/**
	 * Written by deactivate from other threads and read by checkCancelled in the job thread, hence
	 * volatile.
	 */
	private volatile boolean active=true;
	
	private PackageWeightJob(ClassDiagramEditModel editModel) {
		super(Messages.getString(1592));
		this.editModel=editModel;
		setRule(EclipseUtils.EXCLUSIVE_RULE);
		// Runs after the adapter field initializer and the editModel assignment, both of which it
		// needs.
		toggleAdapter(false);
	}
	public void deactivate() {
		active=false;
	}
	private void toggleAdapter(boolean removal) {	
		new AdapterAttachVisitor(this,removal).visit(editModel);
		if (removal) 
			refreshDiagram();
			
	}
	/**
	 * Job.schedule discards the request when this returns false, so scheduling while the job
	 * waits, sleeps or runs has no effect.
	 */
	public boolean shouldSchedule() {
		return getState() == NONE;
	}
	protected IStatus run(IProgressMonitor monitor) {
		// Resets the flag, so deactivate only stops a run already under way, not a later one.
		active=true;
		try {
			IProject project=editModel.getProject();
			Set fqs=new HashSet(editModel.getChildren().size());
			Map mergedPackages=new HashMap(editModel.getChildren().size());
			collectPackages(fqs,mergedPackages);		
			List fragments=findTypes(fqs);		
			// Sized at 115% of the type count: 20 types give 23 units, while computeWeights
			// reports one unit per type.
			monitor.beginTask(Messages.getString(1607), (int) (fragments.size()*1.15));
			Map weights=computeWeights(project,fragments,fqs,mergedPackages,monitor);
			checkCancelled(monitor);
			applyWeights(weights,mergedPackages);			
			refreshDiagram();
			// The dependency models already hold the int results passed to setWeight, so the
			// tallies can be emptied after assignment.
			resetWeights(weights);
			fqs.clear();mergedPackages.clear();fragments.clear();
			monitor.done();
			
		} catch (InterruptedException e) {
			// cancelled
		} catch (Exception e) {
			Log.logException(e);
		} 
		// Returned for completed, cancelled and failed runs alike; failures are only logged.
		return Status.OK_STATUS;
	}
	private void refreshDiagram() {
		DisplayRunner.execute(new ModelRefreshRunnable(this));
	}
	private void resetWeights(Map weights) {
		for (Object k : weights.keySet())
			((StereotypeWeights)weights.get(k)).clear();
	}
	private Map computeWeights(IProject project, List fragments, Set fqs, Map mergedPackages, IProgressMonitor monitor) throws InterruptedException {
		Map mappings=new HashMap();
		for (Iterator iter = fragments.iterator(); iter.hasNext();) {
			IType fragment = (IType) iter.next();
			monitor.subTask(fragment.getElementName());
			Classifier byName=ProjectModelFacade.findClassifier(project,fragment);
			if (byName != null) {
				Iterator it2=byName.getClientDependencies().iterator();
				while (it2.hasNext()) {
					Dependency dep=(Dependency) it2.next();
					NamedElement supplier = (NamedElement) dep.getSuppliers().get(0);					
					Package supplierPackage=supplier.getNearestPackage();						
					// Suppliers outside the collected packages are skipped; the test compares the
					// supplier package's name with the collected IDs.
					if (fqs.contains(supplierPackage.getName())) {
						Package clientPackage=((NamedElement)dep.getClients().get(0)).getNearestPackage();
						if (clientPackage.equals(supplierPackage))
							continue;
						
						// Members of a merged package are tallied under the merged package, which
						// is the model element its diagram node holds.
						if (mergedPackages.containsKey(clientPackage))
							clientPackage=(Package) mergedPackages.get(clientPackage);
						if (mergedPackages.containsKey(supplierPackage))
							supplierPackage=(Package) mergedPackages.get(supplierPackage);
						
						PackagePairKey key=new PackagePairKey(clientPackage,supplierPackage);
						StereotypeWeights weight=(StereotypeWeights)mappings.get(key);
						if (weight ==null)
							mappings.put(key,weight=new StereotypeWeights());
						
						// Example: two dependencies from a to b, stereotyped [s] and [s, t], leave
						// the (a, b) tally at s=2, t=1.
						weight.recordAll(dep.getAppliedStereotypes());					
					}					
				}			
			}
			checkCancelled(monitor);
			monitor.worked(1);
			
		}
		return mappings;
	}
	private void checkCancelled(IProgressMonitor monitor) throws InterruptedException {
		// A deactivate call or a monitor cancel stops the run at the next check, after the current
		// type is finished.
		if (!active || monitor.isCanceled())
			throw new InterruptedException();
	}
	private void applyWeights(Map weights, Map mergedPackages) {
		new WeightAssignVisitor(this,weights).visit(editModel);			
	}
	private List findTypes(Set fqs) {
		IJavaProject proj = ((IJavaElement) editModel.getJavaElement()).getJavaProject();
		try {
			IPackageFragment[] roots = proj.getPackageFragments();
			ArrayList list=new ArrayList(fqs.size()*40);
			for (int r = 0; r < roots.length; r++) {
				IPackageFragment fragment = roots[r];
				// Only source fragments whose name is among the collected IDs are scanned; binary
				// fragments are skipped.
				if (fragment.getKind() == IPackageFragmentRoot.K_SOURCE && fqs.contains(fragment.getElementName())) {
					JavaModelHelper.addFragmentTypes(fragment,list,true);
				}
			}
			return list;
		} catch (JavaModelException e) {
			Log.logException(e);
		}
		// A Java model failure is logged and yields an empty list, so no tallies exist and every
		// package dependency later gets 0, 0.
		return Collections.emptyList();
	}
	
	private void collectPackages(Set fqs, Map mergedPackages) {
		new PackageIdCollector(this,fqs,mergedPackages).dispatch(editModel);
	}

	
}
