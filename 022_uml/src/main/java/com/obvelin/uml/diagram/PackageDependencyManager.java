/*
 * Keeps the dependency wires between package shapes on a diagram in step with UML client
 * dependencies. This covers wires built for the first time and packages folded into a merged
 * package. mergeWires gathers the wires of the merged children and passes them to
 * updateDependencies, which retargets incoming wires and rebuilds outgoing ones. Before adding a
 * wire, each path looks for an existing dependency wire between the same two shapes. If one exists
 * and UMLPreferences.isDependencyOption9() is true, the dependency is merged into that wire
 * instead.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.common.uml2.model.MergedPackage;
import com.obvelin.uml.ui.editors.editmodel.DependencyEditModel;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.PackageEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.ShowScope;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.OptionsFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.Stereotype;

public class PackageDependencyManager {
	private DiagramEditModel editModel;
	/**
	 * Built from the diagram's options in the constructor and used by createDependencyEditModels
	 * and moveWires. addSupplierDependencies builds its own filter limited to names.
	 */
	private DependencyFilter dependencyFilter;
	
	public PackageDependencyManager(DiagramEditModel editModel) {
		super();
		this.editModel=editModel;
		this.dependencyFilter = DependencyFilter.load(editModel.getOptions());
	}

	/**
	 * Merge child's dependencies
	 * @param packageEditModel
	 * @param mergedPackages
	 */
	public void mergeWires(PackageEditModel packageEditModel,
			Collection mergedPackages) {
		// Wires of every merged child are pooled, and duplicates are not removed.
		List outWires=new ArrayList();
		List inWires=new ArrayList();
		for(Iterator i=mergedPackages.iterator(); i.hasNext();){
			GraphicalEditModel element = (GraphicalEditModel) i.next();
			inWires.addAll(element.getInWires());
			outWires.addAll(element.getOutWires());
		}
		
		// Outgoing wires go first and incoming wires second, matching the parameter order of
		// updateDependencies.
		updateDependencies(packageEditModel, outWires, inWires);
	}

	/**
	 * Incoming wires are rewired by moveWires, and outgoing wires are rebuilt by
	 * addSupplierDependencies.
	 */
	public void updateDependencies(PackageEditModel packageEditModel,
			List outWires, List inWires) {
		// move dependencies
		moveWires(packageEditModel, inWires);
		// add dependencies
		addSupplierDependencies(packageEditModel, outWires);
	}

	/**
	 * Records each outgoing wire's target and the qualified names of its source element. It then
	 * re-creates those client dependencies of the merged package that pass a filter limited to
	 * those names. The supplier must be one of the recorded targets and must not already be merged
	 * into this package.
	 */
	private void addSupplierDependencies(PackageEditModel packageEditModel,
			List outWiresIn) {
		IProject project=editModel.getProject();
		List outWires = new ArrayList();
		Set fromNames=new HashSet();
		for(Iterator i=outWiresIn.iterator(); i.hasNext();){
			WireEditModel wire = (WireEditModel) i.next();
			// Holds wire targets rather than wires, so the later contains check compares supplier
			// edit models.
			outWires.add(wire.getTarget());
			fromNames.addAll(DescriptionUtil.getQualifiedNames(project,(Element)wire.getSourceObject()));
		}
		// A separate options object exists only to carry the source names into a filter of its
		// own.
		ClassDiagramOptions options = OptionsFactory.eINSTANCE.createClassDiagramOptions();
		DependencyFilter.setDependencyFilter(options,fromNames);
		DependencyFilter filter = DependencyFilter.load(options);
		// The package edit model must wrap a MergedPackage, or this cast fails.
		MergedPackage mPackage = (MergedPackage) packageEditModel.getSourceObject();
		ShowScope scope=editModel.getOptions().getShowScope();
		for (Iterator i = mPackage.getClientDependencies().iterator(); i
				.hasNext();) {
			Dependency clientDependency = (Dependency) i.next();
			if (!filter.acceptsDependency(project, clientDependency)) {
				continue;
			}
			// Only the first supplier counts; findPackageEditModel returns null when no diagram
			// child shows that package.
			PackageEditModel supplier = findPackageEditModel((Package) clientDependency
					.getSuppliers().get(0));
			// Suppliers already inside this merged package are skipped, because the wire would
			// link the package to itself.
			if (outWires.contains(supplier) && !containsPackage(packageEditModel,supplier)) {
				DependencyEditModel originEditModel = findDependencyEditModel((GraphicalEditModel) packageEditModel, supplier);
				if(originEditModel!=null && UMLPreferences.isDependencyOption9()) {
					DependencyMerger.mergeDependency(originEditModel, clientDependency);
				} else {
					// The package's layout must be a PackageSyncCommand; the new wire is refreshed
					// straight away.
					DependencyEditModel m=(DependencyEditModel) ((PackageSyncCommand) packageEditModel.getLayout()).showDependency(clientDependency, null, scope);
					m.refresh();
				}
			}
		}
	}

	/**
	 * Collects the qualified names of the applied stereotypes in the order they are applied.
	 */
	private static Collection getStereotypeNames(Dependency clientDependency) {
		List list=new ArrayList();
		for(Iterator i=clientDependency.getAppliedStereotypes().iterator(); i.hasNext();){
			Stereotype s = (Stereotype) i.next();
			list.add(s.getQualifiedName());
		}
		return list;
	}

	/**
	 * Maps each UML package key to its edit model. A dependency is shown only when its first
	 * supplier is also a key and the diagram filter accepts it. The returned list holds only newly
	 * shown wires, not merged ones. Example: keys A and B, where A depends on B, give one wire
	 * from A's model to B's model.
	 */
	public List createDependencyEditModels(Map packageMap) {
		// dependencies
		List models = new ArrayList();
		ShowScope scope=editModel.getOptions().getShowScope();
		for (Iterator it = packageMap.keySet().iterator(); it.hasNext();) {
			Package pack = (Package) it.next();
			PackageEditModel packageModel = (PackageEditModel) packageMap.get(pack);
			for (Iterator i = pack.getClientDependencies().iterator(); i
					.hasNext();) {
				Dependency d = (Dependency) i.next();
				NamedElement supplier = d.getSuppliers().get(0);
				if (packageMap.containsKey(supplier)
					&& dependencyFilter.acceptsDependency(editModel.getProject(), d)) {
					DependencyEditModel originEditModel = findDependencyEditModel((GraphicalEditModel)packageModel, (GraphicalEditModel)(PackageEditModel)packageMap.get(supplier));
					if(originEditModel!=null && UMLPreferences.isDependencyOption9()) {
						DependencyMerger.mergeDependency(originEditModel, d);
					} else {
						models.add(((PackageSyncCommand) packageModel.getLayout()).showDependency(d,null,scope));
					}
				}
			}
		}
		return models;
	}

	private void moveWires(PackageEditModel targetEditModel, List inWires) {
		for (Iterator i = inWires.iterator(); i.hasNext();) {
			WireEditModel wire = (WireEditModel) i.next();
			// The wire's source object must be a Dependency, and its source must be a
			// PackageEditModel.
			Dependency sourceDpendency = (Dependency) wire.getSourceObject();
			PackageEditModel packageEditModel = (PackageEditModel) wire.getSource();
			if(!containsPackage(targetEditModel, packageEditModel)) {
				// if dependency exists
				DependencyEditModel originEditModel = findDependencyEditModel(wire.getSource(), targetEditModel);
				if(originEditModel!=null && UMLPreferences.isDependencyOption9()) {
					DependencyMerger.mergeDependency(originEditModel, sourceDpendency);
				} else {
					// Example: merged package M holds P1 and P2, and the wire runs from X to P1.
					// outPackages becomes P2, so an accepted X-to-P2 dependency is later folded
					// into the moved wire.
					MergedPackage sourceMergePackage = (MergedPackage) targetEditModel
							.getSourceObject();
					List outPackages = new ArrayList(sourceMergePackage.getPackages());
					outPackages.remove(((PackageEditModel) wire.getTarget())
							.getSourceObject());
					Package source1=(Package) packageEditModel.getSourceObject();
					List dependencies = new ArrayList();
					for (Iterator iterator = source1.getClientDependencies()
							.iterator(); iterator.hasNext();) {
						Dependency d = (Dependency) iterator.next();
						if (outPackages.contains(d.getSuppliers().get(0))
							&& dependencyFilter.acceptsDependency(editModel.getProject(), d)) {
							dependencies.add(d);
						}
					}
					// Detaching before changing the target, and attaching after, takes the wire
					// off its old target and puts it on the merged package.
					wire.detachTarget();
					wire.setTarget(targetEditModel);
					wire.attachTarget();
					// dependencies
					for (Iterator it = dependencies.iterator(); it.hasNext();) {
						Dependency d = (Dependency) it.next();
						// This cast requires the moved wire to be a DependencyEditModel.
						DependencyMerger.mergeDependency((DependencyEditModel) wire, d);
					}
				}
			}
		}
	}

	/**
	 * Tells whether the second shape's package is part of the first shape's merged package; the
	 * first shape must wrap a MergedPackage.
	 */
	private boolean containsPackage(PackageEditModel targetEditModel, PackageEditModel packageEditModel) {
		Package source1=(Package) packageEditModel.getSourceObject();
		MergedPackage sourceMergePackage = (MergedPackage) targetEditModel
				.getSourceObject();
		return sourceMergePackage.contain(source1);
	}

	/**
	 * Shows each new dependency only when its first client and first supplier both resolve to
	 * shapes in models. A missing client shape is rejected explicitly.
	 */
	public void connectDependencies(Collection models, List newDependencies) {
		ShowScope scope=editModel.getOptions().getShowScope();
		for (Iterator it = newDependencies.iterator(); it.hasNext();) {
			Dependency d = (Dependency) it.next();
			Package supplier = (Package) d.getSuppliers().get(0);
			Package client = (Package) d.getClients().get(0);
			PackageEditModel sourcePackageEditModel = findPackageEditModel(client);
			PackageEditModel targetPackageEditModel = findPackageEditModel(supplier);
			if (sourcePackageEditModel != null && models.contains(sourcePackageEditModel)
				&& models.contains(targetPackageEditModel)) {
				DependencyEditModel originEditModel = findDependencyEditModel(sourcePackageEditModel, targetPackageEditModel);
				if(originEditModel!=null && UMLPreferences.isDependencyOption9()) {
					DependencyMerger.mergeDependency(originEditModel, d);
				} else {
					((PackageSyncCommand) sourcePackageEditModel.getLayout()).showDependency(d, null,scope);
				}
			}
		}
	}

	/**
	 * Returns the first dependency wire among source's out-wires whose target is this exact object,
	 * or null.
	 */
	private DependencyEditModel findDependencyEditModel(GraphicalEditModel source,
			GraphicalEditModel target) {
		for (Iterator i = source.getOutWires().iterator(); i.hasNext();) {
			WireEditModel wire = (WireEditModel) i.next();
			if(wire instanceof DependencyEditModel && wire.getTarget()==target) {
				return (DependencyEditModel)wire;
			}
		}
		return null;
	}

	/**
	 * The loop does not stop at a match, so the last matching child wins. Every child must be a
	 * SchemaEditModel, and null is returned when nothing matches.
	 */
	private PackageEditModel findPackageEditModel(Package p) {
		PackageEditModel model = null;
		for (Iterator i = editModel.getChildEditModels().iterator(); i
				.hasNext();) {
			SchemaEditModel schemaModel = (SchemaEditModel) i.next();
			Object obj = schemaModel.getSourceObject();
			if (obj instanceof MergedPackage) {
				MergedPackage m = (MergedPackage) obj;
				if (m.contain(p)) {
					model = (PackageEditModel) schemaModel;
				}
			} else if (obj == p) {
				model = (PackageEditModel) schemaModel;
			}
		}
		return model;
	}

}
