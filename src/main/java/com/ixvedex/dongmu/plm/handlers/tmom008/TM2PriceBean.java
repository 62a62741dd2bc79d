/*
 * Holds the text of one price row: index, customer number, product name, customer name, PriceDate
 * and PriceName. All six fields start empty so that unset columns come back as "" instead of null.
 */
package com.ixvedex.dongmu.plm.handlers.tmom008;

public class TM2PriceBean {
	private String Index = "";
	private String CustomerNo = "";
	private String ProductName = "";
	private String CustomerName = "";
	/**
	 * The date is stored as text and is never parsed, so its format is whatever the caller passes
	 * in.
	 */
	private String PriceDate = "";
	private String PriceName = "";
	public String getIndex() {
		return Index;
	}
	public void setIndex(String index) {
		Index = index;
	}
	public String getCustomerNo() {
		return CustomerNo;
	}
	public void setCustomerNo(String customerNo) {
		CustomerNo = customerNo;
	}
	public String getProductName() {
		return ProductName;
	}
	public void setProductName(String productName) {
		ProductName = productName;
	}
	public String getCustomerName() {
		return CustomerName;
	}
	public void setCustomerName(String customerName) {
		CustomerName = customerName;
	}
	public String getPriceDate() {
		return PriceDate;
	}
	public void setPriceDate(String priceDate) {
		PriceDate = priceDate;
	}
	public String getPriceName() {
		return PriceName;
	}
	public void setPriceName(String priceName) {
		PriceName = priceName;
	}
}
