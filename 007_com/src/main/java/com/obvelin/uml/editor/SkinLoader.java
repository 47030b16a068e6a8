/*
 * Reads skin files as EMF resources and writes their styles into a preference store through
 * AppearancePreferences. The default skin comes from the core bundle and other skins come from a
 * file dialog; both paths go through loadSkinFile, which loads the resource and passes its
 * top-level contents to applyDefinitions. Each top-level ModelElement holds Identifiable looks. A
 * look's name is the target type and its children are notation Styles, and applyLook sends each
 * style to the matching save call by kind. The result is false for a missing file, an empty
 * resource, a failed resolve or a cancelled dialog, and true otherwise, even when no ModelElement
 * was found.
 */
package com.obvelin.uml.editor;

import java.io.IOException;
import java.net.URL;
import java.util.Iterator;

import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.gmf.runtime.notation.FillStyle;
import org.eclipse.gmf.runtime.notation.FontStyle;
import org.eclipse.gmf.runtime.notation.LineStyle;
import org.eclipse.gmf.runtime.notation.RoutingStyle;
import org.eclipse.gmf.runtime.notation.Style;
import org.eclipse.gmf.runtime.notation.util.NotationSwitch;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.widgets.FileDialog;
import org.osgi.framework.Bundle;
import org.obvelin.uml.core.Activator;

import com.obvelin.uml.explorer.Identifiable;
import com.obvelin.uml.explorer.ModelElement;

public class SkinLoader {

    /**
     * Load the default skin.
     * 
     * @param store
     *            The preference store
     */
    public static boolean loadDefaultSkin(final IPreferenceStore store) {
        // obtain default skin.
        Bundle bd = Platform.getBundle("org.obvelin.uml.core");//$NON-NLS-1$
        URL entry = bd.getEntry("/skins/Default.skin");//$NON-NLS-1$
        try {
            // Resolves the bundle entry to a platform-native URL, whose path is then used as a
            // file path; an IOException is printed and reported as false.
            entry = Platform.resolve(entry);
            String filePath = entry.getPath();

            URI.createFileURI(filePath);
            return loadSkinFile(store, filePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Load a skin from the file dialog.
     * 
     * @param store
     *            The preference store
     */
    public static boolean loadSkinFromDialog(final IPreferenceStore store) {
        // open file dialog to select skin.
        FileDialog dialog = new FileDialog(Activator.getDefault()
                .getWorkbench().getDisplay().getActiveShell());
        dialog.setFilterExtensions(new String[] { "*.skin" });//$NON-NLS-1$
        // open returns null when the user cancels, which is reported as false.
        String filePath = dialog.open();
        if (filePath == null) {
            return false;
        }
        return loadSkinFile(store, filePath);
    }

    /**
     * Apply the skin file at the given path to the preference store.
     * 
     * @param store
     *            The preference store
     * @param filePath
     *            The selected file's path
     */
    public static boolean loadSkinFile(final IPreferenceStore store,
            final String filePath) {
        Path path = new Path(filePath);
        // A path that does not exist returns false without touching the store.
        if (path.toFile().exists()) {
            ResourceSet resourceSet = new ResourceSetImpl();
            // Loading on demand parses the file at once; EMF reports a load failure as a runtime
            // exception, not as a false result.
            Resource res = resourceSet.getResource(URI.createFileURI(filePath),
                    true);
            EList list = res.getContents();
            return applyDefinitions(store, list);
        }
        return false;
    }

    private static boolean applyDefinitions(final IPreferenceStore store,
            EList list) {
        if (list.isEmpty())
            return false;
        // Top-level objects that are not ModelElements are skipped; each definition's children are
        // cast to Identifiable, so a child of any other type throws ClassCastException.
        for (Object obj : list) {
            if (obj instanceof ModelElement) {
                ModelElement definition = (ModelElement) obj;
                for (Iterator iterator = definition.getChildren().iterator(); iterator
                        .hasNext();) {
                    Identifiable look = (Identifiable) iterator.next();
                    applyLook(store, look);
                }
            }
        }
        return true;
    }

    private static void applyLook(final IPreferenceStore store, Identifiable look) {
        // The look's name is the preference key prefix passed to every save call for its styles.
        final String targetType = look.getName();
        for (Iterator iterator = look.getChildren().iterator(); iterator
                .hasNext();) {
            Style style = (Style) iterator.next();
            // An EMF switch stops at the first case that returns non-null, so each style is saved
            // by one case only; styles of other kinds hit the default case and are ignored.
            new NotationSwitch() {
                public Object caseRoutingStyle(RoutingStyle object) {
                    AppearancePreferences.saveRoutingStyle(store, targetType,
                            object);
                    return this;
                }

                public Object caseLineStyle(LineStyle object) {
                    AppearancePreferences.saveLineStyle(store, targetType,
                            object);
                    return this;
                }

                public Object caseFillStyle(FillStyle object) {
                    AppearancePreferences.saveFillStyle(store, targetType,
                            object);
                    return this;
                }

                public Object caseFontStyle(FontStyle object) {
                    AppearancePreferences.saveFontStyle(store, targetType,
                            object);
                    return this;
                }
            }.doSwitch(style);
        }
    }
}
