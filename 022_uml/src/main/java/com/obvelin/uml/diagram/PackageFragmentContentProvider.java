/*
 * Turns an IPackageFragment input into a sorted array of its top-level types, gathered from both
 * its class files and its compilation units. Any other input, or a JavaModelException, gives the
 * shared empty array, and the exception's message is also shown in an error dialog. dispose and
 * inputChanged do nothing, so no state is kept between calls.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.utils.ArrayConstants;

import java.util.Arrays;
import java.util.Vector;

import org.eclipse.jdt.core.IClassFile;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Provides the top-level types of a package fragment, sorted.
 */
public class PackageFragmentContentProvider implements IStructuredContentProvider {
    
    public Object[] getElements(Object object) {
        if (object instanceof IPackageFragment)
            try {
                Vector vector = new Vector();
                IPackageFragment fragment = (IPackageFragment) object;
                IClassFile classFiles[] = fragment.getClassFiles();
                for (int i = 0; i < classFiles.length; i++) {
                    IType type = classFiles[i].getType();
                    // A '$' in the fully qualified name marks a nested type, so a class file for
                    // a.b.Outer$Inner is skipped and only a.b.Outer is kept.
                    if (type.getFullyQualifiedName().indexOf('$') == -1)
                        vector.addElement(type);
                }

                ICompilationUnit compilationUnits[] = fragment.getCompilationUnits();
                for (int j = 0; j < compilationUnits.length; j++) {
                    IType types[] = compilationUnits[j].getTypes();
                    for (int k = 0; k < types.length; k++) {
                        IType type = types[k];
                        if (type.getFullyQualifiedName().indexOf('$') == -1) {
                            vector.addElement(type);
                        }
                    }
                }
                Object result[] = vector.toArray();
                // Types from class files and from compilation units are merged before sorting with
                // ElementSorter.INSTANCE, so their source does not affect the order.
                Arrays.sort(result, ElementSorter.INSTANCE);
                return result;
            } catch (JavaModelException e) {
                MessageDialog.openError(UMLPlugin.getShell(), Messages
                        .getMessage(421), e.getMessage());
            }
        return ArrayConstants.EMPTY_OBJECT_ARRAY;
    }

    public void dispose() {
    }

    
    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
    }
}
