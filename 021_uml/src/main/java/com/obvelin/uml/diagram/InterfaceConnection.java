/*
 * Edit part for a connection that links classifiers through interfaces. isAccepted decides whether
 * a schema may take the wire. For class or enumeration sources, it does this by running
 * attachRequiredInterface. That method finds the provider and required-interface wires, creates
 * the provided interface, places it midway between the two classifiers and asks the user for the
 * required interface. It then attaches a policy that carries the usage dependency. For interface
 * sources, isAccepted only checks that the two Java types are the same or related by subtyping.
 * reset undoes the provider/required link.
 */
package com.obvelin.uml.diagram;

import java.util.Iterator;

import com.obvelin.uml.common.diagrams.AnchorType;
import com.obvelin.uml.common.diagrams.layouts.LayoutConfiguration;
import com.obvelin.uml.common.geometry.RectangleHelper;
import com.obvelin.uml.common.uml2.helpers.HelperFactory;
import com.obvelin.uml.ui.editors.editmodel.ClassEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.EnumerationEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceKind;
import com.obvelin.uml.ui.editors.editmodel.InterfaceProviderEditModel;
import com.obvelin.uml.ui.editors.editmodel.RequiredInterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.tools.InterfaceConnectionWires;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.jdt.core.IType;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.UMLPackage;

public class InterfaceConnection extends WireEditPart5 {

	public InterfaceConnection(WireEditModel m, String type, IProject p, EditContext provider) {
		super(m, type, p, provider);
	}

	public InterfaceConnection(WireEditModel model, Element element, IProject p, EditContext provider) {
		super(model, element, p, provider);
	}

	@Override
	public boolean isAccepted(GraphicalEditModel node) {
		// Only schema nodes can accept the wire; anything else is rejected before the wire model
		// is cast.
		if (!(node instanceof SchemaEditModel)) {
			return false;
		}
		SchemaEditModel oNode = (SchemaEditModel) node;

		InterfaceConnectionWires wire = (InterfaceConnectionWires) wireModel;

		// checks whether has circles.
		GraphicalEditModel source = wire.getSource();
		// For class and enumeration sources, the acceptance test performs the whole attach, so
		// calling isAccepted changes the model.
		if (source instanceof ClassEditModel || source instanceof EnumerationEditModel)
			return attachRequiredInterface(oNode);
		else if (source instanceof InterfaceEditModel) {

			InterfaceEditModel p = (InterfaceEditModel) wire.getSource();
			InterfaceEditModel r = (InterfaceEditModel) wire.getTarget();

			IType pitype = (IType) p.getJavaElement();
			IType ritype = (IType) r.getJavaElement();
			// Accepted when both interfaces are the same type or either is a subtype of the other;
			// unrelated interfaces fall through to false.
			if (pitype.equals(ritype) || SourceUtil.isSubtypeOf(ritype, pitype) || SourceUtil.isSubtypeOf(pitype, ritype))
				return true;
		}
		return false;
	}

	/**
	 * remove the specified interface
	 */
	@Override
	public void reset() {
		InterfaceConnectionWires wire = (InterfaceConnectionWires) wireModel;
		GraphicalEditModel s = wire.getSource();
		// Only class and enumeration sources have anything undone; interface and other sources
		// return with no change.
		if (s instanceof ClassEditModel || s instanceof EnumerationEditModel) {
			InterfaceProviderEditModel pi = null;
			RequiredInterfaceEditModel ri = null;
			Iterator iterator = wire.getWires().iterator();
			// If the list holds several wires of one kind, the last one found is used.
			while (iterator.hasNext()) {
				Object model = iterator.next();
				if (model instanceof InterfaceProviderEditModel) {
					pi = (InterfaceProviderEditModel) model;
				} else if (model instanceof RequiredInterfaceEditModel) {
					ri = (RequiredInterfaceEditModel) model;
				}
			}
			// Both wires are needed; if either is missing, nothing is touched.
			if (pi == null || ri == null) {
				return;
			}
			// The provider is disconnected and the required side detached before the two are
			// unlinked. Only an auto-created provided interface is then unlinked from the source.
			pi.disconnect();
			ri.detach();
			pi.unlink(ri);
			InterfaceEditModel providedInterface = pi.getProvidedInterface();
			if (providedInterface.isAutoCreated()) {
				providedInterface.unlinkFrom(s);
			}
			return;
		} else if (s instanceof InterfaceEditModel) {
		} else
			return;
	}

