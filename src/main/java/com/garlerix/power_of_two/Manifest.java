/*
 * Exposes one permission name as a constant inside a nested permission class.
 */
package com.garlerix.power_of_two;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.garlerix.powerof2.permission.C2D_MESSAGE";
    }
}
