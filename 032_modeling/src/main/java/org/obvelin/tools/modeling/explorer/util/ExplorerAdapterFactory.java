package org.obvelin.tools.modeling.explorer.util;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;
import org.obvelin.tools.modeling.explorer.ExplorerPackage;
import org.obvelin.tools.modeling.explorer.FileNode;
import org.obvelin.tools.modeling.explorer.FolderNode;
import org.obvelin.tools.modeling.explorer.ModelNode;
import org.obvelin.tools.modeling.explorer.Node;
import org.obvelin.tools.modeling.explorer.ProjectNode;
import org.obvelin.tools.modeling.explorer.ResourceNode;

/**
 * <!-- begin-user-doc --> The <b>Adapter Factory</b> for the model. It provides
 * an adapter <code>createXXX</code> method for each class of the model. <!--
 * end-user-doc -->
 * 
 * @see org.obvelin.tools.modeling.explorer.ExplorerPackage
 * @generated
 */
public class ExplorerAdapterFactory extends AdapterFactoryImpl {
    /**
     * The cached model package. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    protected static ExplorerPackage modelPackage;

    /**
     * Creates an instance of the adapter factory. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @generated
     */
    public ExplorerAdapterFactory() {
        if (modelPackage == null) {
            modelPackage = ExplorerPackage.eINSTANCE;
        }
    }

    /**
     * Returns whether this factory is applicable for the type of the object.
     * <!-- begin-user-doc --> This implementation returns <code>true</code> if
     * the object is either the model's package or is an instance object of the
     * model. <!-- end-user-doc -->
     * 
     * @return whether this factory is applicable for the type of the object.
     * @generated
     */
    public boolean isFactoryForType(Object object) {
        if (object == modelPackage) {
            return true;
        }
        if (object instanceof EObject) {
            if (((EObject) object).eClass().getEPackage() == modelPackage) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * The switch that delegates to the <code>createXXX</code> methods. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    protected ExplorerSwitch modelSwitch = new ExplorerSwitch() {
        public Object caseNode(Node object) {
            return createNodeAdapter();
        }

        public Object caseProjectNode(ProjectNode object) {
            return createProjectNodeAdapter();
        }

        public Object caseFolderNode(FolderNode object) {
            return createFolderNodeAdapter();
        }

        public Object caseModelNode(ModelNode object) {
            return createModelNodeAdapter();
        }

        public Object caseResourceNode(ResourceNode object) {
            return createResourceNodeAdapter();
        }

        public Object caseFileNode(FileNode object) {
            return createFileNodeAdapter();
        }

        public Object caseIAdaptable(IAdaptable object) {
            return createIAdaptableAdapter();
        }

        public Object defaultCase(EObject object) {
            return createEObjectAdapter();
        }
    };

    /**
     * Creates an adapter for the <code>target</code>. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @param target
     *            the object to adapt.
     * @return the adapter for the <code>target</code>.
     * @generated
     */
    public Adapter createAdapter(Notifier target) {
        return (Adapter) modelSwitch.doSwitch((EObject) target);
    }

    /**
     * Creates a new adapter for an object of class '{@link org.obvelin.tools.modeling.explorer.Node <em>Node</em>}'.
     * <!-- begin-user-doc --> This default implementation returns null so that
     * we can easily ignore cases; it's useful to ignore a case when inheritance
     * will catch all the cases anyway. <!-- end-user-doc -->
     * 
     * @return the new adapter.
     * @see org.obvelin.tools.modeling.explorer.Node
     * @generated
     */
    public Adapter createNodeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link org.obvelin.tools.modeling.explorer.ProjectNode <em>Project Node</em>}'.
     * <!-- begin-user-doc --> This default implementation returns null so that
     * we can easily ignore cases; it's useful to ignore a case when inheritance
     * will catch all the cases anyway. <!-- end-user-doc -->
     * 
     * @return the new adapter.
     * @see org.obvelin.tools.modeling.explorer.ProjectNode
     * @generated
     */
    public Adapter createProjectNodeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link org.obvelin.tools.modeling.explorer.FolderNode <em>Folder Node</em>}'.
     * <!-- begin-user-doc --> This default implementation returns null so that
     * we can easily ignore cases; it's useful to ignore a case when inheritance
     * will catch all the cases anyway. <!-- end-user-doc -->
     * 
     * @return the new adapter.
     * @see org.obvelin.tools.modeling.explorer.FolderNode
     * @generated
     */
    public Adapter createFolderNodeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link org.obvelin.tools.modeling.explorer.ModelNode <em>Model Node</em>}'.
     * <!-- begin-user-doc --> This default implementation returns null so that
     * we can easily ignore cases; it's useful to ignore a case when inheritance
     * will catch all the cases anyway. <!-- end-user-doc -->
     * 
     * @return the new adapter.
     * @see org.obvelin.tools.modeling.explorer.ModelNode
     * @generated
     */
    public Adapter createModelNodeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link org.obvelin.tools.modeling.explorer.ResourceNode <em>Resource Node</em>}'.
     * <!-- begin-user-doc --> This default implementation returns null so that
     * we can easily ignore cases; it's useful to ignore a case when inheritance
     * will catch all the cases anyway. <!-- end-user-doc -->
     * 
     * @return the new adapter.
     * @see org.obvelin.tools.modeling.explorer.ResourceNode
     * @generated
     */
    public Adapter createResourceNodeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link org.obvelin.tools.modeling.explorer.FileNode <em>File Node</em>}'.
     * <!-- begin-user-doc --> This default implementation returns null so that
     * we can easily ignore cases; it's useful to ignore a case when inheritance
     * will catch all the cases anyway. <!-- end-user-doc -->
     * 
     * @return the new adapter.
     * @see org.obvelin.tools.modeling.explorer.FileNode
     * @generated
     */
    public Adapter createFileNodeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link org.eclipse.core.runtime.IAdaptable <em>IAdaptable</em>}'.
     * <!-- begin-user-doc --> This default implementation returns null so that
     * we can easily ignore cases; it's useful to ignore a case when inheritance
     * will catch all the cases anyway. <!-- end-user-doc -->
     * 
     * @return the new adapter.
     * @see org.eclipse.core.runtime.IAdaptable
     * @generated
     */
    public Adapter createIAdaptableAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for the default case. <!-- begin-user-doc --> This
     * default implementation returns null. <!-- end-user-doc -->
     * 
     * @return the new adapter.
     * @generated
     */
    public Adapter createEObjectAdapter() {
        return null;
    }

}
