package org.obvelin.tools.modeling.project.config;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.jface.viewers.ILabelProvider;

import com.obvelin.uml.explorer.NodeResolver;

/**
 * A rule of the explorer extension: how the elements of one model type (an EClass URI) are
 * labelled, and which children they get, either the given target types or, with an extension,
 * the files of that extension that show the element.
 */
public class Rule {

    private ILabelProvider labelProvider;

    public ILabelProvider getLabelProvider() {
        return labelProvider;
    }

    public void setLabelProvider(ILabelProvider value) {
        labelProvider = value;
    }

    private String extension;

    public String getExtension() {
        return extension;
    }

    public void setExtension(String value) {
        extension = value;
    }

    private String type = "";

    public String getType() {
        return type;
    }

    public void setType(String value) {
        type = value;
    }

    private NodeResolver finder;

    public NodeResolver getFinder() {
        return finder;
    }

    public void setFinder(NodeResolver value) {
        finder = value;
    }

    private Collection<Target> targets = new ArrayList<Target>();

    public Collection<Target> getTargets() {
        return targets;
    }

    public boolean addTargets(Target elem) {
        return targets.add(elem);
    }

}
