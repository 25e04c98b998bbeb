/*
 * Carries one receipt for Gson. The head fields are nullable, and the three lists start empty, so
 * the add...Item methods can append without a null check. Each head field has a fluent setter that
 * returns this and a getter; the lists are handed out directly, so a caller that changes one
 * changes the receipt. equals and hashCode use eight fields and leave out company name, company
 * address, tax number, location name and change.
 */
package com.tormetra.receipts.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.threeten.bp.OffsetDateTime;

/**
 * A receipt as the online receipt service keeps it: the sale's head (cash desk and receipt number,
 * date, total, company), its items, taxes, payments and TSE data. Cash desk number, receipt number,
 * date and total identify it, as in ResendRequest.
 */
public class Receipt {
  @SerializedName("cashDeskNumber")
  private Long cashDeskNumber = null;

  @SerializedName("receiptNumber")
  private Long receiptNumber = null;

  @SerializedName("date")
  private OffsetDateTime date = null;

  @SerializedName("total")
  private Double total = null;

  @SerializedName("companyName")
  private String companyName = null;

  @SerializedName("companyAddress")
  private String companyAddress = null;

  @SerializedName("taxNumber")
  private String taxNumber = null;

  @SerializedName("locationName")
  private String locationName = null;

  /**
   * The lists start empty, unlike the other fields; when Gson builds a receipt through the
   * no-argument constructor, JSON without an "items" key leaves this empty list in place.
   */
  @SerializedName("items")
  private List<ReceiptItem> items = new ArrayList<>();

  @SerializedName("taxes")
  private List<ReceiptTaxItem> taxes = new ArrayList<>();

  @SerializedName("payments")
  private List<Payment> payments = new ArrayList<>();

  @SerializedName("change")
  private Double change = null;

  @SerializedName("tseData")
  private TseData tseData = null;

  /**
   * Fluent setters return this, so a receipt can be built in one chain, such as new
   * Receipt().cashDeskNumber(1L).receiptNumber(42L).total(9.5).
   */
  public Receipt cashDeskNumber(Long cashDeskNumber) {
    this.cashDeskNumber = cashDeskNumber;
    return this;
  }

  /**
   * required = true only documents the schema; nothing in this class checks that the value is set.
   */
  @Schema(required = true, description = "Kassennummer")
  public Long getCashDeskNumber() {
    return cashDeskNumber;
  }

  public Receipt receiptNumber(Long receiptNumber) {
    this.receiptNumber = receiptNumber;
    return this;
  }

  @Schema(required = true, description = "Bonnummer")
  public Long getReceiptNumber() {
    return receiptNumber;
  }

  public Receipt date(OffsetDateTime date) {
    this.date = date;
    return this;
  }

  @Schema(required = true, description = "Belegdatum")
  public OffsetDateTime getDate() {
    return date;
  }

  public Receipt total(Double total) {
    this.total = total;
    return this;
  }

  @Schema(required = true, description = "Gesamtbetrag")
  public Double getTotal() {
    return total;
  }

  public Receipt companyName(String companyName) {
    this.companyName = companyName;
    return this;
  }

  @Schema(description = "Firmenname")
  public String getCompanyName() {
    return companyName;
  }

  public Receipt companyAddress(String companyAddress) {
    this.companyAddress = companyAddress;
    return this;
  }

  @Schema(description = "Firmenanschrift")
  public String getCompanyAddress() {
    return companyAddress;
  }

  public Receipt taxNumber(String taxNumber) {
    this.taxNumber = taxNumber;
    return this;
  }

  @Schema(description = "Steuernummer")
  public String getTaxNumber() {
    return taxNumber;
  }

  public Receipt locationName(String locationName) {
    this.locationName = locationName;
    return this;
  }

  @Schema(description = "Standort")
  public String getLocationName() {
    return locationName;
  }

  public Receipt addItemsItem(ReceiptItem item) {
    this.items.add(item);
    return this;
  }

  @Schema(description = "Positionen")
  public List<ReceiptItem> getItems() {
    // Returns the live list, not a copy, so adding to it has the same effect as addItemsItem.
    return items;
  }

  public Receipt addTaxesItem(ReceiptTaxItem tax) {
    this.taxes.add(tax);
    return this;
  }

  @Schema(description = "Steuern je Steuersatz")
  public List<ReceiptTaxItem> getTaxes() {
    return taxes;
  }

  public Receipt addPaymentsItem(Payment payment) {
    this.payments.add(payment);
    return this;
  }

  @Schema(description = "Zahlungen")
  public List<Payment> getPayments() {
    return payments;
  }

  public Receipt change(Double change) {
    this.change = change;
    return this;
  }

  @Schema(description = "Rückgeld")
  public Double getChange() {
    return change;
  }

  public Receipt tseData(TseData tseData) {
    this.tseData = tseData;
    return this;
  }

  @Schema(description = "TSE-Daten")
  public TseData getTseData() {
    return tseData;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    // Two receipts that differ only in company data, location or change compare equal.
    Receipt receipt = (Receipt) o;
    return Objects.equals(cashDeskNumber, receipt.cashDeskNumber) && Objects.equals(receiptNumber, receipt.receiptNumber)
        && Objects.equals(date, receipt.date) && Objects.equals(total, receipt.total) && Objects.equals(items, receipt.items)
        && Objects.equals(taxes, receipt.taxes) && Objects.equals(payments, receipt.payments) && Objects.equals(tseData, receipt.tseData);
  }

  @Override
  public int hashCode() {
    // Hashes the same eight fields that equals compares, so equal receipts hash alike; the hash
    // changes when an item is added, so a receipt held in a HashSet must not be changed while it
    // is there.
    return Objects.hash(cashDeskNumber, receiptNumber, date, total, items, taxes, payments, tseData);
  }
}
