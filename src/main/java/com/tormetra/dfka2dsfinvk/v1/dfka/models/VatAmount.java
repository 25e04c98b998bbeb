/*
 * Holds the VAT totals for one tax rate: gross, net and VAT amounts, each normalized to five
 * decimal places when set and written with a five-digit serializer. Validation requires an id from
 * 1 to 9999999999 and applies one shared rule to all three amounts, which may be missing.
 */
package com.tormetra.dfka2dsfinvk.v1.dfka.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.tormetra.dfka2dsfinvk.serializers.FiveDigitSerializer;
import com.tormetra.dfka2dsfinvk.validation.ConstraintViolation;
import com.tormetra.dfka2dsfinvk.validation.NumberValidator;
import com.tormetra.dfka2dsfinvk.validation.Validatable;
import lombok.Data;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashSet;
import java.util.Set;

@Data
@JsonPropertyOrder({"id", "inclVat", "exclVat", "vat"})
public class VatAmount implements Validatable<VatAmount> {

	/**
	 * Identifier of the VAT rate
	 * (1-9999999999)
	 */
	@JsonProperty("id")
	private Long id;

	/**
	 * Netto + MwSt for the total of all lines belong to that tax category
	 */
	@JsonProperty("incl_vat")
	@JsonSerialize(using = FiveDigitSerializer.class)
	private BigDecimal inclVat;

	/**
	 * Total of all lines belonging to that tax category
	 */
	@JsonProperty("excl_vat")
	@JsonSerialize(using = FiveDigitSerializer.class)
	private BigDecimal exclVat;

	/**
	 * Amount of the total Vat
	 */
	@JsonProperty("vat")
	@JsonSerialize(using = FiveDigitSerializer.class)
	private BigDecimal vat;

	// Written by hand, so Lombok generates no setter here; rounding is HALF_UP, so 1.234565
	// becomes 1.23457 and 2.5 becomes 2.50000, while null is stored as null instead of failing in
	// setScale.
	public void setInclVat(BigDecimal inclVat) {
		if (inclVat != null) {
			this.inclVat = inclVat.setScale(5, RoundingMode.HALF_UP);
		} else {
			this.inclVat = null;
		}
	}

	public void setExclVat(BigDecimal exclVat) {
		if (exclVat != null) {
			this.exclVat = exclVat.setScale(5, RoundingMode.HALF_UP);
		} else {
			this.exclVat = null;
		}
	}

	public void setVat(BigDecimal vat) {
		if (vat != null) {
			this.vat = vat.setScale(5, RoundingMode.HALF_UP);
		} else {
			this.vat = null;
		}
	}

	@Override
	public Set<ConstraintViolation<VatAmount>> validate() {
		Set<ConstraintViolation<VatAmount>> violations = new HashSet<>();

		// The id is required, with 1 and 9999999999 as lower and upper bounds, matching the range
		// in the field comment.
		NumberValidator idValidator = new NumberValidator(false, null, null, BigDecimal.ONE, BigDecimal.valueOf(9999999999L));
		violations.addAll(idValidator.validate(id, this, "id"));

		// The 5 here agrees with the scale the setters force on every amount.
		NumberValidator amountValidator = new NumberValidator(true, 5, 10, null, null);
		violations.addAll(amountValidator.validate(inclVat, this, "inclVat"));
		violations.addAll(amountValidator.validate(exclVat, this, "exclVat"));
		violations.addAll(amountValidator.validate(vat, this, "vat"));

		return violations;
	}

}
