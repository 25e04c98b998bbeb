/*
 * Describes one payment on a receipt: the amount, the payment type, an optional service provider
 * with its transaction id and receipt URL, and optional customer and merchant receipts from that
 * provider, mapped by Gson to the listed JSON keys and annotated for OpenAPI. Every property has a
 * chainable setter returning this, a getter and a plain setter. equals and hashCode cover all
 * seven fields; toString prints each on its own line and indents nested multi-line values.
 */
package com.tormetra.receipts.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

public class Payment {
	/**
	 * Fields are boxed and default to null, so an unset amount or type stays distinguishable from
	 * zero or empty; Gson by default leaves null fields out of the JSON it writes.
	 */
	@SerializedName("amount")
	private Double amount = null;

	@SerializedName("type")
	private String type = null;

	@SerializedName("provider")
	private String provider = null;

	@SerializedName("providerTransaction")
	private String providerTransaction = null;

	/**
	 * The JSON key keeps the lowercase "url" of providerReceipturl, so renaming the Java field
	 * needs this SerializedName value kept to stay compatible with existing JSON.
	 */
	@SerializedName("providerReceipturl")
	private String providerReceipturl = null;

	/**
	 * Nested receipt objects; equals, hashCode and toString rely on ProviderReceipt's own
	 * implementations for these two fields.
	 */
	@SerializedName("providerCustomerReceipt")
	private ProviderReceipt providerCustomerReceipt = null;

	@SerializedName("providerMerchantReceipt")
	private ProviderReceipt providerMerchantReceipt = null;

	/**
	 * Chainable setter: it returns this so a payment can be built as new
	 * Payment().amount(13.5).type("BAR").
	 */
	public Payment amount(Double amount) {
		this.amount = amount;
		return this;
	}
    /**
	* Amount of money in this payment
	* @return amount
	**/
	@Schema(example = "13.5", required = true, description = "Amount of money in this payment")
	public Double getAmount() {
		return amount;
	}



    /**
     * Plain bean-style setter; unlike amount(Double) it returns nothing and cannot be chained.
     */
    public void setAmount(Double amount) {
		this.amount = amount;
	}
	public Payment type(String type) {
		this.type = type;
		return this;
	}
    /**
	* Type of the payment
	* @return type
	**/
	@Schema(example = "BAR", required = true, description = "Type of the payment")
	public String getType() {
		return type;
	}



    public void setType(String type) {
		this.type = type;
	}
	public Payment provider(String provider) {
		this.provider = provider;
		return this;
	}
    /**
	* Serviceprovider for payment
	* @return provider
	**/
	@Schema(example = "SUMUP", description = "Serviceprovider for payment")
	public String getProvider() {
		return provider;
	}



    public void setProvider(String provider) {
		this.provider = provider;
	}
	public Payment providerTransaction(String providerTransaction) {
		this.providerTransaction = providerTransaction;
		return this;
	}
    /**
	* Transactionid from serviceprovider
	* @return providerTransaction
	**/
	@Schema(example = "XASKSDUE11JSNSH", description = "Transactionid from serviceprovider")
	public String getProviderTransaction() {
		return providerTransaction;
	}



    public void setProviderTransaction(String providerTransaction) {
		this.providerTransaction = providerTransaction;
	}
	public Payment providerReceipturl(String providerReceipturl) {
		this.providerReceipturl = providerReceipturl;
		return this;
	}
    /**
	* Complete Url to get the receipturl
	* @return providerReceipturl
	**/
	@Schema(example = "https://receipts-ng.sumup.com/v0.1/receipts/TRANSAKTIONSID?mid=HAENDLERID&format=html", description = "Complete Url to get the receipturl")
	public String getProviderReceipturl() {
		return providerReceipturl;
	}



    public void setProviderReceipturl(String providerReceipturl) {
		this.providerReceipturl = providerReceipturl;
	}
	public Payment providerCustomerReceipt(ProviderReceipt providerCustomerReceipt) {
		this.providerCustomerReceipt = providerCustomerReceipt;
		return this;
	}
    /**
	* Get providerCustomerReceipt
	* @return providerCustomerReceipt
	**/
	@Schema(description = "")
	public ProviderReceipt getProviderCustomerReceipt() {
		return providerCustomerReceipt;
	}



    public void setProviderCustomerReceipt(ProviderReceipt providerCustomerReceipt) {
		this.providerCustomerReceipt = providerCustomerReceipt;
	}
	public Payment providerMerchantReceipt(ProviderReceipt providerMerchantReceipt) {
		this.providerMerchantReceipt = providerMerchantReceipt;
		return this;
	}
    /**
	* Get providerMerchantReceipt
	* @return providerMerchantReceipt
	**/
	@Schema(description = "")
	public ProviderReceipt getProviderMerchantReceipt() {
		return providerMerchantReceipt;
	}



    public void setProviderMerchantReceipt(ProviderReceipt providerMerchantReceipt) {
		this.providerMerchantReceipt = providerMerchantReceipt;
	}
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		// Matching on getClass rather than instanceof keeps equals symmetric by never matching
		// subclasses.
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		Payment paidValue = (Payment) o;
  		// Objects.equals makes null match null, and amount is compared with Double.equals, so 13.5
  		// and 13.50 parsed from JSON are equal and NaN equals NaN.
  		return Objects.equals(this.amount, paidValue.amount) &&
  		        Objects.equals(this.type, paidValue.type) &&
  		        Objects.equals(this.provider, paidValue.provider) &&
  		        Objects.equals(this.providerTransaction, paidValue.providerTransaction) &&
  		        Objects.equals(this.providerReceipturl, paidValue.providerReceipturl) &&
  		        Objects.equals(this.providerCustomerReceipt, paidValue.providerCustomerReceipt) &&
  		        Objects.equals(this.providerMerchantReceipt, paidValue.providerMerchantReceipt);
	}
	@Override
  	public int hashCode() {
    	// Uses the same seven fields as equals, keeping the equals/hashCode contract so a Payment
    	// works as a HashMap key or HashSet element.
    	return Objects.hash(amount, type, provider, providerTransaction, providerReceipturl, providerCustomerReceipt, providerMerchantReceipt);
  	}
	@Override
  	public String toString() {
    	StringBuilder sb = new StringBuilder();
    	sb.append("class Payment {\n");
    	
        sb.append("    amount: ").append(toIndentedString(amount)).append("\n");
        sb.append("    type: ").append(toIndentedString(type)).append("\n");
        sb.append("    provider: ").append(toIndentedString(provider)).append("\n");
        sb.append("    providerTransaction: ").append(toIndentedString(providerTransaction)).append("\n");
        sb.append("    providerReceipturl: ").append(toIndentedString(providerReceipturl)).append("\n");
        // A nested receipt's multi-line toString is indented through toIndentedString so its lines
        // sit under this key.
        sb.append("    providerCustomerReceipt: ").append(toIndentedString(providerCustomerReceipt)).append("\n");
        sb.append("    providerMerchantReceipt: ").append(toIndentedString(providerMerchantReceipt)).append("\n");
        sb.append("}");
    	return sb.toString();
  	}
    /**
    * Convert the given object to string with each line indented by 4 spaces
    * (except the first line).
    */
	private String toIndentedString(Object o) {
		// The guard is needed since o.toString() would throw NullPointerException; null fields
		// print as the text null.
		if (o == null) {
			return "null";
    	}
    	// Every newline gains four spaces, for example "x\ny" prints as "x\n    y".
    	return o.toString().replace("\n", "\n    ");
  	}
}
