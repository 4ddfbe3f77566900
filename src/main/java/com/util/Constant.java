/*
 * Holds the server address, the API and image URLs built from it, the JSON key names for category
 * and story records, and two mutable static fields.
 */
package com.util;

import java.io.Serializable;

public class Constant implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	public static final String SERVER_PATH="http://server.example/apps/tlibrary/";

	public static final String SERVER_IMAGE_UPFOLDER = SERVER_PATH+ "category/";
	public static final String SERVER_IMAGE_UPFOLDERSTORY = SERVER_PATH+ "story/";

		
	public static final String STORYCATEGORY_URL = SERVER_PATH+"api.php";
	/**
	 * Ends with story=, so callers append a value to form the full request URL.
	 */
	public static final String STORYLIST_URL = SERVER_PATH+ "api.php?story=";

	public static final String CATEGORY_ARRAY_NAME = "story_app";
	public static final String CATEGORY_CID = "cid";
	public static final String CATEGORY_NAME = "cname";
	public static final String CATEGORY_IMAGE = "cimage";
	
	
	/**
	 * Unlike the constants, these two are writable and stay null until some code assigns them.
	 */
	public static String CATEGORY_CIDD = null;
	public static String CATEGORY_NAMEE = null;
	
	
	public static final String STORYLIST_STORY_ID = "id";	
	/**
	 * Same key text, cid, as CATEGORY_CID.
	 */
	public static final String STORYLIST_STORY_CATID = "cid";
	public static final String STORYLIST_STORY_TITLE = "title";
	public static final String STORYLIST_STORY_IMG = "image";
	public static final String STORYLIST_STORY_DES= "description";
	

}
