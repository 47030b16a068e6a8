package com.obvelin.uml.diagram;

import org.eclipse.jface.viewers.ViewerSorter;

/**
 * Sorts the classifiers and features of the classifier dialogs by their label text.
 */
public class ClassifierSorter extends ViewerSorter {
}
