/*
 * Declares an empty public class with no fields or methods.
 */
package cff;

public class JobCosts {

	
}
