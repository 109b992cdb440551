/*
 * Singly linked list that holds each value at most once, judged by reference identity. New values
 * go at the head, so walking from getFirst visits the newest first. Removal flags a node and
 * unlinks it, and the removed node keeps its own next pointer, so a caller still holding it can
 * continue walking with getNext.
 */
package com.bridato.syncdrive.android.model.util;

public class RemovableList<T> {

    private Node head;

    public Node add(T value) {
        Node currentNode = head;
        while (currentNode != null) {
            // Duplicates are found with ==, not equals, and a duplicate add returns null instead
            // of a node.
            if (!currentNode.removed && currentNode.value == value) {
                // If value already exists, don't add it again
                return null;
            }
            currentNode = currentNode.next;
        }
        // Add a new node
        Node node = new Node(head, value);
        head = node;
        return node;
    }

    public Node getFirst() {
        Node currentNode = head;
        while (currentNode != null) {
            if (!currentNode.removed) {
                return currentNode;
            }
            currentNode = currentNode.next;
        }
        return null;
    }

    public boolean remove(T value) {
        Node currentNode = head;
        Node previousNode = null;
        while (currentNode != null) {
            if (!currentNode.removed && currentNode.value == value) {
                // The flag lets getNext skip this node if it is still reached through the next
                // pointer of an earlier removed node.
                currentNode.removed = true;
                if (null != previousNode) {
                    previousNode.next = currentNode.next;
                } else {
                    // Remove the head node
                    head = currentNode.next;
                }
                return true;
            }
            previousNode = currentNode;
            currentNode = currentNode.next;
        }
        return false;
    }

    public class Node {
        private Node next;
        private T value;
        private boolean removed;

        Node(Node next, T value) {
            this.next = next;
            this.value = value;
            removed = false;
        }

        public Node getNext() {
            Node node = this;
            do {
                node = node.next;
                // Steps past removed nodes; null marks the end of the list.
                if (node == null)
                    return null;
            } while (node.removed);

            return node;
        }

        public T getValue() {
            return value;
        }

    }

}
