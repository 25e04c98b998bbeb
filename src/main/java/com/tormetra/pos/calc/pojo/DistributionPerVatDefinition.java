/*
 * A map from VatDefinition to its share, plus the total amount being distributed.
 */
package com.tormetra.pos.calc.pojo;

import java.util.Map;

public interface DistributionPerVatDefinition extends Map<VatDefinition, DistributedAmountPerVatDefinition>{
	public double getAmountToDistribute();
}
