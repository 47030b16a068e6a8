/*
 * Saves a GMF diagram editor's document together with every other loaded model resource in its
 * editing domain, and locks the workspace files those resources live in while saving. The save
 * rule combines one rule per resource that maps to a workspace file. Each rule is a modify rule
 * when the file exists and is in sync; otherwise it is a create rule on the topmost ancestor that
 * does not exist yet. Each file info gets a modification listener that starts listening as soon as
 * the info is built.
 */
package com.obvelin.uml.project.projects.diagram.part;

import com.obvelin.uml.diagram.support.DiagramFileModificationListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.core.runtime.jobs.MultiRule;
import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.DiagramDocument;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.DiagramModificationListener;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.IDiagramDocument;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.IDocument;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.ide.document.FileDiagramDocumentProvider;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.ide.document.FileDiagramDocumentProvider.DiagramFileInfo;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.ide.document.FileDocumentProvider.FileInfo;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.ide.document.FileDocumentProvider.FileSynchronizer;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.ui.IFileEditorInput;

public class ProjectsDocumentProvider extends FileDiagramDocumentProvider {

    @Override
    protected void saveDocumentToFile(final IDocument document, final IFile file, final boolean overwrite,
            final IProgressMonitor monitor) {
        // The diagram's own resource is kept so the loop below skips it; super has already written
        // it to the file.
        Resource diagramResource = ((Diagram) document.getContent()).eResource();
        final List resources = ((IDiagramDocument) document).getEditingDomain().getResourceSet().getResources();
        // Progress has one unit for the diagram file plus one per resource in the set. For
        // example, three resources give four units, because the skipped diagram resource still
        // reports its unit.
        monitor.beginTask("Saving diagram", resources.size() + 1); //$NON-NLS-1$
        super.saveDocumentToFile(document, file, overwrite, new SubProgressMonitor(monitor, 1));
        for (Iterator res = resources.iterator(); res.hasNext();) {
            Resource next = (Resource) res.next();
            monitor.setTaskName("Saving " + next.getURI()); //$NON-NLS-1$
            // Resources that are not loaded are left alone, so saving cannot write empty or proxy
            // contents over their files.
            if (next != diagramResource && next.isLoaded()) {
                try {
                    next.save(Collections.EMPTY_MAP);
                } catch (IOException e) {
                    // A failed save is logged and rethrown wrapped, as the diagram's own save does.
                    ProjectsDiagramEditorPlugin.getInstance().logError("Unable to save resource: " + next.getURI(), e);//$NON-NLS-1$
                    throw new WrappedException(e);
                }
            }
            monitor.worked(1);
        }
        monitor.done();
    }

    @Override
    protected ISchedulingRule getSaveRule(final Object element) {
        // The combined rule is only built when a diagram document with a diagram exists; in any
        // other case the inherited rule applies.
        IDiagramDocument document = getDiagramDocument(element);
        if ((document != null) && (document.getDiagram() != null)) {
            final Collection<ISchedulingRule> rules = new ArrayList<ISchedulingRule>();
            for (Iterator<?> it = document.getEditingDomain().getResourceSet().getResources().iterator(); it.hasNext();) {
                Resource next = (Resource) it.next();
                // Resources whose URI does not map to a workspace file give null here and add no
                // rule. If no resource maps, the result is a MultiRule over an empty array.
                final IFile file = WorkspaceSynchronizer.getFile(next);
                if (file != null) {
                    rules.add(this.getRuleForResource(file));
                }
            }
            return new MultiRule(rules.toArray(new ISchedulingRule[rules.size()]));
        }
        return super.getSaveRule(element);
    }

    /**
     * Requires a DiagramDocument; with assertions off, a different document still fails at the
     * cast below.
     */
    protected FileInfo createFileInfo(final IDocument document, final FileSynchronizer synchronizer,
            final IFileEditorInput input) {
        assert (document instanceof DiagramDocument);
        DiagramModificationListener listener = new DiagramFileModificationListener(
                this, this, (DiagramDocument) document, input);
        DiagramFileInfo info = new DiagramFileInfo(document,
                synchronizer, listener);
        // The listener starts only after the info that holds it exists.
        listener.startListening();
        return info;
    }

    private ISchedulingRule getRuleForResource(final IResource resource) {
        // A depth of zero checks only this resource's own sync state, not that of its children.
        if (resource.exists() && resource.isSynchronized(0)) {
            return this.fResourceRuleFactory.modifyRule(resource);
        }
        IResource currentResource = resource;
        IResource parent = resource;
        // Walk up to the topmost ancestor that does not exist yet
        do {
            currentResource = parent;
            parent = currentResource.getParent();
        } while ((parent != null)
                && !parent.exists());
        return this.fResourceRuleFactory.createRule(currentResource);
    }

}
