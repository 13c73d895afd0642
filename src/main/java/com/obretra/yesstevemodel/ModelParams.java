/*
 * Holds a named set of numbers fixed at construction: two origin coordinates, a size, a duration
 * and an array of values.
 */
package com.obretra.yesstevemodel;

public class ModelParams {
  private final String name;
  private final double originX;
  private final double originY;
  private final double sizeX;
  private final double duration;
  private final double[] values;

  public ModelParams(String name, double originX, double originY, double sizeX, double duration,
                     double[] values) {
    this.name = name;
    this.originX = originX;
    this.originY = originY;
    this.sizeX = sizeX;
    this.duration = duration;
    // The caller's array is kept by reference, so later writes to it show through getValues.
    this.values = values;
  }

  public String getName() {
    return name;
  }

  /**
   * The primitive field is autoboxed to Double, so this and the other Double getters never return
   * null.
   */
  public Double getOriginX() {
    return originX;
  }

  public Double getOriginY() {
    return originY;
  }

  public Double getSizeX() {
    return sizeX;
  }

  public Double getDuration() {
    return duration;
  }

  public double[] getValues() {
    return values;
  }
}
