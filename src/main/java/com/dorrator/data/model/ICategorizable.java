/*
 * Declares an empty marker interface; implementing types take on no required methods.
 */
package com.dorrator.data.model;

public interface ICategorizable {
}
