/*
 * Map of fixed subtotals per VatDefinition whose total is given by the caller and not summed from
 * the entries.
 */
package com.tormetra.pos.calc.pojo;

import java.util.HashMap;
import java.util.List;

public class SimpleSubtotalsPerVatDefinition 
	extends HashMap<VatDefinition, SubtotalPerVatDefinition> 
	implements SubtotalsPerVatDefinition {

	private static final long serialVersionUID = 1L;
	
	private double total;
	
	public SimpleSubtotalsPerVatDefinition(double total){
		this.total = total;
	}
	
	public SimpleSubtotalsPerVatDefinition(double total, List<SubtotalPerVatDefinition> subtotals){
		this.total = total;
		// A null list gives an empty map.
		if(subtotals != null){
			for(SubtotalPerVatDefinition subtotal : subtotals){
				add(subtotal);
			}
		}
	}
	
	@Override
	public double getTotal(){
		return total;
	}
	
	public void add(SubtotalPerVatDefinition subtotal){
		VatDefinition vatDefinition = subtotal.getVatDefinition();
		// Keeps the first subtotal per VatDefinition and silently drops later ones with an equal
		// id.
		if(!containsKey(vatDefinition)){
			put(vatDefinition, subtotal);
		}
	}

}
