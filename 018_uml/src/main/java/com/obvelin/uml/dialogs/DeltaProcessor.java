/*
 * Turns Java model change deltas into queued model updates. processDelta finds the delta's project
 * once, drops ignored projects, and handleDelta walks the delta tree, translating removals,
 * additions, moves and flag bits into calls on the resource listener's notifier (add, remove,
 * change, move, replace) or into notifyChange. The asynchronous flag chosen at construction is
 * passed to each of these calls. Only CHANGED deltas reach the walk; elementAdded and
 * elementRemoved do nothing.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.ProjectModelFacade;
import com.obvelin.uml.std.JavaResourceChangeListener;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaElementDelta;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

public class DeltaProcessor implements DeltaVisitor {
    /**
     * Passed unchanged as the asynchronous argument of every queue and notifyChange call the walk
     * makes.
     */
    protected boolean asynchronous;
    final JavaResourceChangeListener resourceListener;

    public DeltaProcessor(JavaResourceChangeListener resourceListener, boolean executeAsynchronously) {
        this.resourceListener = resourceListener;
        this.asynchronous = executeAsynchronously;
    }

    public void elementAdded(IJavaElementDelta delta) {
    }

    public void elementChanged(IJavaElementDelta delta) {
        processDelta(delta);
    }

    public void elementRemoved(IJavaElementDelta e) {
    }

    /**
     * Return the project item for the given deltas.
     */
    protected IProject findDeltaProject(IJavaElementDelta delta) {
        // Uses the delta element's own Java project when it has one. Otherwise it takes the first
        // non-empty group of children, affected, then changed, then added, and recurses into the
        // first child of that group.
        IJavaProject jp = delta.getElement().getJavaProject();
        if (jp == null) {
            // check element deltas (for changed IJavaElementDeltas)
            IJavaElementDelta[] deltas = delta.getAffectedChildren();
            if (deltas.length == 0) {
                deltas = delta.getChangedChildren();
            }
            if (deltas.length == 0) {
                deltas = delta.getAddedChildren();
            }
            // check deltas from field and method moves
            if (deltas.length == 0) {
                // With no children to search, the element a move came from can still name the
                // project.
                IJavaElement from = delta.getMovedFromElement();
                if (from != null) {
                    jp = from.getJavaProject();
                    if (jp != null) {
                        return jp.getProject();
                    }
                }
            }

            if (deltas.length > 0) {
                return findDeltaProject(deltas[0]);
            }
        }
        // Returns null when neither the element, the first-child chain nor a move source yields a
        // project; processDelta then passes that null to shouldIgnoreProject.
        return jp == null ? null : jp.getProject();
    }

    /**
     * Handler for Java element changes.
     * 
     * @param delta
     */
    protected void processDelta(IJavaElementDelta delta) {
        // The project is found once for the whole tree and reused for every child delta, so nested
        // deltas are all queued under the top-level delta's project.
        IProject project = findDeltaProject(delta);
        if (resourceListener.shouldIgnoreProject(project))
            return;
        handleDelta(delta, project);
    }

    /**
     * Queue the changes described by the delta and its affected children.
     */
    private void handleDelta(IJavaElementDelta delta, IProject project) {
        {
            // REMOVAL
            if ((delta.getKind() & IJavaElementDelta.REMOVED) == IJavaElementDelta.REMOVED) {
                // A removal that is part of a move is reported as a change from the old element to
                // the new one, with the delta's own element filling whichever end is missing.
                IJavaElement from = delta.getMovedFromElement();
                IJavaElement tome = delta.getMovedToElement();
                if (from != null || tome != null) {
                    IJavaElement realfrom = from;
                    IJavaElement realtome = tome;
                    IJavaElement original = delta.getElement();
                    if (from == null) {
                        realfrom = original;
                    }
                    if (tome == null) {
                        realtome = original;
                    }
                    // At least one move end is non-null and the other falls back to the delta
                    // element, so this test fails only when the delta element itself is null;
                    // queueRemove then gets whichever end is set.
                    if (realfrom != null && realtome != null) {
                        resourceListener.notifyChange(project, realfrom, realtome, asynchronous);
                    } else {
                        resourceListener.notifier.queueRemove(project, realfrom != null ? realfrom
                                : realtome, asynchronous);
                    }
                } else {
                    resourceListener.notifier.queueRemove(project, delta.getElement(), asynchronous);
                }
            }
            // The removal and addition branches above never return, so the same delta can also be
            // queued by the flag tests that follow.
            int flags = delta.getFlags();
            // ADDITION
            if ((delta.getKind() & IJavaElementDelta.ADDED) == IJavaElementDelta.ADDED) {
                IJavaElement from = delta.getMovedFromElement();
                IJavaElement tome = delta.getMovedToElement();
                IJavaElement original = delta.getElement();
                // As for removals, a move is turned into a change between its two ends, with the
                // delta element filling a missing end.
                if (from != null || tome != null) {
                    IJavaElement realfrom = from;
                    IJavaElement realtome = tome;
                    if (from == null) {
                        realfrom = original;
                    }
                    if (tome == null) {
                        realtome = original;
                    }
                    if (realfrom != null && realtome != null) {
                        resourceListener.notifyChange(project, realfrom, realtome, asynchronous);
                    } else {
                        resourceListener.notifier.queueAdd(project, original.getParent(), asynchronous);
                        ProjectModelFacade.loadModel(project).handleAdded(original);
                    }
                } else {
                    // A plain addition queues the parent of the new element and also hands the
                    // element to the project's model (ProjectModelFacade).
                    resourceListener.notifier.queueAdd(project, original.getParent(), asynchronous);
                    ProjectModelFacade.loadModel(project).handleAdded(original);
                }
            }
            // one added and one removed child of the same type are treated as a rename
            if ((flags & 0x4000) != 0 && (flags & 0x8) != 0) {
                IJavaElementDelta[] delta2 = delta.getAffectedChildren();
                if (delta2.length == 2) {
                    IJavaElement alabama = delta2[0].getElement();
                    IJavaElement louisiana = delta2[1].getElement();
                    if (alabama.getElementType() == louisiana.getElementType()) {
                        int a = delta2[0].getKind();
                        int l = delta2[1].getKind();
                        // For example, children [B ADDED, A REMOVED] give queueRename(project, A,
                        // B). Returning here stops the walk, so these two children are not visited
                        // again by the loop at the end.
                        if (a == IJavaElementDelta.ADDED && l == IJavaElementDelta.REMOVED) {
                            queueRename(project, louisiana, alabama);
                            return;
                        }
                        if (l == IJavaElementDelta.ADDED && a == IJavaElementDelta.REMOVED) {
                            queueRename(project, alabama, louisiana);
                            return;
                        }
                    }
                }
            }
            // When either bit tested here is set, nothing is queued for this delta itself and the
            // walk goes straight on to the read-only check and the children.
            if ((flags & 0x40) != 0 || (flags & 0x8) != 0) {
            } else {
                // Either of these bits sends the element through queueElement, which splits a
                // compilation unit into its top-level types.
                if ((flags & 0x1) != 0 || (flags & 0x40000) != 0) {
                    queueElement(project, delta.getElement());
                } else if ((flags & 0x100) == 0 && (flags & 0x400) == 0) {
                    if ((flags & 0x2) != 0) {
                        IJavaElement re = delta.getElement();
                        // Non-members are queued as they are; a member that is not a type is
                        // replaced by its enclosing type, so members are queued at type level.
                        if (!(re instanceof IMember)) {
                        } else if (re.getElementType() != IJavaElement.TYPE) {
                            re = re.getAncestor(IJavaElement.TYPE);
                        }
                        resourceListener.notifier.queueChange(project, re, asynchronous);
                    } else {
                        // RENAMING
                        if ((flags & 0x10) != 0) {
                            // The delta's own element is the new end and the move source is the
                            // old one.
                            IJavaElement old = delta.getMovedFromElement();
                            IJavaElement nw = delta.getElement();
                            resourceListener.notifyChange(project, old, nw, asynchronous);
                        } else if ((flags & 0x20) != 0) {
                            // Here the delta's element is the old end and the move target is the
                            // new one.
                            resourceListener.notifyChange(project, delta.getElement(), delta.getMovedToElement(),
                                    asynchronous);
                        } else if ((flags & 0x200) == 0 && (flags & 0x80) == 0
                                && (flags & 0x1000) == 0 && (flags & 0x2000) == 0) {
                            if ((flags & 0x800) != 0) {
                                IJavaElement re = delta.getElement();
                                if (!(re instanceof IMember)) {
                                } else if (re.getElementType() != IJavaElement.TYPE) {
                                    re = re.getAncestor(IJavaElement.TYPE);
                                }
                                resourceListener.notifier.queueChange(project, re, asynchronous);
                            } else {
                                // When no other test matched, a member's parent is queued for
                                // adding and the return skips the child walk; a non-member queues
                                // nothing and falls through to the children.
                                IJavaElement re = delta.getElement();
                                if (re instanceof IMember) {
                                    re = re.getParent();
                                    resourceListener.notifier.queueAdd(project, re, asynchronous);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // A read-only element ends the walk here, so nothing below it is queued.
        if (delta.getElement().isReadOnly()) {
            return;
        }
        IJavaElementDelta[] delta2 = delta.getAffectedChildren();
        for (int i = 0; i < delta2.length; i++) {
            handleDelta(delta2[i], project);
        }
    }

    /**
     * Queue an element for update; a compilation unit other than package-info.java is queued type by type.
     * 
     * @param out The project of the element.
     * @param element The element to queue.
     */
    protected void queueElement(IProject out, IJavaElement element) {
        if (element == null) {
            return;
        }
        // Only an existing compilation unit is expanded; a null element queues nothing, and a unit
        // that no longer exists is queued whole like any other element.
        if (element.getElementType() == IJavaElement.COMPILATION_UNIT && element.exists()) {
            // package-info.java is queued as the unit itself rather than being split into its
            // types.
            if ("package-info.java".equals(element.getElementName())) {
                resourceListener.notifier.queueAdd(out, element, asynchronous);
            } else {
                try {
                    // Each top-level type goes back through queueElement and is queued on its own;
                    // if reading the types fails, the error is logged and nothing is queued for
                    // that unit.
                    IType[] types = ((ICompilationUnit) element).getTypes();
                    for (int i = 0; i < types.length; i++) {
                        queueElement(out, types[i]);
                    }
                } catch (JavaModelException e) {
                    TraceLog.log(e);
                }
            }
            return;
        }
        resourceListener.notifier.queueAdd(out, element, asynchronous);
    }

    /*
     * Queue a rename: a move when both elements have the same name, a replacement otherwise.
     * 
     * @param out The project of the elements.
     * @param oldType old element.
     * @param newType new element.
     */

    protected void queueRename(IProject out, IJavaElement oldType, IJavaElement newType) {
        // The same simple name on both ends, for example type A removed under one parent and A
        // added under another, is queued as a move; different names give a replace.
        if (oldType.getElementName().equals(newType.getElementName())) {
            resourceListener.notifier.queueMove(out, oldType, newType, asynchronous);
        } else {
            resourceListener.notifier.queueReplace(out, oldType, newType, asynchronous);
        }
    }
}
