/*
 * Empty abstract type, taken by the click listener constructors.
 */
package com.dalnolix.opinion.list;

public abstract class OpinionListBase {
}
