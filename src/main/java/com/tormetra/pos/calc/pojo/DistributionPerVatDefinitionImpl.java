/*
 * HashMap of shares per VatDefinition that also carries the amount they split, and renders itself
 * as a JSON-like string.
 */
package com.tormetra.pos.calc.pojo;

import java.util.HashMap;

public class DistributionPerVatDefinitionImpl extends HashMap<VatDefinition, DistributedAmountPerVatDefinition> 
	implements DistributionPerVatDefinition {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Stored as given; nothing checks it against the sum of the entries.
	 */
	private double amountToDistribute;
	
	public DistributionPerVatDefinitionImpl(double amountToDistribute){
		this.amountToDistribute = amountToDistribute;
	}
	
	@Override
	public double getAmountToDistribute() {
		return amountToDistribute;
	}
	
	public String toString(){
		StringBuilder sb = new StringBuilder("{\"amountToDistribute\": ");
		sb.append(getAmountToDistribute());
		sb.append(", \"distributedAmounts\": [");
		boolean firstLoop = true;
		// Entries appear in HashMap iteration order, so their order in the text is not fixed.
		for(VatDefinition vatDefinition : this.keySet()){
			DistributedAmountPerVatDefinition distributedAmount = get(vatDefinition);
			// The flag puts a comma before every entry but the first.
			if(!firstLoop){
				sb.append(", ");
			}
			sb.append("{\"vatDefinition\": { \"id\": ");
			sb.append(vatDefinition.getId());
			sb.append(", \"percentage\": ");
			sb.append(vatDefinition.getPercentage());
			sb.append("}, \"amount\": ");
			sb.append(distributedAmount.getAmount());
			sb.append(", \"vatmount\": ");
			sb.append(distributedAmount.getVatamount());
			sb.append("}");
			firstLoop = false;
		}
		sb.append("]}");
		return sb.toString();
	}

}
