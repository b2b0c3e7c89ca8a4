/*
 * Empty public class with no fields or methods.
 */
package aero.aeron;

public class DataBindingInfo {
}
