/*
 * accept drives the layout: initialize builds the dense index table, hop distances, ideal lengths
 * and weights, then a loop repeatedly picks the node with the best weighted gradient score and
 * applies up to ten Newton steps to it. computeGradient leaves its partial derivatives and Hessian
 * in fields, which computeGradientSquared and moveSelectedNode read right after the call, so each
 * read must follow its own computeGradient call. Every array is indexed through indexOf, so
 * recordNodeIds must run before anything else in initialize. The static connected flag is written
 * by computeDistances and checked by accept right after initialize.
 */
package com.obvelin.uml.core;

/**
 * Kamada-Kawai spring layout: nodes are moved one at a time by Newton-Raphson
 * steps until the energy gradient falls below a threshold, then the drawing is
 * scaled so that the nodes just do not overlap.
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class KamadaKawaiLayout implements Visitor {

    // When true, computeDistances prints the upper triangle of the distance matrix to standard
    // output.
    public static boolean debug = false;

    private Rectangle2 bounds;

    // Node ids in graph iteration order; the position of an id here is the dense index used by
    // every matrix and array.
    private int[] nodeIds;

    private int nodeCount, edgeCount;

    // Hop counts between node indices; unreachable pairs hold Long.MAX_VALUE and the diagonal
    // stays 0.
    private long[][] distances;

    // Pair weight is meanDistance squared over hop count squared, or 0 for unreachable pairs.
    private double[][] weights;

    private double meanDistance;

    // Target drawing distance per pair: hop count times a scale derived from the owner bounds.
    private double[][] idealLengths;

    // Gradient norm below which the selected node counts as settled; set to 0.2 times nodes plus
    // edges.
    private double threshold;

    // Latest gradient norm per node index, refreshed each outer pass and after each Newton step on
    // the selected node.
    private double[] gradientNorms;

    private static int maxInnerIterations = 10;

    private int innerIteration = 0;

    // Number of outer passes in which each node was selected; used to lower the priority of nodes
    // moved often.
    private int[] iterationCounts;

    // Half of width and half of height are the outset applied to each node's bounds in hasOverlap.
    private double width;

    private double height;

    private static int historySize = 10;

    private static int convergencePercent = 5;

    // Stress from the last evaluation of the convergence check, stored into energyHistory each
    // pass.
    private double currentEnergy;

    // Ring buffer of past energies, addressed by historyIndex modulo historySize.
    private double[] energyHistory;

    private int historyIndex = 0;

    private GraphicElement selectedNode = null;

    // Gradient and Hessian entries written by computeGradient and consumed by moveSelectedNode and
    // computeGradientSquared.
    private double forceX, forceY, hessianXX, hessianXY, hessianYX, hessianYY;

    // Static, so its value is shared by every instance and reflects the graph most recently passed
    // through computeDistances.
    private static boolean connected;

    public void accept(DiagramGraph graph, Placeable owner) {
        // The owner's getX and getY are kept as width and height for the spacing used by
        // hasOverlap.
        bounds = owner.getOwner();

        width = owner.getX();

        height = owner.getY();

        // initialize must run first: it computes distances and sets connected, which the check
        // below relies on.
        initialize(graph);

        // For a graph with at least one node, a disconnected graph stops the layout with
        // UmlRuntimeException; an empty graph skips the check.
        for (int i = 0; i < graph.getNodeCount(); i++) {
            if (!connected) {
                throw new UmlRuntimeException();
            }
        }

        if (graph.isDirected()) {
            throw new LayoutException();
        }

        // Highest selection count among all nodes; it only grows across passes and is refreshed
        // while scanning.
        int maximum = 0;
        while (true) {
            // Coincident nodes are pushed apart first, since the gradient terms divide by the
            // distance between two nodes.
            separateOverlaps(graph);

            double maxGradientMagnitude = 0;
            // Fill gradientNorms for every node and track the largest norm, which normalises the
            // scores below.
            for (GraphicElement node = graph.getFirstNode(); node != null; node = graph
                    .getNextNode(node)) {
                gradientNorms[indexOf(graph.getNodeId(node))] = Math
                        .sqrt(computeGradientSquared(graph, node));
                if (gradientNorms[indexOf(graph.getNodeId(node))] > maxGradientMagnitude) {
                    maxGradientMagnitude = gradientNorms[indexOf(graph
                            .getNodeId(node))];
                }
                if (iterationCounts[indexOf(graph.getNodeId(node))] > maximum) {
                    maximum = iterationCounts[indexOf(graph.getNodeId(node))];
                }
            }

            selectedNode = graph.getFirstNode();
            int selectedIndex = indexOf(graph.getNodeId(selectedNode));

            // Score each node by its gradient relative to the largest one, averaged with how
            // rarely it was chosen once any node has been chosen; e.g. norm 3 of max 6 with count
            // 0 scores average(0.5, 1) = 0.75.
            double maxWeightedGradient = 0;
            for (GraphicElement node = selectedNode; node != null; node = graph
                    .getNextNode(node)) {
                double gradient;
                if (maximum != 0) {
                    gradient = average(gradientNorms[indexOf(graph
                            .getNodeId(node))]
                            / maxGradientMagnitude, 1 - iterationCounts[indexOf(graph.getNodeId(node))]
                            / maximum);
                } else {
                    // Before any node has been selected, maximum is 0, so the score is the plain
                    // ratio of norms.
                    gradient = gradientNorms[indexOf(graph.getNodeId(node))]
                            / maxGradientMagnitude;
                }

                if (gradient > maxWeightedGradient) {
                    selectedNode = node;
                    selectedIndex = indexOf(graph.getNodeId(selectedNode));
                    maxWeightedGradient = gradient;
                }
            }

            // Stop when the chosen node's gradient is under threshold, or when historyIndex
            // exceeds historySize and 5 percent of the stored energy exceeds the freshly computed
            // stress; computeStress runs only when the historyIndex test passes.
            if (gradientNorms[selectedIndex] < threshold
                    || (historyIndex > historySize)
                    && (energyHistory[historyIndex % historySize]
                            * convergencePercent / 100) > (currentEnergy = computeStress(graph))) {
                // Before returning, the whole drawing is scaled so nodes sit just apart.
                scaleToSeparate(graph);
                return;
            }
            energyHistory[historyIndex % historySize] = currentEnergy;
            // Up to maxInnerIterations Newton steps move the chosen node, recomputing its gradient
            // norm after each.
            innerIteration = 0;
            while (gradientNorms[selectedIndex] > threshold
                    && innerIteration < maxInnerIterations) {
                moveSelectedNode(graph);
                gradientNorms[selectedIndex] = Math
                        .sqrt(computeGradientSquared(graph, selectedNode));
                innerIteration++;
            }

            // Counting the selection lowers this node's score in later passes.
            iterationCounts[selectedIndex]++;
        }
    }

    // Scales all positions about the origin: with no overlap it shrinks by 0.9 until nodes overlap
    // and then undoes the last step, otherwise it grows by 1.1 until they no longer overlap.
    private void scaleToSeparate(DiagramGraph graph) {
        int numberOfIteration = 0;

        // With fewer than two nodes no pair can overlap, so the shrink loop below would never find
        // an overlap to stop at.
        if (graph.getNodeCount() < 2) {
            return;
        }

        if (!hasOverlap(graph)) {
            double incrementConstant = .9;
            while (!hasOverlap(graph)) {
                for (GraphicElement node = graph.getFirstNode(); node != null; node = graph
                        .getNextNode(node)) {
                    Vector2D location = node.getPosition();
                    location.x *= incrementConstant;
                    location.y *= incrementConstant;
                    node.setPositionFrom(location);
                }
                numberOfIteration++;
            }
            // Dividing by 0.9 reverts the shrink that caused the overlap; e.g. a node moved from
            // (100, 50) to (90, 45) returns to (100, 50).
            for (GraphicElement node = graph.getFirstNode(); node != null; node = graph
                    .getNextNode(node)) {
                Vector2D location = node.getPosition();
                location.x /= incrementConstant;
                location.y /= incrementConstant;
                node.setPositionFrom(location);
            }
        } else {
            double decrementConstant = 1.1;
            while (hasOverlap(graph)) {
                for (GraphicElement node = graph.getFirstNode(); node != null; node = graph
                        .getNextNode(node)) {
                    Vector2D location = node.getPosition();
                    location.x *= decrementConstant;
                    location.y *= decrementConstant;
                    node.setPositionFrom(location);
                }
                numberOfIteration++;
            }
        }
    }

    // Reports whether the bounds of any two distinct nodes intersect after each is outset by half
    // width and half height; every ordered pair is tested, so the cost is quadratic in node count.
    private boolean hasOverlap(DiagramGraph graph) {
        // The two rectangles are reused for every pair and overwritten by copyBoundsTo.
        Rectangle2 firstBounds = new Rectangle2(0, 0, 0, 0);
        Rectangle2 secondBounds = new Rectangle2(0, 0, 0, 0);
        double inset = width / 2.0;
        double outset = height / 2.0;
        for (GraphicElement firstNode = graph.getFirstNode(); firstNode != null; firstNode = graph
                .getNextNode(firstNode)) {
            firstNode.copyBoundsTo(firstBounds);
            firstBounds.outset(inset, outset);
            for (GraphicElement secondNode = graph.getFirstNode(); secondNode != null; secondNode = graph
                    .getNextNode(secondNode)) {
                if (firstNode != secondNode) {
                    secondNode.copyBoundsTo(secondBounds);
                    secondBounds.outset(inset, outset);
                    if (firstBounds.intersects(secondBounds)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private void initialize(DiagramGraph graph) {
        nodeCount = graph.getNodeCount();

        recordNodeIds(graph);

        // Every node starts with zero selections.
        iterationCounts = new int[nodeCount];
        for (int i = 0; i < nodeCount; i++) {
            iterationCounts[i] = 0;
        }

        // Counts unordered pairs where the earlier node in iteration order reports hasFlagOf the
        // later one; e.g. a chain of three nodes gives 2.
        edgeCount = 0;
        for (GraphicElement firstNode = graph.getFirstNode(); firstNode != null; firstNode = graph
                .getNextNode(firstNode)) {
            for (GraphicElement secondNode = graph.getNextNode(firstNode); secondNode != null; secondNode = graph
                    .getNextNode(secondNode)) {
                if (firstNode.hasFlagOf(secondNode)) {
                    ++edgeCount;
                }
            }
        }

        // e.g. 5 nodes and 4 edges give a threshold of 1.8.
        threshold = 0.2d * (nodeCount + edgeCount);

        // Distances must exist before computeWeights, which derives ideal lengths and weights from
        // them.
        computeDistances(graph);

        computeWeights(graph);

        gradientNorms = new double[nodeCount];

        energyHistory = new double[historySize];
    }

    /**
     * Breadth-first search from every node; pairs that cannot reach each other
     * get Long.MAX_VALUE and mark the graph as not connected.
     */
    private void computeDistances(DiagramGraph graph) {
        // One queue serves every start node; it is empty when each search ends, so nothing carries
        // over.
        IntQueue intQueue = new IntQueue();
        boolean[] processed = new boolean[graph.getNodeCount()];

        int count = graph.getNodeCount();
        distances = new long[count][count];

        long i_index;
        long j_index;

        for (i_index = 0; i_index < count; i_index++) {
            for (j_index = i_index; j_index < count; j_index++) {
                distances[((int) i_index)][((int) j_index)] = 0;
                distances[((int) j_index)][((int) i_index)] = 0;
            }
        }

        for (GraphicElement startNode = graph.getFirstNode(); startNode != null; startNode = graph
                .getNextNode(startNode)) {
            // Reset visit marks so each start node runs its own search.
            for (int i = 0; i < graph.getNodeCount(); i++) {
                processed[i] = false;
            }

            int startIndex = indexOf(graph.getNodeId(startNode));
            processed[startIndex] = true;

            // Neighbours of the start are enqueued as pairs: node id first, then the id of the
            // node it was reached from.
            for (GraphicElement endNode = graph.getFirstNode(); endNode != null; endNode = graph
                    .getNextNode(endNode)) {
                if (startNode.hasFlagOf(endNode)) {
                    intQueue.enqueue(graph.getNodeId(endNode));
                    intQueue.enqueue(graph.getNodeId(startNode));
                    processed[indexOf(graph.getNodeId(endNode))] = true;
                }
            }

            // Each dequeued pair gives the reached node and its predecessor; its distance is the
            // predecessor's distance from the start plus one, e.g. in a chain A-B-C from A, B gets
            // 0 + 1 = 1 and C gets 1 + 1 = 2.
            while (!intQueue.isEmpty()) {
                GraphicElement currentNode = graph
                        .getNode(intQueue.dequeue());
                GraphicElement previousNode = graph
                        .getNode(intQueue.dequeue());
                int previousIndex = indexOf(graph.getNodeId(previousNode));
                int currentIndex = indexOf(graph.getNodeId(currentNode));

                distances[startIndex][currentIndex] = distances[previousIndex][startIndex] + 1;
                // Both directions are written, since the lookup above reads
                // distances[previous][start].
                distances[currentIndex][startIndex] = distances[startIndex][currentIndex];

                for (GraphicElement endNode = graph.getFirstNode(); endNode != null; endNode = graph
                        .getNextNode(endNode)) {
                    if (currentNode.hasFlagOf(endNode)) {
                        int endIndex = indexOf(graph.getNodeId(endNode));
                        // A node is marked when enqueued, so it is queued at most once per search
                        // and keeps its first, shortest distance.
                        if (!processed[endIndex]) {
                            intQueue.enqueue(graph.getNodeId(endNode));
                            intQueue.enqueue(graph.getNodeId(currentNode));
                            processed[endIndex] = true;
                        }
                    }
                }
            }
        }

        connected = true;

        // Any off-diagonal pair still at 0 was never reached, so it becomes Long.MAX_VALUE and the
        // graph is recorded as disconnected.
        for (int i = 0; i < graph.getNodeCount(); i++) {
            for (int j = i + 1; j < graph.getNodeCount(); j++) {
                if (distances[i][j] == 0) {
                    connected = false;
                    distances[i][j] = Long.MAX_VALUE;
                    distances[j][i] = Long.MAX_VALUE;
                }
            }
        }

        if (debug) {
            printDistances();
        }
    }

    // Prints one row per node index, listing distances from the diagonal rightwards.
    private void printDistances() {
        int length = distances.length;
        for (int i = 0; i < length; i++) {
            System.out.print(i + "\t");
            int j = 0;
            for (j = i; j < length; j++) {
                System.out.print(" " + distances[i][j]);
            }
            System.out.println();
        }
    }

    // Assigns dense indices in iteration order: the node returned by getFirstNode gets index 0.
    private void recordNodeIds(DiagramGraph graph) {
        nodeIds = new int[graph.getNodeCount()];
        int i = 0;
        for (GraphicElement currentNode = graph.getFirstNode(); currentNode != null; currentNode = graph
                .getNextNode(currentNode)) {
            nodeIds[i] = graph.getNodeId(currentNode);
            i++;
        }
    }

    // Linear search of nodeIds; precondition: the id was recorded by recordNodeIds.
    private int indexOf(int id) {
        int i;
        for (i = 0; nodeIds[i] != id; ++i) {
        }

        return i;
    }

    private void computeWeights(DiagramGraph graph) {
        meanDistance = 0;
        idealLengths = new double[graph.getNodeCount()][graph.getNodeCount()];
        weights = new double[graph.getNodeCount()][graph.getNodeCount()];

        // Largest finite hop count over all pairs, starting from the diagonal value 0.
        long maxDistance = distances[0][0];
        for (int i = 0; i < graph.getNodeCount(); i++) {
            for (int j = i + 1; j < graph.getNodeCount(); j++) {
                if (maxDistance < distances[i][j]
                        && distances[i][j] < Long.MAX_VALUE) {
                    maxDistance = distances[i][j];
                }
                // Summed over unordered pairs, then divided by node count; e.g. chain A-B-C sums 1
                // + 2 + 1 = 4, giving 4/3.
                meanDistance += distances[i][j];
            }
        }
        meanDistance /= graph.getNodeCount();

        for (int i = 0; i < graph.getNodeCount(); i++) {
            for (int j = i + 1; j < graph.getNodeCount(); j++) {

                // Scale is half the square root of the bounds area divided by the longest hop
                // count; e.g. 400 by 100 gives 100 / 2 = 50 per hop when the maximum is 2.
                double scaleFactor = Math.sqrt((bounds.width * bounds.height) / 4.0)
                        / maxDistance;

                idealLengths[i][j] = scaleFactor * distances[i][j];
                idealLengths[j][i] = idealLengths[i][j];

                // Closer pairs weigh more: with meanDistance 4/3, a 1-hop pair gets about 1.78 and
                // a 2-hop pair about 0.44; unreachable pairs get 0 so they add no force.
                if (distances[i][j] < Long.MAX_VALUE) {
                    weights[i][j] = (meanDistance * meanDistance)
                            / (distances[i][j] * distances[i][j]);
                } else {
                    weights[i][j] = 0;
                }
                weights[j][i] = weights[i][j];
            }
        }
    }

    // Runs computeGradient for the element and returns the squared gradient length, which accept
    // square-roots; afterwards the shared fields describe this element.
    private double computeGradientSquared(DiagramGraph graph,
            GraphicElement element) {
        computeGradient(graph, element);

        return (forceX * forceX) + (forceY * forceY);
    }

    // Accumulates over every other node the partial derivatives of the weighted stress with
    // respect to the element's x and y and the entries of its 2x2 Hessian, into the shared fields.
    private void computeGradient(DiagramGraph graph, GraphicElement element) {
        int selectedNodeIndex = indexOf(graph.getNodeId(element));
        forceX = 0;
        forceY = 0;
        hessianXX = 0;
        hessianXY = 0;
        hessianYX = 0;
        hessianYY = 0;

        for (GraphicElement currentNode = graph.getFirstNode(); currentNode != null; currentNode = graph
                .getNextNode(currentNode)) {
            if (element != currentNode) {
                int currentIndex = indexOf(graph.getNodeId(currentNode));
                double deltaX = element.getPosition().x
                        - currentNode.getPosition().x;
                double deltaY = element.getPosition().y
                        - currentNode.getPosition().y;
                // squaredDistance is the square root of the summed squares, the Euclidean
                // distance; the terms divide by it, so coincident nodes must be separated first.
                double squaredDistance = Math.sqrt((deltaX * deltaX)
                        + (deltaY * deltaY));
                // Each term is the weight times the offset shrunk by ideal length over distance,
                // so it vanishes when the pair sits exactly at its ideal length.
                forceX += weights[selectedNodeIndex][currentIndex]
                        * (deltaX - idealLengths[selectedNodeIndex][currentIndex]
                                * deltaX / squaredDistance);

                forceY += weights[selectedNodeIndex][currentIndex]
                        * (deltaY - idealLengths[selectedNodeIndex][currentIndex]
                                * deltaY / squaredDistance);

                hessianXX += weights[selectedNodeIndex][currentIndex]
                        * (1 - idealLengths[selectedNodeIndex][currentIndex]
                                * deltaY * deltaY
                                / (squaredDistance * squaredDistance * squaredDistance));

                // hessianXY and hessianYX accumulate identical products, so the Hessian stays
                // symmetric.
                hessianXY += weights[selectedNodeIndex][currentIndex]
                        * (idealLengths[selectedNodeIndex][currentIndex] * deltaX
                                * deltaY
                                / (squaredDistance * squaredDistance * squaredDistance));

                hessianYX += weights[selectedNodeIndex][currentIndex]
                        * (idealLengths[selectedNodeIndex][currentIndex] * deltaY
                                * deltaX
                                / (squaredDistance * squaredDistance * squaredDistance));

                hessianYY += weights[selectedNodeIndex][currentIndex]
                        * (1 - idealLengths[selectedNodeIndex][currentIndex]
                                * deltaX * deltaX
                                / (squaredDistance * squaredDistance * squaredDistance));
            }
        }
    }

    private double average(double value1, double value2) {
        return (.5 * value1) + (.5 * value2);
    }

    // Sums weight times the squared gap between actual and ideal distance over unordered pairs,
    // then halves; e.g. one pair at 60 with ideal 50 and weight 2 gives 2 * 100 / 2 = 100.
    private double computeStress(DiagramGraph graph) {
        double totalStress = 0;

        for (GraphicElement firstNode = graph.getFirstNode(); firstNode != null; firstNode = graph
                .getNextNode(firstNode)) {
            int firstNodeIndex = indexOf(graph.getNodeId(firstNode));
            for (GraphicElement secondNode = graph.getNextNode(firstNode); secondNode != null; secondNode = graph
                    .getNextNode(secondNode)) {
                int secondNodeIndex = indexOf(graph.getNodeId(secondNode));

                double deltaX = firstNode.getPosition().x
                        - secondNode.getPosition().x;
                double deltaY = firstNode.getPosition().y
                        - secondNode.getPosition().y;
                double squaredDistance = Math.sqrt((deltaX * deltaX)
                        + (deltaY * deltaY));

                double difference = squaredDistance
                        - idealLengths[firstNodeIndex][secondNodeIndex];
                totalStress += (weights[firstNodeIndex][secondNodeIndex]
                        * difference * difference);
            }
        }
        return totalStress / 2;
    }

    /** One Newton-Raphson step for the selected node (solves the 2x2 system). */
    private void moveSelectedNode(DiagramGraph graph) {
        double startX = selectedNode.getPosition().x;
        double startY = selectedNode.getPosition().y;

        // Fresh gradient and Hessian for the current position, read straight from the shared
        // fields below.
        computeGradient(graph, selectedNode);

        // Cramer's rule for Hessian times step equals minus gradient; e.g. Hessian diag(2, 4) and
        // gradient (2, 4) give a step of (-1, -1).
        double deltaX = ((-forceX * hessianYY) - (hessianXY * -forceY))
                / ((hessianXX * hessianYY) - (hessianXY * hessianYX));
        double deltaY = ((hessianXX * -forceY) - (-forceX * hessianYX))
                / ((hessianXX * hessianYY) - (hessianXY * hessianYX));
        selectedNode.setPosition(startX + deltaX, startY + deltaY);
    }

    /** Randomly displaces nodes sharing a position until no two coincide. */
    private void separateOverlaps(DiagramGraph graph) {
        boolean separated = false;
        while (!separated) {
            separated = true;
            for (GraphicElement firstNode = graph.getFirstNode(); firstNode != null; firstNode = graph
                    .getNextNode(firstNode)) {
                for (GraphicElement secondNode = graph.getNextNode(firstNode); secondNode != null; secondNode = graph
                        .getNextNode(secondNode)) {
                    // Positions are compared exactly, so only identical coordinates trigger a
                    // move.
                    if (firstNode.getPosition().x == secondNode.getPosition().x
                            && firstNode.getPosition().y == secondNode
                            .getPosition().y) {
                        int firstNodeIndex = indexOf(graph
                                .getNodeId(firstNode));
                        int secondNodeIndex = indexOf(graph
                                .getNodeId(secondNode));
                        // Each offset is (1.4 * random - 1) times the pair's ideal length, a
                        // factor in [-1, 0.4); e.g. ideal length 50 gives an offset between -50
                        // and 20.
                        double deltaX = (1.4 * Math.random() - 1)
                                * idealLengths[firstNodeIndex][secondNodeIndex];
                        secondNode.setPosition(secondNode.getPosition().x
                                + deltaX, secondNode.getPosition().y);
                        double deltaY = (1.4 * Math.random() - 1)
                                * idealLengths[firstNodeIndex][secondNodeIndex];
                        secondNode.setPosition(secondNode.getPosition().x,
                                secondNode.getPosition().y + deltaY);
                        // Another full pass follows, since the moved node may now coincide with a
                        // third node.
                        separated = false;
                    }
                }
            }
        }
    }
    
}
