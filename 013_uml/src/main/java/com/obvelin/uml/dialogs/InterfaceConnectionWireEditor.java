package com.obvelin.uml.dialogs;

import com.obvelin.uml.obf.ElementFilter;
import com.obvelin.uml.common.diagrams.AnchorType;
import com.obvelin.uml.common.diagrams.layouts.LayoutConfiguration;
import com.obvelin.uml.common.geometry.RectangleHelper;
import com.obvelin.uml.common.uml2.helpers.HelperFactory;
import com.obvelin.uml.diagram.DiagramNameHelper;
import com.obvelin.uml.diagram.EditContext;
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

import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.jdt.core.IType;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * Wire editor for a compound wire that links a class or enumeration to another classifier through
 * one shared interface, or joins two interfaces. When the owner is a classifier, isApplicable runs
 * connectAndWire, which connects the provider side through InterfaceConnectionHelper, places the
 * interface node between both classifiers, then reuses or creates the Usage dependency for the
 * required side and attaches that wire. connectInterfaces splices an existing provider wire and
 * required wire onto the provider's interface.
 */
public class InterfaceConnectionWireEditor extends WireEditor {


	public InterfaceConnectionWireEditor(WireEditModel editModel,
			String baseName, IProject javaProject, EditContext modeType) {
		super(editModel, baseName, javaProject, modeType);
	}

	public InterfaceConnectionWireEditor(WireEditModel editModel, Element element,
			IProject javaProject, EditContext modeType) {
		super(editModel, element, javaProject, modeType);
	}

	@Override
	public boolean isApplicable(GraphicalEditModel clientModel) {
		// Only a drop on a diagram model is accepted; the bundle's source then chooses between
		// classifier wiring and interface joining.
		if (!(clientModel instanceof SchemaEditModel)) {
			return false;
		}
		SchemaEditModel graphicalEditModel = (SchemaEditModel) clientModel;
		InterfaceConnectionWires editModel = (InterfaceConnectionWires)this.editModel;
		GraphicalEditModel ownerModel = editModel.getSource();
		if (ownerModel instanceof ClassEditModel || ownerModel instanceof EnumerationEditModel) {
			return connectAndWire(graphicalEditModel);
		}
		if (ownerModel instanceof InterfaceEditModel) {
			InterfaceEditModel source = (InterfaceEditModel) editModel.getSource();
			InterfaceEditModel target = (InterfaceEditModel) editModel.getTarget();
			IType sType = (IType) source.getJavaElement();
			IType tType = (IType) target.getJavaElement();
			// Two interfaces may be joined when they are the same type or either is a subtype of
			// the other; this branch changes no model, and unrelated interfaces are refused.
			if (sType.equals(tType) || ElementFilter.isSubtypeOf(tType, sType) || ElementFilter.isSubtypeOf(sType, tType)) {
				return true;
			}
		}
		return false;
	}
	
	@Override
	public void connectInterfaces(){
		InterfaceConnectionWires editModel = (InterfaceConnectionWires)this.editModel;
		GraphicalEditModel ownerModel = editModel.getSource();
		if (ownerModel instanceof ClassEditModel || ownerModel instanceof EnumerationEditModel) {
			InterfaceProviderEditModel iModel1 = null;
			RequiredInterfaceEditModel iModel2 = null;
			// The last provider wire and the last required wire found in the bundle are used; if
			// either kind is missing, nothing changes.
			for (Iterator iterator = editModel.getWires().iterator(); iterator.hasNext();) {
				Object obj = iterator.next();
				if (obj instanceof InterfaceProviderEditModel) {
					iModel1 = (InterfaceProviderEditModel) obj;
				} else if (obj instanceof RequiredInterfaceEditModel) {
					iModel2 = (RequiredInterfaceEditModel) obj;
				}
			}
			if (iModel1 == null || iModel2 == null) {
				return;
			}
			// Both wires are released from their current ends before the required wire is joined
			// to the provider's interface.
			iModel1.detach();
			iModel2.unlink();
			
			iModel1.joinRequired(iModel2);
			InterfaceEditModel interfaceModel = iModel1.getInterface();
			// the interface has no place on the diagram yet
			if (interfaceModel.isUnplaced()) {
				interfaceModel.placeNear((GraphicalEditModel)ownerModel);
			}
			return;
		}
		if (ownerModel instanceof InterfaceEditModel) {
		}
	}
	
