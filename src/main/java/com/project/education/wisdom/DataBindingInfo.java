/*
 * An empty class; it declares no fields or methods.
 */
package com.project.education.wisdom;

public class DataBindingInfo {
}
