// Stand-in for org.eclipse.jdt.internal.ui.text.java.JavaFormattingContext (JDT UI 3.4 on): in
// JDT UI 3.3 the formatting context of the Java formatting strategies is
// org.eclipse.jdt.internal.ui.text.comment.CommentFormattingContext, which does the work.
package org.eclipse.jdt.internal.ui.text.java;

import org.eclipse.jdt.internal.ui.text.comment.CommentFormattingContext;

public class JavaFormattingContext extends CommentFormattingContext {
}