	/**
	 * Returns false when the bundle lacks a provider or a required wire, or when the provider
	 * connection is refused or cancelled.
	 */
	protected boolean connectAndWire(SchemaEditModel graphicalEditModel){
		InterfaceConnectionWires editModel = (InterfaceConnectionWires)this.editModel;
		InterfaceProviderEditModel iModel1 = null;
		RequiredInterfaceEditModel iModel2 = null;
		for (Iterator iterator = editModel.getWires().iterator(); iterator.hasNext();) {
			Object obj = iterator.next();
			if (obj instanceof InterfaceProviderEditModel) {
				iModel1 = (InterfaceProviderEditModel) obj;
			} else if (obj instanceof RequiredInterfaceEditModel) {
				iModel2 = (RequiredInterfaceEditModel) obj;
			}
		}
		if (iModel1 == null || iModel2 == null) {
			return false;
		}
		ModelSession session = graphicalEditModel.getController().getSession();
		IProject javaProject = graphicalEditModel.getProject();

		// The provider editor is created with no base name; connectProvidedInterface opens the
		// dialog, creates the interface node and makes it iModel1's target, which is read back
		// just below.
		ProvidedInterfaceEditor editor = (ProvidedInterfaceEditor) session.createEditor(iModel1, null, javaProject);
		
        boolean connected = InterfaceConnectionHelper.connectProvidedInterface(editor, iModel1, graphicalEditModel);
        if (!connected) {
            return false;
        }
        InterfaceEditModel interfaceModel1 = (InterfaceEditModel) iModel1
                .getTarget();
        // placeInterfaceWires rewires both wires onto that node and positions it before the
        // required side is worked out.
        placeInterfaceWires(iModel1, iModel2, interfaceModel1);
        //Required interface.
        ClassifierEditModel clientClassifierEditModel = (ClassifierEditModel) editModel
                .getTarget();
        // The required-side candidates come from the bundle's target classifier, and
        // findDependencyType matches either the chosen interface itself or a supertype the target
        // already uses.
        DependencyPickerModel iModel = 
        	InterfaceConnectionHelper.buildRequiredDialogModel(clientClassifierEditModel);
        
        IType selectedType = (IType) interfaceModel1.getJavaElement();
        
        Dependency dependency = null;
        IType itype = iModel.findDependencyType(selectedType);
        // With no matching used type, a dependency annotation is added and the Usage between the
        // UML elements of the target classifier and the interface is looked up; if either step
        // fails, false is returned while the provider side stays connected.
        if (itype == null) {
        	boolean status = InterfaceConnectionHelper.addDependencyAnnotation(clientClassifierEditModel, selectedType);
        	
        	if (!status) {
        		return false;
        	}
        	
			dependency = HelperFactory.dependency.findDependency((Element) clientClassifierEditModel.getUmlElement(), (Element) interfaceModel1.getUmlElement(), UMLPackage.eINSTANCE.getUsage());
			
			if (dependency == null) {
				Log.logDebug("dependency creation for required interface fails.");
				return false;
			}
        } else {
        	dependency = iModel.getDependency(itype);
        }
        
        interfaceModel1.setCreated(true);		
		
		// name the interface after the matching dependency type
        if (itype != null && !selectedType.equals(itype)) {
            // Example: choosing an interface B when the target already uses its supertype A gives
            // itype A, so the node gets a new editor named after A, the type the dependency points
            // to.
            String name = DiagramNameHelper.getModelLoader().getTypeName(itype);
    		interfaceModel1.setEditor(session.createEditor(interfaceModel1, name, javaProject));
        }
        
		// The required wire's editor carries the dependency found above before the wire is
		// attached to the diagram.
		RequiredInterfaceEditor editor1 = (RequiredInterfaceEditor) session
				.createEditor(iModel2, null, javaProject);
		
		editor1.setDependency(dependency);	
		iModel2.attach(editor1, graphicalEditModel);	

        return true;
	}

    /**
     * Any two edit models may be connected by an interface connection wire.
     */
	@Override
	public boolean canConnect(GraphicalEditModel source, GraphicalEditModel target) {
		return true;
	}
	
	/**
	 * Place the interfaces for auto created wires.
	 * @param provider
	 * @param required
	 * @param imodel
	 */
	private void placeInterfaceWires(InterfaceProviderEditModel provider, RequiredInterfaceEditModel required, InterfaceEditModel imodel){
        // The node becomes the provider wire's target and the required wire's source, each wire
        // getting a new end built with AnchorType.get(1), so both wires meet at it.
        imodel.setKind(InterfaceKind.CONNECTED);
        provider.setTarget(imodel);
        WireEndEditModel endModel = (WireEndEditModel) imodel.getController().getEditModelFactory().createWireEnd(provider);
		endModel.setAnchorType(AnchorType.get(1));
		provider.setTargetEnd(endModel);

		required.setSource(imodel);
        endModel = (WireEndEditModel) imodel.getController().getEditModelFactory().createWireEnd(required);
		endModel.setAnchorType(AnchorType.get(1));
		required.setSourceEnd(endModel);
		
		ClassifierEditModel cmodel = (ClassifierEditModel) provider.getSource();
		ClassifierEditModel editModel = (ClassifierEditModel) required.getTarget();

	    // Bounds are translated to absolute coordinates through their parents, and the schema
	    // bounds only when the schema has a parent.
	    Rectangle cBounds = cmodel.getBounds();
	    
	    GraphicalEditModel schemaModel = cmodel.getParent();
	    Rectangle sBounds = schemaModel.getBounds();

	    if (schemaModel.getParent() != null) {
	    	schemaModel.getParent().translateToAbsolute(sBounds);

	    }
	    Rectangle tBounds = editModel.getBounds();
	    

	    cmodel.getParent().translateToAbsolute(cBounds);
	    editModel.getParent().translateToAbsolute(tBounds);
	    
	    // The location is the midpoint of the two auto anchors, made relative to the schema
	    // origin; for example, anchors at absolute (100,50) and (300,150) give (200,100), and with
	    // the schema at (20,10) the node is placed at (180,90).
	    Point[] anchors = RectangleHelper.findAutoAnchors(cBounds, tBounds, provider.getAnchorKind(), LayoutConfiguration.BORDER_MARGIN);

	    
	    Point p = cBounds.getTopLeft().translate(anchors[0]);
	    Point p1 = tBounds.getTopLeft().translate(anchors[1]);
	    p.translate(p1).scale(0.5d);
	    p.translate(-sBounds.x, -sBounds.y);
	    
        imodel.setLocation(p);
	}

}
