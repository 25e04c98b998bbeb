/*
 * Holds one line of a receipt as a mutable data object whose fields map to JSON keys through
 * Gson's @SerializedName, with Swagger schema annotations on the getters. Each field can be set by
 * a plain setter or by a same-named method that returns this, so values can be chained while an
 * item is built. Nested Discount, ReceiptItemWeighing and ReceiptItemRow values are held by
 * reference. The equals, hashCode and toString methods walk the same ten fields in the same order.
 */
package com.tormetra.receipts.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Every field starts as null, so an item reports null for anything never set, and callers must
 * check a Double for null before unboxing it to a primitive.
 */
public class ReceiptItem {
  @SerializedName("name")
  private String name = null;

  @SerializedName("price")
  private Double price = null;

  @SerializedName("itemUnitPrice")
  private Double itemUnitPrice = null;

  @SerializedName("quantity")
  private Double quantity = null;

  @SerializedName("itemSpecialPrice")
  private Double itemSpecialPrice = null;

  @SerializedName("packingunitName")
  private String packingunitName = null;

  @SerializedName("vatShortDescription")
  private String vatShortDescription = null;

  @SerializedName("discount")
  private Discount discount = null;

  @SerializedName("weighing")
  private ReceiptItemWeighing weighing = null;

  /**
   * Stays null, not empty, until addRowsItem or a setter supplies a list, so an item with no rows
   * and an item with an empty list are not equal.
   */
  @SerializedName("rows")
  private List<ReceiptItemRow> rows = null;

  /**
   * Fluent setter that assigns and returns this item, so calls such as new
   * ReceiptItem().name(n).price(p) can be chained; the other same-named methods below follow the
   * same pattern.
   */
  public ReceiptItem name(String name) {
    this.name = name;
    return this;
  }

   /**
   * Name of the item
   * @return name
  **/
  @io.swagger.v3.oas.annotations.media.Schema(description = "Name of the item", example = "Erdbeeren 500g", required = true)
  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public ReceiptItem price(Double price) {
    this.price = price;
    return this;
  }

   /**
   * Price of Itemposition
   * @return price
  **/
  @io.swagger.v3.oas.annotations.media.Schema(description = "Price of Itemposition", example = "7.99", required = true)
  public Double getPrice() {
    return price;
  }

  public void setPrice(Double price) {
    this.price = price;
  }

  public ReceiptItem itemUnitPrice(Double itemUnitPrice) {
    this.itemUnitPrice = itemUnitPrice;
    return this;
  }

   /**
   * Price per unit, in Euro inkl. Taxes
   * @return itemUnitPrice
  **/
  @io.swagger.v3.oas.annotations.media.Schema(description = "Price per unit, in Euro inkl. Taxes", example = "5.50")
  public Double getItemUnitPrice() {
    return itemUnitPrice;
  }

  public void setItemUnitPrice(Double itemUnitPrice) {
    this.itemUnitPrice = itemUnitPrice;
  }

  public ReceiptItem quantity(Double quantity) {
    this.quantity = quantity;
    return this;
  }

   /**
   * Amount of item in receipt
   * @return quantity
  **/
  @io.swagger.v3.oas.annotations.media.Schema(description = "Amount of item in receipt", example = "2.543", required = true)
  public Double getQuantity() {
    return quantity;
  }

  public void setQuantity(Double quantity) {
    this.quantity = quantity;
  }

  public ReceiptItem itemSpecialPrice(Double itemSpecialPrice) {
    this.itemSpecialPrice = itemSpecialPrice;
    return this;
  }

   /**
   * Special Price for Itemposition like Manual Price. If not null it must be taken
   * @return itemSpecialPrice
  **/
  @io.swagger.v3.oas.annotations.media.Schema(description = "Special Price for Itemposition like Manual Price. If not null it must be taken", example = "2.53")
  public Double getItemSpecialPrice() {
    return itemSpecialPrice;
  }

  public void setItemSpecialPrice(Double itemSpecialPrice) {
    this.itemSpecialPrice = itemSpecialPrice;
  }

  public ReceiptItem packingunitName(String packingunitName) {
    this.packingunitName = packingunitName;
    return this;
  }

   /**
   * Name of Packingunt e.g. kg or schale
   * @return packingunitName
  **/
  @io.swagger.v3.oas.annotations.media.Schema(description = "Name of Packingunt e.g. kg or schale", example = "Schale")
  public String getPackingunitName() {
    return packingunitName;
  }

  public void setPackingunitName(String packingunitName) {
    this.packingunitName = packingunitName;
  }

  public ReceiptItem vatShortDescription(String vatShortDescription) {
    this.vatShortDescription = vatShortDescription;
    return this;
  }

