/*
 * Contract for components that draw themselves for printing and report their print size.
 */
package cff;

import java.awt.Dimension;
import java.awt.Graphics;

interface SpecialPrint{
  void printerPaint(Graphics g);
  Dimension getPrintSize();
}