	/**
	 * Create or modify the provided interface from the required interface and
	 * create the required interface relationship of this one.
	 * 
	 * @param schema
	 * @return true on success, false otherwise.
	 */
	public boolean attachRequiredInterface(SchemaEditModel schema) {

		InterfaceConnectionWires wire = (InterfaceConnectionWires) wireModel;
		// Get the interface provider and required interface wires.
		InterfaceProviderEditModel pi = null;
		RequiredInterfaceEditModel ri = null;
		Iterator iterator = wire.getWires().iterator();
		while (iterator.hasNext()) {
			Object model = iterator.next();
			if (model instanceof InterfaceProviderEditModel) {
				pi = (InterfaceProviderEditModel) model;
			} else if (model instanceof RequiredInterfaceEditModel) {
				ri = (RequiredInterfaceEditModel) model;
			}
		}
		// Without both wires, nothing is created and the attach reports failure.
		if (pi == null || ri == null) {
			return false;
		}

		ConnectionPolicyFactory cpf = schema.getFactories().getPolicyFactory();
		IProject project = schema.getProject();
		// Add Provided Interface to Interface Provider.
		InterfacePlan piplan = (InterfacePlan) cpf.createPolicy(pi, null, project);
		// If the provided interface cannot be created, the method stops before any layout or
		// wizard runs.
		if (!InterfaceWizardHelper.createProvidedInterface(piplan, pi, schema)) {
			return false;
		}
		// Once created, the provider's target is the interface actually added; it is placed and
		// its Java type is offered in the selection page.
		InterfaceEditModel pini = (InterfaceEditModel) pi.getTarget();
		placeInterfaceWires(pi, ri, pini);
		// Add the required interface to the required classifier.
		ClassifierEditModel requiredClassifier = (ClassifierEditModel) wire.getTarget();

		// Execute Required Interface Selection Wizard.
		RequiredInterfaceSelectionPage requiredPage = InterfaceWizardHelper.createRequiredDialog(requiredClassifier);
		IType pitype = (IType) pini.getJavaElement();
		IType ritype = requiredPage.selectInterface(pitype);

		Dependency relation = null;
		// The dialog is closed or press the ESC.
		// Add annotation to specify the required interface.
		if (ritype == null) {
			boolean isSuccess = InterfaceWizardHelper.addDependencyAnnotation(requiredClassifier, pitype);
			if (isSuccess) {
				relation = HelperFactory.dependency.findDependency((Element) requiredClassifier.getUmlElement(),
						(Element) pini.getUmlElement(), UMLPackage.eINSTANCE.getUsage());
				if (relation == null) {
					PluginLog.logError("dependency creation for required interface fails.");
					return false;
				}
			} else
				return false;
		} else {
			// Getting the required interface.
			relation = requiredPage.getDependency(ritype);
		}

		// Marking the interface auto-created makes reset unlink it from the source later.
		pini.setAutoCreated(true);

		// Unless the selected type is the provided type itself, the provided interface gets a
		// policy built from the resolved required type's name.
		if (!pitype.equals(ritype)) {
			pini.setPolicy(cpf.createPolicy(pini, ElementNameResolver.getInstance().resolve(ritype), project));
		}
		// The required wire is attached to the schema with a policy that carries the dependency
		// found above.
		WireAlignmentModel rip = (WireAlignmentModel) cpf.createPolicy(ri, null, project);
		rip.setDependency(relation);
		ri.attach(rip, schema);
		return true;
	}

	@Override
	public boolean canConnect(GraphicalEditModel source, GraphicalEditModel target) {

		// Any pair of endpoints is allowed here; the real checks happen in isAccepted.
		return true;
	}

	/**
	 * Will layout the provided interfaces in the Class/Interface new position.
	 * 
	 * @param pi,
	 *            provided interface.
	 * @param ri,
	 *            required interface.
	 * @param pin,
	 *            real added provided interface.
	 */
	private void placeInterfaceWires(InterfaceProviderEditModel pi, RequiredInterfaceEditModel ri, InterfaceEditModel pin) {
		// Set the provided and required kind.
		pin.setKind(InterfaceKind.PROVIDED_REQUIRED);
		// The interface becomes the target of both wires, each with a new wire end using anchor
		// type 1.
		pi.setProvidedInterface(pin);
		WireEndEditModel pp = pin.getFactories().getWireEndFactory().createWireEnd(pi);
		pp.setAnchorType(AnchorType.get(1));
		pi.setSourceEnd(pp);
		ri.setRequiredInterface(pin);
		WireEndEditModel rp = pin.getFactories().getWireEndFactory().createWireEnd(ri);
		rp.setAnchorType(AnchorType.get(1));
		ri.setTargetEnd(rp);

		// Get class and required classifier.
		ClassifierEditModel cs = (ClassifierEditModel) pi.getSource();
		ClassifierEditModel cr = (ClassifierEditModel) ri.getTarget();

		Rectangle b1 = cs.getBounds();
		GraphicalEditModel cg = cs.getParent();
		Rectangle bg = cg.getBounds();
		// The group's bounds are moved into its own parent's coordinates so its origin can be
		// subtracted later.
		if (cg.getParent() != null) {
			cg.getParent().translateToParent(bg);
		}
		Rectangle b2 = cr.getBounds();

		// Ensure the all nodes are not offset for shifting the group bounds.
		cs.getParent().translateToParent(b1);
		cr.getParent().translateToParent(b2);
		// Place the interface midway between both anchors.
		Point[] anchors = RectangleHelper.findAutoAnchors(b1, b2, pi.getOrientation(), LayoutConfiguration.BORDER_MARGIN);
		// The point is the average of the two anchor points: (100,40) and (300,120) give (200,80).
		// Subtracting a group origin of (50,20) leaves (150,60) relative to the group.
		Point point = b1.getTopLeft().translate(anchors[0]);
		point.translate(b2.getTopLeft().translate(anchors[1])).scale(0.5);

		point.translate(-bg.x, -bg.y);

		pin.setLocation(point);
	}

}
