package com.obvelin.uml.core;

import com.obvelin.uml.common.jre.statement.ICondition;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * A node in the flow graph with two exits (corresponding possibly to a
 * boolean expression), represented by Expression.
 */
public class BranchNode extends Expression {
    /**
     * Both branches must be set before isTerminal, evaluate or printTree is called; those methods
     * call into them directly.
     */
    public FlowNode           trueBranch; // expression this boolean
                                            // expression expands to if this
                                            // expression is true.
    public FlowNode           falseBranch; // expression this boolean
                                            // expression expands to if this
                                            // expression is false.
    public ArrayList children = new ArrayList(); // children

    /**
     * Create a new flow graph node for the given condition.
     *
     * @param theVal the condition of this node
     * @param stateNum the number used to build the node's label
     */
    public BranchNode(ICondition theVal, int stateNum) {
        // The label is the state number in base 26: 3 gives "D", 27 gives "BB".
        super(toLetters(stateNum));
        condition = theVal;
    }

    /**
     * Converts a number into a label of at most two letters (base 26).
     */
    private static String toLetters(int num) {
        // Worked example: 53 gives ones 1 and tens 2, so the label is "CB". A leading letter
        // appears only from 26 upward.
        int ones = num % 26;
        int tens = num / 26;
        String result = "";
        if (tens > 0) {
            result += (char) ('A' + tens);
        }
        result += (char) ('A' + ones);
        return result;
    }

    @Override
    public int getNodeKind() { return 1; }
    /**
     * Return the next expression node that is to be evaluated when this boolean
     * expression is false.
     *
     * @return The next node for a false condition.
     */
    public FlowNode getFalseBranch() { return falseBranch; }

    /**
     * Return the next expression node that is to be evaluated when this boolean
     * expression is true.
     *
     * @return The next node for a true condition.
     */
    public FlowNode getTrueBranch() { return trueBranch; }

    /**
     * Set the network node for the false edge out of this node.
     *
     * @param fb
     *            The node for the false edge.
     */
    public void setFalseBranch(FlowNode fb) { falseBranch = fb; }

    /**
     * Set the network node for the true edge out of this node.
     *
     * @param tb
     *            The node for the true edge.
     */
    public void setTrueBranch(FlowNode tb) { trueBranch = tb; }

    public void addChild(FlowNode child) { children.add(child); }
    public ArrayList getChildren() { return children; }

    public boolean isTerminal() {
        return (trueBranch.isTerminal() && falseBranch.isTerminal());
    }

    /**
     * Traverse the flow graph from this node, evaluating both branches and
     * restoring the top of the node stack in between.
     *
     * @param nodes Holds nodes along the current path.
     * @param pairs Holds the results for the current path.
     */
    public void evaluate(Stack nodes, List pairs) {
        // The selection flags decide which node is traversed first and which second. Both
        // traversals share the same stack and result list.
        FlowNode tNode = trueBranch.isSelected() ? trueBranch : falseBranch;
        FlowNode fNode = (tNode == trueBranch) ? falseBranch : trueBranch;
        tNode.evaluate(nodes, pairs);
        // The entry left on top by the first traversal is held aside while the second branch runs,
        // then put back. The second branch does not see it, and the caller finds it again. The
        // stack must hold an entry here, or Stack.pop throws EmptyStackException.
        Object topTemp = nodes.pop();
        fNode.evaluate(nodes, pairs);
        nodes.push(topTemp);
    }

    /**
     * Prints this label with "+" when reached by a true edge and "-" otherwise, then both branches
     * two spaces deeper.
     */
    public void printTree(String tabs, boolean trueBranchTaken) {
        // Add information specific to this node type.
        if (trueBranchTaken) System.out.println(tabs + " + " + getLabel());
        else System.out.println(tabs + " - " + getLabel());
        // Make a recursive call on each child node.
        String newTabs = tabs + "  ";
        trueBranch.printTree(newTabs);
        falseBranch.printTree(newTabs);
    }

}
