/*
 * Holds a float Numerical and a TypeName string in package-private fields, with a getter and
 * setter for each.
 */
package com.dorvolio.medical.health.device;

public class BloodS {
    float Numerical;
    String TypeName;

    public float getNumerical() {
        return Numerical;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setNumerical(float numerical) {
        Numerical = numerical;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    @Override
    public String toString() {
        // Returns Object's default class name and hash form, not the field values.
        return super.toString();
    }
}
