package com.obvelin.uml.diagram;

import java.io.File;
import java.io.FilenameFilter;

/**
 * A FilenameFilter that accepts directories and files whose names end with
 * one of the extensions of its content provider.
 */

public final class ExtensionFileFilter implements FilenameFilter {

    /** The content provider responsible for this file filter. */
    public final FileContentProvider provider;

    /**
     * Constructor.
     * 
     * @param provider
     *            The content provider that is responsible for this filter.
     */
    public ExtensionFileFilter(FileContentProvider provider) {
        // The provider's fileFilter array is read on every call, so changes to it take effect at
        // once.
        this.provider = provider;
    }

    /**
     * Returns true if the entry is a directory or its name ends with one of
     * the provider's extensions.
     * 
     * @param dir
     *            File The directory in which the file resides.
     * @param name
     *            String The name of the file to be accepted or not accepted.
     */
    public boolean accept(File dir, String name) {
        // Directories are accepted whatever their name. An entry that does not exist is not a
        // directory and falls through to the name test.
        File file = new File(dir, name);
        if (file.isDirectory()) {
            return true;
        }

        return matchesExtension(name);
    }

    /**
     * Ensures that a file has a matching file extension.
     * 
     * @param name
     *            File's name
     * @return True if the file matches the filter expression otherwise it
     *         returns false
     */
    private boolean matchesExtension(String name) {
        // Case-sensitive suffix match: an entry "xml" also matches "fooxml", and "a.XML" does not
        // match "xml". An empty array accepts only directories.
        for (int i = 0; i < FileContentProvider.getRoots(provider).length; i++) {
            if (name.endsWith(FileContentProvider.getRoots(provider)[i])) {
                return true;
            }
        }

        return false;
    }

}
