/*
 * VAT rate key whose equality and hash depend only on the id, so definitions with one id but
 * different percentages count as one map key.
 */
package com.tormetra.pos.calc.pojo;

public class VatDefinition {
	private Integer id;
	private Double percentage;
	
	public VatDefinition(Integer id, Double percentage){
		this.id = id;
		this.percentage = percentage;
	}
	
	public Integer getId(){
		return id;
	}
	
	public Double getPercentage(){
		return percentage;
	}
	
	/**
	 * @return Durch getId definierte ID, bei null -1, aber kein NPE.
	 */
	public int getIdAsInt(){
		// A null id maps to -1, so it equals an id of -1.
		return (id != null) ? id : -1;
	}
	
	@Override
	public boolean equals(Object o){
		return (o instanceof VatDefinition)
				&& getIdAsInt() == ((VatDefinition)o).getIdAsInt();
	}
	
	@Override
	public int hashCode(){
		return getIdAsInt();
	}
	
}
