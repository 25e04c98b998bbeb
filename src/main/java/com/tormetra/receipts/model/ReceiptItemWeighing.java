/*
 * Holds the weighing data for a receipt item as a mutable data object, with fields mapped to JSON
 * keys by Gson's @SerializedName and Swagger schema annotations on the getters. Each field has a
 * plain setter and a fluent method that returns this for chaining. The equals, hashCode and
 * toString methods cover the same four fields. A ReceiptItem refers to one instance through its
 * weighing field, so that item's equality and text form include these values.
 */
package com.tormetra.receipts.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * All four fields start as null, and unboxing a missing Long or Double to a primitive throws
 * NullPointerException, so readers must check first.
 */
public class ReceiptItemWeighing {
  @SerializedName("id")
  private Long id = null;

  @SerializedName("weighingPrice")
  private Double weighingPrice = null;

  @SerializedName("weighing")
  private Double weighing = null;

  @SerializedName("weighingUnitPrice")
  private Double weighingUnitPrice = null;

  /**
   * Fluent setter that assigns and returns this object for chaining, matching the same-named
   * methods below.
   */
  public ReceiptItemWeighing id(Long id) {
    this.id = id;
    return this;
  }

   /**
   * Get id
   * @return id
  **/
  @io.swagger.v3.oas.annotations.media.Schema(description = "", example = "5")
  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public ReceiptItemWeighing weighingPrice(Double weighingPrice) {
    this.weighingPrice = weighingPrice;
    return this;
  }

   /**
   * Gesamtpreis der Wiegung
   * @return weighingPrice
  **/
  @io.swagger.v3.oas.annotations.media.Schema(description = "Gesamtpreis der Wiegung")
  public Double getWeighingPrice() {
    return weighingPrice;
  }

  public void setWeighingPrice(Double weighingPrice) {
    this.weighingPrice = weighingPrice;
  }

  public ReceiptItemWeighing weighing(Double weighing) {
    this.weighing = weighing;
    return this;
  }

   /**
   * Wiegung in Kg
   * @return weighing
  **/
  @io.swagger.v3.oas.annotations.media.Schema(description = "Wiegung in Kg", example = "2.4")
  public Double getWeighing() {
    return weighing;
  }

  public void setWeighing(Double weighing) {
    this.weighing = weighing;
  }

  public ReceiptItemWeighing weighingUnitPrice(Double weighingUnitPrice) {
    this.weighingUnitPrice = weighingUnitPrice;
    return this;
  }

   /**
   * Preis / Einheit
   * @return weighingUnitPrice
  **/
  @io.swagger.v3.oas.annotations.media.Schema(description = "Preis / Einheit", example = "2.4")
  public Double getWeighingUnitPrice() {
    return weighingUnitPrice;
  }

  public void setWeighingUnitPrice(Double weighingUnitPrice) {
    this.weighingUnitPrice = weighingUnitPrice;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Exact class comparison means a subclass instance never equals a plain ReceiptItemWeighing,
    // which keeps the comparison symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    // The local variable shares its name with the weighing field, so this object's value is read
    // as this.weighing and the other object's value as weighing.weighing.
    ReceiptItemWeighing weighing = (ReceiptItemWeighing) o;
    return Objects.equals(this.id, weighing.id) &&
        Objects.equals(this.weighingPrice, weighing.weighingPrice) &&
        Objects.equals(this.weighing, weighing.weighing) &&
        Objects.equals(this.weighingUnitPrice, weighing.weighingUnitPrice);
  }

  @Override
  public int hashCode() {
    // Hashes exactly the fields equals compares, so equal weighings give equal hash codes, and the
    // result changes whenever a field is set.
    return Objects.hash(id, weighingPrice, weighing, weighingUnitPrice);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ReceiptItemWeighing {\n");
    
    // Uses the same label-then-value layout as ReceiptItem, so this block nests cleanly when a
    // ReceiptItem prints its weighing field.
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    weighingPrice: ").append(toIndentedString(weighingPrice)).append("\n");
    sb.append("    weighing: ").append(toIndentedString(weighing)).append("\n");
    sb.append("    weighingUnitPrice: ").append(toIndentedString(weighingUnitPrice)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    if (o == null) {
      return "null";
    }
    // The fields here are Long and Double, whose text contains no newline, so the replace leaves
    // their output unchanged and only the null case differs.
    return o.toString().replace("\n", "\n    ");
  }
}
