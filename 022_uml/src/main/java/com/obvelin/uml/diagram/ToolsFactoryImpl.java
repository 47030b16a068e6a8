/*
 * EMF factory for the tools edit model package; it can create only interface connection wires.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.tools.InterfaceConnectionWires;
import com.obvelin.uml.ui.editors.editmodel.tools.ToolsFactory;
import com.obvelin.uml.ui.editors.editmodel.tools.ToolsPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

public class ToolsFactoryImpl extends EFactoryImpl implements ToolsFactory {

    /**
     * Returns the factory registered for "tools.xml", or creates a new one.
     */
    public static ToolsFactory getInstance() {
        // A factory registered under "tools.xml" is preferred. When the lookup returns null, a new
        // unregistered instance is returned instead; when the lookup throws, the exception is
        // logged first.
        try {
            ToolsFactory theToolsFactory = (ToolsFactory) EPackage.Registry.INSTANCE.getEFactory("tools.xml");
            if (theToolsFactory != null) {
                return theToolsFactory;
            }
        } catch (Exception exception) {
            EcorePlugin.INSTANCE.log(exception);
        }
        return new ToolsFactoryImpl();
    }

    /**
     * Creates an instance of the factory.
     */
    public ToolsFactoryImpl() {
        super();
    }

    @Override
    public EObject create(EClass eClass) {
        // Only classifier ID 1 is supported; any other class raises IllegalArgumentException
        // naming it, so a new classifier needs its own case here.
        switch (eClass.getClassifierID()) {
        case 1:
            return createInterfaceConnectionWires();
        default:
            throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
        }
    }

    public InterfaceConnectionWires createInterfaceConnectionWires() {
        // Each call returns a new InterfaceConnectionWireEditModel.
        InterfaceConnectionWires interfaceConnectionWires = new InterfaceConnectionWireEditModel();
        return interfaceConnectionWires;
    }

    /**
     * Casts the factory's package, so this assumes the factory belongs to a ToolsPackage.
     */
    public ToolsPackage getToolsPackage() {
        return (ToolsPackage) getEPackage();
    }

    public static ToolsPackage getPackage() {
        return ToolsPackage.INSTANCE;
    }

} //ToolsFactoryImpl
