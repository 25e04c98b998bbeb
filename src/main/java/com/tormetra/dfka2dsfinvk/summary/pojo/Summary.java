/*
 * Marker interface with no members; SummaryMapper accepts any implementation for serialisation.
 */
package com.tormetra.dfka2dsfinvk.summary.pojo;

public interface Summary {

}
