/*
 * Carries an error response's time stamp, HTTP status code, message and optional detail message,
 * mapped by Gson to JSON keys of the same names and described for OpenAPI through Schema
 * annotations. Each field has a chainable setter returning this, a getter and a plain setter;
 * equals, hashCode and toString all cover the same four fields.
 */
package com.tormetra.receipts.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import org.threeten.bp.OffsetDateTime;

public class ApiError {
	@SerializedName("timeStamp")
	private OffsetDateTime timeStamp = null;
	@SerializedName("statusCode")
	private Integer statusCode = null;
	@SerializedName("message")
  	private String message = null;
	@SerializedName("detailMessage")
  	private String detailMessage = null;
	/**
	 * Fluent form of setTimeStamp: it returns this so calls like new
	 * ApiError().timeStamp(t).statusCode(404).message(m) can be chained.
	 */
	public ApiError timeStamp(OffsetDateTime timeStamp) {
		this.timeStamp = timeStamp;
		return this;
	}
    /**
	* The time at which the error occurred
	* @return timeStamp
	**/
	@Schema(example = "2019-07-30T14:40:33Z", required = true, description = "The time at which the error occurred")
	public OffsetDateTime getTimeStamp() {
		return timeStamp;
	}
    public void setTimeStamp(OffsetDateTime timeStamp) {
		this.timeStamp = timeStamp;
	}
	public ApiError statusCode(Integer statusCode) {
		this.statusCode = statusCode;
		return this;
	}
    /**
	* The HTTP Status Code of the request
	* @return statusCode
	**/
	@Schema(required = true, description = "The HTTP Status Code of the request")
	public Integer getStatusCode() {
		return statusCode;
	}
    public void setStatusCode(Integer statusCode) {
		this.statusCode = statusCode;
	}
	public ApiError message(String message) {
		this.message = message;
		return this;
	}
    /**
	* A descriptive error message
	* @return message
	**/
	@Schema(required = true, description = "A descriptive error message")
	public String getMessage() {
		return message;
	}
    public void setMessage(String message) {
		this.message = message;
	}
	public ApiError detailMessage(String detailMessage) {
		this.detailMessage = detailMessage;
		return this;
	}
    /**
	* A more detailed error message, like an exception message
	* @return detailMessage
	**/
	@Schema(description = "A more detailed error message, like an exception message")
	public String getDetailMessage() {
		return detailMessage;
	}
    public void setDetailMessage(String detailMessage) {
		this.detailMessage = detailMessage;
	}
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		// Comparing getClass rather than using instanceof means a subclass instance never equals
		// an ApiError, which keeps equals symmetric.
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		ApiError apiError = (ApiError) o;
  		// Objects.equals treats two null fields as equal, so two freshly created instances compare
  		// equal.
  		return Objects.equals(this.timeStamp, apiError.timeStamp) &&
  		        Objects.equals(this.statusCode, apiError.statusCode) &&
  		        Objects.equals(this.message, apiError.message) &&
  		        Objects.equals(this.detailMessage, apiError.detailMessage);
	}
	@Override
  	public int hashCode() {
    	// Hashes the same four fields that equals compares, so equal instances always share a hash
    	// code.
    	return Objects.hash(timeStamp, statusCode, message, detailMessage);
  	}
	@Override
  	public String toString() {
    	StringBuilder sb = new StringBuilder();
    	sb.append("class ApiError {\n");
    	
        // Each value goes through toIndentedString so a multi-line nested toString stays indented
        // under its key.
        sb.append("    timeStamp: ").append(toIndentedString(timeStamp)).append("\n");
        sb.append("    statusCode: ").append(toIndentedString(statusCode)).append("\n");
        sb.append("    message: ").append(toIndentedString(message)).append("\n");
        sb.append("    detailMessage: ").append(toIndentedString(detailMessage)).append("\n");
        sb.append("}");
    	return sb.toString();
  	}
    /**
    * Convert the given object to string with each line indented by 4 spaces
    * (except the first line).
    */
	private String toIndentedString(Object o) {
		// The explicit check is needed because o.toString() would throw on null.
		if (o == null) {
			return "null";
    	}
    	// Example: a value whose toString is "a\nb" becomes "a\n    b", lining the second line up
    	// with the four-space field indent.
    	return o.toString().replace("\n", "\n    ");
  	}
}
