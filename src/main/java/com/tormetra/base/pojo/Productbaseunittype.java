/*
 * Holds two named long constants, DECANTING as 1 and WEIGHING_WITH_PIECECOUNT as 2, and no
 * instance state.
 */
package com.tormetra.base.pojo;

public class Productbaseunittype {

    public static final long DECANTING = 1;
    public static final long WEIGHING_WITH_PIECECOUNT = 2;
}
