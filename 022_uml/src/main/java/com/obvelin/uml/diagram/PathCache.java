/*
 * Static map from tree elements (the two root names and File objects) to their platform path
 * strings. FileTreeContentProvider fills it, and FileTreeSelectionDialog reads and clears it.
 */
package com.obvelin.uml.diagram;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class PathCache {

    private static Map paths = new HashMap();

    private PathCache() {
    }

    public static void clearPaths() {
        paths.clear();
    }

    public static void registerRoots() {
        paths.put(FileTreeSelectionDialog.rootNames[0], FileTreeSelectionDialog.platformPluginRoot);
        paths.put(FileTreeSelectionDialog.rootNames[1], FileTreeSelectionDialog.platformResourceRoot);
    }

    public static void registerChildren(Object element, File[] files) {
        String path = (String) paths.get(element);
        File file;
        for (int i = 0; i < files.length; i++) {
            file = files[i];
            // The parent element must already have a path. After registerRoots, a File named x
            // under plugins maps to platform:/plugin/x.
            paths.put(file, path + '/' + file.getName());
        }
    }

    public static Object getPath(Object element) {
        return paths.get(element);
    }

}
