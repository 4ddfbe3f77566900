/*
 * An immutable holder that Category_Fragment builds for each JSON row; a tap copies its id and
 * name into Constant.
 */
package com.item;

/**
 * One category from the server, read by Constant's CATEGORY_* keys.
 */
public class Item_Category {
	private String categoryId, categoryName, imageurl;

	public Item_Category(String categoryId, String categoryName, String imageurl) {
		this.categoryId = categoryId;
		this.categoryName = categoryName;
		this.imageurl = imageurl;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public String getImageurl() {
		return imageurl;
	}
}
