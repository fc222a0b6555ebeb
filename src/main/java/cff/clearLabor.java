/*
 * Declares an empty class whose constructor does nothing at all.
 */
package cff;

public class clearLabor {

 public clearLabor() {
 }

}
