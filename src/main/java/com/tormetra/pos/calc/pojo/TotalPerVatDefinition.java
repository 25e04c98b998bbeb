package com.tormetra.pos.calc.pojo;

public interface TotalPerVatDefinition {
	public VatDefinition getVatDefinition();
	public double getTotal();
}
