/*
 * An immutable holder that StoryList_Activity builds for each JSON row, and a tap sends all five
 * of its fields as extras. The constructor takes category id second and image before description,
 * an order that differs from Pojo's, so positional arguments must follow it.
 */
package com.item;

/**
 * One story from the server, read by Constant's STORYLIST_STORY_* keys.
 */
public class Item_StoryList {
	private String storyId, storyCatId, storyTitle, storyImg, storyDes;

	public Item_StoryList(String storyId, String storyCatId, String storyTitle, String storyImg, String storyDes) {
		this.storyId = storyId;
		this.storyCatId = storyCatId;
		this.storyTitle = storyTitle;
		this.storyImg = storyImg;
		this.storyDes = storyDes;
	}

	public String getStoryId() {
		return storyId;
	}

	public String getStoryCatId() {
		return storyCatId;
	}

	public String getStoryTitle() {
		return storyTitle;
	}

	public String getStoryImg() {
		return storyImg;
	}

	public String getStoryDes() {
		return storyDes;
	}
}
