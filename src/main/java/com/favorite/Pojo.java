/*
 * Holds one favourite story's fields in the order DatabaseHandler writes and reads its columns:
 * id, title, des, catid, img.
 */
package com.favorite;

/**
 * One favourite story: the five fields that Detailpage_Activity receives as extras.
 */
public class Pojo {
	private String id, title, des, catid, img;

	public Pojo(String id, String title, String des, String catid, String img) {
		this.id = id;
		this.title = title;
		this.des = des;
		this.catid = catid;
		this.img = img;
	}

	/**
	 * Leaves the other four fields null, which is enough for RemoveFav because it reads only the
	 * id.
	 */
	public Pojo(String id) {
		this.id = id;
	}

	public String getSId() {
		return id;
	}

	public String getSTitle() {
		return title;
	}

	public String getSDes() {
		return des;
	}

	public String getSCatId() {
		return catid;
	}

	public String getSImg() {
		return img;
	}
}
