/*
 * An empty class that MockableObjectProvider hands out new instances of.
 */
package com.minonia.mockable.java.lang;

public class MockableObject {
}
