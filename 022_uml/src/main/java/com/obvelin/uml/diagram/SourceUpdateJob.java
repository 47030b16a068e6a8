/*
 * Job that writes the source text generated for a DiagramModel into the model's Java type. execute
 * adds the text as a new member when the model has no field, and otherwise replaces that field's
 * source. save commits the model after the superclass save, and close always rolls it back after
 * the superclass close. A cancelled model skips both execute and the commit.
 */
package com.obvelin.uml.diagram;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.ISourceRange;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

public class SourceUpdateJob extends AbstractElementModel {

    public DiagramModel model;

    public SourceUpdateJob(DiagramModel model) {
        // The model and its type must be non-null, because the superclass is given the type's
        // compilation unit.
        super(model.getType().getCompilationUnit());
        this.model = model;
    }

    @Override
    public void close(IProgressMonitor monitor) {
        super.close(monitor);
        model.rollback();
    }

    @Override
    public void execute(IProgressMonitor monitor) throws JavaModelException {
        if (isCancelled()) {
            return;
        }

        IField field = model.getField();
        IType type = model.getType();

        String source = DiagramNameHelper.getDiagramFactory().getCodeGenerator().describeElement(type, model);
        try {
            if (field == null) {
                ISourceRange range = type.getSourceRange();
                String typeSource = type.getSource();
                int p = range.getOffset() + range.getLength();

                // find all enum space
                IJavaElement[] childs = type.getChildren();
                // lastEnumEnd stays -1 unless some child is an enum-constant field, and only in
                // that -1 case is ';' appended to the generated text.
                int lastEnumEnd = -1;
                for (int n = 0; n < childs.length; n++) {
                    IMember child = (IMember) childs[n];
                    ISourceRange childRange = child.getSourceRange();
                    if (Flags.isEnum(child.getFlags()) && child.getElementType() == IJavaElement.FIELD) {
                        int end = childRange.getOffset() + childRange.getLength();
                        if (end > lastEnumEnd) {
                            lastEnumEnd = end;
                        }
                    }
                    if (p > childRange.getOffset()) {
                        p = childRange.getOffset();
                    }
                }
                if (lastEnumEnd == -1) {
                    // no enum constants: look for the last ';' before the first member
                    int d = p - range.getOffset();
                    int semicon = typeSource.lastIndexOf(';', d);
                    if (semicon != -1) {
                        p = range.getOffset() + semicon;
                    } else {
                        // or {
                        int schar = typeSource.lastIndexOf('{', d);
                        if (schar == -1) {
                            // can not insert;
                            return;
                        }
                        p = range.getOffset() + schar + 1;
                    }
                    source = source + ";";
                }
                codeManager.addNewMember(type, source, 72);
            } else {
                codeManager.modifyMember(field, source);
            }

        } catch (JavaModelException e) {
            // The failure is logged together with the generated source in brackets, then rethrown
            // so the caller still sees it.
            PluginLog.logException(e);
            PluginLog.logTrace("[" + source + "]");
            throw e;
        }
    }

    public boolean isCancelled() {
        return model.isCancelled();
    }

    /**
     * Get model
     * 
     * @return the model
     */
    public DiagramModel getModel() {
        return model;
    }

    @Override
    public void save(IProgressMonitor monitor) throws JavaModelException {
        super.save(monitor);
        // A cancelled model is never committed, even after the superclass save has run.
        if (isCancelled()) {
            return;
        }
        model.commit();
    }

}
