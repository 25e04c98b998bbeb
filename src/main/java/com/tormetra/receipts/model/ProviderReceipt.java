package com.tormetra.receipts.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Gson-mapped receipt of a payment provider (customer or merchant copy), line by line.
 */
public class ProviderReceipt {
  @SerializedName("lines")
  private List<String> lines = null;

  public ProviderReceipt lines(List<String> lines) {
    this.lines = lines;
    return this;
  }

  public ProviderReceipt addLinesItem(String linesItem) {
    if (this.lines == null) {
      this.lines = new ArrayList<String>();
    }
    this.lines.add(linesItem);
    return this;
  }

   /**
   * Lines of the provider receipt
   * @return lines
  **/
  @io.swagger.v3.oas.annotations.media.Schema(description = "Lines of the provider receipt")
  public List<String> getLines() {
    return lines;
  }

  public void setLines(List<String> lines) {
    this.lines = lines;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ProviderReceipt providerReceipt = (ProviderReceipt) o;
    return Objects.equals(this.lines, providerReceipt.lines);
  }

  @Override
  public int hashCode() {
    return Objects.hash(lines);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ProviderReceipt {\n");
    
    sb.append("    lines: ").append(toIndentedString(lines)).append("\n");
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
