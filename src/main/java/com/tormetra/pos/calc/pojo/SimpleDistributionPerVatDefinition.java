/*
 * Map of fixed shares per VatDefinition, filled from a list, with the amount to distribute
 * supplied by the caller rather than summed from the entries.
 */
package com.tormetra.pos.calc.pojo;

import java.util.HashMap;
import java.util.List;

public class SimpleDistributionPerVatDefinition 
	extends HashMap<VatDefinition, DistributedAmountPerVatDefinition> 
	implements DistributionPerVatDefinition {

	private static final long serialVersionUID = 1L;
	
	private double amountToDistribute;
	
	@Override
	public double getAmountToDistribute() {
		return amountToDistribute;
	}
	
	public SimpleDistributionPerVatDefinition(double amountToDistribute){
		this.amountToDistribute = amountToDistribute;
	}
	
	public SimpleDistributionPerVatDefinition(double amountToDistribute, List<DistributedAmountPerVatDefinition> simpleDistributedAmounts){
		this.amountToDistribute = amountToDistribute;
		// A null list leaves the map empty.
		if(simpleDistributedAmounts != null){
			for(DistributedAmountPerVatDefinition simpleDistributedAmount : simpleDistributedAmounts){
				add(simpleDistributedAmount);
			}
		}
	}
	
	public void add(DistributedAmountPerVatDefinition simpleDistributedAmount){
		VatDefinition vatDefinition = simpleDistributedAmount.getVatDefinition();
		// The first share for a VatDefinition wins and later ones with an equal id are dropped;
		// the inherited put would instead replace it.
		if(!containsKey(vatDefinition)){
			put(vatDefinition, simpleDistributedAmount);
		}
	}

}
