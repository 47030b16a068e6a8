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
    
    /**
     * Only package fragments yield elements. Any other input, or a Java model failure after its
     * error dialog, gives an empty array.
     */
    public Object[] getElements(Object object) {
        if (object instanceof IPackageFragment)
            try {
                Vector vector = new Vector();
                IPackageFragment packagefragment = (IPackageFragment) object;
                IClassFile aiclassfile[] = packagefragment.getClassFiles();
                for (int i = 0; i < aiclassfile.length; i++) {
                    IType iType = aiclassfile[i].getType();
                    // Nested types carry '$' in their fully qualified name, for example
                    // "p.Outer$Inner". So only top-level types are kept, from both class files and
                    // compilation units.
                    if (iType.getFullyQualifiedName().indexOf('$') == -1)
                        vector.addElement(iType);
                }

                ICompilationUnit aicompilationunit[] = packagefragment.getCompilationUnits();
                for (int j = 0; j < aicompilationunit.length; j++) {
                    IType aitype[] = aicompilationunit[j].getTypes();
                    for (int k = 0; k < aitype.length; k++) {
                        IType iType = aitype[k];
                        if (iType.getFullyQualifiedName().indexOf('$') == -1) {
                            vector.addElement(iType);
                        }
                    }
                }
                Object result[] = vector.toArray();
                // Binary and source types are merged into one array and then ordered by
                // ElementSorter.
                Arrays.sort(result, ElementSorter.INSTANCE);
                return result;
            } catch (JavaModelException javamodelexception) {
                MessageDialog.openError(UMLPlugin.getShell(), Messages
                        .getMessage(421), javamodelexception.getMessage());
            }
        return ArrayConstants.EMPTY_OBJECT_ARRAY;
    }

    public void dispose() {
    }

    
    public void inputChanged(Viewer viewer, Object obj, Object obj1) {
    }
}
