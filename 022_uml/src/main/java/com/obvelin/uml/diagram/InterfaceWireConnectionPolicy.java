/*
 * Handles a wire linking a class or enumeration to an interface, or one interface to another, in a
 * schema diagram. For class and enumeration sources, canCreateFrom runs findDependencyModel, which
 * adds the provider link, places the interface between the two classifiers through
 * layoutInterfaceWires, finds or creates a Usage dependency for the target classifier and adds the
 * required-interface wire to the schema. For interface-to-interface wires it only checks that the
 * two Java types are equal or related by subtyping. reset re-chains the provider and required
 * children.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.ElementFilter;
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

public class InterfaceWireConnectionPolicy extends WireEditPart4 {

	public InterfaceWireConnectionPolicy(WireEditModel wire, String elementId, IProject project, EditContext context) {
		super(wire, elementId, project, context);
	}

	public InterfaceWireConnectionPolicy(WireEditModel wire, Element element, IProject project, EditContext context) {
		super(wire, element, project, context);
	}

	@Override
	public boolean canCreateFrom(GraphicalEditModel parent) {
		// Only a SchemaEditModel parent supplies the controller, project and creation factory that
		// findDependencyModel uses.
		if (!(parent instanceof SchemaEditModel)) {
			return false;
		}
		SchemaEditModel schema = (SchemaEditModel) parent;
		InterfaceConnectionWires wire = (InterfaceConnectionWires) model;
		GraphicalEditModel sourceModel = wire.getSource();
		if ((sourceModel instanceof ClassEditModel) || (sourceModel instanceof EnumerationEditModel)) {
			// CHECK FINDS the target dependency to create
			return findDependencyModel(schema);
		} else if (sourceModel instanceof InterfaceEditModel) {
			// find if it is generalization
			InterfaceEditModel sourceIt = (InterfaceEditModel) wire.getSource();
			InterfaceEditModel targetIt = (InterfaceEditModel) wire.getTarget();
			IType source = (IType) sourceIt.getModelObject();
			IType target = (IType) targetIt.getModelObject();
			// The same type, or subtyping in either direction as ElementFilter reports it, counts
			// as valid; unrelated interfaces fall through to false.
			if (source.equals(target) || ElementFilter.isSubtypeOf(target, source)) {
				return true;
			}
			if (ElementFilter.isSubtypeOf(source, target)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void reset() {
		InterfaceConnectionWires wire = (InterfaceConnectionWires) model;
		final GraphicalEditModel sourceModel = wire.getSource();
		if ((sourceModel instanceof ClassEditModel) || (sourceModel instanceof EnumerationEditModel)) {
			// get real children
			InterfaceProviderEditModel provider = null;
			RequiredInterfaceEditModel required = null;
			// If several children share a type, the last one seen wins.
			for (Object child : wire.getChildren()) {
				if (child instanceof InterfaceProviderEditModel) {
					provider = (InterfaceProviderEditModel) child;
				} else if (child instanceof RequiredInterfaceEditModel) {
					required = (RequiredInterfaceEditModel) child;
				}
			}
			// Without both a provider and a required child there is nothing to rewire, so the wire
			// is left untouched.
			if(provider == null || required == null){
				return;
			}
			//reset end model and interface
			provider.detach();
			required.detach();
			//reattach required to provider
			provider.setChildWire(required);
			InterfaceEditModel interf = provider.getInterface();
			// Only a realized interface is moved into the source classifier; any other keeps its
			// current container.
			if(interf.isRealized()){
				interf.setContainer(sourceModel);
			}
		}
		else if(sourceModel instanceof InterfaceEditModel){
			
		}
	}

	public boolean findDependencyModel(SchemaEditModel schema) {
		InterfaceConnectionWires wire = (InterfaceConnectionWires) model;
		InterfaceProviderEditModel provider = null;
		RequiredInterfaceEditModel required = null;
		// get real children
		for (Object child : wire.getChildren()) {
			if (child instanceof InterfaceProviderEditModel) {
				provider = (InterfaceProviderEditModel) child;
			} else if (child instanceof RequiredInterfaceEditModel) {
				required = (RequiredInterfaceEditModel) child;
			}
		}
		// Both children are checked before anything is created, so a false return here changes
		// nothing.
		if (provider == null || required == null) {
			return false;
		}
		CreationCommandFactory factory = schema.getController().getCreationCommandFactory();
		IProject project = schema.getProject();
		
		DependencyWireAdapter policy = null;
		policy = (DependencyWireAdapter)factory.createInterfaceProvider(provider, null, project);
		
		if(!InterfaceLinkHelper.addProviderInterface(policy, provider, schema)){
			return false;
		}
		
		// put into the model before layout
		InterfaceEditModel iface = (InterfaceEditModel) provider.getTarget();

		// layout the provider and interface
		layoutInterfaceWires(provider, required, iface);
		
		/////////// required INTERFACE ///////////////////
		
		ClassifierEditModel depTargetModel = (ClassifierEditModel) wire.getTarget();
		RequiredDialogModel dialogModel =  InterfaceLinkHelper.createRequiredDialogModel(depTargetModel);
		
		IType target = (IType) iface.getModelObject();
		IType exist = null;
		// When the dialog model reports a matching type, the dependency it holds for that type is
		// reused; otherwise a dependency annotation is added and the Usage dependency from the
		// target classifier's element to the interface's element is looked up.
		exist = dialogModel.findMatchingType(target);
		Dependency dependencyToCreate = null;
		if(exist == null){
			// A false return here or just below comes after layoutInterfaceWires has already
			// rewired the provider and required wires and moved the interface.
			if(!InterfaceLinkHelper.addDependencyAnnotation(depTargetModel, target)){
				return false;
			}
			dependencyToCreate = HelperFactory.dependency.findDependency(
					(Element)depTargetModel.getSourceObject()
					, (Element)iface.getSourceObject(), UMLPackage.eINSTANCE.getUsage());
			if(dependencyToCreate == null){
				PluginLog.logTrace("dependency creation for required interface fails.");
				return false;
			}
		}
		else{
			dependencyToCreate = dialogModel.getDependency(exist);
		}
	
		
		iface.setDirty(true);
		// if the source interface is changed
		if(exist != null && !target.equals(exist)){
			String name = DiagramNameHelper.getModelLoader().computeElementName(exist);
			iface.addElement(factory.createInterface(iface, name, project));
		}

		// The required-interface wire is bound to the chosen dependency before it is added to the
		// schema.
		RequiredInterfaceWireNode requiredWire = (RequiredInterfaceWireNode) factory.createRequiredInterface(required, null, project);
		requiredWire.bindElement(dependencyToCreate);
		required.addElementTo(requiredWire, schema);
		return true;
	}

	@Override
	public boolean canConnect(GraphicalEditModel sourceModel, GraphicalEditModel targetModel) {
		// Any source and target pair is accepted here; the real checks are in canCreateFrom.
		return true;
	}

	/////////////////////////////////////////////////////////////   P R I VA T E   ////////////////////////////////////////////////////////////

	private void layoutInterfaceWires(InterfaceProviderEditModel provider, RequiredInterfaceEditModel required, InterfaceEditModel iface) {
		// Turns the interface into a connection node between the two wires: the provider now ends
		// at it and the required wire starts from it, each with a new wire end of anchor type 1.
		iface.setKind(InterfaceKind.CONNECTION);
		// recreate provider
		provider.setTarget(iface);
		WireEndEditModel endModel = iface.getController().getEditModelFactory().createWireEnd(provider);
		endModel.setAnchorType(AnchorType.get(1));
		provider.setTargetEnd(endModel);
		// recreate the required
		required.setSource(iface);
		endModel = iface.getController().getEditModelFactory().createWireEnd(required);
		endModel.setAnchorType(AnchorType.get(1));
		required.setSourceEnd(endModel);
		// layout the interface in the model
		ClassifierEditModel sourceModel = (ClassifierEditModel) provider.getSource();
		ClassifierEditModel targetModel = (ClassifierEditModel) required.getTarget();
		Rectangle sourceRec = sourceModel.getFigureBounds();
		GraphicalEditModel container1 = sourceModel.getParent();
		Rectangle contRec = container1.getFigureBounds();
		// The container bounds are made absolute only when the container has a parent, so a
		// top-level container keeps its own coordinates.
		if(container1.getParent() != null){
			container1.getParent().translateToAbsolute(contRec);
		}
		
		Rectangle targetRec = targetModel.getFigureBounds();
		// Both classifier bounds are converted to absolute coordinates so findAutoAnchors compares
		// them in one space; the source's parent here is container1.
		sourceModel.getParent().translateToAbsolute(sourceRec);
		targetModel.getParent().translateToAbsolute(targetRec);
		Point[] assocPoints = RectangleHelper.findAutoAnchors(sourceRec, targetRec, provider.getRouterType(), LayoutConfiguration.BORDER_MARGIN);
		Point location = sourceRec.getTopLeft().translate(assocPoints[0]);
		// midpoint between the two anchors, relative to the container
		location = location.translate(targetRec.getTopLeft().translate(assocPoints[1])).scale(0.5);
		// Point.translate changes the point itself, so no assignment is needed. Example: corner
		// (100,100) plus anchor (50,0) gives (150,100), corner (300,200) plus anchor (0,20) gives
		// (300,220), half their sum is (225,160), and a container at (20,30) puts the interface at
		// (205,130).
		location.translate(-contRec.x, -contRec.y);
		iface.setLocation(location);
	}
}
