package com.tormetra.receipts.model;

import com.google.gson.annotations.SerializedName;
import java.util.Objects;

/**
 * Gson-mapped extra text row printed below a receipt line.
 */
public class ReceiptItemRow {
  @SerializedName("text")
  private String text = null;

  public ReceiptItemRow text(String text) {
    this.text = text;
    return this;
  }

   /**
   * Text of the row
   * @return text
  **/
  @io.swagger.v3.oas.annotations.media.Schema(description = "Text of the row", example = "Herkunft: Deutschland")
  public String getText() {
    return text;
  }

  public void setText(String text) {
    this.text = text;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ReceiptItemRow receiptItemRow = (ReceiptItemRow) o;
    return Objects.equals(this.text, receiptItemRow.text);
  }

  @Override
  public int hashCode() {
    return Objects.hash(text);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ReceiptItemRow {\n");
    
    sb.append("    text: ").append(toIndentedString(text)).append("\n");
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
    return o.toString().replace("\n", "\n    ");
  }
}
