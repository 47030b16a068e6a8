/*
 * Builds the explorer's tree-node objects and converts its data-type values to and from strings,
 * keyed by the integer classifier IDs of the requested EClass or EDataType. Callers normally
 * obtain the factory through getInstance, which prefers the one registered for the package
 * namespace. create dispatches node creation to the four createXxxNode methods. createFromString
 * and convertToString dispatch to paired createX and convertX methods. Only the Status pair does
 * its own work; the resource, URI and data-value conversions fall back to the EFactoryImpl
 * defaults.
 */
package com.obvelin.uml.explorer;

import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;
import org.obvelin.tools.modeling.explorer.ExplorerFactory;
import org.obvelin.tools.modeling.explorer.ExplorerPackage;
import org.obvelin.tools.modeling.explorer.FileNode;
import org.obvelin.tools.modeling.explorer.FolderNode;
import org.obvelin.tools.modeling.explorer.ModelNode;
import org.obvelin.tools.modeling.explorer.ProjectNode;
import org.obvelin.tools.modeling.explorer.Status;

public class ExplorerFactoryImpl extends EFactoryImpl implements ExplorerFactory {
    /**
     * Looks up the factory registered in the global EPackage registry under the explorer namespace
     * URI and returns it when present. If the lookup returns null or throws, the exception is
     * logged and a fresh, unregistered ExplorerFactoryImpl is returned, so callers always get a
     * non-null factory.
     */
    public static ExplorerFactory getInstance() {

        try {
            ExplorerFactory theExplorerFactory = (ExplorerFactory) EPackage.Registry.INSTANCE.getEFactory("http://www.obvelin.com/explorer");
            if (theExplorerFactory != null) {
                return theExplorerFactory;
            }
        } catch (Exception exception) {
            EcorePlugin.INSTANCE.log(exception);
        }

        return new ExplorerFactoryImpl();
    }

    public EObject create(EClass eClass) {
        // Only classifier IDs 1, 2, 3 and 5 produce objects; any other ID, such as a data type's,
        // ends in an IllegalArgumentException naming the class.
        switch (eClass.getClassifierID()) {
        case 1:
            return createProjectNode();
        case 2:
            return createFolderNode();
        case 3:
            return createModelNode();
        case 5:
            return createFileNode();
        default:
            throw new IllegalArgumentException((new StringBuilder(
                    "The class '")).append(eClass.getName()).append(
                    "' is not a valid classifier").toString());
        }
    }

    @Override
    public Object createFromString(EDataType eDataType, String stringValue) {
        // Dispatches on the data type's classifier ID to the matching createX method; IDs outside
        // 7 to 10 are rejected with an IllegalArgumentException.
        switch (eDataType.getClassifierID()) {
        case 7:
            return createStatus(eDataType, stringValue);
        case 8:
            return createResource(eDataType, stringValue);
        case 9:
            return createUri(eDataType, stringValue);
        case 10:
            return createDataValue(eDataType, stringValue);
        default:
            throw new IllegalArgumentException((new StringBuilder(
                    "The datatype '")).append(eDataType.getName()).append(
                    "' is not a valid classifier").toString());
        }
    }

    @Override
    public String convertToString(EDataType eDataType, Object instanceValue) {
        // Mirrors createFromString: the same four IDs route to the convertX counterpart, and any
        // other ID throws.
        switch (eDataType.getClassifierID()) {
        case 7:
            return convertStatus(eDataType, instanceValue);
        case 8:
            return convertResource(eDataType, instanceValue);
        case 9:
            return convertUri(eDataType, instanceValue);
        case 10:
            return convertDataValue(eDataType, instanceValue);
        default:
            throw new IllegalArgumentException((new StringBuilder(
                    "The datatype '")).append(eDataType.getName()).append(
                    "' is not a valid classifier").toString());
        }
    }

    public ProjectNode createProjectNode() {
        ProjectNodeImpl projectNode = new ProjectNodeImpl();
        return projectNode;
    }

    public FolderNode createFolderNode() {
        FolderNodeImpl folderNode = new FolderNodeImpl();
        return folderNode;
    }

    public ModelNode createModelNode() {
        ModelNodeImpl modelNode = new ModelNodeImpl();
        return modelNode;
    }

    public FileNode createFileNode() {
        FileNodeImpl fileNode = new FileNodeImpl();
        return fileNode;
    }

    public Status createStatus(EDataType eDataType, String initialValue) {
        // Resolves the enumerator by its literal or name through the generated Status.get; an
        // unknown string yields null, which is turned into an IllegalArgumentException naming both
        // the value and the data type.
        Status result = Status.get(initialValue);
        if (result == null)
            throw new IllegalArgumentException((new StringBuilder(
                    "The value '")).append(initialValue).append(
                    "' is not a valid enumerator of '").append(
                    eDataType.getName()).append("'").toString());
        else
            return result;
    }

    public String convertStatus(EDataType eDataType, Object instanceValue) {
        // Uses the enumerator's toString as its serialized form, and passes a null instance
        // through as a null string instead of failing.
        return instanceValue != null ? instanceValue.toString() : null;
    }

    public IResource createResource(EDataType eDataType, String initialValue) {
        // Defers to the EFactoryImpl default conversion and casts the result, so the data type's
        // instance class must be compatible with IResource.
        return (IResource) super.createFromString(eDataType, initialValue);
    }

    public String convertResource(EDataType eDataType, Object instanceValue) {
        return super.convertToString(eDataType, instanceValue);
    }

    public URI createUri(EDataType eDataType, String initialValue) {
        return (URI) super.createFromString(eDataType, initialValue);
    }

    public String convertUri(EDataType eDataType, Object instanceValue) {
        return super.convertToString(eDataType, instanceValue);
    }

    public ExplorerItem createDataValue(EDataType eDataType,
            String initialValue) {
        // Uses the inherited string conversion like createResource; the cast requires the produced
        // value to be an ExplorerItem.
        return (ExplorerItem) super.createFromString(eDataType, initialValue);
    }

    public String convertDataValue(EDataType eDataType, Object instanceValue) {
        return super.convertToString(eDataType, instanceValue);
    }

    public ExplorerPackage getExplorerPackage() {
        // Casts the package this factory instance is bound to, which may differ from the static
        // eINSTANCE returned by getDefaultPackage.
        return (ExplorerPackage) getEPackage();
    }

    public static ExplorerPackage getDefaultPackage() {
        return ExplorerPackage.eINSTANCE;
    }
}