   /**
   * Charakter to represent vattype
   * @return vatShortDescription
  **/
  @io.swagger.v3.oas.annotations.media.Schema(description = "Charakter to represent vattype", example = "A", required = true)
  public String getVatShortDescription() {
    return vatShortDescription;
  }

  public void setVatShortDescription(String vatShortDescription) {
    this.vatShortDescription = vatShortDescription;
  }

  public ReceiptItem discount(Discount discount) {
    this.discount = discount;
    return this;
  }

   /**
   * Get discount
   * @return discount
  **/
  @io.swagger.v3.oas.annotations.media.Schema(description = "")
  public Discount getDiscount() {
    return discount;
  }

  public void setDiscount(Discount discount) {
    this.discount = discount;
  }

  public ReceiptItem weighing(ReceiptItemWeighing weighing) {
    this.weighing = weighing;
    return this;
  }

   /**
   * Get weighing
   * @return weighing
  **/
  @io.swagger.v3.oas.annotations.media.Schema(description = "")
  public ReceiptItemWeighing getWeighing() {
    return weighing;
  }

  public void setWeighing(ReceiptItemWeighing weighing) {
    this.weighing = weighing;
  }

  /**
   * Keeps the caller's list itself rather than a copy, so later changes to that list show up in
   * getRows, equals, hashCode and toString.
   */
  public ReceiptItem rows(List<ReceiptItemRow> rows) {
    this.rows = rows;
    return this;
  }

  public ReceiptItem addRowsItem(ReceiptItemRow rowsItem) {
    // Creates the list on first use, so a chain of addRowsItem calls works on an item that never
    // had rows set; a null rowsItem is still added as a null element.
    if (this.rows == null) {
      this.rows = new ArrayList<ReceiptItemRow>();
    }
    this.rows.add(rowsItem);
    return this;
  }

   /**
   * Get rows
   * @return rows
  **/
  @io.swagger.v3.oas.annotations.media.Schema(description = "")
  public List<ReceiptItemRow> getRows() {
    // Returns the held list directly, or null if none was set, so changes made through the
    // returned list alter this item.
    return rows;
  }

  public void setRows(List<ReceiptItemRow> rows) {
    this.rows = rows;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Comparing exact classes rather than using instanceof means a subclass instance never equals
    // a plain ReceiptItem, which keeps equals symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ReceiptItem item = (ReceiptItem) o;
    // Doubles compare with Double.equals, so 0.0 and -0.0 differ while two NaN values match, and
    // rows compare element by element in list order.
    return Objects.equals(this.name, item.name) &&
        Objects.equals(this.price, item.price) &&
        Objects.equals(this.itemUnitPrice, item.itemUnitPrice) &&
        Objects.equals(this.quantity, item.quantity) &&
        Objects.equals(this.itemSpecialPrice, item.itemSpecialPrice) &&
        Objects.equals(this.packingunitName, item.packingunitName) &&
        Objects.equals(this.vatShortDescription, item.vatShortDescription) &&
        Objects.equals(this.discount, item.discount) &&
        Objects.equals(this.weighing, item.weighing) &&
        Objects.equals(this.rows, item.rows);
  }

  @Override
  public int hashCode() {
    // Hashes the same ten fields that equals compares, so equal items give equal hash codes;
    // because the fields are mutable, an item changed while stored in a HashSet can no longer be
    // found there.
    return Objects.hash(name, price, itemUnitPrice, quantity, itemSpecialPrice, packingunitName, vatShortDescription, discount, weighing, rows);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ReceiptItem {\n");
    
    // Each value goes through toIndentedString, so nested objects with multi-line output sit one
    // level deeper; for example, a discount that prints two lines gets its second line shifted
    // right by four spaces.
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    price: ").append(toIndentedString(price)).append("\n");
    sb.append("    itemUnitPrice: ").append(toIndentedString(itemUnitPrice)).append("\n");
    sb.append("    quantity: ").append(toIndentedString(quantity)).append("\n");
    sb.append("    itemSpecialPrice: ").append(toIndentedString(itemSpecialPrice)).append("\n");
    sb.append("    packingunitName: ").append(toIndentedString(packingunitName)).append("\n");
    sb.append("    vatShortDescription: ").append(toIndentedString(vatShortDescription)).append("\n");
    sb.append("    discount: ").append(toIndentedString(discount)).append("\n");
    sb.append("    weighing: ").append(toIndentedString(weighing)).append("\n");
    sb.append("    rows: ").append(toIndentedString(rows)).append("\n");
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
    // Inserts four spaces after each newline, which indents every line but the first, since the
    // caller already places the first line after the field label.
    return o.toString().replace("\n", "\n    ");
  }
}
