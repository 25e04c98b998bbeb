/*
 * Collects totals per VatDefinition into running subtotals and a grand total, then computes each
 * subtotal's percentage share of that grand total. Every add call validates the definition, merges
 * into the entry with an equal id and grows the total; finish must follow the last add, since
 * percentages stay 0.00000 until then. All entries must be SubtotalPerVatDefinitionImpl, because
 * add and finish cast them.
 */
package com.tormetra.pos.calc.pojo;

import com.tormetra.pos.calc.PosCalculationException;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;

/**
 * Spezial-Collection, weil die Errechnung der Prozentwerte
 * erst dann geschehen soll, wenn alle Beträge bekannt sind.
 *
 */
public class SubtotalsPerVatDefinitionImpl extends HashMap<VatDefinition, SubtotalPerVatDefinition> 
	implements SubtotalsPerVatDefinition {
	
	private static final long serialVersionUID = 1L;
	/**
	 * Kept at five decimals; each added total is rounded before summing, matching the per-entry
	 * subtotals.
	 */
	private BigDecimal total = bd(0.0);
	
	@Override
	public double getTotal() {
		return total.doubleValue();
	}
	
	public void add(TotalPerVatDefinition totalPerVatDefinition) throws PosCalculationException{
		VatDefinition vatDefinition = totalPerVatDefinition.getVatDefinition();
		if(vatDefinition == null){
			throw new PosCalculationException("vatDefinition may not be null!");
		}
		if(vatDefinition.getId() == null){
			throw new PosCalculationException("vatDefinition.id may not be null!");
		}
		if(vatDefinition.getPercentage() == null){
			throw new PosCalculationException("vatDefinition.percentage may not be null!");
		}
		if(vatDefinition.getPercentage() < 0){
			throw new PosCalculationException("vatDefinition.percentage may not lower than 0.0!");
		}
		
		SubtotalPerVatDefinitionImpl subtotal = (SubtotalPerVatDefinitionImpl) this.get(vatDefinition);
		// The first total for a definition creates its entry; later ones with an equal id add to
		// it.
		if(subtotal == null){
			subtotal = new SubtotalPerVatDefinitionImpl(vatDefinition);
			put(vatDefinition, subtotal);
		}
		double totalToAdd = totalPerVatDefinition.getTotal();
		subtotal.addToSubtotal(totalToAdd);
		// Negative totals are accepted and reduce both the subtotal and the grand total.
		this.total = this.total.add(bd(totalToAdd));
	}
	
	/**
	 * Zunächst müssen mit add alle Beträge eingetragen sein, bevor finish aufgerufen wird.
	 */
	public SubtotalsPerVatDefinitionImpl finish(){
		// A zero grand total, e.g. from 10 and -10, clears every entry instead of dividing by
		// zero.
		if(getTotal() == 0){
			clear();
			return this;
		}
		
		// With totals 30 and 70 the grand total is 100, giving percentages 30.00000 and 70.00000.
		for(SubtotalPerVatDefinition subtotal : this.values()){
			((SubtotalPerVatDefinitionImpl)subtotal).calcPercentage(total);
		}
		return this;
	}
	
	/**
	 * Kürzel für BigDecimal
	 */
	private BigDecimal bd(double value){
		return BigDecimal.valueOf(value).setScale(5, RoundingMode.HALF_UP);
	}
	
	public String toString(){
		StringBuilder sb = new StringBuilder("{\"total\": ");
		sb.append(getTotal());
		sb.append(", \"subtotals\": [");
		boolean firstLoop = true;
		for(VatDefinition vatDefinition : this.keySet()){
			SubtotalPerVatDefinition subtotalImpl = get(vatDefinition);
			if(!firstLoop){
				sb.append(", ");
			}
			sb.append("{\"vatDefinition\": { \"id\": ");
			sb.append(vatDefinition.getId());
			sb.append(", \"percentage\": ");
			sb.append(vatDefinition.getPercentage());
			sb.append("}, \"subtotal\": ");
			sb.append(subtotalImpl.getSubtotal().doubleValue());
			sb.append(", \"percentage\": ");
			sb.append(subtotalImpl.getPercentage().doubleValue());
			sb.append("}");
			firstLoop = false;
		}
		sb.append("]}");
		return sb.toString();
	}

}
