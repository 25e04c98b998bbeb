/*
 * Holds the text and amount of a receipt line's discount, which Gson maps under the JSON names
 * "text" and "value". Both fields start as null. The fluent methods set a field and return the
 * same instance for chaining. equals, hashCode and toString all use both fields, so two discounts
 * with the same text and amount are equal and hash alike.
 */
package com.tormetra.receipts.model;

import com.google.gson.annotations.SerializedName;
import java.util.Objects;

/**
 * Gson-mapped discount of a receipt line.
 */
public class Discount {
  @SerializedName("text")
  private String text = null;

  @SerializedName("value")
  private Double value = null;

  public Discount text(String text) {
    this.text = text;
    return this;
  }

   /**
   * Text of the discount
   * @return text
  **/
  @io.swagger.v3.oas.annotations.media.Schema(description = "Text of the discount", example = "10% Rabatt")
  public String getText() {
    return text;
  }

  public void setText(String text) {
    this.text = text;
  }

  public Discount value(Double value) {
    this.value = value;
    return this;
  }

   /**
   * Discount amount
   * @return value
  **/
  @io.swagger.v3.oas.annotations.media.Schema(description = "Discount amount", example = "0.8")
  public Double getValue() {
    return value;
  }

  public void setValue(Double value) {
    this.value = value;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass instead of using instanceof means a subclass instance never equals a
    // Discount, even when its fields match.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Discount discount = (Discount) o;
    return Objects.equals(this.text, discount.text) &&
        Objects.equals(this.value, discount.value);
  }

  @Override
  public int hashCode() {
    return Objects.hash(text, value);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class Discount {\n");
    
    sb.append("    text: ").append(toIndentedString(text)).append("\n");
    sb.append("    value: ").append(toIndentedString(value)).append("\n");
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
    // Every newline in a field's text gets four spaces after it, so nested multi-line output lines
    // up under its field, e.g. "a\nb" becomes "a\n    b".
    return o.toString().replace("\n", "\n    ");
  }
}
