/*
 * Top-level model for a DFKA taxonomy document holding one cash point closing under the
 * cash_point_closing key. It fulfils DfkaTaxonomieModel by validating that closing. It also
 * exposes the closing's number and the head's first and last IDs through fetch methods that walk
 * the nested objects and return null wherever a link is missing, so callers get these values
 * without null checks of their own.
 */
package com.tormetra.dfka2dsfinvk.v1.dfka.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.tormetra.dfka2dsfinvk.models.DfkaTaxonomieModel;
import com.tormetra.dfka2dsfinvk.validation.ConstraintViolation;
import com.tormetra.dfka2dsfinvk.validation.ContextualValidator;
import com.tormetra.dfka2dsfinvk.validation.Validator;

import java.util.Set;

import lombok.Data;

@Data
@JsonPropertyOrder({"cashPointClosing"})
public class DfkaTaxonomieV2 implements DfkaTaxonomieModel<DfkaTaxonomieV2> {

	@JsonProperty("cash_point_closing")
	private CashPointClosing cashPointClosing;

	@Override
	public Set<ConstraintViolation<DfkaTaxonomieV2>> validate() {
		// Built with false, unlike the true given to each ContextualValidator in Company.
		final Validator<CashPointClosing> dfkaTaxonomieValidator = new ContextualValidator<>(false);
		return dfkaTaxonomieValidator.validate(cashPointClosing, this, "cashPointClosing");
	}

	@Override
	public Long fetchCashPointClosingNumber() {
		final CashPointClosing cashPointClosing = getCashPointClosing();
		if (cashPointClosing != null) {
			return cashPointClosing.getNumber();
		} else {
			return null;
		}
	}

	@Override
	public String fetchCashPointClosingHeadFirstId() {
		// A closing without a head yields null here, as does a missing closing.
		final CashPointClosing cashPointClosing = getCashPointClosing();
		if (cashPointClosing != null) {
			final Head head = cashPointClosing.getHead();
			if (head != null) {
				return head.getFirstId();
			}
		}
		return null;
	}

	@Override
	public String fetchCashPointClosingHeadLastId() {
		final CashPointClosing cashPointClosing = getCashPointClosing();
		if (cashPointClosing != null) {
			final Head head = cashPointClosing.getHead();
			if (head != null) {
				return head.getLastId();
			}
		}
		return null;
	}
}
